// Stand-in for RxTools' WheelVerticalView: the first commit only lays it out and binds it, never fills it, so it is an empty view.
package com.vondear.rxtools.view.wheelhorizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelVerticalView extends View {
    public WheelVerticalView(Context context) {
        super(context);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
