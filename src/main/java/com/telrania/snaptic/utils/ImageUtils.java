package com.telrania.snaptic.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Bitmap helpers.
 */
public class ImageUtils {

    /**
     * Returns a new ARGB_8888 bitmap the size of first, with first drawn at 0,0 and second drawn
     * over it at 0,0. Parts of second beyond first's size are cut off.
     */
    public static Bitmap addImages(Bitmap first, Bitmap second) {
        Bitmap result = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0f, 0f, null);
        canvas.drawBitmap(second, 0f, 0f, null);
        return result;
    }
}
