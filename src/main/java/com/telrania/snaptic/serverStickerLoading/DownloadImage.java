package com.telrania.snaptic.serverStickerLoading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.telrania.snaptic.EditImageActivity;
import com.telrania.snaptic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Saves the stickers of the last unlocked category (StickerSubGridAdapter.selectedUrls and
 * selectedNames) into the category's folder on external storage, then shows that folder.
 * The folder is the one the adapters check: .PixelModernCollageSticker/&lt;filenameSticker&gt;.
 */
public class DownloadImage extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private GridView gridView;
    private ImageButton hideButton;
    private String folderName;
    private ArrayList<String> urls;
    private ArrayList<String> names;

    /**
     * The context must be the EditImageActivity, which receives the sticker tapped.
     */
    public DownloadImage(Context context, GridView gridView, ImageButton hideButton) {
        this.context = context;
        this.gridView = gridView;
        this.hideButton = hideButton;
    }

    /**
     * The folder that holds the saved stickers of the category named folderName.
     */
    static File stickerFolder(String folderName) {
        return new File(Environment.getExternalStorageDirectory(), ".PixelModernCollageSticker/" + folderName);
    }

    @Override
    protected void onPreExecute() {
        // The shared lists and the folder name can change on the next unlock, so this download
        // keeps its own copies.
        folderName = StrickerGridViewAdapter.filenameSticker;
        urls = new ArrayList<String>(StickerSubGridAdapter.selectedUrls);
        names = new ArrayList<String>(StickerSubGridAdapter.selectedNames);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        File folder = stickerFolder(folderName);
        folder.mkdirs();
        try {
            for (int i = 0; i < urls.size(); i++) {
                byte[] data = LoadingSticker.fetch(urls.get(i));
                String name = new File(names.get(i)).getName();
                if (name.indexOf('.') < 0) {
                    name = name + ".png";
                }
                FileOutputStream out = new FileOutputStream(new File(folder, name));
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            }
            return true;
        } catch (IOException e) {
            // A half-filled folder would count as downloaded, so it is removed to allow a retry.
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            folder.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved) {
            showServerSticker(folderName, gridView, hideButton);
        } else {
            Toast.makeText(context, "Could not download stickers", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the saved stickers of folder in grid and makes it visible. Tapping one places it on
     * the photo and hides grid and hideButton.
     */
    public void showServerSticker(String folder, final GridView grid, final ImageButton hideButton) {
        File[] stickers = stickerFolder(folder).listFiles();
        Arrays.sort(stickers);

        grid.setAdapter(new ArrayAdapter<File>(context, R.layout.sticker_item, stickers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView;
                if (row == null) {
                    row = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
                    row.findViewById(R.id.sticker_image_text).setVisibility(View.GONE);
                }
                final File file = getItem(position);
                ImageView image = (ImageView) row.findViewById(R.id.sticker_image);
                image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                        if (bitmap != null) {
                            ((EditImageActivity) context).addStickerViewBitmap(bitmap);
                        }
                        grid.setVisibility(View.GONE);
                        hideButton.setVisibility(View.GONE);
                    }
                });
                return row;
            }
        });
        grid.setVisibility(View.VISIBLE);
    }
}
