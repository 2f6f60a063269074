/*
 * Shows the stickers of one category in a grid and, when any sticker is tapped, asks whether to
 * unlock the whole set. On Yes it copies every item's image URL and name into the static
 * selectedUrls and selectedNames lists, then starts a DownloadImage task unless the set's folder
 * already exists on external storage. The folder name comes from
 * StrickerGridViewAdapter.filenameSticker, which that adapter sets when a category is tapped.
 * setGridData must run before any tap, since it supplies the views that the No button and
 * DownloadImage use. Both interstitial paths, MoPub and com.facebook.ads, show an ad once it loads
 * and run the same unlock step when it is dismissed.
 */
package com.telrania.snaptic.serverStickerLoading;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.telrania.snaptic.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class StickerSubGridAdapter extends ArrayAdapter<SubBannerPojo> implements InterstitialAdListener {
    private ArrayList<SubBannerPojo> appGridData = new ArrayList<SubBannerPojo>();
    /**
     * These are static and package-visible, so the lists chosen on Yes stay reachable after this
     * adapter or its dialog is gone; each unlock replaces them with fresh lists rather than
     * appending.
     */
    static ArrayList<String> selectedUrls = new ArrayList<String>();
    static ArrayList<String> selectedNames = new ArrayList<String>();
    ImageButton hideButton;

    private Context context;
    private int layoutResourceId;

    GridView subGridView;
    MoPubInterstitial mInterstitial;

    /**
     * Builds a new list on every call in the order of appGridData, so index i here matches index i
     * of getItemsUrls and getItemsProductId; an empty grid gives an empty list.
     */
    public ArrayList<String> getItemsNames() {
        ArrayList<String> arr = new ArrayList<String>();

        for (int i = 0; i < appGridData.size(); i++) {
            arr.add(appGridData.get(i).getName());
        }

        return arr;
    }

    public ArrayList<String> getItemsProductId() {
        ArrayList<String> productID = new ArrayList<String>();

        for (int i = 0; i < appGridData.size(); i++) {
            productID.add(appGridData.get(i).getProductId());
        }

        return productID;
    }

    public ArrayList<String> getItemsUrls() {
        ArrayList<String> arr = new ArrayList<String>();

        for (int i = 0; i < appGridData.size(); i++) {
            arr.add(appGridData.get(i).getImage());
        }

        return arr;
    }


    /**
     * The list passed here is also the one getView and getCount read until setGridData swaps in
     * another.
     */
    public StickerSubGridAdapter(Context context, int layoutResourceId, ArrayList<SubBannerPojo> data) {
        super(context, layoutResourceId, data);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.appGridData = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null) {
            // The cast needs the adapter's context to be an Activity; any other Context throws
            // ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.sticker_image = (ImageView) row.findViewById(R.id.sticker_image);
            row.setTag(holder);
        } else {
            // A recycled row already carries its holder from an earlier inflate, so the
            // findViewById lookup is skipped.
            holder = (ViewHolder) row.getTag();
        }
        final SubBannerPojo item = appGridData.get(position);


        // Picasso fetches the image off the main thread and fills the view when it arrives.
        Picasso.with(context).load(item.getImage()).into(holder.sticker_image);
        // Every cell gets the same action: the dialog unlocks the whole set, not the tapped
        // sticker, and position is not used inside.
        holder.sticker_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Free Sticker!");
                builder.setIcon(R.mipmap.ic_launcher);
                // setCancelable(false) stops back and outside taps from dismissing the dialog, so
                // the user must pick Yes or No.
                builder.setMessage("Do you want to Unlock these Sticker Free?").setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                try {
                                    if (getItemsUrls() != null) {
                                        selectedUrls = getItemsUrls();
                                        selectedNames = getItemsNames();

                                        // The folder name is the package id stored by the category
                                        // adapter; for example, an id of pack7 gives the
                                        // .PixelModernCollageSticker/pack7 folder under external
                                        // storage. If that folder exists, nothing is downloaded.
                                        File file = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelModernCollageSticker/" + StrickerGridViewAdapter.filenameSticker);

                                        if (file.exists()) {
                                            System.out.println("Stickerpath" + file);
                                        } else {
                                            // DownloadImage receives the sub grid and hide button
                                            // that setGridData stored.
                                            new DownloadImage(context, subGridView, hideButton).execute();
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    // Any NullPointerException in this step, for example when
                                    // setGridData has not supplied the views, ends here with a
                                    // short toast instead of a crash.
                                    Toast.makeText(context, "Sticker are not loaded ", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // No hides both the sub grid and its hide button, which stay null until
                        // setGridData runs.
                        subGridView.setVisibility(View.GONE);
                        hideButton.setVisibility(View.GONE);
                        dialog.cancel();
                    }
                });
                AlertDialog create = builder.create();
                create.show();

            }
        });

        return row;
    }

    public void mopubInterstitialAds() {

        // The ad unit id comes from string resources, and the cast again needs an Activity
        // context.
        mInterstitial = new MoPubInterstitial((Activity) context, context.getString(R.string.mopub_interstitial_sticker));
        mInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                // The ad is shown as soon as it loads, so calling this method starts a
                // load-then-show cycle rather than a preload.
                if (interstitial.isReady()) {
                    mInterstitial.show();
                }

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
                // Once the ad is closed, the same unlock step as the Yes button runs: store the
                // URL and name lists, then download unless the folder exists.
                try {
                    if (getItemsUrls() != null) {
                        selectedUrls = getItemsUrls();
                        selectedNames = getItemsNames();

                        File file = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelModernCollageSticker/" + StrickerGridViewAdapter.filenameSticker);

                        if (file.exists()) {
                        } else {
                            new DownloadImage(context, subGridView, hideButton).execute();
                        }
                    }
                } catch (NullPointerException e) {
                    Toast.makeText(context, "Sticker are not loaded ", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mInterstitial.load();
    }

    private InterstitialAd interstitialAd;

    /**
     * This adapter is its own listener for this interstitial, so onAdLoaded shows the ad and
     * onInterstitialDismissed unlocks the set.
     */
    public void loadInterstitialAd(Context context) {
        interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }


    @Override
    public void onError(Ad ad, AdError adError) {
        Toast.makeText(context, "No Ads Plz Try After Some Tym", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Uses the field set in loadInterstitialAd, the call that registered this listener.
        interstitialAd.show();

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Mirrors the MoPub dismissal path and the Yes button, so a change to the unlock step must
        // be made in all three places.
        try {
            if (getItemsUrls() != null) {
                selectedUrls = getItemsUrls();
                selectedNames = getItemsNames();

                File file = new File(Environment.getExternalStorageDirectory().toString() + "/.PixelModernCollageSticker/" + StrickerGridViewAdapter.filenameSticker);

                if (file.exists()) {
                } else {
                    new DownloadImage(context, subGridView, hideButton).execute();
                }
            }
        } catch (NullPointerException e) {
            Toast.makeText(context, "Sticker are not loaded ", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /** Counts the list that getView reads, which setGridData may replace. */
    @Override
    public int getCount() {
        return appGridData.size();
    }

    /**
     * Besides the data, this stores the views that the No button and DownloadImage use; call it
     * before the grid can be tapped.
     */
    public void setGridData(ArrayList<SubBannerPojo> appGridData, GridView subGridView, ImageButton hideButton) {

        this.appGridData = appGridData;
        this.hideButton = hideButton;
        this.subGridView = subGridView;
        notifyDataSetChanged();


    }

    class ViewHolder {
        ImageView sticker_image;
    }
}
