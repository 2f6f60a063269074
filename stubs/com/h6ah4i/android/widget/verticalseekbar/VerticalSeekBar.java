/*
 * Stand-in for VerticalSeekBar of the android-verticalseekbar library (h6ah4i); not the real
 * library. A plain SeekBar drawn turned a quarter to the left, so its minimum is at the bottom
 * and a vertical drag moves it. Progress set by a drag reaches the listener with fromUser false,
 * and onStartTrackingTouch / onStopTrackingTouch are not called.
 */
package com.h6ah4i.android.widget.verticalseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The SeekBar works in turned coordinates: its track length is this view's height. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    /** Also moves the thumb, which SeekBar would otherwise place along the unturned width. */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
    }

    /** The bottom of the track (after the bottom padding) is 0, the top is getMax(). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // In turned coordinates the left padding lies at the bottom, the right at the top.
                int length = getHeight() - getPaddingLeft() - getPaddingRight();
                float along = getHeight() - event.getY() - getPaddingLeft();
                int progress = length > 0 ? Math.round(getMax() * along / length) : 0;
                setProgress(Math.max(0, Math.min(getMax(), progress)));
                break;
        }
        return true;
    }
}
