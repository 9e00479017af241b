/*
 * Resolves the app's launcher activity through the package manager and runs it to the visible
 * state. It then prints every visible non-empty text in its view tree through the recursive print,
 * and renders the decor view into a fixed-size bitmap written as PNG.
 */
package com.valvatec.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric creates App from the manifest, the launcher activity opens, and what it
 * shows is printed and saved to target/launch.png. Run: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) takes the first matching activity; if the manifest declares no launcher entry,
		// the list is empty and this throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> screen = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
		// visible() attaches the activity's window, so its decor view is ready to be measured and
		// drawn.
		Activity activity = Robolectric.buildActivity(screen, main).setup().visible().get();
		View root = activity.getWindow().getDecorView();
		System.out.println("App " + RuntimeEnvironment.getApplication().getClass().getName() + " started " + screen.getName());
		print(root);
		// Measuring and laying out at exactly 480 by 800 pixels gives the decor view a size that
		// does not depend on the emulated display; the bitmap below has the same size.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/launch.png");
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Saved " + png.getAbsolutePath());
	}

	/**
	 * A view that is not VISIBLE is skipped together with its whole subtree. Only TextViews,
	 * including subclasses, with non-empty text are printed.
	 */
	static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
