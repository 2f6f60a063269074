package com.telrania.snaptic.textSticker;

import android.view.MotionEvent;

/** What a handle of the current sticker does while it is pressed, dragged and released. */
public interface StickerIconEvent {

    void onActionDown(StickerViewLayout stickerView, MotionEvent event);

    void onActionMove(StickerViewLayout stickerView, MotionEvent event);

    void onActionUp(StickerViewLayout stickerView, MotionEvent event);
}
