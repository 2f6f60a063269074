/*
 * Drives the editor's Sticker tool through its online store, with a local StickerServer on port
 * 8765 serving the files under SERVED. Each test opens the editor on a 400x300 photo, taps the
 * tool, and watches the category grid, the sticker grid and the hide button. Background loads are
 * waited on with await, which keeps running the main looper so their results reach the grids.
 * Stickers are saved under .PixelModernCollageSticker in external storage, one folder per
 * category, and a category already there opens from storage. Tests keep the server in a field so
 * stopServer can stop it even after a failed assertion.
 */
package com.telrania.snaptic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telrania.snaptic.serverStickerLoading.StickerSubGridAdapter;
import com.telrania.snaptic.serverStickerLoading.StrickerGridViewAdapter;
import com.telrania.snaptic.view.StickerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import stickerserver.StickerServer;

/** The Sticker tool with a network: the online store against the stand-in sticker server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerStoreTest {

    /**
     * Folder the server serves; its clouds and stars subfolders are also read here to compare
     * downloaded bytes and to put a category on storage by hand.
     */
    private static final File SERVED = new File("stubs/stickerserver/stickers");

    /**
     * Null when no server runs; tests that stop it early set it to null so stopServer does not
     * stop it twice.
     */
    private StickerServer server;
    private EditImageActivity editor;
    /**
     * The category grid, then the grid of one category's stickers; the hide button closes both and
     * itself.
     */
    private GridView categories;
    private GridView stickers;
    private View hide;

    @Before
    public void open() throws Exception {
        editor = Editors.start(Editors.photo(400, 300));
        categories = editor.findViewById(R.id.stickerGridView);
        stickers = editor.findViewById(R.id.stickerGridViewCategory);
        hide = editor.findViewById(R.id.hide_view);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void unlockedCategoryIsDownloadedAndItsStickerPlaced() throws Exception {
        server = StickerServer.start(SERVED, 8765);
        showCategories();
        View cell = cell(categories, 0);
        // The served categories come in this order, clouds first, each cell labelled with its
        // name.
        assertEquals("clouds", ((TextView) cell.findViewById(R.id.sticker_image_text)).getText().toString());
        assertEquals("stars", ((TextView) cell(categories, 1).findViewById(R.id.sticker_image_text)).getText().toString());

        // Tapping the category's image swaps the grids at once, before its sticker list has
        // arrived; the sticker adapter is set only when the background load finishes.
        cell.findViewById(R.id.sticker_image).performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.VISIBLE, stickers.getVisibility());
        await(() -> stickers.getAdapter() != null);
        assertEquals(3, stickers.getAdapter().getCount());

        // A sticker of a category not yet on storage is not placed: the tap asks first with the
        // Free Sticker! dialog, and its positive button downloads the whole category.
        cell(stickers, 2).findViewById(R.id.sticker_image).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Free Sticker!", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once saved, the grid's items are Files on storage instead of server entries, which is
        // what the wait looks for.
        await(() -> stickers.getAdapter().getItem(0) instanceof File);

        File folder = new File(Environment.getExternalStorageDirectory(), ".PixelModernCollageSticker/clouds");
        String[] saved = folder.list();
        Arrays.sort(saved);
        // All three clouds stickers are saved, byte for byte as served, whichever one was tapped.
        assertArrayEquals(new String[]{"cloud_blue.png", "cloud_green.png", "cloud_grey.png"}, saved);
        for (String name : saved) {
            assertArrayEquals(Files.readAllBytes(new File(SERVED, "clouds/" + name).toPath()),
                    Files.readAllBytes(new File(folder, name).toPath()));
        }
        assertEquals(3, stickers.getAdapter().getCount());
        assertEquals(View.VISIBLE, stickers.getVisibility());

        // The grid stays open with the stored files, and tapping item 1 now places that sticker on
        // the photo.
        assertEquals(new File(folder, "cloud_green.png"), stickers.getAdapter().getItem(1));
        cell(stickers, 1).findViewById(R.id.sticker_image).performClick();
        assertPlaced();
    }

    @Test
    public void categoryOnStorageOpensFromStorageWithoutTheServer() throws Exception {
        server = StickerServer.start(SERVED, 8765);
        showCategories();
        // The server is stopped once the category names have arrived, so opening stars below can
        // only work from storage.
        server.stop();
        server = null;
        // Two stars files are copied into the folder a download would fill.
        File folder = new File(Environment.getExternalStorageDirectory(), ".PixelModernCollageSticker/stars");
        folder.mkdirs();
        for (String name : new String[]{"star_red.png", "star_yellow.png"}) {
            Files.copy(new File(SERVED, "stars/" + name).toPath(), new File(folder, name).toPath());
        }

        cell(categories, 1).findViewById(R.id.sticker_image).performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.VISIBLE, stickers.getVisibility());
        // No await: a category found on storage fills the sticker grid within the tap itself.
        assertEquals(2, stickers.getAdapter().getCount());
        assertEquals(new File(folder, "star_yellow.png"), stickers.getAdapter().getItem(1));
        assertEquals(View.VISIBLE, hide.getVisibility());

        // The hide button closes both grids and then hides itself.
        hide.performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals(View.GONE, stickers.getVisibility());
        assertEquals(View.GONE, hide.getVisibility());
    }

    @Test
    public void serverThatDoesNotAnswerGivesTheToast() throws Exception {
        // With no server listening the category load fails; the toast comes from the background
        // task, so it is awaited, and the category grid gets no adapter.
        editor.findViewById(R.id.icon6).performClick();
        await(() -> "Could not load stickers".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(categories.getAdapter());

        server = StickerServer.start(SERVED, 8765);
        showCategories();
        cell(categories, 0).findViewById(R.id.sticker_image).performClick();
        await(() -> stickers.getAdapter() != null);
        // The sticker list is loaded first; stopping the server only now makes the download itself
        // fail.
        server.stop();
        server = null;
        cell(stickers, 0).findViewById(R.id.sticker_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "Could not download stickers".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download leaves no category folder behind.
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".PixelModernCollageSticker/clouds").exists());

        // Declining the Free Sticker! dialog closes the sticker grid and the hide button instead
        // of downloading.
        cell(stickers, 0).findViewById(R.id.sticker_image).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, stickers.getVisibility());
        assertEquals(View.GONE, hide.getVisibility());
    }

    @Test
    public void gridDataOfAnotherLengthIsWhatTheGridsCount() throws Exception {
        server = StickerServer.start(SERVED, 8765);
        showCategories();
        StrickerGridViewAdapter categoryAdapter = (StrickerGridViewAdapter) categories.getAdapter();
        // Replacing the category data with a one-item list holding the stars entry must shrink the
        // count to 1 and move stars to position 0.
        categoryAdapter.setGridData(new ArrayList<>(Arrays.asList(categoryAdapter.getItem(1))), categories, stickers, (ImageButton) hide);
        assertEquals(1, categoryAdapter.getCount());
        assertEquals("stars", ((TextView) cell(categories, 0).findViewById(R.id.sticker_image_text)).getText().toString());

        cell(categories, 0).findViewById(R.id.sticker_image).performClick();
        await(() -> stickers.getAdapter() != null);
        StickerSubGridAdapter stickerAdapter = (StickerSubGridAdapter) stickers.getAdapter();
        // The new sticker list repeats item 0; the count follows the list given, here 3,
        // duplicates included.
        stickerAdapter.setGridData(new ArrayList<>(Arrays.asList(stickerAdapter.getItem(0), stickerAdapter.getItem(1), stickerAdapter.getItem(0))), stickers, (ImageButton) hide);
        assertEquals(3, stickerAdapter.getCount());
    }

    /** Taps the Sticker tool and waits for the category grid. */
    private void showCategories() throws InterruptedException {
        editor.findViewById(R.id.icon6).performClick();
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.VISIBLE, hide.getVisibility());
        await(() -> categories.getAdapter() != null);
        // SERVED holds two categories, clouds and stars.
        assertEquals(2, categories.getAdapter().getCount());
    }

    /** Checks that the last tap put a sticker on the photo and closed the grids. */
    private void assertPlaced() {
        // Placing may post work to the main looper, so it is run before the sticker container is
        // read.
        ShadowLooper.idleMainLooper();
        ViewGroup cont = editor.findViewById(R.id.sticker_cont);
        assertEquals(1, cont.getChildCount());
        StickerView sticker = (StickerView) cont.getChildAt(0);
        // mViews is the editor's private list of placed views, read by reflection; the new sticker
        // must be its last entry.
        List<View> views = ReflectionHelpers.getField(editor, "mViews");
        assertSame(sticker, views.get(views.size() - 1));
        assertEquals(View.GONE, stickers.getVisibility());
        assertEquals(View.GONE, hide.getVisibility());
    }

    /**
     * Builds a fresh view for the position from the adapter rather than reading the grid's child,
     * so it works before layout; clicks on it run whatever listeners getView attached.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Runs the main looper until done holds, while the app's background tasks finish. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 seconds, polling every 50 ms; the first idle runs results already
        // posted, so a condition met at once costs no sleep.
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper.idleMainLooper();
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
