// Stand-in for the Facebook Audience Network SDK: it is the client of an ad service that is not rebuilt.
package com.facebook.ads;

public interface Ad {
}
