package com.telrania.snaptic.serverStickerLoading;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.telrania.snaptic.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Loads the stickers of one category from the sticker server and shows them in the sticker grid.
 * The server answers GET categories/&lt;id&gt; with a JSON array of {"name", "image", "product_id"}
 * objects.
 */
public class LoadingSubSticker {
    private Context context;

    /**
     * The context must be an Activity, because the grid adapter casts it.
     */
    public LoadingSubSticker(Context context) {
        this.context = context;
    }

    /**
     * Fetches the list of category id in the background, then shows it in stickerGrid with a
     * StickerSubGridAdapter. A failed fetch only shows a Toast.
     */
    public void loadSubCategory(final GridView stickerGrid, final ImageButton hideButton, int id) {
        final String url = context.getString(R.string.sticker_server) + "categories/" + id;

        new AsyncTask<Void, Void, ArrayList<SubBannerPojo>>() {
            @Override
            protected ArrayList<SubBannerPojo> doInBackground(Void... params) {
                try {
                    JSONArray array = new JSONArray(LoadingSticker.fetchText(url));
                    ArrayList<SubBannerPojo> list = new ArrayList<SubBannerPojo>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        list.add(new SubBannerPojo(item.getString("name"), item.getString("image"),
                                item.getString("product_id")));
                    }
                    return list;
                } catch (IOException | JSONException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<SubBannerPojo> list) {
                if (list == null) {
                    Toast.makeText(context, "Could not load stickers", Toast.LENGTH_SHORT).show();
                    return;
                }
                StickerSubGridAdapter adapter = new StickerSubGridAdapter(context, R.layout.sticker_item, list);
                stickerGrid.setAdapter(adapter);
                adapter.setGridData(list, stickerGrid, hideButton);
            }
        }.execute();
    }
}
