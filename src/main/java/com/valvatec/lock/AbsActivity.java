/*
 * Base screen that wraps every layout in a shared frame of toolbar, drawer and help panel.
 * setContentView inflates the subclass layout into the frame's content area, binds the frame's
 * views, sets the home icon and adds one drawer entry per menu screen. onCreate first runs
 * BaseActivity's intent handling, which reaches loadIntent. It then calls restoreState when there
 * is saved state, and finally initViews. Subclasses override these hooks and the drawer, icon and
 * help switches rather than onCreate.
 */
package com.valvatec.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.applock.security.password.space.R;
import com.valvatec.api.lib.BaseActivity;
import com.valvatec.lock.view.ToolbarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with the app's toolbar (home icon, title, search, help) over its content, a drawer menu to
 * the other screens and a help panel. Subclasses fill the content in initViews().
 */
public abstract class AbsActivity extends BaseActivity {
	/**
	 * Titles and screens pair by index: entry i shows title i and opens screen i. The loop runs
	 * over the titles' length, so both arrays need the same length and order.
	 */
	static final int[] MENU_TITLES = {R.string.hide_pic, R.string.hide_video, R.string.hide_file,
			R.string.intruder, R.string.themes, R.string.plugin, R.string.float_action_add_profile,
			R.string.help_about};
	/**
	 * The photo and video entries both open ExploreFolder. The "video" extra, true only at index
	 * 1, tells them apart.
	 */
	static final Class[] MENU_SCREENS = {ExploreFolder.class, ExploreFolder.class,
			ExploreCommonFolder.class, IntruderActivity.class, Themes.class, PluginList.class,
			AddProfile.class, About.class};

	@InjectView(R.id.toolbar)
	ToolbarView toolbarView;
	@InjectView(R.id.help_panel)
	View shareBar;
	@InjectView(R.id.help_list)
	ViewGroup helpScrollView;
	@InjectView(R.id.drawer)
	ViewGroup drawer;
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// restoreState runs before initViews, so initViews sees the restored values.
		if (savedInstanceState != null)
			restoreState(savedInstanceState);
		initViews();
	}

	@Override
	protected void handleIntent(Intent intent) {
		loadIntent(intent);
	}

	/**
	 * Puts the layout under the toolbar, then fills the home icon and the drawer menu.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.abs_activity);
		// The subclass layout goes into the frame's content container; the toolbar and drawer come
		// from abs_activity.
		LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) findViewById(R.id.content));
		// Injection has to follow both inflations, because the injector requires the frame's views
		// and fails if any is missing.
		ButterKnife.inject(this);
		((ImageView) findViewById(R.id.home)).setImageResource(usesBackIcon() ? getHomeIcon() : R.drawable.ic_top_bar_category);
		for (int i = 0; i < MENU_TITLES.length; i++) {
			TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.drawer_item, drawer, false);
			item.setText(MENU_TITLES[i]);
			// Each entry gets its own intent, built once here and reused on every tap.
			final Intent intent = new Intent(this, MENU_SCREENS[i]).putExtra("video", i == 1);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The drawer is hidden before the new screen starts, so it is closed when the
					// user comes back.
					drawer.setVisibility(View.GONE);
					startActivity(intent);
				}
			});
			drawer.addView(item);
		}
	}

	/**
	 * The home icon opens the drawer, or goes back where the drawer is off or locked shut.
	 */
	@OnClick(R.id.home)
	void onHome() {
		// A locked toolbar, or a screen that turns the drawer off, makes the home icon act as
		// back.
		if (isDrawerEnabled() && !toolbarView.isLocked())
			drawer.setVisibility(drawer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		else
			onBackPressed();
	}

	@OnClick(R.id.help)
	void onHelp() {
		showHelp();
	}

	public void initViews() {
	}

	protected void loadIntent(Intent intent) {
	}

	protected void restoreState(Bundle savedInstanceState) {
	}

	protected boolean showHelp() {
		return false;
	}

	protected boolean isDrawerEnabled() {
		return true;
	}

	protected boolean usesBackIcon() {
		return true;
	}

	protected int getHomeIcon() {
		// With the drawer on, the menu icon shows; otherwise the back arrow does. This is used
		// only when usesBackIcon is true.
		return isDrawerEnabled() ? R.drawable.ic_top_bar_category : R.drawable.ic_action_back_dark;
	}

	public void setToolbarTitle(int resId) {
		((TextView) findViewById(R.id.title)).setText(resId);
	}

	public void setViewVisibility(int visibility, int viewId) {
		findViewById(viewId).setVisibility(visibility);
	}

	public void setSelectedApps(ArrayList ids) {
	}

	public List getSelectedApps() {
		return null;
	}

	protected void clearSelectedApps() {
	}

	/**
	 * Hides the soft keyboard of the view's window, or of the activity's when view is null.
	 */
	public static void closeSoftInput(Activity activity, View view, boolean always) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
		// Without a view, the token comes from the activity's decor view. always passes 0, which
		// hides even a keyboard the user opened explicitly. Otherwise HIDE_NOT_ALWAYS leaves such
		// a keyboard open.
		imm.hideSoftInputFromWindow((view != null ? view : activity.getWindow().getDecorView()).getWindowToken(),
				always ? 0 : InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
