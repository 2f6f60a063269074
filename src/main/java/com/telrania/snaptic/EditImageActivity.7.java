package com.telrania.snaptic;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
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
import android.widget.Toast;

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
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Editing screen for the photo picked in SelectphotoActivity. It offers bokeh and smoke brushes,
 * GPU filters, image stickers and text stickers. Each tool starts from a snapshot of the current
 * canvas. "next" flattens the canvas and the sticker layer into resultantBitmap and moves on to
 * EffectActivity.
 */
public class EditImageActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    String string;
    String string2;

    ImageButton cancel, done, removetext;
    ImageView backView, bokehIcon, s, e, t, st, brightness, contrast, saturation, vignette, sharpen;
    TextView t_textV, b_textV, e_textV, st_textV, s_textV, brightness_t, contrast_t, saturation_t, vignette_t, sharpen_t;
    LinearLayout bokeh, smoke, effects, sticker, text, be0, be1, be2, be3, be4,
            be5, be6, be7,
            be8, be9, be10, be11, be12, be13, be14, be15,
            be16, se1, se2, se3, se4, se5,
            se6, se7, se8, se9, se10;
    LinearLayout textLayout;
    LinearLayout shadowlayout, opacitylayout, sizelayout;
    RelativeLayout buttonbar;
    RelativeLayout layout;
    DrawView drawView;
    private BokehDrawView bokehView;
    VerticalSeekBarWrapper seekWrap, filterseekWrap;
    private VerticalSeekBar seekBarAlpha;
    VerticalSeekBar filterseekBar;
    RelativeLayout viewContent;
    Bitmap originalImage, bitmap;
    private Bitmap filterImage;
    private LayoutInflater inflater;
    public ImageButton hide_view;
    private StickerViewLayout mainstickerview;
    private TextSticker textsticker;
    Typeface typeface;
    private FontProvider fontProvider;

    // true while the bokeh tool is active, false for the smoke tool
    boolean b_s;
    HorizontalScrollView bokehBar, smokeBar;
    Button bold, italic, underline, textcolor, textfont, size, shadow, opacity, addtext, sizeok, opacityok, shadowok;
    SeekBar opacitybar, shadowbar, sizebar;

    /**
     * Last alpha applied from the seek bar. It stays at 180 until the user first drags it, because
     * setProgress(220) below runs before the listener is attached.
     */
    private int alphaProgress = 180;
    boolean sticker_set = false;
    private RelativeLayout mContentRootView;
    private RelativeLayout stkcont;
    private StickerView mCurrentView;
    private ArrayList<View> mViews;
    private GridView stickerGridView,stickerGridViewCategory;
    /**
     * Static, so the flattened result outlives this activity, which finishes right after starting
     * EffectActivity.
     */
    public static Bitmap resultantBitmap;
    private CircleImageView stcancel;
    private String TAG = "EditImageActivity";
    LinearLayout folderLayout;
    LinearLayout effect_layout, sticker_data;
    LinearLayout sticker_scroll;
    GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    private GPUImage mGPUImage;
    CircleImageView next;
    LayoutInflater textInflator;
    int id = -1;

    HorizontalScrollView textbuttonscroll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_image);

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
        s = (ImageView) findViewById(R.id.s);
        e = (ImageView) findViewById(R.id.e);
        t = (ImageView) findViewById(R.id.t);
        st = (ImageView) findViewById(R.id.st);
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

        LinearLayout l = (LinearLayout) textInflator.inflate(R.layout.text_activity, textLayout, false);

        textLayout.addView(l);
        stcancel = (CircleImageView) findViewById(R.id.stcancel);
        mViews = new ArrayList<View>();
        backView = (ImageView) findViewById(R.id.backView);
        drawView = (DrawView) findViewById(R.id.frontView);
        viewContent = (RelativeLayout) findViewById(R.id.container);
        // The source bitmap comes from SelectphotoActivity and must be non-null here. Its width
        // and height size the canvas below.
        originalImage = SelectphotoActivity.cImg;
        backView.setImageBitmap(originalImage);
        bokehView = (BokehDrawView) findViewById(R.id.bokehView);
        bokehView.setImageBitmap(originalImage);
        bokehView.setOnTouchListener(this);
        effect_layout = (LinearLayout) findViewById(R.id.effect_lay);

        drawView.setVisibility(View.GONE);
        // filterImage is the working image every tool reads from. It starts as the untouched
        // original.
        filterImage = originalImage;


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // The canvas takes the image's pixel size, not the screen's. Its top margin is a sixth of
        // the screen height, e.g. 1920 px tall gives a 320 px margin.
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) viewContent.getLayoutParams();
        rParams.width = originalImage.getWidth();
        rParams.height = originalImage.getHeight();


        rParams.setMargins(0, height / 6, 0, 0);

        viewContent.setLayoutParams(rParams);

        // The sticker container gets the same params object, so the sticker layer lines up pixel
        // for pixel with the image. The "next" handler relies on this when it overlays the two
        // captures.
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
        fontProvider = new FontProvider(getResources());

        // Each handle icon gets a different second argument (0 to 3) and its own event. The list
        // below registers all four on the sticker view.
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

        mainstickerview.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, flipIcon2));
        mainstickerview.setLocked(false);
        mainstickerview.setConstrained(true);



        // This sticker is configured but never added to the view. Stickers the user sees come from
        // the addtext handler.
        textsticker = new TextSticker(this);
        textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textsticker.setText("Hello, world!");
        textsticker.setTextColor(Color.BLACK);
        textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textsticker.resizeText();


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

                // Only text stickers open the edit dialog. A double tap on an image sticker just
                // falls through to the log line.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {


                    View userInputDialogEditText = LayoutInflater.from(EditImageActivity.this).inflate(R.layout.custom_dailog, null);


                    // The dialog is pre-filled with the current sticker's text, so the user edits
                    // rather than retypes.
                    string2 = ((TextSticker) (mainstickerview.getCurrentSticker())).getText();
                    AlertDialog.Builder alertDialogAndroid = new AlertDialog.Builder(EditImageActivity.this);

                    alertDialogAndroid.setView(userInputDialogEditText);

                    final EditText userInputDialogEditText1 = (EditText) userInputDialogEditText.findViewById(R.id.dialogEditText);

                    userInputDialogEditText1.setText(string2);
                    userInputDialogEditText1.requestFocus();

                    // setCancelable(false) means the dialog closes only through its two buttons,
                    // never by back press or an outside tap.
                    alertDialogAndroid.setCancelable(false).setPositiveButton("Update Text", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // This replaces the field textsticker with a fresh, unattached
                            // sticker. The edit itself goes to getCurrentSticker(), and the height
                            // printed below is that new sticker's, not the edited one's.
                            textsticker = new TextSticker(getApplicationContext());

                            string = userInputDialogEditText1.getText().toString();
                            if (string != null) {
                                ((TextSticker) (mainstickerview.getCurrentSticker())).setText("" + string);
                                ((TextSticker) (mainstickerview.getCurrentSticker())).resizeText();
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

                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
                Log.d(TAG, "onStickerTouchedDown");
            }

            @Override
            public void onStickerNotClicked() {

                // Only a text sticker as the current sticker triggers a redraw. Any other kind is
                // left as is.
                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {

                    mainstickerview.invalidate();

                    Log.d(TAG, "onStickerNotClicked");
                }
            }
        });


        stickerGridView = (GridView) findViewById(R.id.stickerGridView);
        stickerGridViewCategory = (GridView) findViewById(R.id.stickerGridViewCategory);
        hide_view = (ImageButton) findViewById(R.id.hide_view);
        hide_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes the online sticker browser: both grids and this hide button itself.
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
            }
        });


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

        // Bokeh and smoke presets are all handled in this activity's onClick. The two groups share
        // one listener, so each view's identity has to tell them apart there.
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
        // This runs before the listener is attached, so it applies nothing to either brush.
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
                // The bar's progress is shifted up by 90 and capped at 220. For example, progress
                // 0 gives 90 and progress 130 gives 220. Anything above 130 is ignored, so the
                // last accepted value stays in effect.
                int value = progress + 90;
                if (value <= 220) {
                    alphaProgress = value;
                    if (b_s) {
                        bokehView.setalpha(value);
                    } else {
                        drawView.setAlpha(value);
                    }
                }
                System.out.println("ValueOFSEEK" + (progress + 90));
            }
        });

        filterseekBar = (VerticalSeekBar) findViewById(R.id.filterseekbar);


        filterseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                // The adjuster is null until a filter has been chosen. Dragging before that only
                // re-renders the unchanged image.
                if (mFilterAdjuster != null) {
                    mFilterAdjuster.adjust(progress);
                }
                // mGPUImage is read when the callback runs. It is assigned a few lines below,
                // before any user drag can fire this.
                mGPUImage.requestRender();


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mGPUImage = new GPUImage(this);
        mGPUImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.surfaceView));

        filterseekWrap = (VerticalSeekBarWrapper) findViewById(R.id.filterseekwrap);
        filterseekBar = (VerticalSeekBar) findViewById(R.id.filterseekbar);
        done = (ImageButton) findViewById(R.id.imageButton);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Applying a filter bakes its output into both image views. Later tools then start
                // from the filtered image, and the brush path is cleared so old strokes aren't
                // drawn over it.
                freeMemory();
                id = -1;
                bokehView.clearPath();
                drawView.setVisibility(View.GONE);
                filterImage = null;
                filterImage = mGPUImage.getBitmapWithFilterApplied();
                backView.setImageBitmap(filterImage);
                bokehView.setImageBitmap(filterImage);
                effect_layout.setVisibility(View.GONE);
            }
        });
        cancel = (ImageButton) findViewById(R.id.imageButton1);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only hides the filter panel. The GPU preview is not copied back, so
                // backView keeps the pre-filter image.
                effect_layout.setVisibility(View.GONE);
            }
        });

        smoke.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                highlightButton(2);
                // Smoke mode: the alpha bar now drives drawView instead of bokehView.
                b_s = false;
                textbuttonscroll.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                seekWrap.setVisibility(View.VISIBLE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                // The smoke pattern is decoded again on every tap of the smoke tool and handed to
                // drawView as its paint pattern.
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.fx01);

                drawView.setPaternClamp(bitmap);
                // Snapshot the canvas as it stands, including earlier edits, so smoke is drawn on
                // top of them. A null snapshot falls back to the original image below.
                filterImage = getImg(viewContent);

                bokehView.setVisibility(View.VISIBLE);
                smokeBar.setVisibility(View.VISIBLE);
                bokehBar.setVisibility(View.GONE);
                drawView.setVisibility(View.VISIBLE);
                if (filterImage == null) {
                    backView.setImageBitmap(originalImage);
                    filterImage = originalImage;
                } else {
                    backView.setImageBitmap(filterImage);
                }

            }
        });
        bokeh.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                highlightButton(1);

                // Bokeh mode: the alpha bar now drives bokehView.
                b_s = true;
                textbuttonscroll.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);
                seekWrap.setVisibility(View.VISIBLE);
                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                // Same snapshot as for smoke. On null, both image views fall back to the original
                // image.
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

                // Hands the current canvas snapshot to GPUImage. Filters and the filter seek bar
                // then work on this copy until Done writes it back.
                filterImage = getImg(viewContent);
                mGPUImage.setImage(filterImage);
                effect_layout.setVisibility(View.VISIBLE);


            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                stickerGridView.setVisibility(View.GONE);
                stickerGridViewCategory.setVisibility(View.GONE);
                hide_view.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);


                // Leaves edit mode on the last image sticker, when one was set, so its handles are
                // not captured in the output.
                if (sticker_set) {

                    mCurrentView.setInEdit(false);

                }


                // Both layers are captured through their drawing caches. Locking the sticker view
                // first keeps the text-sticker layer from changing while it is being captured.
                viewContent.setDrawingCacheEnabled(true);
                stkcont.setDrawingCacheEnabled(true);
                mainstickerview.setLocked(true);

                // Both bitmaps are made before the caches are destroyed below, since destroying a
                // cache releases what getDrawingCache returned.
                Bitmap viewBitmp = Bitmap.createBitmap(viewContent.getDrawingCache());
                Bitmap stkBitmp = Bitmap.createBitmap(stkcont.getDrawingCache());

                if (stkBitmp == null) {
                    resultantBitmap = Bitmap.createBitmap(viewContent.getDrawingCache());
                } else {
                    // The sticker layer is laid over the image layer. This works because both
                    // views share the same size and position.
                    resultantBitmap = ImageUtils.addImages(viewBitmp, stkBitmp);
                }

                //Destroy the Cache after creating thr bitmap
                stkcont.destroyDrawingCache();
                viewContent.destroyDrawingCache();

                Intent i = new Intent(EditImageActivity.this, EffectActivity.class);
                startActivityForResult(i, 1000);
                // Finishing right after the start means the user cannot return here with back. The
                // result request code has no receiver left in this activity.
                finish();

            }

        });

        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                highlightButton(5);
                id = -1;
                // Stickers are placed over a fresh snapshot. Both image views show it so the bokeh
                // and back layers stay in step.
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

                // With a network, stickers load from the server into the grids. Without one, the
                // bundled folder layout is shown instead.
                if (PixtorUtils.isNetworkAvailable(EditImageActivity.this)) {
                    textLayout.setVisibility(View.GONE);
                    stickerGridView.setVisibility(View.VISIBLE);
                    stickerGridViewCategory.setVisibility(View.GONE);
                    hide_view.setVisibility(View.VISIBLE);
                    final LoadingSticker dl = new LoadingSticker(EditImageActivity.this);
                    dl.getDetail(stickerGridView, stickerGridViewCategory, hide_view);

                } else {
                    sticker_data.setVisibility(View.VISIBLE);
                    // Clearing first keeps repeated taps from stacking several folder layouts.
                    sticker_data.removeAllViews();
                    inflater = LayoutInflater.from(EditImageActivity.this);

                    folderLayout = (LinearLayout) inflater.inflate(R.layout.folder, sticker_data, false);
                    sticker_data.addView(folderLayout);
                    stickerButtonClick();
                }


            }
        });
        stcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sticker_data.setVisibility(View.GONE);
                sticker_scroll.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
            }
        });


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
                // Opening the text tool only ever shows the text buttons. removetext is what hides
                // them.
                if(textbuttonscroll.getVisibility()==View.GONE){
                    textbuttonscroll.setVisibility(View.VISIBLE);
                }

            }

        });

        addtext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // A local variable that shadows the field. The field textsticker is not changed by
                // adding a sticker.
                TextSticker textsticker = new TextSticker(EditImageActivity.this);
                textsticker.setText("Hello, world!");
                textsticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
                textsticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                textsticker.resizeText();
                // Every tap adds another sticker with the default text. Editing it needs a double
                // tap, as the toast says.
                mainstickerview.addSticker(textsticker);
                Toast.makeText(EditImageActivity.this, "Double tap sticker to edit text", Toast.LENGTH_LONG).show();
            }
        });
        italic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // All style buttons act on the sticker currently selected in mainstickerview.
                // Without a text sticker selected, they only show a toast.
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

                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) (mainstickerview.getCurrentSticker())).setBold(true);
                    mainstickerview.invalidate();
                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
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

                                    // This checks the field textsticker, not the selected sticker.
                                    // The cast below assumes the selection is still a text
                                    // sticker.
                                    if (textsticker instanceof TextSticker) {
                                        // `which` indexes the same list the adapter shows. The
                                        // font file is the name plus ".ttf", e.g. "Roboto" loads
                                        // "Roboto.ttf" from assets, and that asset must exist or
                                        // createFromAsset throws.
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

        shadow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    // The shadow, opacity and size panels are mutually exclusive. Opening one
                    // hides the other two.
                    shadowlayout.setVisibility(View.VISIBLE);
                    opacitylayout.setVisibility(View.GONE);
                    sizelayout.setVisibility(View.GONE);

                } else {
                    Toast.makeText(EditImageActivity.this, "please add text sticker", Toast.LENGTH_SHORT).show();
                }
            }
        });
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
                                    // Checked again because the positive button acts on whatever
                                    // sticker is current when it is pressed.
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


        // Set before the listener is attached, so no sticker alpha is changed here.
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

                if (mainstickerview.getCurrentSticker() instanceof TextSticker) {
                    ((TextSticker) (mainstickerview.getCurrentSticker())).setTextsize(progress + 100);
                    mainstickerview.invalidate();
                }
            }
        });
        removetext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Hides the text tool and its panels only. Text stickers already on the canvas
                // stay.
                textbuttonscroll.setVisibility(View.GONE);
                shadowlayout.setVisibility(View.GONE);
                opacitylayout.setVisibility(View.GONE);
                sizelayout.setVisibility(View.GONE);
                removetext.setVisibility(View.GONE);

            }
        });
    }

}
