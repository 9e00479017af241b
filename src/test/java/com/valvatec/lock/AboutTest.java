/*
 * Opens About and checks its version text, that the google link starts an ACTION_VIEW intent
 * carrying the R.string.google address, and that the support link fails without a crash when
 * nothing can open it.
 */
package com.valvatec.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.applock.security.password.space.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsVersionAndOpensLinks() {
        About about = Robolectric.buildActivity(About.class).setup().get();
        assertEquals("1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        about.findViewById(R.id.google).performClick();
        // Started activities are recorded, not launched, so the intent can be read back.
        Intent started = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(about.getString(R.string.google), started.getDataString());

        // No app can open the link: the failure shows as a toast instead of a crash.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.support).performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
