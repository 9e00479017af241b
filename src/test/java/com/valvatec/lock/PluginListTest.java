/*
 * Checks the plugin list built from app preferences. The "plugins" set names keys whose JSON
 * values describe each plugin, and installation state comes from the shadow package manager. The
 * single test checks that installed plugins are listed before missing ones, the buttons on each
 * row, the launch, download and uninstall actions, and launching a plain plugin that has no
 * launcher entry.
 */
package com.valvatec.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.applock.security.password.space.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class PluginListTest {

    @Test
    public void installedFirstWithItsButtonsThenMissingOne() {
        // "p3" is listed without a stored value and must be left out.
        App.getPrefs().edit()
                .putStringSet("plugins", new HashSet<String>(Arrays.asList("p1", "p2", "p3")))
                .putString("p1", "{\"packageName\":\"com.x.missing\",\"name\":\"Missing\",\"downloadUrl\":\"http://vendor.example/dl\"}")
                .putString("p2", "{\"packageName\":\"com.x.inst\",\"name\":\"Inst\",\"description\":\"d\",\"embedded\":true}")
                .commit();
        // Only com.x.inst is installed, so p2 gives the installed row and p1 the missing one.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.x.inst";
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).installPackage(info);

        PluginList activity = Robolectric.buildActivity(PluginList.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.abs_list);
        // Two rows remain, with p3 dropped, and the installed plugin sits at position 0 ahead of
        // the missing one.
        assertEquals(2, list.getAdapter().getCount());
        View inst = list.getAdapter().getView(0, null, list);
        View missing = list.getAdapter().getView(1, null, list);
        assertEquals("Inst", ((android.widget.TextView) inst.findViewById(R.id.name)).getText().toString());
        // An installed row hides download and shows uninstall; a missing row shows download and
        // hides launch.
        assertEquals(View.GONE, inst.findViewById(R.id.download).getVisibility());
        assertEquals(View.VISIBLE, inst.findViewById(R.id.uninstall).getVisibility());
        assertEquals(View.VISIBLE, missing.findViewById(R.id.download).getVisibility());
        assertEquals(View.GONE, missing.findViewById(R.id.launch).getVisibility());
        // Once the screen is set up, the embedded plugin's MainActivity component is expected to
        // be disabled.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(
                new ComponentName("com.x.inst", "com.x.inst.MainActivity")));

        // Embedded plugin: the plugin-start action limited to its package.
        ShadowActivity sa = shadowOf(activity);
        // Launch on the embedded plugin starts the pluginStart action limited to that plugin's
        // package.
        inst.findViewById(R.id.launch).performClick();
        Intent started = sa.getNextStartedActivity();
        assertEquals("com.valvatec.intent.pluginStart", started.getAction());
        assertEquals("com.x.inst", started.getPackage());

        // Download opens the stored downloadUrl with ACTION_VIEW.
        missing.findViewById(R.id.download).performClick();
        started = sa.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://vendor.example/dl", started.getDataString());

        // Uninstall asks the system with code 2; RESULT_OK reloads the list.
        inst.findViewById(R.id.uninstall).performClick();
        // Uninstall asks for a result, with EXTRA_RETURN_RESULT set and the package URI as data.
        ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
        assertEquals(2, req.requestCode);
        assertTrue(req.intent.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false));
        assertEquals("package:com.x.inst", req.intent.getDataString());
        assertTrue(activity.plugins.get(0).installed);
        shadowOf(pm).deletePackage("com.x.inst");
        // The package is deleted before the result is delivered, so the reload triggered by
        // RESULT_OK sees the plugin as not installed.
        sa.receiveResult(req.intent, Activity.RESULT_OK, null);
        assertFalse(activity.plugins.get(0).installed);

        // A plain plugin with no launcher entry starts nothing, and the screen goes on.
        App.getPrefs().edit().putString("p2", "{\"packageName\":\"com.x.plain\",\"name\":\"Plain\"}").commit();
        PackageInfo plain = new PackageInfo();
        plain.packageName = "com.x.plain";
        shadowOf(pm).installPackage(plain);
        activity.refreshPlugins();
        // Clearing the started activities first makes the null below reflect only this click.
        sa.clearNextStartedActivities();
        list.getAdapter().getView(0, null, list).findViewById(R.id.launch).performClick();
        assertNull(sa.getNextStartedActivity());
    }
}
