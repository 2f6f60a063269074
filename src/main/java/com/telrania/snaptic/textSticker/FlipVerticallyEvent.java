package com.telrania.snaptic.textSticker;

/** Mirrors the current sticker top to bottom. */
public class FlipVerticallyEvent extends AbstractFlipEvent {

    @Override
    protected int getFlipDirection() {
        return Sticker.FLIP_VERTICALLY;
    }
}
