package com.telrania.snaptic.textSticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn at one corner of the current sticker: its drawable fills a circle of RADIUS
 * pixels centred on the corner. The layer runs its StickerIconEvent while it is pressed.
 */
public class BitmapStickerIcon {

    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;
    public static final float RADIUS = 30f;

    private final Drawable drawable;
    private final int corner;
    private StickerIconEvent iconEvent;
    private float x;
    private float y;

    /** corner: LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM or RIGHT_BOTTOM. */
    public BitmapStickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public int getCorner() {
        return corner;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Centres the icon on (x, y), in layer coordinates. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Whether (x, y) is within the icon's circle. */
    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= RADIUS * RADIUS;
    }

    public void draw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        drawable.setBounds(Math.round(x - RADIUS), Math.round(y - RADIUS),
                Math.round(x + RADIUS), Math.round(y + RADIUS));
        drawable.draw(canvas);
    }
}
