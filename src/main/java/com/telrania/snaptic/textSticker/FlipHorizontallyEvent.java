package com.telrania.snaptic.textSticker;

/** Mirrors the current sticker left to right. */
public class FlipHorizontallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return Sticker.FLIP_HORIZONTALLY;
    }
}
