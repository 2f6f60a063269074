/*
 * Edits one photo that arrives through the static SelectphotoActivity.cImg and hands the finished
 * picture back through the static resultantBitmap. Each toolbar handler captures viewContent with
 * getImg, stores the capture in filterImage and loads it into backView and bokehView, so work from
 * the previous tool is kept under the new one. The filter panel previews filterImage through
 * mGPUImage, and its done button writes the filtered bitmap back into the same views. Bokeh
 * strokes go from onTouch to touch_start, touch_move and touch_up, which draw on bokehView with
 * the shared fields id and alphaProgress. Image stickers are StickerView children of
 * mContentRootView tracked in mViews, and text stickers live in mainstickerview. onCreate must run
 * first, because every handler relies on the views and the GPUImage it sets up.
 */
package com.telrania.snaptic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.Toast;
import com.facebook.ads.InterstitialAd;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.telrania.snaptic.serverStickerLoading.LoadingSticker;
import com.telrania.snaptic.textSticker.BitmapStickerIcon;
import com.telrania.snaptic.textSticker.DeleteIconEvent;
import com.telrania.snaptic.textSticker.FlipHorizontallyEvent;
import com.telrania.snaptic.textSticker.FlipVerticallyEvent;
import com.telrania.snaptic.textSticker.FontProvider;
import com.telrania.snaptic.textSticker.FontsAdapter;
import com.telrania.snaptic.textSticker.Sticker;
import com.telrania.snaptic.textSticker.StickerViewLayout;
import com.telrania.snaptic.textSticker.TextSticker;
import com.telrania.snaptic.textSticker.ZoomIconEvent;
import com.telrania.snaptic.utils.ImageUtils;
import com.telrania.snaptic.utils.PixtorUtils;
import com.telrania.snaptic.view.BokehDrawView;
import com.telrania.snaptic.view.CircleImageView;
import com.telrania.snaptic.view.DrawView;
import com.telrania.snaptic.view.StickerView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Editing screen for the photo picked in SelectphotoActivity. It offers bokeh and smoke brushes,
 * GPU filters, image stickers and text stickers. Each tool starts from a snapshot of the current
 * canvas. "next" flattens the canvas and the sticker layer into resultantBitmap and moves on to
 * EffectActivity.
 *
 * Editor screen for one image. It keeps the stickers placed on the image in mViews and in
 * mContentRootView, and lets the user set the typeface of the text being typed.
 */
public class EditImageActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Last typeface picked in addFontStyle's preview strip. It is loaded from assets on each tap
     * and applied to editText at once, so this field only mirrors what editText already shows.
     */
    Typeface typeface;
    /**
     * Composite built by the next handler from the image container and the sticker container. It
     * is public and static, so it stays reachable after this activity calls finish(). The Intent
     * that starts EffectActivity carries no extras, so in the code shown this field is the only
     * way the result is handed over.
     */
    public static Bitmap resultantBitmap;
    /**
     * Button that collapses both online sticker grids and then hides itself. The sticker handler
     * shows it only on the online path.
     */
    public ImageButton hide_view;
    /**
     * Vertical brush-strength slider shared by the bokeh and smoke tools. Its progress is offset
     * by 90, and only results up to 220 are applied; see its listener in onCreate.
     */
    private VerticalSeekBar seekBarAlpha;
    /**
     * Text-sticker controls wired in onCreate. Each listener acts on whatever mainstickerview
     * reports as its current sticker, and shows a toast when that sticker is not a TextSticker.
     */
    Button textcolor, textfont, opacity, shadow, sizebtn, size, underline, italic, bold, addtext, colorbtn, txtcancel, opacityok, sizeok, shadowok, stylebtn ;
    /**
     * Sliders for the current text sticker. opacitybar starts at 255 and maps through progress /
     * 1.2, shadowbar maps through integer progress / 8, and sizebar maps through progress + 100.
     */
    SeekBar opacitybar, sizebar, shadowbar;
    /**
     * Panels switched by the tools. effect_layout holds the filter tiles and is shown by the
     * effects button and by each apply method. The shadow, opacity and size layouts exclude each
     * other: each opener hides the other two.
     */
    LinearLayout opacitylayout, effect_layout, sizelayout, shadowlayout,text, effects, textLayout;
    /**
     * Link between the filter slider and the active GPU filter. A new one is made each time an
     * apply method creates a filter. It stays null until the first filter is chosen, which is why
     * the slider listener checks it.
     */
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    /**
     * Text field whose typeface is set by addFontStyle and whose color is set by openDialog's OK
     * callback.
     */
    EditText editText;
    /**
     * buttonbar is the panel made visible whenever a sticker thumbnail is tapped.
     */
    RelativeLayout layout, buttonbar;
    /**
     * Container for the sticker layer. onCreate gives it the same LayoutParams object as
     * viewContent, and the next handler reads its drawing cache as the second layer of the
     * composite.
     */
    private RelativeLayout stkcont;
    /**
     * Captions under the toolbar and filter icons. highlightButton and highlightEffects recolor
     * them together with their icons.
     */
    TextView b_textV,e_textV,t_textV,s_textV,st_textV, brightness_t, contrast_t, saturation_t, sharpen_t, vignette_t;
    HorizontalScrollView sizeScroll, styleScroll;
    LayoutInflater textInflator;
    /**
     * Filter tile icons tinted by highlightEffects. backView is the ImageView that shows the
     * current base image; it is reset after each capture and after each applied filter.
     */
    ImageView brightness, contrast, saturation, sharpen, vignette, backView;
    /**
     * Category layouts that stickerButtonClick inflates into sticker_scroll. hatsLayout is also
     * reused for the beard, funny and hair categories, and folderLayout holds the offline folder
     * of covers.
     */
    LinearLayout hatsLayout, heartLayout, insectLayout, msgLayout, roseLayout, bowLayout, folderLayout;
    /**
     * originalImage is the picked photo and fixes the container size. bitmap holds the current
     * smoke pattern, scaled to originalImage's size when it comes from a smoke tile.
     */
    Bitmap originalImage, bitmap;
    /**
     * Bokeh anchor in bokehView coordinates. Each throttled draw lands here, and the anchor moves
     * only after the finger travels TOUCH_TOLERANCE pixels away from it.
     */
    private float mX, mY;
    Button apply;
    /**
     * Layer that receives the bokeh strokes. Its touches are routed to onTouch, and it is given
     * each new capture so that strokes are drawn over the current image.
     */
    private BokehDrawView bokehView;
    /**
     * TextSticker built in onCreate with default text; onCreate does not add it to
     * mainstickerview. The font dialog tests this field, and the double-tap update replaces it
     * with a fresh TextSticker.
     */
    private TextSticker textsticker;
    /**
     * Supplies the font names listed in the font dialog and is passed to FontsAdapter with them.
     */
    private FontProvider fontProvider;
    /**
     * Layer that owns the text stickers and their four icons. It is unlocked in onCreate and
     * locked by the next handler just before the drawing caches are read.
     */
    private StickerViewLayout mainstickerview;
    /**
     * Static throttle counter for touch_move. Because it is static, it keeps its value across
     * strokes and across instances of this activity.
     */
    private static int sampleCounter = 3;
    /**
     * Toolbar icons tinted by highlightButton: blue for the active tool, R.color.black for the
     * rest.
     */
    ImageView bokehIcon, effectsIcon, smokeIcon, textIcon, stickerIcon;
    /**
     * Set true by the bokeh tool and false by the smoke tool; it starts false. The alpha slider
     * sends its value to bokehView when true and to drawView when false.
     */
    boolean bokehMode;
    /**
     * Effect strips for bokeh and smoke, and the row of text buttons that the text tool shows and
     * removetext hides.
     */
    HorizontalScrollView bokehBar, smokeBar, textbuttonscroll;
    /**
     * Parent of the image StickerViews. Every sticker is added here with full-size layout params
     * and removed again by its own delete callback.
     */
    private RelativeLayout mContentRootView;
    /**
     * Container sized to originalImage in onCreate. getImg captures it whenever a tool starts, and
     * the next handler captures it again for the composite.
     */
    RelativeLayout viewContent;
    /**
     * Image StickerViews in the order this code tracks them. onTop moves an entry to the end of
     * this list, but the child order inside mContentRootView is left unchanged.
     */
    private ArrayList<View> mViews;
    /**
     * The StickerView in edit mode. setCurrentEdit and the onEdit callbacks keep at most one view
     * flagged. It stays null until the first sticker is added.
     */
    private StickerView mCurrentView;
    /**
     * Online sticker grids that LoadingSticker.getDetail fills when a network is available.
     * hide_view and the other tools hide them.
     */
    private GridView stickerGridView,stickerGridViewCategory;
    /**
     * done and cancel close the filter panel; done first writes the filtered image into the views.
     * removetext closes the text tools.
     */
    ImageButton done,cancel,removetext;
    /**
     * Close button for the offline sticker panels. It is shown when a category opens, and hidden
     * once a sticker is picked or when it is tapped.
     */
    private CircleImageView stcancel;
    /**
     * Filter currently set on mGPUImage, created by the last apply call.
     */
    GPUImageFilter filter;
    /**
     * GPUImage bound in onCreate to the GLSurfaceView. It renders the filter preview of
     * filterImage and produces the filtered bitmap that done uses.
     */
    private GPUImage mGPUImage;
    /**
     * Selected bokeh tile, 0 to 16, passed with every draw to bokehView.setValues. -1 means no
     * tile is selected; done and the sticker and text tools restore it.
     */
    int id = -1;
    /**
     * Distance in pixels, on either axis, that moves the bokeh anchor in touch_move. For example,
     * a move from x 50 to x 149 keeps the anchor, and a move to x 150 shifts it.
     */
    private final float TOUCH_TOLERANCE = 100;
    /**
     * Banner ad view, assigned only on the branch of showAdMob for API levels above 23.
     */
    AdView adViewG;
    /**
     * Log tag for the text-sticker callbacks.
     */
    private String TAG = "EditImageActivity";
    private InterstitialAd interstitialAd;
    LinearLayout smoke;
    LinearLayout bokeh;
    /**
     * sticker opens the sticker tool. sticker_data hosts the offline folder of categories, and
     * sticker_scroll hosts the thumbnails of one category; each is cleared before it is filled
     * again.
     */
    LinearLayout sticker,sticker_data,sticker_scroll;
    /**
     * Smoke tiles 1 to 10, highlighted by applyHighlightsSmoke and handled in onClick.
     */
    LinearLayout se1,se2,se3,se4,se5,se6,se7,se8,se9,se10;
    /**
     * Bokeh tiles 0 to 16, highlighted by applyHighlightsBokeh. onClick also stores the matching
     * index in id.
     */
    LinearLayout be0,be1,be2,be3,be4,be5,be6,be7,be8,be9,be10,be11,be12,be13,be14,be15,be16;
    /**
     * Button that builds resultantBitmap and moves on to EffectActivity.
     */
    CircleImageView next;
    /**
     * string2 is the current text shown in the edit dialog. string is the text read back when
     * Update Text is tapped.
     */
    String string, string2;

    LinearLayout heartsPattern;
    SeekBar seekBar;
    /**
     * Wrappers of the two vertical sliders. seekWrap is shown for bokeh and smoke and hidden for
     * the effects, sticker and text tools.
     */
    VerticalSeekBarWrapper seekWrap,filterseekWrap;
    /**
     * Filter-strength slider. Each apply method resets it to 50, and its listener passes the value
     * to mFilterAdjuster.
     */
    VerticalSeekBar filterseekBar;
    /**
     * Brush strength sent with each bokeh draw. It starts at 180 and changes only when the alpha
     * slider gives a value of 220 or less.
     */
    private int alphaProgress = 180;
    /**
     * sticker_set becomes true once an image sticker is added. It tells the next handler that
     * mCurrentView has been set.
     */
    boolean sticker_set = false ,bubble_set = false;
    /**
     * Bitmap the tools work from: the photo at start, then each getImg capture or filtered result.
     * GPUImage previews the filters on it.
     */
    private Bitmap filterImage;
    /**
     * Smoke layer, hidden except while the smoke tool is active. Its pattern is set with
     * setPaternClamp.
     */
    DrawView drawView;
    /**
     * Thumbnails for the heart-pattern category, 25 entries. A thumbnail's position in this array
     * is the index its click handler uses.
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
     * Heart category, 10 entries. The trailing comma adds no element.
     */
    int heartArray[] = {R.drawable.heart1, R.drawable.heart2, R.drawable.heart3,
            R.drawable.heart4, R.drawable.heart5, R.drawable.heart6,
            R.drawable.heart7, R.drawable.heart8, R.drawable.heart9,
            R.drawable.heart10,};

    /**
     * Insect category, 19 entries, shown by insectchange.
     */
    int insectsArray[] = {R.drawable.insects1, R.drawable.insects2, R.drawable.insects3,
            R.drawable.insects4, R.drawable.insects5, R.drawable.insects6,
            R.drawable.insects7, R.drawable.insects8, R.drawable.insects9,
            R.drawable.insects10, R.drawable.insects11, R.drawable.insects12,
            R.drawable.insects13, R.drawable.insects14, R.drawable.insects15,
            R.drawable.insects16, R.drawable.insects17, R.drawable.insects18,
            R.drawable.insects19};

    /**
     * Message category, 18 entries, shown by msgchange.
     */
    int msgArray[] = {R.drawable.msg1, R.drawable.msg2, R.drawable.msg3, R.drawable.msg4,
            R.drawable.msg5, R.drawable.msg6, R.drawable.msg7,
            R.drawable.msg8, R.drawable.msg9, R.drawable.msg10,
            R.drawable.msg11, R.drawable.msg12, R.drawable.msg13,
            R.drawable.msg14, R.drawable.msg15, R.drawable.msg16,
            R.drawable.msg17, R.drawable.msg18};

    /**
     * Rose category, 10 entries, shown by rosechange.
     */
    int roseArray[] = {R.drawable.rose1, R.drawable.rose2, R.drawable.rose3,
            R.drawable.rose4, R.drawable.rose5, R.drawable.rose6,
            R.drawable.rose7, R.drawable.rose8, R.drawable.rose9,
            R.drawable.rose10};

    /**
     * Bow category, 18 entries, matching cases 0 to 17 in bowchange.
     */
    int bowArray[] = {R.drawable.bow1, R.drawable.bow2, R.drawable.bow3,
            R.drawable.bow4, R.drawable.bow5, R.drawable.bow6,
            R.drawable.bow7, R.drawable.bow8, R.drawable.bow9, R.drawable.bow10,
            R.drawable.bow11, R.drawable.bow12, R.drawable.bow13,
            R.drawable.bow14, R.drawable.bow15, R.drawable.bow16,
            R.drawable.bow17, R.drawable.bow18};

    /**
     * Funny category: 10 ear images followed by 10 nose images, 20 entries in all, shown by
     * funnychange.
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
     * Beard category: 18 beards followed by 12 mustaches, 30 entries, matching cases 0 to 29 in
     * beard_paternchange. The trailing comma adds no element.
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

    /**
     * Hair category, 14 entries, shown by hairchange.
     */
    int hairArray[] = {
            R.drawable.hair01,R.drawable.hair02,R.drawable.hair03,
            R.drawable.hair04,R.drawable.hair05,R.drawable.hair06,
            R.drawable.hair07,R.drawable.hair08,R.drawable.hair09,
            R.drawable.hair10,R.drawable.hair11,R.drawable.hair12,
            R.drawable.hair13,R.drawable.hair14
    };

    /**
     * Starting color for openDialog's AmbilWarna picker. The picked color goes to editText and is
     * not stored here, so every opening starts from this value.
     */
    int colorp = 0xffffff00;


    /**
     * Per-stroke draw counts, appended by touch_up; nothing removes entries from the list.
     */
    private java.util.List<Integer> arrayList = new ArrayList<Integer>();
    private Context context = this;
    /**
     * Bokeh draws in the current stroke: one from touch_start plus one for each throttled
     * touch_move. touch_up hands the count to bokehView and resets it.
     */
    private int num = 0;

    /**
     * SDK level read when the activity instance is created; showAdMob branches on it.
     */
    int currentapiVersion = android.os.Build.VERSION.SDK_INT;

    /**
     * Inflater that the sticker handlers reassign before each panel inflation.
     */
    private LayoutInflater inflater;

    /**
     * Fills R.id.fontStyles with one preview image per font. fonts[i] is paired with
     * fontsPreview[i] by index, so the two arrays must keep the same order; there are 21 of each.
     * Tapping a preview loads that font from assets and applies it to editText.
     */
    private void addFontStyle() {
        LinearLayout fontStyles = (LinearLayout) findViewById(R.id.fontStyles);
        // Clearing first lets the strip be rebuilt without duplicate previews.
        fontStyles.removeAllViews();
        // Asset file names passed to Typeface.createFromAsset. A name with no matching asset makes
        // that call throw when its preview is tapped.
        String[] fonts = {"AdineKirnberg.ttf", "Brewsky.ttf", "Cheri.ttf", "Ruthie.ttf", "FerroRosso.ttf", "FunBear.ttf", "Gabriola.ttf", "Hursheys.ttf", "Insanibc.ttf", "Justus-Bold.ttf", "KoolBean.ttf", "LeagueGothic.otf", "LucidaCalligraphy-Italic.ttf", "mexcellent 3d.ttf", "Mouser.ttf", "Neon.ttf", "Oranienbaum.ttf", "Outwrite.ttf", "walshes.ttf", "Zabars.ttf", "Water Park.ttf"};
        Integer[] fontsPreview={R.drawable.f1,R.drawable.f2,R.drawable.f3,R.drawable.f4,R.drawable.f5,R.drawable.f6,R.drawable.f7,R.drawable.f8,R.drawable.f9,R.drawable.f10,R.drawable.f11,R.drawable.f12,R.drawable.f13,R.drawable.f14,R.drawable.f15,R.drawable.f16,R.drawable.f17,R.drawable.f18,R.drawable.f19,R.drawable.f20,R.drawable.f21};

        // The loop is bounded by fonts.length, so fontsPreview must be at least as long as fonts.
        for (int i = 0; i < fonts.length; i++) {
            ImageView fontName = new ImageView(this);
            fontName.setImageResource(fontsPreview[i]);
            fontStyles.addView(fontName);
            // finalI gives the anonymous listener a fixed copy of the loop index; a tap on preview
            // 3 always uses index 3.
            final int finalI = i;
            fontName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Cases 0 to 20 all run the same two statements with fonts[finalI]. A font
                    // added later needs entries in both arrays and a case here, or taps on it do
                    // nothing.
                    switch (finalI) {
                        case 0:
                            // A new Typeface is built from the asset on every tap; nothing caches
                            // it.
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
     * Places a new image sticker, made from a drawable resource, over the photo. The sticker is
     * added to mContentRootView, appended to mViews and made the only sticker in edit mode. Its
     * listener removes it from both the list and the container on delete, and moves it to the end
     * of mViews on onTop.
     */
    private void addStickerView(int resId) {
        // Tells the next handler that a sticker exists, so it takes the current one out of edit
        // mode before capturing.
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageResource(resId);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The list and the container are both updated so they stay in step.
                mViews.remove(stickerView);
                mContentRootView.removeView(stickerView);

            }

            @Override
            public void onEdit(StickerView stickerView) {
                // setCurrentEdit ran when this sticker was added, so mCurrentView is already set
                // when onEdit fires. The old view leaves edit mode before the tapped one enters
                // it.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onProgress(StickerView stickerView) {

            }

            @Override
            public void onTop(StickerView stickerView) {
                // Example: with mViews [A, B, C], onTop(A) finds position 0, removes A and appends
                // it, giving [B, C, A]. onTop(C) returns at once because C is already last.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                // Adding at size() appends. Only the list order changes; the drawing order inside
                // mContentRootView is untouched.
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        // FILL_PARENT is the older name of MATCH_PARENT, so each sticker view covers the whole
        // container and can take touches anywhere in it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // Each new sticker is added after the earlier ones, so it is drawn above them in the
        // container.
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        // Makes the new sticker the one in edit mode and takes the previous one out of it.
        setCurrentEdit(stickerView);
    }

    /**
     * Same as addStickerView, but takes a bitmap instead of a resource id. It uses the same
     * listener behavior, container and list.
     */
    private void addStickerViewText(Bitmap bitmap) {
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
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
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Keeps at most one StickerView in edit mode: the previous one is cleared before the new one
     * is flagged. The null check covers the first sticker, when no view is current yet.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

	/**
	 * Starts a bokeh stroke at the touch point. The anchor jumps there with no tolerance check,
	 * and one draw is made at once with the current id and alphaProgress. num is not reset here;
	 * touch_up does that at the end of each stroke.
	 */
	private void touch_start(float x, float y) {

		this.mX = x;
		this.mY = y;

		bokehView.setValues(this.mX, this.mY, alphaProgress, id);
		num++;
	}

	/**
	 * The anchor point only moves once the finger has travelled 100 or more pixels on either axis,
	 * so smaller moves redraw at the old anchor. Drawing is also throttled: with sampleCounter at 3, moves 1,
	 * 4 and 7 of a stroke draw and the rest do not. A stroke of one touch-down and seven moves
	 * therefore gives num = 4. Because sampleCounter is static and never reset at touch-down, a new stroke
	 * continues the count left by the previous one.
	 */
	private void touch_move(float x, float y) {

		float dx = Math.abs(x - this.mX);
		float dy = Math.abs(y - this.mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			this.mX = x;
			this.mY = y;
		}

		if (sampleCounter == 0)
			sampleCounter = 3;

		if (sampleCounter == 3) {
			bokehView.setValues(this.mX, this.mY, alphaProgress, id);
			num++;
		}
		sampleCounter--;
	}

	/**
	 * Ends a stroke: the draw count is kept in arrayList and given to bokehView, then num returns
	 * to 0. Example: with the counter at 3, a touch-down followed by four moves draws at down,
	 * move 1 and move 4, so 3 is recorded.
	 */
	private void touch_up() {
		arrayList.add(num);
		bokehView.NoOfBitmapsDrawn(num);
		num = 0;
	}
	
	/**
	 * Public counterpart of addStickerViewText that uses MATCH_PARENT params. The resulting
	 * sticker behaves like the others and becomes the one in edit mode.
	 */
	public void addStickerViewBitmap(Bitmap bitmap) {
        sticker_set = true;
        final StickerView stickerView = new StickerView(this);
        stickerView.setImageBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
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
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }

            @Override
            public void onProgress(StickerView stickerView){}
            
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentRootView.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }

	/*
	 * Brightness, Contrast
	 */
	public void applyBrightness(View V) {
		// Starts the brightness filter on filterImage. The tiles are highlighted with index 1, the
		// panel is shown, the slider is reset to 50, and then a new filter and adjuster are
		// installed and a render is requested. The four other apply methods follow the same order
		// with their own filter type.
		highlightEffects(1);
		freeMemory();
		effect_layout.setVisibility(View.VISIBLE);
		// setProgress fires the listener only when the value changes, and at that point
		// mFilterAdjuster still belongs to the previous filter. The new filter keeps the strength
		// createFilterForType gives it until the slider moves.
		filterseekBar.setProgress(50);

		// The filter works on filterImage: the capture taken when the effects tool opened, or the
		// last result of done.
		mGPUImage.setImage(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this,
                GPUImageFilterTools.FilterType.BRIGHTNESS);
		mGPUImage.setFilter(filter);

        // Wrapping this filter lets later slider moves reach it.
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
		mGPUImage.requestRender();
	}
	
	public void applyContrast(View v) {
		// Same sequence with the contrast filter and highlight index 2.
		highlightEffects(2);
		freeMemory();
		effect_layout.setVisibility(View.VISIBLE);
		filterseekBar.setProgress(50);

		mGPUImage.setImage(filterImage);
        filter = GPUImageFilterTools.createFilterForType(this,
                GPUImageFilterTools.FilterType.CONTRAST);
		mGPUImage.setFilter(filter);

        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
		mGPUImage.requestRender();
	}

	/*
	 * Bokeh Effect, 0-16
	 */
	public void applyHighlightsBokeh(int i) {
		// Marks the chosen bokeh tile with a 20 px bottom margin and sets the margin of the other
		// 16 tiles to zero. Each case differs only in which tile gets setLayoutMargin. Values
		// outside 0 to 16 match no case and leave every margin as it was.
		switch (i) {
		case 0:
			setLayoutMargin(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 1:
			setLayoutMarginNone(be0);
			setLayoutMargin(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 2:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMargin(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 3:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMargin(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 4:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMargin(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 5:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMargin(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 6:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMargin(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 7:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMargin(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 8:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMargin(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 9:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMargin(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 10:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMargin(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 11:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMargin(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 12:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMargin(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 13:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMargin(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 14:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMargin(be14);
			setLayoutMarginNone(be15);
			setLayoutMarginNone(be16);
			break;

		case 15:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMargin(be15);
			setLayoutMarginNone(be16);
			break;

		case 16:
			setLayoutMarginNone(be0);
			setLayoutMarginNone(be1);
			setLayoutMarginNone(be2);
			setLayoutMarginNone(be3);
			setLayoutMarginNone(be4);
			setLayoutMarginNone(be5);
			setLayoutMarginNone(be6);
			setLayoutMarginNone(be7);
			setLayoutMarginNone(be8);
			setLayoutMarginNone(be9);
			setLayoutMarginNone(be10);
			setLayoutMarginNone(be11);
			setLayoutMarginNone(be12);
			setLayoutMarginNone(be13);
			setLayoutMarginNone(be14);
			setLayoutMarginNone(be15);
			setLayoutMargin(be16);
			break;
		}
	}

	/**
	 * Same marking for the ten smoke tiles, numbered 1 to 10. 0, or any value above 10, changes
	 * nothing.
	 */
	public void applyHighlightsSmoke(int i) {
		switch (i) {
		case 1:
			setLayoutMargin(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 2:
			setLayoutMarginNone(se1);
			setLayoutMargin(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 3:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMargin(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 4:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMargin(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 5:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMargin(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 6:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMargin(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 7:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMargin(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 8:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMargin(se8);
			setLayoutMarginNone(se9);
			setLayoutMarginNone(se10);
			break;

		case 9:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMargin(se9);
			setLayoutMarginNone(se10);
			break;

		case 10:
			setLayoutMarginNone(se1);
			setLayoutMarginNone(se2);
			setLayoutMarginNone(se3);
			setLayoutMarginNone(se4);
			setLayoutMarginNone(se5);
			setLayoutMarginNone(se6);
			setLayoutMarginNone(se7);
			setLayoutMarginNone(se8);
			setLayoutMarginNone(se9);
			setLayoutMargin(se10);
			break;
		}
	}

    /**
     * Asks the runtime to run pending finalizers and collect garbage before bitmap work. System.gc
     * calls Runtime.getRuntime().gc(), and both are only requests, so neither call guarantees that
     * memory is freed.
     */
    public void freeMemory() {

        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Saturation filter with highlight index 4. The tile order in highlightEffects is brightness,
     * contrast, vignette, saturation, sharpen.
     */
    public void applySaturation(View view) {
        highlightEffects(4);
        freeMemory();
        effect_layout.setVisibility(View.VISIBLE);
        filterseekBar.setProgress(50);
        mGPUImage.setImage(filterImage);
        filter = GPUImageFilterTools.createFilterForType(EditImageActivity.this, GPUImageFilterTools.FilterType.SATURATION);
        mGPUImage.setFilter(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();
    }

    /**
     * Sharpen filter with highlight index 5, following the same steps as applyBrightness.
     */
    public void applySharpening(View view) {
        highlightEffects(5);
        freeMemory();
        effect_layout.setVisibility(View.VISIBLE);
        filterseekBar.setProgress(50);
        mGPUImage.setImage(filterImage);
        filter = GPUImageFilterTools.createFilterForType(EditImageActivity.this, GPUImageFilterTools.FilterType.SHARPEN);
        mGPUImage.setFilter(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();
    }

    /**
     * Vignette filter with highlight index 3, following the same steps as applyBrightness.
     */
    public void applyVignette(View view) {
        highlightEffects(3);
        freeMemory();
        effect_layout.setVisibility(View.VISIBLE);
        filterseekBar.setProgress(50);
        mGPUImage.setImage(filterImage);
        filter = GPUImageFilterTools.createFilterForType(EditImageActivity.this, GPUImageFilterTools.FilterType.VIGNETTE);
        mGPUImage.setFilter(filter);
        mFilterAdjuster = new GPUImageFilterTools.FilterAdjuster(filter);
        mGPUImage.requestRender();
    }

    /**
     * Fills R.id.bow_layout with 100 x 100 thumbnails of bowArray; the suppression covers
     * View.setBackground, which needs API 16. Each thumbnail is decoded at full size and then
     * scaled. A tap adds that bow as an image sticker, shows buttonbar, and hides both offline
     * panels and stcancel.
     */
    @SuppressLint("NewApi")
    public void bowchange() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.bow_layout);
        // The loop index k is also the switch case and the array index, so the thumbnails appear
        // in bowArray order.
        for (int k = 0; k < bowArray.length; k++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), bowArray[k]);
            bMap = Bitmap.createScaledBitmap(bMap, 100, 100, true);
            image.setImageBitmap(bMap);
            image.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(image);
            final int finalK = k;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Cases 0 to 17 cover every bow, and each runs the same four steps with
                    // bowArray[finalK].
                    switch (finalK) {
                        case 0:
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
                    // This line runs for every tapped thumbnail, including indices that match no
                    // case.
                    stcancel.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * Fills R.id.sticker_layout with the beard and mustache thumbnails. stickerButtonClick
     * inflates hats_layout before calling this, the same layout it inflates before hatschange,
     * which looks up the same id. sticker_scroll is emptied first, so only one view with that id
     * exists when findViewById searches.
     */
    public void beard_paternchange() {

        LinearLayout ll = (LinearLayout) findViewById(R.id.sticker_layout);
        for (int k = 0; k < beard_paternArray.length; k++) {
            final ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), beard_paternArray[k]);
            bMap = Bitmap.createScaledBitmap(bMap, 100, 100, true);
            image.setImageBitmap(bMap);
            image.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(image);
            final int finalK = k;
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cases 0 to 29 match the 30 entries, and every case runs the same four steps.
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
                    // This runs after the switch whether or not a case matched.
                    stcancel.setVisibility(View.GONE);

                }
            });
        }
    }


  /**
   * Hat category, 13 entries, shown by hatschange.
   */
  int []hatsimages=new int []{
		  R.drawable.hats1,R.drawable.hats2,R.drawable.hats3,R.drawable.hats4,
		  R.drawable.hats5,R.drawable.hats6,R.drawable.hats7,R.drawable.hats8,
		  R.drawable.hats9,R.drawable.hats10,R.drawable.hats11,
		  R.drawable.hats12,R.drawable.hats13
  };
	/**
	 * Fills R.id.bow_layout with the ear and nose thumbnails. stickerButtonClick inflates the bow
	 * layout before calling this, so the funny category reuses the bow container. A tap adds the
	 * image as a sticker and hides the panels.
	 */
	public void funnychange(){
		LinearLayout  mImages = (LinearLayout) findViewById(R.id.bow_layout);
		for (int i = 0; i<funnyArray.length; i++) {
			ImageView image = new ImageView(this);
			
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			Bitmap bm = BitmapFactory.decodeResource(getResources(), funnyArray[i]);
			Bitmap b2= Bitmap.createScaledBitmap(bm, 100, 100, true);
			image.setImageBitmap(b2);
			Drawable d = getResources().getDrawable(R.drawable.colorframe);
			image.setBackground(d);
			mImages.addView(image);	
			final int finalI=i;
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Cases 0 to 19 match funnyArray's 20 entries.
					switch(finalI)
					{
					case 0:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 7:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(funnyArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
						case 10:
							addStickerView(funnyArray[finalI]);
							buttonbar.setVisibility(View.VISIBLE);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break; 
							case 11:
								addStickerView(funnyArray[finalI]);
								buttonbar.setVisibility(View.VISIBLE);
								sticker_data.setVisibility(View.GONE);
								sticker_scroll.setVisibility(View.GONE);
								break;
								case 12:
									addStickerView(funnyArray[finalI]);
									buttonbar.setVisibility(View.VISIBLE);
									sticker_data.setVisibility(View.GONE);
									sticker_scroll.setVisibility(View.GONE);
									break;
									case 13:
										addStickerView(funnyArray[finalI]);
										buttonbar.setVisibility(View.VISIBLE);
										sticker_data.setVisibility(View.GONE);
										sticker_scroll.setVisibility(View.GONE);
										break;
										case 14:
											addStickerView(funnyArray[finalI]);
											buttonbar.setVisibility(View.VISIBLE);
											sticker_data.setVisibility(View.GONE);
											sticker_scroll.setVisibility(View.GONE);
											break;
											case 15:
												addStickerView(funnyArray[finalI]);
												buttonbar.setVisibility(View.VISIBLE);
												sticker_data.setVisibility(View.GONE);
												sticker_scroll.setVisibility(View.GONE);
												break;
												case 16:
													addStickerView(funnyArray[finalI]);
													buttonbar.setVisibility(View.VISIBLE);
													sticker_data.setVisibility(View.GONE);
													sticker_scroll.setVisibility(View.GONE);
													break;
													case 17:
														addStickerView(funnyArray[finalI]);
														buttonbar.setVisibility(View.VISIBLE);
														sticker_data.setVisibility(View.GONE);
														sticker_scroll.setVisibility(View.GONE);
														break;
														case 18:
															addStickerView(funnyArray[finalI]);
															buttonbar.setVisibility(View.VISIBLE);
															sticker_data.setVisibility(View.GONE);
															sticker_scroll.setVisibility(View.GONE);
															break;
															case 19:
																addStickerView(funnyArray[finalI]);
																buttonbar.setVisibility(View.VISIBLE);
																sticker_data.setVisibility(View.GONE);
																sticker_scroll.setVisibility(View.GONE);
																break;
																
					}
					// The close button is hidden because the tap has already closed both offline
					// panels.
					stcancel.setVisibility(View.GONE);
								}
			});
		}
	
	}
	
	
	/**
	 * Captures the view's current drawing as a standalone bitmap. Drawing cache stays enabled on
	 * the view after the call.
	 */
	public Bitmap getImg(View view) {
		
		view.setDrawingCacheEnabled(true);
		// The copy is needed because destroyDrawingCache releases the cache bitmap. If
		// getDrawingCache returns null, for example when the view has no size yet,
		// Bitmap.createBitmap throws a NullPointerException.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		 view.destroyDrawingCache();
		return bitmap;
		
		
	}

	
	
	/**
	 * Fills R.id.sticker_layout, inflated from hats_layout by stickerButtonClick, with the 14 hair
	 * thumbnails. A tap adds the image as a sticker and closes the panels.
	 */
	public void hairchange(){
		LinearLayout  mImages = (LinearLayout) findViewById(R.id.sticker_layout);
		for (int i = 0; i<hairArray.length; i++) {
			ImageView image = new ImageView(this);
			
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			Bitmap bm = BitmapFactory.decodeResource(getResources(), hairArray[i]);
			Bitmap b2= Bitmap.createScaledBitmap(bm, 100, 100, true);
			image.setImageBitmap(b2);
			Drawable d = getResources().getDrawable(R.drawable.colorframe);
			image.setBackground(d);
			mImages.addView(image);	
			final int finalI=i;
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Cases 0 to 13 cover all 14 hair entries.
					switch(finalI)
					{
					case 0:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 7:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(hairArray[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
						case 10:
							addStickerView(hairArray[finalI]);
							buttonbar.setVisibility(View.VISIBLE);
							sticker_data.setVisibility(View.GONE);
							sticker_scroll.setVisibility(View.GONE);
							break; 
							case 11:
								addStickerView(hairArray[finalI]);
								buttonbar.setVisibility(View.VISIBLE);
								sticker_data.setVisibility(View.GONE);
								sticker_scroll.setVisibility(View.GONE);
								break;
								case 12:
									addStickerView(hairArray[finalI]);
									buttonbar.setVisibility(View.VISIBLE);
									sticker_data.setVisibility(View.GONE);
									sticker_scroll.setVisibility(View.GONE);
									break;
									case 13:
										addStickerView(hairArray[finalI]);
										buttonbar.setVisibility(View.VISIBLE);
										sticker_data.setVisibility(View.GONE);
										sticker_scroll.setVisibility(View.GONE);
										break;
					}
					stcancel.setVisibility(View.GONE);
								}
			});
		}	
}
	
	
	
	
	/**
	 * Builds the hat thumbnails in R.id.sticker_layout, in the same way as the other category
	 * builders. The suppression covers View.setBackground on older API levels.
	 */
	@SuppressLint("NewApi")
	public void hatschange(){
		LinearLayout  mImages = (LinearLayout) findViewById(R.id.sticker_layout);
		for (int i = 0; i<hatsimages.length; i++) {
			ImageView image = new ImageView(this);
			
			image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			Bitmap bm = BitmapFactory.decodeResource(getResources(), hatsimages[i]);
			Bitmap b2= Bitmap.createScaledBitmap(bm, 100, 100, true);
			image.setImageBitmap(b2);
			Drawable d = getResources().getDrawable(R.drawable.colorframe);
			image.setBackground(d);
			mImages.addView(image);	
			final int finalI=i;
			image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Cases 0 to 12 cover the 13 hats.
					switch(finalI)
					{
					case 0:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break; 
					case 7:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 10:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break; 
					case 11:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;	
					case 12:
						addStickerView(hatsimages[finalI]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					}
					
					stcancel.setVisibility(View.GONE);
								}
			});
		}
		
	
	}
	

    /**
     * Tints the five toolbar icons and their captions: the one at idx turns blue and the rest take
     * R.color.black. Indices are 1 bokeh, 2 smoke, 3 effects, 4 text and 5 sticker; other values
     * change nothing.
     */
    public void highlightButton(int idx) {
        switch (idx) {
            case 1:
                bokehIcon.setColorFilter(Color.BLUE);
                smokeIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                effectsIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                textIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                b_textV.setTextColor(Color.BLUE);
                s_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                e_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                t_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                st_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 2:
                bokehIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                smokeIcon.setColorFilter(Color.BLUE);
                effectsIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                textIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                b_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                s_textV.setTextColor(Color.BLUE);
                e_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                t_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                st_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 3:
                bokehIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                smokeIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                effectsIcon.setColorFilter(Color.BLUE);
                textIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                stickerIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                b_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                s_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                e_textV.setTextColor(Color.BLUE);
                t_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                st_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 4:
                bokehIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                smokeIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                effectsIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                textIcon.setColorFilter(Color.BLUE);
                stickerIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                b_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                s_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                e_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                t_textV.setTextColor(Color.BLUE);
                st_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 5:
                bokehIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                smokeIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                effectsIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                textIcon.setColorFilter(ContextCompat.getColor(this, R.color.black));
                stickerIcon.setColorFilter(Color.BLUE);
                b_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                s_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                e_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                t_textV.setTextColor(ContextCompat.getColor(this, R.color.black));
                st_textV.setTextColor(Color.BLUE);
                break;
        }
    }

    /**
     * Tints the filter tiles: idx picks the one shown in colorPrimary, and the rest turn black. 1
     * is brightness, 2 contrast, 3 vignette, 4 saturation and 5 sharpen, matching what the apply
     * methods pass; other values change nothing.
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
     * Fills R.id.heart_pattern_layout, from the heart layout that stickerButtonClick inflates in
     * case 2, with the 10 heartArray thumbnails. The ids are swapped relative to the method names:
     * this method uses heart_pattern_layout, and heart_paternchange uses heart_layout.
     */
    public void heartchange(){
        LinearLayout ll=(LinearLayout)findViewById(R.id.heart_pattern_layout);
        for(int i=0;i<heartArray.length;i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageBitmap(
                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), heartArray[i]), 100, 100, true));
            image.setBackground(getResources().getDrawable(R.drawable.colorframe));
            final int finalI = i;
            ll.addView(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cases 0 to 9 cover all ten hearts.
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
                    stcancel.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Fills R.id.heart_layout, from the heart_patern layout that stickerButtonClick inflates in
     * case 1, with the 25 heart-pattern thumbnails.
     */
    public void heart_paternchange(){

        LinearLayout ll=(LinearLayout)findViewById(R.id.heart_layout);
        for(int i=0;i<heart_paternArray.length;i++) {
            ImageView simage = new ImageView(this);
            simage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            simage.setImageBitmap(
                    Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), heart_paternArray[i]), 100, 100, true));
            simage.setBackground(getResources().getDrawable(R.drawable.colorframe));
            ll.addView(simage);
            final int finalI = i;
            simage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Each case adds heart_paternArray[finalI] with the same four steps as the
                    // other builders.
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
                    stcancel.setVisibility(View.GONE);
                }
            });

        }


    }

	/**
	 * Fills R.id.insect_layout with the 19 insect thumbnails. The ImageViews are kept in a local
	 * array, but each listener uses only its captured index ai.
	 */
	@SuppressLint("NewApi")
	public void insectchange() {

		LinearLayout l1 = (LinearLayout) findViewById(R.id.insect_layout);
		final ImageView[] iv = new ImageView[insectsArray.length];

		for (int i = 0; i < insectsArray.length; i++) {
			iv[i] = new ImageView(this);
			iv[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			final int ai = i;

			iv[i].setImageBitmap(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), insectsArray[i]), 100,
					100, true));
			iv[i].setBackground(getResources().getDrawable(R.drawable.colorframe));
			l1.addView(iv[i]);
			iv[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Cases 0 to 18 cover all 19 insects.
					switch (ai) {
					case 0:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 1:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 7:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 10:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 11:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 12:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 13:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 14:
						addStickerView(insectsArray[ai]);

						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 15:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 16:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 17:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 18:
						addStickerView(insectsArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;

					}
					stcancel.setVisibility(View.GONE);
				}
			});

		}

	}

	/**
	 * Fills R.id.msg_layout with the 18 message thumbnails, in the same way as insectchange.
	 */
	public void msgchange() {

		LinearLayout l1 = (LinearLayout) findViewById(R.id.msg_layout);

		final ImageView[] iv = new ImageView[msgArray.length];

		for (int i = 0; i < msgArray.length; i++) {
			iv[i] = new ImageView(this);
			iv[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);


			final int ai = i;

			iv[i].setImageBitmap(Bitmap.createScaledBitmap(
					BitmapFactory.decodeResource(getResources(), msgArray[i]), 100,
					100, true));
			iv[i].setBackground(getResources().getDrawable(R.drawable.colorframe));
			l1.addView(iv[i]);


			iv[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Cases 0 to 17 cover all 18 messages.
					switch (ai) {
					case 0:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;

					case 1:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 2:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 3:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 4:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 5:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 6:

						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 7:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 8:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 9:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 10:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 11:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 12:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 13:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 14:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 15:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 16:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					case 17:
						addStickerView(msgArray[ai]);
						buttonbar.setVisibility(View.VISIBLE);
						sticker_data.setVisibility(View.GONE);
						sticker_scroll.setVisibility(View.GONE);
						break;
					
					}
					stcancel.setVisibility(View.GONE);
				}
			});

		}

	}

	/**
	 * Closes this screen with RESULT_OK when request 1000, the code used to start EffectActivity,
	 * returns RESULT_OK. Any other code or result is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {
		super.onActivityResult(requestCode, resultCode, intentData);

		if (resultCode == RESULT_OK && requestCode == 1000) {

			setResult(RESULT_OK);
			finish();

		}

	}

	/**
	 * Replaces the default back action with an Exit dialog that cannot be canceled, so only its
	 * buttons close it.
	 */
	@Override
	public void onBackPressed()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(EditImageActivity.this);
		alertDialog.setTitle("Exit");
		alertDialog.setIcon(R.mipmap.ic_launcher);
		alertDialog
				.setMessage("Do you really want to exit?")
				.setCancelable(false)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Yes reports RESULT_OK to the caller, the same code the forward
								// path reports, and then closes the screen.
								setResult(RESULT_OK);
								finish();
								// if this button is clicked, close
								// current activity

							}
						})
				.setNegativeButton("No",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// if this button is clicked, just close
								// the dialog box and do nothing
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog1 = alertDialog.create();

		// show it
		alertDialog1.show();
	}

	/**
	 * Handles the bokeh and smoke tiles, which onCreate registers with this activity as listener.
	 * A bokeh tile highlights itself and stores its index in id, which the next strokes pass to
	 * bokehView. A smoke tile decodes its pattern, scales it to originalImage's size and installs
	 * it on drawView.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bokehEffect1:
			applyHighlightsBokeh(1);
			// The index matches the tile number; touch_start and touch_move read id at each draw.
			id = 1;
			break;

		case R.id.bokehEffect2:
			applyHighlightsBokeh(2);
			id = 2;
			break;
		case R.id.bokehEffect3:
			applyHighlightsBokeh(3);
			id = 3;
			break;
		case R.id.bokehEffect4:
			applyHighlightsBokeh(4);
			id = 4;
			break;
		case R.id.bokehEffect5:
			applyHighlightsBokeh(5);
			id = 5;
			break;

		case R.id.bokehEffect6:
			applyHighlightsBokeh(6);
			id = 6;
			break;

		case R.id.bokehEffect7:
			applyHighlightsBokeh(7);
			id = 7;
			break;
		case R.id.bokehEffect8:
			applyHighlightsBokeh(8);
			id = 8;
			break;
		case R.id.bokehEffect9:
			applyHighlightsBokeh(9);
			id = 9;
			break;
		case R.id.bokehEffect10:
			applyHighlightsBokeh(10);
			id = 10;
			break;
		case R.id.bokehEffect11:
			applyHighlightsBokeh(11);
			id = 11;
			break;

		case R.id.bokehEffect12:
			applyHighlightsBokeh(12);
			id = 12;
			break;

		case R.id.bokehEffect13:
			applyHighlightsBokeh(13);
			id = 13;
			break;
		case R.id.bokehEffect14:
			applyHighlightsBokeh(14);
			id = 14;
			break;
		case R.id.bokehEffect15:
			applyHighlightsBokeh(15);
			id = 15;
			break;
		case R.id.bokehEffect16:
			applyHighlightsBokeh(16);
			id = 16;
			break;
		// Tile 0 comes last in this switch but works like the others.
		case R.id.bokehEffect0:
			applyHighlightsBokeh(0);
			id = 0;
			break;

		case R.id.smokeEffect1:
			applyHighlightsSmoke(1);
			// Scaling to originalImage's width and height matches the container size set in
			// onCreate. Example: for a 1080 x 1440 photo, the pattern becomes 1080 x 1440 whatever
			// its resource size.
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx01), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;

		case R.id.smokeEffect2:
			applyHighlightsSmoke(2);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx02), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect3:
			applyHighlightsSmoke(3);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx03), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect4:
			applyHighlightsSmoke(4);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx04), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect5:
			applyHighlightsSmoke(5);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx05), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect6:
			applyHighlightsSmoke(6);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx06), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect7:
			applyHighlightsSmoke(7);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx07), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect8:
			applyHighlightsSmoke(8);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx08), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect9:
			applyHighlightsSmoke(9);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx09), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		case R.id.smokeEffect10:
			applyHighlightsSmoke(10);
			bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.fx10), originalImage.getWidth(), originalImage.getHeight(), true);
			drawView.setPaternClamp(bitmap);
			break;
		}
	}

    /**
     * Builds the whole screen. It looks up the views, sizes the image container to the photo, sets
     * up the text-sticker layer and the GPU filter preview, and wires every tool handler. The
     * handlers share the fields set here, so the lookups must stay ahead of any code that can
     * trigger them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

        // Called after setContentView because it looks up R.id.adView in this layout.
        showAdMob();


        bokeh = (LinearLayout) findViewById(R.id.icon1);
        smoke = (LinearLayout) findViewById(R.id.icon2);
        effects = (LinearLayout) findViewById(R.id.icon3);
        next = (CircleImageView) findViewById(R.id.icon4);
        sticker = (LinearLayout) findViewById(R.id.icon6);
        text = (LinearLayout) findViewById(R.id.icon5);
        bokehBar = (HorizontalScrollView) findViewById(R.id.bokehBar);
        smokeBar = (HorizontalScrollView) findViewById(R.id.smokeBar);
        bokehIcon = (ImageView) findViewById(R.id.b);
        smokeIcon = (ImageView) findViewById(R.id.s);
        effectsIcon = (ImageView) findViewById(R.id.e);
        textIcon = (ImageView) findViewById(R.id.t);
        stickerIcon = (ImageView) findViewById(R.id.st);
        brightness = (ImageView) findViewById(R.id.brightness);
        contrast = (ImageView) findViewById(R.id.contrast);
        vignette = (ImageView) findViewById(R.id.vignette);
        saturation = (ImageView) findViewById(R.id.saturate);
        sharpen = (ImageView) findViewById(R.id.sharpen);
        b_textV = (TextView) findViewById(R.id.b_textV);
        s_textV = (TextView) findViewById(R.id.s_textV);
        e_textV = (TextView) findViewById(R.id.e_textV);
        t_textV = (TextView) findViewById(R.id.t_textV);
        st_textV = (TextView) findViewById(R.id.st_textV);
        brightness_t = (TextView) findViewById(R.id.brightness_t);
        contrast_t = (TextView) findViewById(R.id.contrast_t);
        vignette_t = (TextView) findViewById(R.id.vignette_t);
        saturation_t = (TextView) findViewById(R.id.saturate_t);
        sharpen_t = (TextView) findViewById(R.id.sharpen_t);
        inflater = LayoutInflater.from(this);
        buttonbar = (RelativeLayout) findViewById(R.id.panel);
        sticker_scroll = (LinearLayout) findViewById(R.id.sticker_scroll);
        sticker_data = (LinearLayout) findViewById(R.id.sticker_data);
        mContentRootView = (RelativeLayout) findViewById(R.id.sticker_cont);
        stkcont = (RelativeLayout) findViewById(R.id.stickerlayoutcont);
        textLayout = (LinearLayout) findViewById(R.id.textLayout);
        textInflator = LayoutInflater.from(this);

        // Inflated with attachToRoot false and then added by hand, so the row keeps its own layout
        // params and still becomes a child of textLayout.
        LinearLayout l = (LinearLayout) textInflator.inflate(R.layout.text_activity, textLayout, false);

        textLayout.addView(l);
        stcancel = (CircleImageView) findViewById(R.id.stcancel);
        mViews = new ArrayList<View>();
        backView = (ImageView) findViewById(R.id.backView);
        drawView = (DrawView) findViewById(R.id.frontView);
        viewContent = (RelativeLayout) findViewById(R.id.container);
        // The photo comes from a static field of SelectphotoActivity, so that field must be set
        // before this activity starts. A null value here fails at getWidth a few lines below.
        originalImage = SelectphotoActivity.cImg;
        backView.setImageBitmap(originalImage);
        bokehView = (BokehDrawView) findViewById(R.id.bokehView);
        bokehView.setImageBitmap(originalImage);
        // Touches on the bokeh layer go to onTouch, which drives the stroke methods.
        bokehView.setOnTouchListener(this);
        effect_layout = (LinearLayout) findViewById(R.id.effect_lay);

        // The smoke layer stays hidden until the smoke tool is chosen.
        drawView.setVisibility(View.GONE);
        // Until a tool takes a capture, the filters work on the unedited photo.
        filterImage = originalImage;


        // Screen metrics are read to place the container below the top of the screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // The container takes the photo's pixel size without scaling; only its top margin depends
        // on the screen.
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) viewContent.getLayoutParams();
        rParams.width = originalImage.getWidth();
        rParams.height = originalImage.getHeight();


        // The top margin is one sixth of the screen height. Example: a 1920 px tall display gives
        // a 320 px margin.
        rParams.setMargins(0, height / 6, 0, 0);

        viewContent.setLayoutParams(rParams);

        // stkcont receives the same LayoutParams object, not a copy. The sticker layer gets the
        // image's size and margin, so both layers line up in the composite.
        stkcont.setLayoutParams(rParams);

        mainstickerview = (StickerViewLayout) findViewById(R.id.mainstickerview);
        textbuttonscroll = (HorizontalScrollView) findViewById(R.id.textbuttonsscroll);
        removetext = (ImageButton) findViewById(R.id.removetext);
        opacitybar = (SeekBar) findViewById(R.id.opacitybar);
        shadowbar = (SeekBar) findViewById(R.id.shadowbar);
        sizebar = (SeekBar) findViewById(R.id.sizebar);
        italic = (Button) findViewById(R.id.italicbutton);
        underline = (Button) findViewById(R.id.underlinebutton);
        bold = (Button) findViewById(R.id.boldbutton);
        opacity = (Button) findViewById(R.id.textopacity);
        shadow = (Button) findViewById(R.id.textshadow);
        textcolor = (Button) findViewById(R.id.textcolorbutton);
        textfont = (Button) findViewById(R.id.textfont);
        size = (Button) findViewById(R.id.textsize);
        addtext = (Button) findViewById(R.id.addbutton);
        shadowlayout = (LinearLayout) findViewById(R.id.shadowlayout);
        shadowok = (Button) findViewById(R.id.shadowok);
        opacitylayout = (LinearLayout) findViewById(R.id.opacitylayout);
        opacityok = (Button) findViewById(R.id.opacityok);
        sizelayout = (LinearLayout) findViewById(R.id.sizelayout);
        sizeok = (Button) findViewById(R.id.sizeok);
        // Font names for the text-sticker font dialog.
        fontProvider = new FontProvider(getResources());

        // Each icon pairs a drawable with an icon event object, and the four icons get distinct
        // second arguments. All four are handed to mainstickerview together a few lines below.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_delete),
                1);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_resize),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip_horizontal),
                0);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon flipIcon2 = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.icon_flip_vertical),
                2);
        flipIcon2.setIconEvent(new FlipVerticallyEvent());

        // setIcons receives the four icons as one list.
        mainstickerview.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, flipIcon2));
        // Left unlocked so text stickers respond to touches; the next handler locks the layer
        // before capturing.
        mainstickerview.setLocked(false);
        mainstickerview.setConstrained(true);



        // A default sticker is prepared in the field but not added; the visible text stickers come
        // from the addtext button.
        textsticker = new TextSticker(this);
        textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textsticker.setText("Hello, world!");
        textsticker.setTextColor(Color.BLACK);
        textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textsticker.resizeText();


        // Only the double-tap and not-clicked callbacks change anything; the others only log.
        mainstickerview.setOnStickerOperationListener(new StickerViewLayout.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

                // A double tap opens the edit dialog only when the selected sticker is a
                // TextSticker. Other stickers get no dialog but still reach the log line below.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {


                    View userInputDialogEditText = LayoutInflater.from(EditImageActivity.this).inflate(R.layout.custom_dailog, null);


                    // The dialog opens filled with the sticker's current text.
                    string2 = ((TextSticker) (mainstickerview.getCurrentSticker())).getText();
                    AlertDialog.Builder alertDialogAndroid = new AlertDialog.Builder(EditImageActivity.this);

                    alertDialogAndroid.setView(userInputDialogEditText);

                    final EditText userInputDialogEditText1 = (EditText) userInputDialogEditText.findViewById(R.id.dialogEditText);

                    userInputDialogEditText1.setText(string2);
                    userInputDialogEditText1.requestFocus();

                    // The dialog cannot be canceled, so only Update Text or Cancel closes it.
                    alertDialogAndroid.setCancelable(false).setPositiveButton("Update Text", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            textsticker = new TextSticker(getApplicationContext());

                            // Whatever is typed, including an empty string, becomes the new text,
                            // and resizeText then refits the sticker.
                            string = userInputDialogEditText1.getText().toString();
                            if (string != null) {
                                ((TextSticker) (mainstickerview.getCurrentSticker())).setText("" + string);
                                ((TextSticker) (mainstickerview.getCurrentSticker())).resizeText();
                                // invalidate redraws the layer so the new text shows at once.
                                mainstickerview.invalidate();
                                float hight = textsticker.getHeight();
                                System.out.println("height of sticker " + hight);
                            }
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });


                    AlertDialog alertDialog = alertDialogAndroid.create();
                    alertDialog.show();
                }

                // Logged for every double tap, whatever the sticker type.
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerNotClicked() {

                // Redraws the layer when a tap misses every sticker while a text sticker is
                // current.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {

                    mainstickerview.invalidate();

                    Log.d(TAG, "onStickerNotClicked");
                }
            }
        });


        stickerGridView = (GridView) findViewById(R.id.stickerGridView);
        stickerGridViewCategory = (GridView) findViewById(R.id.stickerGridViewCategory);
        hide_view = (ImageButton) findViewById(R.id.hide_view);
        // Collapses the online sticker grids and hides itself until the sticker tool opens again.
        hide_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
            }
        });


        // Bokeh tiles; onClick matches their ids.
        be0 = (LinearLayout) findViewById(R.id.bokehEffect0);
        be1 = (LinearLayout) findViewById(R.id.bokehEffect1);
        be2 = (LinearLayout) findViewById(R.id.bokehEffect2);
        be3 = (LinearLayout) findViewById(R.id.bokehEffect3);
        be4 = (LinearLayout) findViewById(R.id.bokehEffect4);
        be5 = (LinearLayout) findViewById(R.id.bokehEffect5);
        be6 = (LinearLayout) findViewById(R.id.bokehEffect6);
        be7 = (LinearLayout) findViewById(R.id.bokehEffect7);
        be8 = (LinearLayout) findViewById(R.id.bokehEffect8);
        be9 = (LinearLayout) findViewById(R.id.bokehEffect9);
        be10 = (LinearLayout) findViewById(R.id.bokehEffect10);
        be11 = (LinearLayout) findViewById(R.id.bokehEffect11);
        be12 = (LinearLayout) findViewById(R.id.bokehEffect12);
        be13 = (LinearLayout) findViewById(R.id.bokehEffect13);
        be14 = (LinearLayout) findViewById(R.id.bokehEffect14);
        be15 = (LinearLayout) findViewById(R.id.bokehEffect15);
        be16 = (LinearLayout) findViewById(R.id.bokehEffect16);

        se1 = (LinearLayout) findViewById(R.id.smokeEffect1);
        se2 = (LinearLayout) findViewById(R.id.smokeEffect2);
        se3 = (LinearLayout) findViewById(R.id.smokeEffect3);
        se4 = (LinearLayout) findViewById(R.id.smokeEffect4);
        se5 = (LinearLayout) findViewById(R.id.smokeEffect5);
        se6 = (LinearLayout) findViewById(R.id.smokeEffect6);
        se7 = (LinearLayout) findViewById(R.id.smokeEffect7);
        se8 = (LinearLayout) findViewById(R.id.smokeEffect8);
        se9 = (LinearLayout) findViewById(R.id.smokeEffect9);
        se10 = (LinearLayout) findViewById(R.id.smokeEffect10);

        // The activity is the listener for all 27 effect tiles, 10 smoke and 17 bokeh.
        se1.setOnClickListener(this);
        se2.setOnClickListener(this);
        se3.setOnClickListener(this);
        se4.setOnClickListener(this);
        se5.setOnClickListener(this);
        se6.setOnClickListener(this);
        se7.setOnClickListener(this);
        se8.setOnClickListener(this);
        se9.setOnClickListener(this);
        se10.setOnClickListener(this);

        be0.setOnClickListener(this);
        be1.setOnClickListener(this);
        be2.setOnClickListener(this);
        be3.setOnClickListener(this);
        be4.setOnClickListener(this);
        be5.setOnClickListener(this);
        be6.setOnClickListener(this);
        be7.setOnClickListener(this);
        be8.setOnClickListener(this);
        be9.setOnClickListener(this);
        be10.setOnClickListener(this);
        be11.setOnClickListener(this);
        be12.setOnClickListener(this);
        be13.setOnClickListener(this);
        be14.setOnClickListener(this);
        be15.setOnClickListener(this);
        be16.setOnClickListener(this);


        seekWrap = (VerticalSeekBarWrapper) findViewById(R.id.seekwrap);
        seekBarAlpha = (VerticalSeekBar) findViewById(R.id.alpha);
        // Set before the listener is attached, so no callback runs and alphaProgress keeps its
        // initial 180 until the user moves the slider.
        seekBarAlpha.setProgress(220);

        seekBarAlpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is shifted by 90 and applied only up to 220. Example: progress 100
                // gives 190, which is stored and sent to the active brush. Progress 150 gives 240,
                // which is ignored, so the last stored value stays in force.
                int value = progress + 90;
                if (value <= 220) {
                    alphaProgress = value;
                    // bokehMode picks the layer that gets the value: bokehView while bokeh is
                    // active, drawView otherwise.
                    if (bokehMode) {
                        bokehView.setalpha(value);
                    } else {
                        drawView.setAlpha(value);
                    }
                }
                // Prints every change, whether or not it was applied.
                System.out.println("ValueOFSEEK" + (progress + 90));
            }
        });

        filterseekBar = (VerticalSeekBar) findViewById(R.id.filterseekbar);


        filterseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // Before any apply call there is no adjuster, so moving the slider only requests a
                // render.
                if (mFilterAdjuster != null) {
                    mFilterAdjuster.adjust(progress);
                }
                mGPUImage.requestRender();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // GPUImage must be bound to the surface view before the effects tool or any apply method
        // renders through it.
        mGPUImage = new GPUImage(this);
        mGPUImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));

        filterseekWrap = (VerticalSeekBarWrapper) findViewById(R.id.filterseekwrap);
        filterseekBar = (VerticalSeekBar) findViewById(R.id.filterseekbar);
        done = (ImageButton) findViewById(R.id.imageButton);

        // Writes the previewed filter into the base image. GPUImage renders filterImage with the
        // current filter, the result replaces filterImage, and backView and bokehView switch to
        // it. id returns to -1, the bokeh strokes are cleared and the smoke layer is hidden.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                freeMemory();
                id = -1;
                bokehView.clearPath();
                drawView.setVisibility(View.GONE);
                // Setting the field to null first drops the old reference before the new bitmap is
                // made.
                filterImage = null;
                // If no apply method ran since the last one, the filter left on mGPUImage is used
                // again, or GPUImage's plain starting filter, which gives an unfiltered copy.
                filterImage = mGPUImage.getBitmapWithFilterApplied();
                backView.setImageBitmap(filterImage);
                bokehView.setImageBitmap(filterImage);
                effect_layout.setVisibility(View.GONE);
            }
        });
        cancel = (ImageButton) findViewById(R.id.imageButton1);

        // Cancel only hides the panel. backView and filterImage keep their earlier content, so the
        // preview is not written into the base image.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                effect_layout.setVisibility(View.GONE);
            }
        });

        // Switches to the smoke tool. The alpha slider is routed to drawView, the other panels
        // hide, drawView gets the first pattern, and the container is captured into filterImage
        // before the layers are shown.
        smoke.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                highlightButton(2);
                bokehMode = false;
                textbuttonscroll.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                seekWrap.setVisibility(View.VISIBLE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                // This default pattern is used at its decoded size, while the smoke tiles scale
                // theirs to the photo.
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.fx01);

                drawView.setPaternClamp(bitmap);
                // The capture includes everything the container shows now, so earlier bokeh
                // strokes and applied filters carry into the smoke work.
                filterImage = getImg(viewContent);

                bokehView.setVisibility(View.VISIBLE);
                smokeBar.setVisibility(View.VISIBLE);
                bokehBar.setVisibility(View.GONE);
                drawView.setVisibility(View.VISIBLE);
                // Falls back to the photo when the capture is null.
                if (filterImage == null) {
                    backView.setImageBitmap(originalImage);
                    filterImage = originalImage;
                } else {
                    backView.setImageBitmap(filterImage);
                }

            }
        });
        // Switches to the bokeh tool: captures the container, hides the smoke layer and gives the
        // capture to both backView and bokehView. id keeps the last chosen tile, so drawing
        // continues with it unless done or the sticker or text tool has reset it to -1.
        bokeh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                highlightButton(1);

                bokehMode = true;
                textbuttonscroll.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                seekWrap.setVisibility(View.VISIBLE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                filterImage = getImg(viewContent);

                bokehBar.setVisibility(View.VISIBLE);
                smokeBar.setVisibility(View.GONE);
                System.out.println(filterImage);
                if (filterImage == null) {
                    drawView.setVisibility(View.GONE);
                    bokehView.setImageBitmap(originalImage);
                    backView.setImageBitmap(originalImage);
                    filterImage = originalImage;
                } else {
                    drawView.setVisibility(View.GONE);
                    bokehView.setImageBitmap(filterImage);
                    backView.setImageBitmap(filterImage);
                }

            }
        });
        // Opens the filter panel on a fresh capture of the container. No filter is chosen here;
        // tapping a tile calls an apply method that installs one.
        effects.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                highlightButton(3);

                bokehBar.setVisibility(View.GONE);
                smokeBar.setVisibility(View.GONE);
                seekWrap.setVisibility(View.GONE);
                textbuttonscroll.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);

                filterImage = getImg(viewContent);
                // Loads the capture into GPUImage so the preview shows it before any filter is
                // picked.
                mGPUImage.setImage(filterImage);
                effect_layout.setVisibility(View.VISIBLE);


            }
        });
        // Builds the final image. The panels close, the current image sticker leaves edit mode,
        // the text layer is locked, and the drawing caches of viewContent and stkcont are merged
        // into resultantBitmap. EffectActivity is then started with request 1000, and this
        // activity finishes.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);


                // Both fields are first set by adding a sticker, so mCurrentView is set whenever
                // sticker_set is true. This leaves no image sticker in edit mode when the caches
                // are built.
                if (sticker_set) {

                    mCurrentView.setInEdit(false);

                }


                // Drawing caches are switched on for both layers so getDrawingCache can build
                // them.
                viewContent.setDrawingCacheEnabled(true);
                stkcont.setDrawingCacheEnabled(true);
                // The layer is locked before the caches are built, and nothing in this method
                // unlocks it again.
                mainstickerview.setLocked(true);

                // The result is made before the caches are destroyed below, since destroying a
                // cache releases what getDrawingCache returned. The sticker cache is null when it
                // cannot be built, and then only the image layer is kept.
                Bitmap viewBitmp = Bitmap.createBitmap(viewContent.getDrawingCache());
                Bitmap stkBitmp = stkcont.getDrawingCache();

                if (stkBitmp == null) {
                    resultantBitmap = Bitmap.createBitmap(viewContent.getDrawingCache());
                } else {
                    // The image capture is passed first and the sticker capture second.
                    resultantBitmap = ImageUtils.addImages(viewBitmp, stkBitmp);
                }

                //Destroy the Cache after creating thr bitmap
                stkcont.destroyDrawingCache();
                viewContent.destroyDrawingCache();

                Intent i = new Intent(EditImageActivity.this, EffectActivity.class);
                // 1000 is the request code that onActivityResult checks.
                startActivityForResult(i, 1000);
                finish();

            }

        });

        // Opens the sticker tool: resets id to -1, loads a capture of the container into the image
        // views, hides the other tools and picks a source. With a network, LoadingSticker fills
        // the online grids. Without one, the offline folder of ten categories is inflated into
        // sticker_data.
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                highlightButton(5);
                id = -1;
                filterImage = getImg(viewContent);
                bokehView.setImageBitmap(filterImage);

                backView.setImageBitmap(filterImage);
                drawView.setVisibility(View.GONE);
                bokehBar.setVisibility(View.GONE);
                smokeBar.setVisibility(View.GONE);
                seekWrap.setVisibility(View.GONE);
                textbuttonscroll.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);

                // The network check runs on every tap, so the source can differ from one tap to
                // the next.
                if (PixtorUtils.isNetworkAvailable(EditImageActivity.this)) {
                    textLayout.setVisibility(View.GONE);
                    stickerGridView.setVisibility(View.VISIBLE);
                    stickerGridViewCategory.setVisibility(View.GONE);
                    hide_view.setVisibility(View.VISIBLE);
                    final LoadingSticker dl = new LoadingSticker(EditImageActivity.this);
                    dl.getDetail(stickerGridView, stickerGridViewCategory, hide_view);

                } else {
                    sticker_data.setVisibility(View.VISIBLE);
                    // Cleared first so repeated taps do not stack folder panels.
                    sticker_data.removeAllViews();
                    inflater = LayoutInflater.from(EditImageActivity.this);

                    folderLayout = (LinearLayout) inflater.inflate(R.layout.folder, sticker_data, false);
                    sticker_data.addView(folderLayout);
                    // Must follow addView, because stickerButtonClick looks up R.id.folder_layout
                    // inside the folder just added.
                    stickerButtonClick();
                }


            }
        });
        // Closes both offline sticker panels and hides itself.
        stcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sticker_data.setVisibility(View.GONE);
                sticker_scroll.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }
        });


        // Opens the text tool: captures the container into the image views, hides the bokeh, smoke
        // and sticker tools, and shows the text buttons together with removetext.
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                highlightButton(4);

                id = -1;
                filterImage = getImg(viewContent);
                bokehView.setImageBitmap(filterImage);
                backView.setImageBitmap(filterImage);
                drawView.setVisibility(View.GONE);
                bokehBar.setVisibility(View.GONE);
                smokeBar.setVisibility(View.GONE);
                seekWrap.setVisibility(View.GONE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);

                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);

                removetext.setVisibility(View.VISIBLE);
                // Only GONE is switched to VISIBLE, so a row that is INVISIBLE stays hidden.
                if(textbuttonscroll.getVisibility()==View.GONE){
                    textbuttonscroll.setVisibility(View.VISIBLE);
                }

            }

        });

        // Adds a new text sticker with default text and shows a toast saying that a double tap
        // edits it.
        addtext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // This local variable shadows the textsticker field, which stays unchanged.
                TextSticker textsticker = new TextSticker(EditImageActivity.this);
                textsticker.setText("Hello, world!");
                textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textsticker.resizeText();
                mainstickerview.addSticker(textsticker);
                Toast.makeText(EditImageActivity.this, "Double tap sticker to edit text", Toast.LENGTH_LONG).show();
            }
        });
        // Italic, underline and bold act only when the current sticker is a TextSticker; otherwise
        // they show a toast.
        italic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // setStyle receives -0.25f unchanged, so repeated taps pass the same value.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) (mainstickerview.getCurrentSticker())).setStyle(-0.25f);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        underline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Turns underline on; no control here turns it off.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) (mainstickerview.getCurrentSticker())).setUnderline(true);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        bold.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Turns bold on; no control here turns it off.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) (mainstickerview.getCurrentSticker())).setBold(true);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Lists the provider's font names in a dialog. Picking one appends .ttf, loads that asset
        // as a Typeface, applies it to the current sticker and refits it. Example: a listed name
        // Neon loads the asset Neon.ttf.
        textfont.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    final List<String> fonts = fontProvider.getFontNames();
                    FontsAdapter adapter = new FontsAdapter(EditImageActivity.this, fonts, fontProvider);

                    AlertDialog.Builder fontDialog = new AlertDialog.Builder(EditImageActivity.this);
                    fontDialog.setTitle("SELECT FONT")
                            .setAdapter(adapter, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // The check is on the textsticker field, which is set in
                                    // onCreate; the current sticker was checked when the dialog
                                    // opened.
                                    if (textsticker instanceof TextSticker) {
                                        String fontname = fonts.get(which) + ".ttf";
                                        Typeface font = Typeface.createFromAsset(getAssets(), fontname);
                                        ((TextSticker) (mainstickerview.getCurrentSticker())).setTypeface(font);
                                        ((TextSticker) (mainstickerview.getCurrentSticker())).resizeText();
                                        mainstickerview.invalidate();
                                    }
                                }
                            }).show();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Shadow, opacity and size each show their own slider panel and hide the other two, so at
        // most one of them is open.
        shadow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    shadowlayout.setVisibility(View.VISIBLE);
                    opacitylayout.setVisibility(View.GONE);
                    sizelayout.setVisibility(View.GONE);

                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Each OK button only hides its own panel; values applied while dragging stay in place.
        shadowok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                shadowlayout.setVisibility(View.GONE);
            }
        });
        opacity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    opacitylayout.setVisibility(View.VISIBLE);
                    sizelayout.setVisibility(View.GONE);
                    shadowlayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        opacityok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                opacitylayout.setVisibility(View.GONE);
            }
        });
        size.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    sizelayout.setVisibility(View.VISIBLE);
                    shadowlayout.setVisibility(View.GONE);
                    opacitylayout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
        sizeok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                sizelayout.setVisibility(View.GONE);
            }
        });
        // Opens a color wheel that starts at white. OK checks again that the current sticker is a
        // TextSticker before setting its color.
        textcolor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ColorPickerDialogBuilder.with(EditImageActivity.this)
                            .setTitle("select color")
                            .initialColor(Color.WHITE)
                            .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                            .density(8)
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                    if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                                        ((TextSticker) (mainstickerview.getCurrentSticker())).setTextColor(selectedColor);
                                        mainstickerview.invalidate();
                                    }
                                }
                            })

                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .build()
                            .show();


                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Set before the listener below is attached, so this starting value is not sent to any
        // sticker.
        opacitybar.setProgress(255);
        opacitybar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Alpha is progress / 1.2, cut to an int. Example: 255 gives 212 and 120 gives
                // 100.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) (mainstickerview.getCurrentSticker())).setAlpha((int) (progress / 1.2));
                    mainstickerview.invalidate();
                }
            }
        });
        shadowbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Both operands are ints, so the division truncates before the call. Progress 0 to
                // 7 gives 0, 8 gives 1 and 100 gives 12.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) (mainstickerview.getCurrentSticker())).setShadow(progress / 8);
                    mainstickerview.invalidate();
                }
            }
        });
        sizebar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Text size is progress + 100. Example: 0 gives 100 and 50 gives 150.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) (mainstickerview.getCurrentSticker())).setTextsize(progress + 100);
                    mainstickerview.invalidate();
                }
            }
        });
        // Closes the text tools and hides itself; text stickers already placed stay where they
        // are.
        removetext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Routes touches on bokehView to the stroke methods. Returning true for every event makes this
     * view receive the rest of each gesture. Other actions, such as cancel, are consumed without
     * changing num.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                break;
        }
        return true;
    }
    /**
     * Opens the AmbilWarna picker at colorp, with an alpha control when supportsAlpha is true. OK
     * applies the picked color to editText; both buttons show a short toast.
     */
    void openDialog(boolean supportsAlpha) {
        AmbilWarnaDialog cpd = new AmbilWarnaDialog(this, colorp, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {
                Toast.makeText(EditImageActivity.this.getApplicationContext(), "cancel", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                Toast.makeText(EditImageActivity.this.getApplicationContext(), "ok", Toast.LENGTH_SHORT).show();
                editText.setTextColor(color);
            }
        });
        cpd.show();
    }
    /**
     * Fills R.id.rose_layout with the 10 rose thumbnails. A tap adds the image as a sticker and
     * closes the panels.
     */
    public void rosechange() {

        LinearLayout layout = (LinearLayout)findViewById(R.id.rose_layout);
        for(int i = 0; i < roseArray.length; i++){
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), roseArray[i]),100, 100, true));
            view.setBackground(getResources().getDrawable(R.drawable.colorframe));
            layout.addView(view);
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cases 0 to 9 cover all ten roses. finalI is effectively final, so the
                    // listener can capture it without the final keyword.
                    switch (finalI){
                        case 0:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 1:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 2:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 3:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 4:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 5:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 6:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 7:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 8:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                        case 9:
                            addStickerView(roseArray[finalI]);
                            buttonbar.setVisibility(View.VISIBLE);
                            sticker_data.setVisibility(View.GONE);
                            sticker_scroll.setVisibility(View.GONE);
                            break;
                    }
                    stcancel.setVisibility(View.GONE);
                }
            });
        }
    }



    /**
     * Gives a tile a 20 px bottom margin, which marks it as selected. The cast requires the tile's
     * parent to be a LinearLayout; with any other parent the cast throws ClassCastException.
     */
    public void setLayoutMargin(LinearLayout layout){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.setMargins(0,0,0,20);
        layout.setLayoutParams(params);
        layout.requestLayout();
    }
    /**
     * Sets all four margins to 0, which removes the mark.
     */
    public void setLayoutMarginNone(LinearLayout layout){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        params.setMargins(0,0,0,0);
        layout.setLayoutParams(params);
        layout.requestLayout();
    }

    /**
     * Loads the banner at R.id.adView. On API levels above 23, the request carries a request agent
     * and the view is kept in adViewG. On lower levels, the request adds a test-device id and the
     * view stays local.
     */
    public void showAdMob() {
        if (currentapiVersion > 23) {
            AdRequest adRequest = new AdRequest.Builder()
                    .setRequestAgent("android_studio:ad_template").build();

            adViewG = (AdView) findViewById(R.id.adView);
            adViewG.loadAd(adRequest);
        } else {
            AdView adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("YOUR_TEST_DEVICE_ID").build();
            adView.loadAd(adRequest);
        }

    }

    /**
     * Fills R.id.folder_layout with ten category covers, each the first image of its set. Tapping
     * cover i empties sticker_scroll, inflates that category's layout into it and calls its
     * builder: 0 hats, 1 heart patterns, 2 hearts, 3 insects, 4 messages, 5 roses, 6 bows, 7
     * beards in hats_layout, 8 funny in the bow layout, 9 hair in hats_layout.
     */
    public void stickerButtonClick() {
        LinearLayout layout = (LinearLayout)findViewById(R.id.folder_layout);

        // Covers are in category order; the index of a cover is the case that opens its category.
        Integer[] stickerImageArray = new Integer[]{R.drawable.hats1,R.drawable.heart_patern3,R.drawable.heart1,R.drawable.insects5,
                R.drawable.msg1,R.drawable.rose1,R.drawable.bow1,R.drawable.beard02_result,R.drawable.ear01_result,R.drawable.hair01};
        for(int i = 0; i < stickerImageArray.length; i++){
            ImageView view = new ImageView(this);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),  stickerImageArray[i]),100, 100, true));
            view.setBackground(getResources().getDrawable(R.drawable.colorframe));
            layout.addView(view);
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (finalI){
                        case 0:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            // Emptying the panel first keeps only one category container at a
                            // time, so the builder's findViewById finds the newly inflated one.
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            hatschange();
                            break;
                        case 1:

                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            heartsPattern = (LinearLayout) inflater.inflate(R.layout.heart_patern, sticker_scroll, false);
                            sticker_scroll.addView(heartsPattern);
                            heart_paternchange();

                            break;
                        case 2:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            heartLayout = (LinearLayout) inflater.inflate(R.layout.heart, sticker_scroll, false);
                            sticker_scroll.addView(heartLayout);
                            heartchange();
                            break;
                        case 3:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            insectLayout = (LinearLayout) inflater.inflate(R.layout.insects, sticker_scroll, false);
                            sticker_scroll.addView(insectLayout);
                            insectchange();
                            break;
                        case 4:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            msgLayout = (LinearLayout) inflater.inflate(R.layout.message, sticker_scroll, false);
                            sticker_scroll.addView(msgLayout);
                            msgchange();
                            break;
                        case 5:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            roseLayout = (LinearLayout) inflater.inflate(R.layout.rose, sticker_scroll, false);
                            sticker_scroll.addView(roseLayout);
                            rosechange();
                            break;
                        case 6:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            bowLayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
                            sticker_scroll.addView(bowLayout);
                            bowchange();
                            break;
                        case 7:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            beard_paternchange();
                            break;
                        case 8:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.bow, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            funnychange();
                            break;
                        case 9:
                            sticker_scroll.setVisibility(View.VISIBLE);
                            sticker_scroll.removeAllViews();
                            inflater = LayoutInflater.from(EditImageActivity.this);
                            hatsLayout = (LinearLayout) inflater.inflate(R.layout.hats_layout, sticker_scroll, false);
                            sticker_scroll.addView(hatsLayout);
                            hairchange();
                            break;
                    }
                    // Runs for every cover tap, so the offline panels can be closed.
                    stcancel.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
