package com.telrania.snaptic.glowlabels;

import android.graphics.Bitmap;

/**
 * A bitmap together with the rotation, in degrees, it is meant to be shown at.
 */
public class RotateBitmap {

    private final Bitmap mBitmap;
    private final int mRotation;

    public RotateBitmap(Bitmap bitmap) {
        this(bitmap, 0);
    }

    public RotateBitmap(Bitmap bitmap, int rotation) {
        mBitmap = bitmap;
        mRotation = rotation;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public int getRotation() {
        return mRotation;
    }

    /**
     * Width of the bitmap once rotated: the height for 90 and 270 degrees.
     */
    public int getWidth() {
        return isOrientationChanged() ? mBitmap.getHeight() : mBitmap.getWidth();
    }

    /**
     * Height of the bitmap once rotated: the width for 90 and 270 degrees.
     */
    public int getHeight() {
        return isOrientationChanged() ? mBitmap.getWidth() : mBitmap.getHeight();
    }

    private boolean isOrientationChanged() {
        return (mRotation / 90) % 2 != 0;
    }
}
