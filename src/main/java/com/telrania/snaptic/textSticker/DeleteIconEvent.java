package com.telrania.snaptic.textSticker;

import android.view.MotionEvent;

/** Takes the current sticker out of the layer when its handle is released. */
public class DeleteIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerViewLayout stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerViewLayout stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerViewLayout stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
