// Stand-in for the Fyber SDK: it is the client of an ad service that is not rebuilt.
package com.fyber.requesters;

public class RequestError {
}
