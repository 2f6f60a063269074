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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Loads the sticker categories from the sticker server (R.string.sticker_server) and shows them
 * in the category grid. The server answers GET categories with a JSON array of
 * {"id", "name", "image", "package_id"} objects.
 */
public class LoadingSticker {
    private static final int TIMEOUT_MILLIS = 5000;

    private Context context;

    /**
     * The context must be an Activity, because the grid adapters cast it.
     */
    public LoadingSticker(Context context) {
        this.context = context;
    }

    /**
     * Fetches the category list in the background, then shows it in categoryGrid with a
     * StrickerGridViewAdapter. A failed fetch only shows a Toast.
     */
    public void getDetail(final GridView categoryGrid, final GridView stickerGrid, final ImageButton hideButton) {
        final String url = context.getString(R.string.sticker_server) + "categories";

        new AsyncTask<Void, Void, ArrayList<StickerCategoryPojo>>() {
            @Override
            protected ArrayList<StickerCategoryPojo> doInBackground(Void... params) {
                try {
                    JSONArray array = new JSONArray(fetchText(url));
                    ArrayList<StickerCategoryPojo> list = new ArrayList<StickerCategoryPojo>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        list.add(new StickerCategoryPojo(item.getString("id"), item.getString("name"),
                                item.getString("image"), item.getString("package_id")));
                    }
                    return list;
                } catch (IOException | JSONException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ArrayList<StickerCategoryPojo> list) {
                if (list == null) {
                    Toast.makeText(context, "Could not load stickers", Toast.LENGTH_SHORT).show();
                    return;
                }
                StrickerGridViewAdapter adapter = new StrickerGridViewAdapter(context, R.layout.sticker_item, list);
                categoryGrid.setAdapter(adapter);
                adapter.setGridData(list, categoryGrid, stickerGrid, hideButton);
            }
        }.execute();
    }

    /**
     * Reads the whole body of a GET of url. Answers other than 200 and timeouts throw.
     * Must not run on the main thread.
     */
    static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * fetch, decoded as UTF-8 text.
     */
    static String fetchText(String url) throws IOException {
        return new String(fetch(url), "UTF-8");
    }
}
