// Stand-in for RxTools' RxUtils: the toolkit's start-up call.
package com.vondear.rxtools;

import android.content.Context;

public class RxUtils {
    /** Every helper in this stand-in takes its Context per call, so there is nothing to keep. */
    public static void init(Context context) {
    }
}
