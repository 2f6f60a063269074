package com.telrania.snaptic.textSticker;

import android.view.MotionEvent;

/** Mirrors the current sticker, in the subclass's direction, when the handle is released. */
public abstract class AbstractFlipEvent implements StickerIconEvent {

    /** Sticker.FLIP_HORIZONTALLY or Sticker.FLIP_VERTICALLY. */
    protected abstract int getFlipDirection();

    @Override
    public void onActionDown(StickerViewLayout stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerViewLayout stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerViewLayout stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker(getFlipDirection());
    }
}
