// Stand-in for the Mobvista SDK: it is the client of an ad service that is not rebuilt.
package com.mobvista.msdk.shell;

import android.app.Activity;

/** The app wall screen. */
public class MVActivity extends Activity {
}
