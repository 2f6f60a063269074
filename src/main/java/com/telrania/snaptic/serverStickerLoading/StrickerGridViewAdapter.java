/*
 * Shows the sticker categories as a grid of image-and-title cells and, when a cell is tapped,
 * opens that category in the sub grid. A tap records the category's numeric id and package id. It
 * then either shows a ready MoPub interstitial, whose dismissal callback opens the category, or
 * opens it at once. Opening hides the main grid, shows the sub grid, and either displays stickers
 * already in the category's folder through DownloadImage or asks LoadingSubSticker to fetch them
 * by id. setGridData must run before any tap, since it supplies the views and creates the
 * interstitial.
 */
package com.telrania.snaptic.serverStickerLoading;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrania.snaptic.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class StrickerGridViewAdapter extends ArrayAdapter<StickerCategoryPojo> {
    private ArrayList<StickerCategoryPojo> appGridData = new ArrayList<StickerCategoryPojo>();

    GridView mGridView;
    MoPubInterstitial mInterstitial;
    public static int adLoaded = 0;
    private Context context;
    private int layoutResourceId;
    public ArrayList<Bitmap> stickerGridData = new ArrayList<Bitmap>();
    private String refCode;
    private int refCodee;
    String[] fileNames1;
    GridView subGridView;
    /**
     * This is static so StickerSubGridAdapter can build the same folder path; it holds the package
     * id of the most recently tapped category.
     */
    static String filenameSticker;
    private Typeface typeface;
    private String filePath;
    ImageButton hideButton;


    public StrickerGridViewAdapter(Context context, int layoutResourceId, ArrayList<StickerCategoryPojo> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.appGridData = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // The font is read from the assets folder, and createFromAsset throws if
        // Montserrat-Bold.ttf is not there.
        typeface = Typeface.createFromAsset(context.getAssets(), "Montserrat-Bold.ttf");

        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.appIcon = (ImageView) row.findViewById(R.id.sticker_image);
            holder.sticker_image_text = (TextView) row.findViewById(R.id.sticker_image_text);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        final StickerCategoryPojo item = appGridData.get(position);

        Picasso.with(context).load(item.getImage()).into(holder.appIcon);
        holder.sticker_image_text.setText(item.getName());
        holder.sticker_image_text.setTypeface(typeface);

        holder.appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are fields, not locals, because the ad's dismissal callback later needs
                // the id and path of the tapped category.
                refCode = item.getId();
                System.out.println("REFFFFFCODEEEE" + refCode);
                // The id must be a decimal integer string, so "12" becomes 12; anything else
                // throws NumberFormatException.
                refCodee = Integer.parseInt(refCode);
                filePath = item.getPackageId();
                filenameSticker = filePath;

                // mInterstitial is created in setGridData, so a tap before that call finds it
                // null.
                if (mInterstitial.isReady()) {
                    mInterstitial.show();

                } else {
                    // The category counts as already downloaded if its package id folder exists
                    // under .PixelModernCollageSticker on external storage.
                    File file = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelModernCollageSticker/" + filePath);

                    if (file.exists()) {
                        mGridView.setVisibility(View.GONE);
                        subGridView.setVisibility(View.VISIBLE);
                        DownloadImage download = new DownloadImage(context, subGridView, hideButton);
                        download.showServerSticker(filePath, subGridView, hideButton);
                    } else {
                        mGridView.setVisibility(View.GONE);
                        subGridView.setVisibility(View.VISIBLE);
                        // With no local copy, stickers are fetched for the numeric id.
                        LoadingSubSticker loadSubSticker = new LoadingSubSticker(context);
                        loadSubSticker.loadSubCategory(subGridView, hideButton, refCodee);
                    }
                }

            }
        });

        return row;
    }

    public void mopubInterstitialAds() {

        mInterstitial = new MoPubInterstitial((Activity) context, context.getString(R.string.mopub_interstitial_sticker));
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Toast.makeText(context, "No Ads Plz Try After Some Tym", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                // filePath and refCodee still hold the values from the tap that showed this ad, so
                // the same category opens as in the no-ad branch.
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelModernCollageSticker/" + filePath);

                if (file.exists()) {
                    mGridView.setVisibility(View.GONE);
                    subGridView.setVisibility(View.VISIBLE);
                    DownloadImage download = new DownloadImage(context, subGridView, hideButton);
                    download.showServerSticker(filePath, subGridView, hideButton);
                } else {
                    mGridView.setVisibility(View.GONE);
                    subGridView.setVisibility(View.VISIBLE);
                    LoadingSubSticker loadSubSticker = new LoadingSubSticker(context);
                    loadSubSticker.loadSubCategory(subGridView, hideButton, refCodee);
                }
                // Starts loading the next ad so that a later tap can find one ready.
                mInterstitial.load();
            }
        });
        mInterstitial.load();
    }

    /** Counts the list that getView reads, which setGridData may replace. */
    @Override
    public int getCount() {
        return appGridData.size();
    }

    /**
     * Called when the category list arrives; each call also builds a new interstitial and starts
     * loading it.
     */
    public void setGridData(ArrayList<StickerCategoryPojo> appGridData, GridView mGridView, GridView subGridView, ImageButton hideButton) {

        this.appGridData = appGridData;
        this.mGridView = mGridView;
        this.subGridView = subGridView;
        this.hideButton = hideButton;
        notifyDataSetChanged();

        mopubInterstitialAds();
    }

    public class ViewHolder {
        ImageView appIcon;
        TextView sticker_image_text;
    }
}
