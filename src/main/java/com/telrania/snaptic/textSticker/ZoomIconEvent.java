/*
 * Binds a handle to StickerViewLayout's scale-and-rotate: each move is passed to
 * zoomAndRotateCurrentSticker, and the lift reports onStickerZoomFinished for the current sticker.
 */
package com.telrania.snaptic.textSticker;

import android.view.MotionEvent;

/** Scales and rotates the current sticker around its centre as the handle is dragged. */
public class ZoomIconEvent implements StickerIconEvent {

    /**
     * Nothing to do here, since the layout has already stored the down state before calling this.
     */
    @Override
    public void onActionDown(StickerViewLayout stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerViewLayout stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerViewLayout stickerView, MotionEvent event) {
        StickerViewLayout.OnStickerOperationListener listener = stickerView.getOnStickerOperationListener();
        if (listener != null && stickerView.getCurrentSticker() != null) {
            listener.onStickerZoomFinished(stickerView.getCurrentSticker());
        }
    }
}
