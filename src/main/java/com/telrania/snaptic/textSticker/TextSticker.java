package com.telrania.snaptic.textSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker showing text over a background drawable. The sticker has the drawable's intrinsic
 * size; the text is laid out in the drawable's inner bounds (its bounds less its padding) and
 * drawn centred vertically there. Text sizes are in pixels.
 */
public class TextSticker extends Sticker {

    private static final float MAX_TEXT_SIZE = 100f;
    private static final float MIN_TEXT_SIZE = 6f;
    private static final int SHADOW_COLOR = 0xCC000000;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textRect = new Rect();
    private Drawable drawable;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private String text = "";
    private int alpha = 255;

    /** The context is not needed for drawing; it is taken to match how the editor creates one. */
    public TextSticker(Context context) {
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(MAX_TEXT_SIZE);
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    /** Sets the background; the sticker takes its intrinsic size and lays the text out in it. */
    @Override
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        Rect padding = new Rect();
        if (drawable != null) {
            drawable.getPadding(padding);
        }
        textRect.set(padding.left, padding.top, getWidth() - padding.right, getHeight() - padding.bottom);
        buildLayout();
        return this;
    }

    @Override
    public int getWidth() {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return drawable == null ? 0 : Math.max(0, drawable.getIntrinsicHeight());
    }

    public String getText() {
        return text;
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        buildLayout();
        return this;
    }

    /** Sets the text colour; the alpha set by setAlpha is kept. */
    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        buildLayout();
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        buildLayout();
        return this;
    }

    /** Italic slant: the text skew, e.g. -0.25f. */
    public TextSticker setStyle(float skewX) {
        textPaint.setTextSkewX(skewX);
        buildLayout();
        return this;
    }

    public TextSticker setUnderline(boolean underline) {
        textPaint.setUnderlineText(underline);
        buildLayout();
        return this;
    }

    /** Fake (synthetic) bold. */
    public TextSticker setBold(boolean bold) {
        textPaint.setFakeBoldText(bold);
        buildLayout();
        return this;
    }

    /** The text's alpha, 0-255. */
    public TextSticker setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
        textPaint.setAlpha(this.alpha);
        return this;
    }

    /** A dark shadow of the given radius around the text; 0 removes it. */
    public TextSticker setShadow(int radius) {
        if (radius > 0) {
            textPaint.setShadowLayer(radius, 0, 0, SHADOW_COLOR);
        } else {
            textPaint.clearShadowLayer();
        }
        return this;
    }

    /** Sets the text size in pixels (the text may then overflow its bounds). */
    public TextSticker setTextsize(int size) {
        textPaint.setTextSize(size);
        buildLayout();
        return this;
    }

    /**
     * Sets the largest text size from MAX_TEXT_SIZE down to MIN_TEXT_SIZE (in whole pixels) at
     * which the laid-out text fits the inner bounds; MIN_TEXT_SIZE when none does.
     */
    public TextSticker resizeText() {
        int width = textRect.width();
        int height = textRect.height();
        if (width <= 0 || height <= 0 || text.length() == 0) {
            return this;
        }
        float size = MAX_TEXT_SIZE;
        textPaint.setTextSize(size);
        while (size > MIN_TEXT_SIZE && !fits(makeLayout(width), width, height)) {
            size = Math.max(MIN_TEXT_SIZE, size - 1);
            textPaint.setTextSize(size);
        }
        buildLayout();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        applyTransform(canvas);
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        if (staticLayout != null) {
            canvas.translate(textRect.left, textRect.top + (textRect.height() - staticLayout.getHeight()) / 2f);
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }

    private static boolean fits(StaticLayout layout, int width, int height) {
        if (layout.getHeight() > height) {
            return false;
        }
        for (int i = 0; i < layout.getLineCount(); i++) {
            if (layout.getLineWidth(i) > width) {
                return false;
            }
        }
        return true;
    }

    private void buildLayout() {
        int width = textRect.width();
        staticLayout = width > 0 ? makeLayout(width) : null;
    }

    @SuppressWarnings("deprecation")
    private StaticLayout makeLayout(int width) {
        return new StaticLayout(text, textPaint, width, alignment, 1f, 0f, true);
    }
}
