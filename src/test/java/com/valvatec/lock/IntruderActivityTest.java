/*
 * Checks the intruder-photo screen under Robolectric. The helper open clears stored entries, saves
 * a given number of small bitmaps and builds the activity. Each test then drives the list, the
 * on/off switch, the rating header or teardown. Tests reach package-visible fields such as
 * listView, tip and rateView, and read shared state through IntruderApi, Pref and the app
 * preferences, so each one rebuilds that state first through open or a Pref setter.
 */
package com.valvatec.lock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.applock.security.password.space.R;
import com.valvatec.api.IntruderApi;
import com.valvatec.lock.meta.Pref;
import com.valvatec.lock.view.FiveRateWidget;
import com.valvatec.model.IntruderEntry;

import java.io.File;
import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class IntruderActivityTest {
    /**
     * Every stored entry is deleted first because saved pictures outlive a single test; with
     * pictures = 2 the list then holds exactly "app0" and "app1".
     */
    private IntruderActivity open(int pictures) throws Exception {
        for (Object e : IntruderApi.getEntries()) IntruderApi.deleteEntry((IntruderEntry) e); // baseDir is fixed once per JVM
        for (int i = 0; i < pictures; i++) {
            // The short pause keeps successive saves apart in time, which the newest-first order
            // checked in listsNewestFirstAndDeletes relies on.
            Thread.sleep(5);
            assertTrue(IntruderApi.saveBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "app" + i));
        }
        return Robolectric.buildActivity(IntruderActivity.class).setup().get();
    }

    @Test
    public void listsNewestFirstAndDeletes() throws Exception {
        IntruderActivity a = open(2);
        // The list carries a header view, so its adapter is a HeaderViewListAdapter and the
        // IntruderListAdapter has to be unwrapped from it.
        IntruderListAdapter ad = (IntruderListAdapter) ((HeaderViewListAdapter) a.listView.getAdapter()).getWrappedAdapter();
        View row = ad.getView(0, null, a.listView);
        // Position 0 is the newest save: open saved "app0" first, so "app1" comes first.
        assertEquals("app1", ((TextView) row.findViewById(R.id.name)).getText().toString());
        String newest = ((IntruderEntry) ad.entries.get(0)).path;
        // Clicking bg_sel deletes that row's entry: its file disappears, one entry remains, and
        // the tip stays hidden while entries are left.
        row.findViewById(R.id.bg_sel).performClick();
        assertFalse(new File(newest).exists());
        assertEquals(1, IntruderApi.getEntries().size());
        assertEquals(View.GONE, a.tip.getVisibility());
        // The old row is passed back as convertView, so deletion is also checked on a recycled
        // row; once the last entry is gone the tip shows and the list hides.
        ad.getView(0, row, a.listView).findViewById(R.id.bg_sel).performClick();
        assertEquals(0, IntruderApi.getEntries().size());
        assertEquals(View.VISIBLE, a.tip.getVisibility());
        assertEquals(View.GONE, a.listView.getVisibility());
    }

    @Test
    public void switchSavesStateWithToast() throws Exception {
        // Starting from disabled makes the first click turn the switch on; each click writes Pref
        // and shows a toast naming the new state.
        Pref.setIntruderEnabled(false);
        CheckBox box = (CheckBox) open(0).findViewById(R.id.intruder_switch);
        box.performClick();
        assertTrue(Pref.isIntruderEnabled());
        assertEquals("Intruder photos on", ShadowToast.getTextOfLatestToast());
        box.performClick();
        assertFalse(Pref.isIntruderEnabled());
        assertEquals("Intruder photos off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodRatingDropsHeaderAndThanks() throws Exception {
        IntruderActivity a = open(1);
        // With one picture, the rating header is the list's only header view.
        assertEquals(1, a.listView.getHeaderViewsCount());
        // A good rating stores the "five_r_intrude" flag, removes the header and adds a
        // FiveRateWidget to the window manager, which is found here by scanning the shadow's list
        // of added views.
        a.rateView.findViewById(R.id.rate_good).performClick();
        assertTrue(App.getPrefs().getBoolean("five_r_intrude", false));
        assertEquals(0, a.listView.getHeaderViewsCount());
        WindowManager wm = (WindowManager) a.getApplication().getSystemService(Context.WINDOW_SERVICE);
        boolean shown = false;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews())
            shown |= v instanceof FiveRateWidget;
        assertTrue(shown);
    }

    @Test
    public void badRatingSendsFeedbackAndRestartsWithoutHeader() throws Exception {
        IntruderActivity a = open(1);
        // A bad rating opens a feedback dialog; submitting it logs an event read back through
        // VaultTest.lastEvent, closes the dialog, finishes this screen and starts it again.
        a.rateView.findViewById(R.id.rate_bad).performClick();
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.content)).setText("too slow");
        d.findViewById(R.id.submit).performClick();
        assertEquals("差评内容|too slow  ||1", VaultTest.lastEvent());
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(IntruderActivity.class.getName(), next.getComponent().getClassName());
        // The restarted screen, built from the captured intent, has no header because a rating was
        // already given.
        assertEquals(0, Robolectric.buildActivity(IntruderActivity.class, next).setup().get().listView.getHeaderViewsCount());
    }

    @Test
    public void leftScreenIsFreed() throws Exception {
        // After destroy and dropping the controller, any remaining strong reference to the
        // activity would keep the weak reference set through up to 20 collections spaced 50 ms
        // apart, and the final assert would fail.
        ActivityController<IntruderActivity> screen = Robolectric.buildActivity(IntruderActivity.class).setup();
        WeakReference<IntruderActivity> ref = new WeakReference<>(screen.get());
        screen.pause().stop().destroy();
        screen = null;
        for (int i = 0; i < 20 && ref.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(ref.get());
    }
}
