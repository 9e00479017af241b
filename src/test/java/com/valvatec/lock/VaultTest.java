/*
 * Exercises the hidden-media vault against a fake media store. Media serves rows held in a static
 * list, photo writes a file under external storage and adds its row, and await polls a condition
 * while idling the main looper. One test hides photos from the picker, puts one back, views it and
 * plays a hidden video. The other checks on which loads the rating dialog appears and what its
 * buttons log, read back through lastEvent.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.applock.security.password.space.R;
import com.valvatec.api.MediaCore;
import com.valvatec.api.SafeApi;
import com.valvatec.lock.view.ShowDialogPresenter;
import com.valvatec.model.FolderEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VaultTest {
    /** The media store: rows {id, path, folder}; a delete drops the row of that path. */
    public static class Media extends ContentProvider {
        /**
         * Static and shared by every provider instance; the test clears it after registering the
         * provider.
         */
        static List<Object[]> rows = new ArrayList<>();
        public boolean onCreate() { return true; }
        /**
         * Every query returns all rows, ignoring projection, selection and order.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "bucket_display_name"});
            for (Object[] r : rows) c.addRow(r);
            return c;
        }
        /**
         * Removes rows whose path column equals the first selection argument, and reports 1
         * whatever matched.
         */
        public int delete(Uri u, String s, String[] a) { rows.removeIf(r -> r[1].equals(a[0])); return 1; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Up to 500 tries of 10 ms, each followed by a looper idle, give background work and posted
     * callbacks about five seconds; the final assert fails if the condition never held.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    static File photo(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        f.getParentFile().mkdirs();
        new FileWriter(f).append(name).close();
        // The id is the row count plus one, so a.jpg and b.jpg get ids 1 and 2.
        Media.rows.add(new Object[]{Media.rows.size() + 1L, f.getPath(), "Camera"});
        return f;
    }

    /**
     * A long click on item 0 selects that item, then encrypt acts on the selection.
     */
    static void longClickThenEncrypt(ExploreFolder a) {
        a.gridView.getOnItemLongClickListener().onItemLongClick(a.gridView, null, 0, 0);
        a.findViewById(R.id.encrypt).performClick();
    }

    @Test
    public void hideFromPickerThenPutOneBackAndView() throws Exception {
        // Registered under the authority "media".
        Robolectric.buildContentProvider(Media.class).create("media");
        Media.rows.clear();
        File a = photo("a.jpg"), b = photo("b.jpg");

        // The "normal" extra opens the picker over the media store; its single "Camera" folder
        // gives a count of 1.
        ExploreFolder picker = Robolectric.buildActivity(ExploreFolder.class,
                new Intent().putExtra("normal", true)).setup().get();
        await(() -> picker.count == 1);
        synchronized (SafeApi.class) {
            // The editor stays busy while this holds SafeApi; a reload meanwhile keeps the count.
            longClickThenEncrypt(picker);
            ShadowLooper.idleMainLooper();
            picker.reload();
            await(() -> picker.count == 1);
        }
        // Once the editor finishes, both originals are gone and the picker shows no folder.
        await(() -> !picker.fileEditor.isBusy() && picker.count == 0);
        assertFalse(a.exists() || b.exists());
        picker.onBackPressed();
        // Leaving the picker with back reports RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Without extras the screen lists hidden folders; "Camera" holds both photos, stored under
        // MediaCore.basePath.
        ExploreFolder safe = Robolectric.buildActivity(ExploreFolder.class).setup().get();
        await(() -> safe.count == 1);
        FolderEntry fe = (FolderEntry) safe.entries.get(0);
        assertEquals("Camera", fe.name);
        assertEquals(2, fe.getPaths().size());
        assertTrue(fe.getPath(1).startsWith(MediaCore.basePath) && new File(fe.getPath(1)).exists());

        ExploreSingleFolder one = Robolectric.buildActivity(ExploreSingleFolder.class,
                new Intent().putExtra("entry", 0)).setup().get();
        await(() -> one.count == 2);
        String hidden = one.folderEntry.getPath(0);
        // Encrypting item 0 inside the single folder puts a.jpg back and removes its hidden copy,
        // while b.jpg stays hidden.
        longClickThenEncrypt(one);
        await(() -> one.count == 1);
        assertTrue(a.exists());
        assertFalse(new File(hidden).exists() || b.exists());

        // Tapping the remaining item opens PictureViewer on its hidden path, titled with the
        // original file name.
        one.gridView.performItemClick(null, 0, 0);
        Intent shown = shadowOf(one).getNextStartedActivity();
        assertEquals(PictureViewer.class.getName(), shown.getComponent().getClassName());
        PictureViewer pv = Robolectric.buildActivity(PictureViewer.class, shown).setup().get();
        assertEquals(one.folderEntry.getPath(0), pv.path);
        assertEquals("b.jpg", pv.getTitle());

        SafeApi api = SafeApi.getInstance(pv);
        // Hiding a file directly through SafeApi and reloading gives one folder under index 1, and
        // VideoViewer started with an empty intent plays that folder's first path.
        assertTrue(api.hide(1, "Clips", photo("c.mp4").getPath()));
        api.loadAsync(() -> { });
        await(() -> api.getFolders(1).size() == 1);
        VideoViewer vv = Robolectric.buildActivity(VideoViewer.class, new Intent()).setup().get();
        assertEquals(api.getFolder(1, 0).getPath(0), shadowOf(vv.videoView).getVideoPath());
    }

    /** The last event that TrackerApi wrote to the log. */
    static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TrackerApi");
        return logs.get(logs.size() - 1).msg;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ratingDialogOnFirstFourthSeventhLoadAndItsButtons() {
        ExploreFolder a = Robolectric.buildActivity(ExploreFolder.class).setup().get();
        String when = "";
        // Loads 1 to 8 record the load number whenever a dialog showed; ShadowDialog.reset empties
        // the shown list between loads, so "147" means the first, fourth and seventh loads only.
        for (int load = 1; load <= 8; load++) {
            if (load > 1) a.reload();
            if (ShadowDialog.getShownDialogs().size() > 0) when += load;
            ShadowDialog.reset();
        }
        assertEquals("147", when);

        ShowDialogPresenter.showRatingDialog(a, "图片界面");
        AlertDialog d = dialog();
        // next_time closes the dialog and logs one event.
        d.findViewById(R.id.next_time).performClick();
        assertFalse(d.isShowing());
        assertEquals("图片界面|下一次||1", lastEvent());

        ShowDialogPresenter.showRatingDialog(a, "图片界面");
        // five_complaint replaces the rating dialog with a feedback dialog whose submit logs the
        // email, then the text.
        dialog().findViewById(R.id.five_complaint).performClick();
        d = dialog();
        ((EditText) d.findViewById(R.id.content)).setText("slow");
        ((EditText) d.findViewById(R.id.email)).setText("e@x");
        d.findViewById(R.id.submit).performClick();
        assertEquals("差评内容|e@x  slow||1", lastEvent());

        ExploreFolder v = Robolectric.buildActivity(ExploreFolder.class,
                new Intent().putExtra("video", true)).setup().get();
        // The video screen's first load shows the dialog. Five stars opens the store, and
        // afterwards loads 2 to 7 show no dialog.
        dialog().findViewById(R.id.five_star_button).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        ShadowDialog.reset();
        for (int load = 2; load <= 7; load++) v.reload();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
