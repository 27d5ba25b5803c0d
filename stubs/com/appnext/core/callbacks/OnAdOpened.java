// Stand-in for the Appnext SDK: it is the client of an ad service that is not rebuilt.
package com.appnext.core.callbacks;

public interface OnAdOpened {
    void adOpened();
}
