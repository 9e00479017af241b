/*
 * Draws a battery gauge: a white outlined body, a solid terminal on its right, and a green bar
 * inside whose length is the percent's share of the inner width. setPercent and setAlpha only
 * store their value and request a redraw. draw reads both values on every pass, so repeated
 * setPercent calls from an animator move the bar.
 */
package com.valvatec.battery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A battery gauge: an outlined body with its terminal on the right, filled to the percent.
 */
public class BatteryDrawable extends Drawable {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final float stroke;
	int percent;
	int alpha = 255;

	public BatteryDrawable(Context context) {
		// The outline is 3 dp, turned into pixels by the screen density.
		stroke = 3 * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Also the "percent" property that BatteryView's animator sets.
	 */
	public void setPercent(int percent) {
		this.percent = percent;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		// The terminal takes a twelfth of the width, for example 10 px of 120. The body is inset
		// by half the stroke so the outline stays inside the bounds.
		float cap = bounds.width() / 12f;
		RectF body = new RectF(bounds.left + stroke / 2, bounds.top + stroke / 2,
				bounds.right - cap - stroke / 2, bounds.bottom - stroke / 2);
		paint.setColor(Color.WHITE);
		paint.setAlpha(alpha);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		canvas.drawRect(body, paint);

		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(bounds.right - cap, bounds.top + bounds.height() / 3f, bounds.right,
				bounds.bottom - bounds.height() / 3f, paint);

		float inset = stroke * 1.5f;
		// Fill width is the body width minus 1.5 strokes on each side, scaled by percent. For
		// example, 100 px of inner width at 40 gives 40 px.
		float width = (body.width() - 2 * inset) * percent / 100f;
		// Alpha is set again after the colour because setColor also replaces the paint's alpha
		// with the colour's own.
		paint.setColor(0xff4caf50);
		paint.setAlpha(alpha);
		canvas.drawRect(body.left + inset, body.top + inset, body.left + inset + width,
				body.bottom - inset, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		this.alpha = alpha;
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
