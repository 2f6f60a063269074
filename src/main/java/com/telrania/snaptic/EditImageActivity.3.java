package com.telrania.snaptic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.telrania.snaptic.view.CircleImageView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;

import jp.co.cyberagent.android.gpuimage.a_2;
import jp.co.cyberagent.android.gpuimage.ac;

/**
 * Activity that registers itself as both click and touch listener. The effect methods share the
 * mGPUImage, filter and mFilterAdjuster fields, so each new effect replaces the previous one
 * rather than stacking on it.
 */
public class EditImageActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    private a_2 mGPUImage;
    private Bitmap filterImage;


    /**
     * Runs pending finalizers, then asks for a collection twice. System.gc() makes the same
     * request as Runtime.getRuntime().gc(). The VM may ignore either call, so no memory is
     * guaranteed to be freed when this returns.
     */
    public void freeMemory() {

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Rebuilt by every apply method from the filter created in that call. Seek bar changes
     * therefore reach only the most recently chosen effect.
     */
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    ac filter;
    VerticalSeekBar filterseekBar;
    LinearLayout effect_layout;
    private CircleImageView stcancel;
    LinearLayout sticker_scroll;
    RelativeLayout buttonbar;
    LinearLayout sticker_data;
    int id=-1;

    /**
     * The effect methods differ only in the index passed to highlightEffects and the filter type.
     * The indices are vignette 3, saturation 4 and sharpening 5, so adding an effect means
     * choosing an index none of these uses.
     */
    public void applySaturation(View view) {
        highlightEffects(4);
        freeMemory();
        effect_layout.setVisibility(View.VISIBLE);
        // The bar is reset to 50 before the new filter exists. The starting position is the same
        // for every effect, whatever value the previous effect was left at.
        filterseekBar.setProgress(50);
        // filterImage is passed in again on every call. Each effect starts from this stored
        // bitmap, so effects are not applied on top of earlier ones.
        mGPUImage.a(filterImage);
        filter = GPUImageFilterTools.createFilterForType(EditImageActivity.this, GPUImageFilterTools.FilterType.SATURATION);
        mGPUImage.a(filter);
        // The adjuster wraps the same filter instance handed to mGPUImage just above. Creating it
        // from a different filter would leave the seek bar driving a filter that is not shown.
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();
    }

    public void applySharpening(View view) {
        highlightEffects(5);
        freeMemory();
        effect_layout.setVisibility(View.VISIBLE);
        // Same reset to 50 as in applySaturation. Sharpening starts from that position too.
        filterseekBar.setProgress(50);
        mGPUImage.a(filterImage);
        filter = GPUImageFilterTools.createFilterForType(EditImageActivity.this, GPUImageFilterTools.FilterType.SHARPEN);
        mGPUImage.a(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();
    }

    public void applyVignette(View view) {
        highlightEffects(3);
        freeMemory();
        effect_layout.setVisibility(View.VISIBLE);
        // Vignette also starts at the shared position of 50.
        filterseekBar.setProgress(50);
        mGPUImage.a(filterImage);
        filter = GPUImageFilterTools.createFilterForType(EditImageActivity.this, GPUImageFilterTools.FilterType.VIGNETTE);
        mGPUImage.a(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.a();
    }

    /**
     * setBackground(Drawable) needs API 16. The annotation only silences the lint check and adds
     * no runtime guard.
     */
    @SuppressLint("NewApi")
    public void bowchange() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.bow_layout);
        for (int k = 0; k < bowArray.length; k++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Each resource is decoded at full size and only then scaled. Peak memory per
            // thumbnail is set by the source image, not by the 100x100 result.
            Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), bowArray[k]);
            // Scales to exactly 100x100 regardless of aspect ratio. For example, a 200x100 source
            // is squeezed horizontally. The true flag turns on filtering for a smoother result.
            bMap = Bitmap.createScaledBitmap(bMap, 100, 100, true);
            image.setImageBitmap(bMap);
            image.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(image);
            // Java requires captured locals to be effectively final, so the loop counter is
            // copied. Each listener keeps the index of its own thumbnail.
            final int finalK = k;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Every case does the same thing: it adds the sticker for this index, shows
                    // buttonbar and hides both sticker panels. Only indices 0 to 17 have a case. A
                    // thumbnail at index 18 or higher adds no sticker and only hides stcancel.
                    switch (finalK) {
                        case 0:
                            // The sticker is added before the panels are hidden. It uses the same
                            // resource id the thumbnail was decoded from.
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(bowArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }
                    // 8 is the value of View.GONE. This line runs for every tapped thumbnail,
                    // including indices that match no case.
                    stcancel.setVisibility(8);
                }
            });
        }
    }


    /**
     * Fills sticker_layout with one 100x100 thumbnail for each entry of beard_paternArray. As with
     * bowchange, a second call appends duplicates because the layout is never cleared.
     */
    public void beard_paternchange() {

        LinearLayout ll = (LinearLayout) findViewById(R.id.sticker_layout);
        for (int k = 0; k < beard_paternArray.length; k++) {
            // Declared final, but the listener below reads only finalK and the array. The view
            // itself is never referenced inside onClick.
            final ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), beard_paternArray[k]);
            // Like the bow thumbnails, each image is stretched to exactly 100x100 after a
            // full-size decode.
            bMap = Bitmap.createScaledBitmap(bMap, 100, 100, true);
            image.setImageBitmap(bMap);
            // setBackground(Drawable) needs API 16. This method has no NewApi suppression, unlike
            // bowchange.
            image.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(image);
            // Copied so the anonymous listener can capture an effectively final index for this
            // thumbnail.
            final int finalK = k;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cases cover indices 0 to 29, and all of them do the same thing. An entry at
                    // index 30 or above adds no sticker and leaves the panels unchanged. It still
                    // hides stcancel.
                    switch (finalK) {
                        case 0:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 18:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 19:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 20:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 21:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 22:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 23:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 24:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 25:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 26:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 27:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 28:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 29:
                            addStickerView(beard_paternArray[finalK]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }
                    // 8 is View.GONE. This runs after the switch whether or not a case matched.
                    stcancel.setVisibility(8);

                }
            });
        }
    }


}
