// Stand-in for the Appnext SDK: it is the client of an ad service that is not rebuilt.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
