package com.telrania.snaptic;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.telrania.snaptic.view.CircleImageView;

/**
 * Activity that highlights the toolbar and effect buttons and builds the two rows of heart sticker
 * thumbnails.
 */
public class EditImageActivity extends Activity
        implements View.OnClickListener, View.OnTouchListener {

    ImageView bokehIcon;
    TextView b_textV;
    RelativeLayout buttonbar;
    ImageView e;
    TextView e_textV;
    ImageView s;
    TextView s_textV;
    ImageView st;
    TextView st_textV;
    LinearLayout sticker_data;
    ImageView t;
    TextView t_textV;

    /**
     * Takes an index from 1 to 5. Any other value matches no case and leaves every icon and label
     * as it was. Every view touched here is a field that stays null until it is assigned, so a
     * call before the views are bound throws NullPointerException.
     */
    public void highlightButton(int idx) {
        switch (idx) {
            case 1:
                bokehIcon.setColorFilter(Color.BLUE);
                // setColorFilter(int) replaces whatever filter the view had before, so within one
                // case only the last call on each view decides its tint.
                s.setColorFilter(ContextCompat.getColor(this, R.color.black));
                e.setColorFilter(ContextCompat.getColor(this, R.color.black));
                t.setColorFilter(ContextCompat.getColor(this, R.color.black));
                st.setColorFilter(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                s_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                e_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                t_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                st_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 2:
                bokehIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                e.setColorFilter(ContextCompat.getColor(this, R.color.black));
                t.setColorFilter(ContextCompat.getColor(this, R.color.black));
                st.setColorFilter(ContextCompat.getColor(this, R.color.black));
                b_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                e_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                t_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                st_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 3:
                bokehIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                s.setColorFilter(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                t.setColorFilter(ContextCompat.getColor(this, R.color.black));
                st.setColorFilter(ContextCompat.getColor(this, R.color.black));
                b_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                s_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                t_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                st_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 4:
                bokehIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                s.setColorFilter(ContextCompat.getColor(this, R.color.black));
                e.setColorFilter(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                st.setColorFilter(ContextCompat.getColor(this, R.color.black));
                b_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                s_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                e_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                st_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 5:
                bokehIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                s.setColorFilter(ContextCompat.getColor(this, R.color.black));
                e.setColorFilter(ContextCompat.getColor(this, R.color.black));
                t.setColorFilter(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                b_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                s_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                e_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                t_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                bokehIcon.setColorFilter(Color.BLUE);
                break;
        }
    }

    /**
     * Tints exactly one of the five effect buttons and its label with colorPrimary and turns the
     * other four black. The index order is 1 brightness, 2 contrast, 3 vignette, 4 saturation, 5
     * sharpen, which is not the order the fields are declared in. Any value outside 1 to 5 leaves
     * all ten views unchanged.
     */
    public void highlightEffects(int idx) {
        switch (idx) {
            case 1:

                brightness.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                contrast.setColorFilter(Color.BLACK);
                vignette.setColorFilter(Color.BLACK);
                saturation.setColorFilter(Color.BLACK);
                sharpen.setColorFilter(Color.BLACK);

                brightness_t.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                contrast_t.setTextColor(Color.BLACK);
                vignette_t.setTextColor(Color.BLACK);
                saturation_t.setTextColor(Color.BLACK);
                sharpen_t.setTextColor(Color.BLACK);


                break;
            case 2:
                brightness.setColorFilter(Color.BLACK);
                contrast.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                vignette.setColorFilter(Color.BLACK);
                saturation.setColorFilter(Color.BLACK);
                sharpen.setColorFilter(Color.BLACK);
                brightness_t.setTextColor(Color.BLACK);
                contrast_t.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                vignette_t.setTextColor(Color.BLACK);
                saturation_t.setTextColor(Color.BLACK);
                sharpen_t.setTextColor(Color.BLACK);
                break;
            case 3:
                brightness.setColorFilter(Color.BLACK);
                contrast.setColorFilter(Color.BLACK);
                // Index 3 is vignette, not saturation, even though saturation is declared before
                // vignette.
                vignette.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                saturation.setColorFilter(Color.BLACK);
                sharpen.setColorFilter(Color.BLACK);
                brightness_t.setTextColor(Color.BLACK);
                contrast_t.setTextColor(Color.BLACK);
                vignette_t.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                saturation_t.setTextColor(Color.BLACK);
                sharpen_t.setTextColor(Color.BLACK);
                break;
            case 4:
                brightness.setColorFilter(Color.BLACK);
                contrast.setColorFilter(Color.BLACK);
                vignette.setColorFilter(Color.BLACK);
                saturation.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                sharpen.setColorFilter(Color.BLACK);
                brightness_t.setTextColor(Color.BLACK);
                contrast_t.setTextColor(Color.BLACK);
                vignette_t.setTextColor(Color.BLACK);
                saturation_t.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                sharpen_t.setTextColor(Color.BLACK);
                break;
            case 5:
                brightness.setColorFilter(Color.BLACK);
                contrast.setColorFilter(Color.BLACK);
                vignette.setColorFilter(Color.BLACK);
                saturation.setColorFilter(Color.BLACK);
                sharpen.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
                brightness_t.setTextColor(Color.BLACK);
                contrast_t.setTextColor(Color.BLACK);
                vignette_t.setTextColor(Color.BLACK);
                saturation_t.setTextColor(Color.BLACK);
                sharpen_t.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
        }

    }




    /**
     * Builds one tappable 100 by 100 thumbnail for each heartArray entry. Tapping one adds that
     * drawable as a sticker, shows buttonbar again and hides sticker_data, sticker_scroll and
     * stcancel.
     */
    public void heartchange(){
        // findViewById returns null if heart_pattern_layout is not in the current content view,
        // and the first addView would then throw. This must run only after a content view holding
        // that id is set.
        LinearLayout ll=(LinearLayout)findViewById(R.id.heart_pattern_layout);
        for(int i=0;i<heartArray.length;i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // createScaledBitmap forces exactly 100 by 100 pixels, whatever the source shape, with
            // filtering on. A 400 by 200 drawable is cut to a quarter of its width but half of its
            // height, so it comes out stretched vertically by a factor of two. CENTER_INSIDE then
            // only fits the already square bitmap into the view.
            image.setImageBitmap(
                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), heartArray[i]), 100, 100, true));
            image.setBackground(getResources().getDrawable(R.drawable.colorframe));
            // The listener is an anonymous class, which can only capture effectively final locals.
            // The loop variable i changes on each pass, so its value is copied into finalI for
            // this thumbnail.
            final int finalI = i;
            // addView appends, and nothing here clears the layout first, so calling heartchange a
            // second time adds a second full set of thumbnails after the first.
            ll.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every case does the same four steps with heartArray[finalI]. The ten cases
                    // cover indices 0 to 9, exactly the ten entries of heartArray, so a drawable
                    // added to that array needs a matching case or tapping it will add nothing.
                    switch (finalI){
                        case 0:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:

                            addStickerView(heartArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }
                    // Runs after the switch on every tap, whether or not a case matched, so
                    // stcancel is always hidden once a thumbnail is tapped.
                    stcancel.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Builds one tappable 100 by 100 thumbnail for each heart_paternArray entry. A tap has the
     * same effect as in heartchange, using this array's drawable.
     */
    public void heart_paternchange(){

        // This method fills heart_layout with heart_paternArray thumbnails, while heartchange
        // fills heart_pattern_layout with heartArray. Keep each array paired with its layout id
        // when renaming either one.
        LinearLayout ll=(LinearLayout)findViewById(R.id.heart_layout);
        for(int i=0;i<heart_paternArray.length;i++) {
            ImageView simage = new ImageView(this);
            simage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            simage.setImageBitmap(
                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), heart_paternArray[i]), 100, 100, true));
            simage.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(simage);
            // finalI holds this thumbnail's own index for the click handler, because the anonymous
            // listener cannot capture the changing loop variable.
            final int finalI = i;
            simage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only indices 0 to 25 match a case. A thumbnail at any later index in
                    // heart_paternArray still appears in the row, but tapping it adds no sticker
                    // and only hides stcancel below.
                    switch (finalI){
                        case 0:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 10:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 11:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 12:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 13:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 14:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 15:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 16:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 17:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 18:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 19:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 20:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 21:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 22:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 23:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 24:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 25:

                            addStickerView(heart_paternArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;



                    }
                    // As in heartchange, this runs on every tap, including taps on indices that no
                    // case matched.
                    stcancel.setVisibility(View.GONE);
                }
            });

        }


    }


    /**
     * Hidden after every thumbnail tap in both heart pickers.
     */
    private CircleImageView stcancel;
    /**
     * Ten drawables at indices 0 to 9. The switch in heartchange has one case for each, so the
     * array length and the cases must grow together. The trailing comma is legal in a Java array
     * initializer and adds no element.
     */
    int[] heartArray = {R.drawable.heart1, R.drawable.heart2, R.drawable.heart3, R.drawable.heart4, R.drawable.heart5, R.drawable.heart6, R.drawable.heart7, R.drawable.heart8, R.drawable.heart9, R.drawable.heart10,};

 ImageView brightness, contrast, saturation, vignette, sharpen;
    TextView brightness_t, contrast_t, saturation_t, vignette_t, sharpen_t;
    int id=-1;

    LinearLayout sticker_scroll;

}
