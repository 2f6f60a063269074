package com.telrania.snaptic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.telrania.snaptic.textSticker.FontProvider;
import com.telrania.snaptic.textSticker.StickerViewLayout;
import com.telrania.snaptic.textSticker.TextSticker;
import com.telrania.snaptic.view.BokehDrawView;
import com.telrania.snaptic.view.CircleImageView;
import com.telrania.snaptic.view.DrawView;
import com.telrania.snaptic.view.StickerView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.ac;

/**
 * Editor screen for one image. It keeps the stickers placed on the image in mViews and in
 * mContentRootView, and lets the user set the typeface of the text being typed.
 */
public class EditImageActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    Typeface typeface;
    /**
     * Static, so the bitmap is shared by every instance of this activity and outlives any single
     * one of them.
     */
    public static Bitmap resultantBitmap;
    public ImageButton hide_view;
    private VerticalSeekBar seekBarAlpha;
    Button textcolor, textfont, opacity, shadow, sizebtn, size, underline, italic, bold, addtext, colorbtn, txtcancel, opacityok, sizeok, shadowok, stylebtn ;
    SeekBar opacitybar, sizebar, shadowbar;
    LinearLayout opacitylayout, effect_layout, sizelayout, shadowlayout,text, effects, textLayout;
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    EditText editText;
    RelativeLayout layout, buttonbar;
    private RelativeLayout stkcont;
    TextView b_textV,e_textV,t_textV,s_textV,st_textV, brightness_t, contrast_t, saturation_t, sharpen_t, vignette_t;
    HorizontalScrollView sizeScroll, styleScroll;
    LayoutInflater textInflator;
    ImageView brightness, contrast, saturation, sharpen, vignette, backView;
    LinearLayout hatsLayout, heartLayout, insectLayout, msgLayout, roseLayout, bowLayout, folderLayout;
    Bitmap originalImage, bitmap;
    private float mX, mY;
    Button apply;
    private BokehDrawView bokehView;
    private TextSticker textsticker;
    private FontProvider fontProvider;
    private StickerViewLayout mainstickerview;
    /**
     * Static, so the value is shared across instances and is not reset when the activity is
     * recreated.
     */
    private static int sampleCounter = 3;
    ImageView bokehIcon, e, s, t, st;
    boolean b_s;
    HorizontalScrollView bokehBar, smokeBar, textbuttonscroll;
    private RelativeLayout mContentRootView;
    RelativeLayout viewContent;
    private ArrayList<View> mViews;
    private StickerView mCurrentView;
    private GridView stickerGridView,stickerGridViewCategory;
    ImageButton done,cancel,removetext;
    private CircleImageView stcancel;
    ac filter;
    private GPUImage mGPUImage;
    int id = -1;
    private final float TOUCH_TOLERANCE = 100;
    AdView adViewG;
    private String TAG = "EditImageActivity";
    private InterstitialAd interstitialAd;
    LinearLayout smoke;
    LinearLayout bokeh;
    LinearLayout sticker,sticker_data,sticker_scroll;
    LinearLayout se1,se2,se3,se4,se5,se6,se7,se8,se9,se10;
    LinearLayout be0,be1,be2,be3,be4,be5,be6,be7,be8,be9,be10,be11,be12,be13,be14,be15,be16;
    CircleImageView next;
    String string, string2;

    LinearLayout heartsPattern;
    SeekBar seekBar;
    VerticalSeekBarWrapper seekWrap,filterseekWrap;
    VerticalSeekBar filterseekBar;
    /**
     * Starting alpha progress of 180.
     */
    private int alphaProgress = 180;
    boolean sticker_set = false ,bubble_set = false;
    private Bitmap filterImage;
    DrawView drawView;
    int hatsimages[] = {R.drawable.hats1, R.drawable.hats2, R.drawable.hats3,
            R.drawable.hats4, R.drawable.hats5, R.drawable.hats6,
            R.drawable.hats7, R.drawable.hats8, R.drawable.hats9,
            R.drawable.hats10, R.drawable.hats11, R.drawable.hats12,
            R.drawable.hats13};

    /**
     * Holds 25 entries, heart_patern2 through heart_patern26.
     */
    int heart_paternArray[]={R.drawable.heart_patern2,R.drawable.heart_patern3,
            R.drawable.heart_patern4,R.drawable.heart_patern5,
            R.drawable.heart_patern6,R.drawable.heart_patern7,
            R.drawable.heart_patern8,R.drawable.heart_patern9,
            R.drawable.heart_patern10,R.drawable.heart_patern11,
            R.drawable.heart_patern12,R.drawable.heart_patern13,
            R.drawable.heart_patern14,R.drawable.heart_patern15,
            R.drawable.heart_patern16,R.drawable.heart_patern17,
            R.drawable.heart_patern18,R.drawable.heart_patern19,
            R.drawable.heart_patern20,R.drawable.heart_patern21,
            R.drawable.heart_patern22,R.drawable.heart_patern23,
            R.drawable.heart_patern24,R.drawable.heart_patern25,
             R.drawable.heart_patern26};

    /**
     * The trailing comma is legal Java and adds no element, so this array has 10 entries.
     */
    int heartArray[] = {R.drawable.heart1, R.drawable.heart2, R.drawable.heart3,
            R.drawable.heart4, R.drawable.heart5, R.drawable.heart6,
            R.drawable.heart7, R.drawable.heart8, R.drawable.heart9,
            R.drawable.heart10,};

    int insectsArray[] = {R.drawable.insects1, R.drawable.insects2, R.drawable.insects3,
            R.drawable.insects4, R.drawable.insects5, R.drawable.insects6,
            R.drawable.insects7, R.drawable.insects8, R.drawable.insects9,
            R.drawable.insects10, R.drawable.insects11, R.drawable.insects12,
            R.drawable.insects13, R.drawable.insects14, R.drawable.insects15,
            R.drawable.insects16, R.drawable.insects17, R.drawable.insects18,
            R.drawable.insects19};

    int msgArray[] = {R.drawable.msg1, R.drawable.msg2, R.drawable.msg3, R.drawable.msg4,
            R.drawable.msg5, R.drawable.msg6, R.drawable.msg7,
            R.drawable.msg8, R.drawable.msg9, R.drawable.msg10,
            R.drawable.msg11, R.drawable.msg12, R.drawable.msg13,
            R.drawable.msg14, R.drawable.msg15, R.drawable.msg16,
            R.drawable.msg17, R.drawable.msg18};

    int roseArray[] = {R.drawable.rose1, R.drawable.rose2, R.drawable.rose3,
            R.drawable.rose4, R.drawable.rose5, R.drawable.rose6,
            R.drawable.rose7, R.drawable.rose8, R.drawable.rose9,
            R.drawable.rose10};

    int bowArray[] = {R.drawable.bow1, R.drawable.bow2, R.drawable.bow3,
            R.drawable.bow4, R.drawable.bow5, R.drawable.bow6,
            R.drawable.bow7, R.drawable.bow8, R.drawable.bow9, R.drawable.bow10,
            R.drawable.bow11, R.drawable.bow12, R.drawable.bow13,
            R.drawable.bow14, R.drawable.bow15, R.drawable.bow16,
            R.drawable.bow17, R.drawable.bow18};

    /**
     * Holds 20 entries: ten ear images at indexes 0 to 9, then ten nose images at indexes 10 to
     * 19.
     */
    int funnyArray[] = {
            R.drawable.ear01_result , R.drawable.ear02_result , R.drawable.ear03_result ,
            R.drawable.ear04_result , R.drawable.ear05_result , R.drawable.ear06_result ,
            R.drawable.ear07_result , R.drawable.ear08_result , R.drawable.ear09_result ,
            R.drawable.ear10_result ,
            R.drawable.nose01_result , R.drawable.nose02_result , R.drawable.nose03_result ,
            R.drawable.nose04_result , R.drawable.nose05_result , R.drawable.nose06_result ,
            R.drawable.nose07_result , R.drawable.nose08_result , R.drawable.nose09_result ,
            R.drawable.nose10_result

    };

    /**
     * Holds 30 entries: 18 beards (02 to 19) followed by 12 mustaches. The trailing comma adds no
     * element.
     */
    int beard_paternArray[] = {
            R.drawable.beard02_result , R.drawable.beard03_result , R.drawable.beard04_result ,
            R.drawable.beard05_result , R.drawable.beard06_result , R.drawable.beard07_result ,
            R.drawable.beard08_result , R.drawable.beard09_result , R.drawable.beard10_result ,
            R.drawable.beard11_result , R.drawable.beard12_result , R.drawable.beard13_result ,
            R.drawable.beard14_result , R.drawable.beard15_result , R.drawable.beard16_result ,
            R.drawable.beard17_result , R.drawable.beard18_result , R.drawable.beard19_result ,
            R.drawable.mustache05_result , R.drawable.mustache07_result ,
            R.drawable.mustache08_result ,R.drawable.mustache09_result,
            R.drawable.mustache10_result ,R.drawable.mustache11_result,
            R.drawable.mustache14_result , R.drawable.mustache15_result ,
            R.drawable.mustache16_result ,R.drawable.mustache17_result,
            R.drawable.mustache18_result, R.drawable.mustache19_result,
    };

    int hairArray[] = {
            R.drawable.hair01,R.drawable.hair02,R.drawable.hair03,
            R.drawable.hair04,R.drawable.hair05,R.drawable.hair06,
            R.drawable.hair07,R.drawable.hair08,R.drawable.hair09,
            R.drawable.hair10,R.drawable.hair11,R.drawable.hair12,
            R.drawable.hair13,R.drawable.hair14
    };

    /**
     * ARGB color: alpha ff (opaque), red ff, green ff, blue 00, which is yellow.
     */
    int colorp = 0xffffff00;


    private java.util.List<Integer> arrayList = new ArrayList<Integer>();
    /**
     * Set when the object is constructed, so it refers to this activity even before onCreate runs.
     */
    private Context context = this;
    private int num = 0;

    /**
     * Read once, when the object is constructed.
     */
    int currentapiVersion = android.os.Build.VERSION.SDK_INT;

    private LayoutInflater inflater;

    /**
     * Fills the fontStyles strip with one preview image per font. Clicking a preview sets that
     * font on editText. It clears the strip first, so calling it again does not add duplicate
     * previews.
     */
    private void addFontStyle() {
        LinearLayout fontStyles = (LinearLayout) findViewById(R.id.fontStyles);
        fontStyles.removeAllViews();
        String[] fonts = {"AdineKirnberg.ttf", "Brewsky.ttf", "Cheri.ttf", "Ruthie.ttf", "FerroRosso.ttf", "FunBear.ttf", "Gabriola.ttf", "Hursheys.ttf", "Insanibc.ttf", "Justus-Bold.ttf", "KoolBean.ttf", "LeagueGothic.otf", "LucidaCalligraphy-Italic.ttf", "mexcellent 3d.ttf", "Mouser.ttf", "Neon.ttf", "Oranienbaum.ttf", "Outwrite.ttf", "walshes.ttf", "Zabars.ttf", "Water Park.ttf"};
        // Parallel to fonts: entry i previews fonts[i]. This array must be at least as long as
        // fonts, or fontsPreview[i] throws ArrayIndexOutOfBoundsException. Both arrays have 21
        // entries now.
        Integer[] fontsPreview={R.drawable.f1,R.drawable.f2,R.drawable.f3,R.drawable.f4,R.drawable.f5,R.drawable.f6,R.drawable.f7,R.drawable.f8,R.drawable.f9,R.drawable.f10,R.drawable.f11,R.drawable.f12,R.drawable.f13,R.drawable.f14,R.drawable.f15,R.drawable.f16,R.drawable.f17,R.drawable.f18,R.drawable.f19,R.drawable.f20,R.drawable.f21};

        for (int i = 0; i < fonts.length; i++) {
            ImageView fontName = new ImageView(this);
            fontName.setImageResource(fontsPreview[i]);
            fontStyles.addView(fontName);
            // The anonymous listener cannot read the changing loop variable, so each listener gets
            // its own copy of the index.
            final int finalI = i;
            fontName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // All 21 cases do the same thing, so the chosen font depends only on
                    // fonts[finalI]. If a font is added at index 21 or later without a matching
                    // case, clicking it does nothing. A new Typeface is loaded from assets on
                    // every click. createFromAsset throws if the file name does not match an asset
                    // exactly, including spaces and case. editText must be set before any click.
                    switch (finalI) {
                        case 0:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 1:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 2:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 3:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 4:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 5:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 6:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 7:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 8:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 9:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 10:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 11:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 12:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 13:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 14:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 15:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 16:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 17:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 18:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 19:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;
                        case 20:
                            typeface = Typeface.createFromAsset(getAssets(), fonts[finalI]);
                            editText.setTypeface(typeface);
                            break;

                    }
                }
            });
        }
    }
    /**
     * Adds a sticker drawn from a drawable resource. The sticker is appended to mViews, added to
     * mContentRootView, and made the current edit target. Any later sticker goes after it in
     * mViews.
     */
    private void addStickerView(int resId) {
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from both the list and the layout, so the two stay in step.
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);

            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onProgress(StickerView stickerView) {

            }

            // Moves the sticker to the end of mViews. Example: [A, B, C] with onTop(B) becomes [A,
            // C, B]. Only the list order changes; the child order in mContentRootView is not
            // touched here.
            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                // Returns early when the sticker is already last, and also when mViews is empty,
                // because then indexOf gives -1 and size - 1 is also -1.
                if (position == mViews.size() - 1) {
                    return;
                }
                // The sticker must be in mViews. Otherwise indexOf returns -1 and remove(-1)
                // throws IndexOutOfBoundsException.
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                // Inserting at index size() is the same as appending.
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        // Each sticker view fills its whole parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // The view is added to the layout before mViews and before setCurrentEdit, so it is
        // already attached when it becomes current.
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Same as addStickerView, but the sticker shows a given bitmap, such as rendered text, instead
     * of a resource. The parameter hides the bitmap field.
     */
    private void addStickerViewText(Bitmap bitmap) {
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removes the sticker from both the list and the layout, so the two stay in step.
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);

            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onProgress(StickerView stickerView) {

            }

            @Override
            public void onTop(StickerView stickerView) {
                // Same move-to-end rule as in addStickerView. The sticker must be in mViews, or
                // remove(-1) throws.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        // Each sticker view fills its whole parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }
}
