/*
 * Checks the theme lists and picker. setUp clears the static lists, installs one theme package,
 * writes a file under ImageManager.cacheDir named after a second theme, and stores three names in
 * "themes-new" before Themes.loadThemes. The third name has neither a package nor a cached file.
 * Tests check the resulting lists, applying an installed theme, opening the store page for a
 * cached one, and using a picked picture as the custom theme.
 */
package com.valvatec.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.applock.security.password.space.R;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.ThemeBridge;
import com.valvatec.lock.meta.ThemeGridHolder;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThemesTest {
	static final String INSTALLED = "com.example.theme.blue";
	static final String CACHED = "com.example.theme.red";
	Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The lists are static and outlive a test, so they are emptied before each load.
		Themes.localThemes.clear();
		Themes.seenThemes.clear();
		PackageInfo info = new PackageInfo();
		info.packageName = INSTALLED;
		shadowOf(app.getPackageManager()).installPackage(info);
		new File(ImageManager.cacheDir).mkdirs();
		// A cache file named after CACHED is what places that theme in newThemes.
		FileOutputStream out = new FileOutputStream(ImageManager.cacheDir + CACHED);
		out.write(1);
		out.close();
		App.getPrefs().edit().putString("themes-new", INSTALLED + ";" + CACHED + ";com.example.theme.none").commit();
		Themes.loadThemes();
	}

	@Test
	public void installedAndCachedThemesAreListed() {
		// "default" comes first, then the installed theme; the name with no package and no file
		// appears in neither list.
		assertEquals(Arrays.asList("default", INSTALLED), Themes.localThemes);
		assertEquals(Arrays.asList(CACHED), Themes.newThemes);
	}

	@Test
	public void tappingAnInstalledThemeAppliesIt() {
		Themes themes = Robolectric.buildActivity(Themes.class).setup().get();
		// Setting themeContext lets the test see that applying a theme clears it.
		ThemeBridge.themeContext = app;
		// Position 1 is INSTALLED, after "default" at 0.
		themes.localGrid.performItemClick(null, 1, 1);
		assertEquals(INSTALLED, App.getPrefs().getString("theme", null));
		assertNull(ThemeBridge.themeContext);
		assertEquals(app.getString(R.string.use_theme_success), ShadowToast.getTextOfLatestToast());
		Intent lock = shadowOf(app).getNextStartedActivity();
		// Applying a theme stores it, shows a success toast and starts PatternActivity.
		assertEquals(PatternActivity.class.getName(), lock.getComponent().getClassName());

		// Tapping the theme already in use only shows a toast and starts nothing.
		themes.localGrid.performItemClick(null, 1, 1);
		assertEquals(app.getString(R.string.theme_in_using), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void tappingAThemeToDownloadOpensItsStorePage() {
		ComponentName store = new ComponentName("com.example.store", "com.example.store.Main");
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme("https");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, links);
		// checkActivities(true) makes starting an intent that no activity resolves fail, so the
		// https filter on the fake store is what lets the store page open.
		shadowOf(app).checkActivities(true);
		Themes themes = Robolectric.buildActivity(Themes.class).setup().get();
		((GridView) themes.newThemesView.findViewById(R.id.theme_grid)).performItemClick(null, 0, 0);
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shown.getAction());
		// The link carries the theme's package as its id, followed by further query parameters.
		assertTrue(shown.getDataString().startsWith("https://play.google.com/store/apps/details?id=" + CACHED + "&"));
	}

	@Test
	public void pickedPictureBecomesTheCustomPreview() throws Exception {
		Themes themes = Robolectric.buildActivity(Themes.class).setup().get();
		// The custom cell sits just after the local themes, at index size().
		int custom = Themes.localThemes.size();
		themes.localGrid.performItemClick(null, custom, custom);
		Intent pick = shadowOf(themes).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

		File png = File.createTempFile("picked", ".png");
		// A 3 by 2 image lets the preview's size show that the picked picture was used.
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		shadowOf(themes).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals("custom", App.getPrefs().getString("theme", null));

		View cell = themes.localGrid.getAdapter().getView(custom, null, themes.localGrid);
		ThemeGridHolder holder = (ThemeGridHolder) cell.getTag();
		Bitmap shown = ((BitmapDrawable) holder.preview.getDrawable()).getBitmap();
		assertEquals(3, shown.getWidth());
		assertEquals(2, shown.getHeight());
		assertEquals(View.VISIBLE, holder.selected.getVisibility());
	}
}
