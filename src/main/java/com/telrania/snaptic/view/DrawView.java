/*
 * While a finger is down its stroke is kept in mPath and painted live by onDraw on top of the
 * stored bitmap. On lift the path is painted into mBitmap through mCanvas with the paint as it is
 * then, and the path is cleared. A BitmapShader stroke shows the pattern at the same view position
 * it would have if painted over the whole view, not following the finger. Changing the pattern or
 * alpha affects only strokes painted afterwards, since committed strokes are already pixels in the
 * bitmap.
 */
package com.telrania.snaptic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Smoke brush over the photo. Finger strokes paint the pattern given to setPaternClamp along their
 * path onto a bitmap of the view's size, which onDraw shows.
 */
public class DrawView extends View {

    private static final float STROKE_WIDTH = 40f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private float mX, mY;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(STROKE_WIDTH);
    }

    /**
     * Makes the pattern, clamped at its edges, what later strokes paint.
     */
    public void setPaternClamp(Bitmap pattern) {
        mPaint.setShader(new BitmapShader(pattern, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    /**
     * Sets the brush alpha, 0 to 255, for later strokes. Not View.setAlpha(float).
     */
    public void setAlpha(int alpha) {
        // Paint alpha also dims what the shader paints, so this fades the pattern in later
        // strokes.
        mPaint.setAlpha(alpha);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-sized bitmap cannot be created, so a zero size keeps the old bitmap and canvas.
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = mBitmap;
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        // Earlier strokes are copied to the new bitmap at 0,0; any part beyond the new size is
        // lost.
        if (old != null) {
            mCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so a second finger's pointer actions carry an index and fall to
        // default, where they are not handled.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control and the midpoint the end, which smooths the
                // stroke into curves through the touch samples.
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                if (mCanvas != null) {
                    // The stroke is committed to the bitmap before the path is cleared, so it is
                    // not drawn twice.
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                mPath.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
