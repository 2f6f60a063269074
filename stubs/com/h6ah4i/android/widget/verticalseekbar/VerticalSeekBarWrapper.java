/*
 * Stand-in for VerticalSeekBarWrapper of the android-verticalseekbar library (h6ah4i); not the
 * real library. A plain FrameLayout: the VerticalSeekBar stand-in turns itself, so the wrapper
 * only holds it.
 */
package com.h6ah4i.android.widget.verticalseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VerticalSeekBarWrapper extends FrameLayout {

    public VerticalSeekBarWrapper(Context context) {
        super(context);
    }

    public VerticalSeekBarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
