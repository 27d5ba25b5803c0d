// Stand-in for the Supersonic SDK: it is the client of an ad service that is not rebuilt.
package com.supersonic.mediationsdk.logger;

/**
 * Empty here, unlike Supersonic's error, which carries a code and message.
 */
public class SupersonicError {
}
