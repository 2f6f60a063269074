/*
 * Stand-in for ColorPickerDialogBuilder of the android-colorpicker library (QuadFlask); not the
 * real library. Instead of a colour wheel, build() makes a single-choice list: the initial colour
 * first (pre-selected), then `density` colours evenly spaced around the hue circle at full
 * saturation and value. Each item reads #RRGGBB on a background of that colour. The positive
 * button hands the chosen colour and all offered colours to its listener. The wheel type is
 * accepted and ignored.
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.flask.colorpicker.ColorPickerView;

public class ColorPickerDialogBuilder {

    private final AlertDialog.Builder builder;
    private int initialColor = Color.WHITE;
    private int density = 10;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        return this;
    }

    /** Number of hues offered after the initial colour. */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        final Integer[] colors = new Integer[density + 1];
        CharSequence[] labels = new CharSequence[colors.length];
        colors[0] = initialColor;
        for (int i = 0; i < density; i++) {
            colors[i + 1] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        for (int i = 0; i < colors.length; i++) {
            labels[i] = label(colors[i]);
        }
        // Index of the chosen item, changed by the list and read by the positive button.
        final int[] chosen = {0};
        builder.setSingleChoiceItems(labels, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                chosen[0] = which;
            }
        });
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                positiveListener.onClick(dialog, colors[chosen[0]], colors);
            }
        });
        return builder.create();
    }

    /** "#RRGGBB" on the colour itself, in black or white, whichever is easier to read. */
    private static CharSequence label(int color) {
        SpannableString text = new SpannableString(String.format("#%06X", color & 0xFFFFFF));
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
        text.setSpan(new BackgroundColorSpan(color | 0xFF000000), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(brightness > 128 ? Color.BLACK : Color.WHITE), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
