/*
 * Shows a two-page theme picker. The first page is a grid of themes that are not installed yet; a
 * tap opens the theme package's Explore activity or its store page. The second page is a grid of
 * installed themes followed by a custom-theme cell. loadThemes builds the static newThemes and
 * localThemes lists from shared preferences and the package manager, and seenThemes keeps
 * installed names from being listed twice. Picking an installed theme writes the "theme"
 * preference and clears ThemeBridge's context, which initThemeContext rebuilds. The activity
 * finishes whenever it stops, unless a launch it started set ignoreStop first.
 */
package com.valvatec.lock;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applock.security.password.space.R;
import com.bumptech.glide.Glide;
import com.valvatec.api.lib.BaseActivity;
import com.valvatec.api.lib.Utils;
import com.valvatec.api.lib.controller.CListViewAdaptor;
import com.valvatec.api.lib.controller.CListViewScroller;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.CustomTheme;
import com.valvatec.lock.meta.ThemeBridge;
import com.valvatec.lock.meta.ThemeGridHolder;
import com.valvatec.lock.view.FakePresenter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Theme picker with two pages: themes to download and installed themes. The theme lists are static,
 * so they survive across instances; loadThemes fills them on the main thread.
 */
public class Themes extends BaseActivity{

    /**
     * Themes that are not installed and whose preview is cached, filled by addThemeName. Grid
     * position i shows entry i.
     */
    public static final ArrayList newThemes = new ArrayList();
    /**
     * Installed theme packages, with "default" at index 0 once loadThemes has run. The installed
     * grid shows one cell more than this list holds, and that extra last cell is the custom slot.
     */
    public static final ArrayList localThemes = new ArrayList();
    /**
     * Used as a set, with every value true, of names added through addThemePackage. It keeps each
     * package out of the lists a second time, and nothing here clears it, so entries stay for the
     * process.
     */
    public static final HashMap seenThemes = new HashMap();
    /**
     * Theme in use: "default", "custom" or a package name. setupViews reads it from the "theme"
     * preference and a pick updates it. The grids compare against it to show the selected mark.
     */
    public static String currentTheme;
    ArrayList tabTitles;
    @InjectView(R.id.tab_host)
    TabLayout tabHost;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    FileHelper fileHelper;
    /**
     * Kept so that activity results, resume and the background loader can redraw the installed
     * grid.
     */
    GridView localGrid;
    View newThemesView;
    View localThemesView;

    /**
     * Set just before this screen starts a theme's Explore page, the store or the custom picker,
     * so that onStop spares it once.
     */
    boolean ignoreStop = false;
    Intent intent;
    /**
     * When true, back opens the lock screen instead of only finishing.
     */
    boolean patternInTen;
    /**
     * Lock-screen intent chosen by lock style after a theme is applied.
     */
    Intent nextIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();

        intent = getIntent();
        // setup runs only when needsSetup reports it is due. An IOException is only printed and
        // the screen still opens.
        fileHelper = new FileHelper(this);
        if (fileHelper.needsSetup()) {
            try {
                fileHelper.setup();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        ignoreStop = false;
        // Re-read on every resume from the intent stored in onCreate.
        patternInTen = intent.getBooleanExtra("patter_in_ten", false);
        // Logs that the theme screen was shown.
        MyTracker.trackEvent("使用习惯" ,"下载主题", "主题界面展示", 1);
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned data goes to CustomTheme whatever the request code. The installed grid is
        // then redrawn so the custom cell can show its new preview, and a failed redraw is only
        // printed.
        CustomTheme.onPicked(data);
        try {
            Utils.refreshViews(localGrid);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setupViews() {
        setContentView(R.layout.theme_page);
        tabTitles = new ArrayList();
        tabTitles.add(getResources().getString(R.string.new_themes));
        tabTitles.add(getResources().getString(R.string.installed_themes));

        // Must run before toolbar or tabHost is used, since the injector is what assigns them.
        ButterKnife.inject(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            toolbar.setBackgroundColor(Color.parseColor("#004e90"));
            toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_text_color));
        }
        // The navigation arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing preference means the default theme.
        currentTheme = App.getPrefs().getString("theme", "default");
        ViewPager pager = (ViewPager) findViewById(R.id.themes_pager);
        // Both page views are inflated once here, and the pager adapter only adds and removes
        // these same views.
        newThemesView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.theme_grid, null, false);
        final GridView newGrid = (GridView) newThemesView.findViewById(R.id.theme_grid);
        final ProgressBar progressBar = (ProgressBar) newThemesView.findViewById(R.id.progressBar);
        // This adapter reads the static newThemes list directly, so after loadThemes changes it,
        // refreshNewThemes must notify the adapter.
        newGrid.setAdapter(new CListViewAdaptor(new CListViewScroller(newGrid),
                R.layout.theme_grid_it) {
            @Override
            protected void bindViewHolder(int position, Object viewHolder,
                                          boolean scrolling) {
                // hasAnimation is true only while the grid is not scrolling.
                bindPreview(position, viewHolder, !scrolling);
            }

            private void bindPreview(int position, Object viewHolder,
                                     boolean hasAnimation) {
                ThemeGridHolder holder = (ThemeGridHolder) viewHolder;
                // A position past the end of the list clears the preview instead of indexing out
                // of range.
                if (newThemes.size() <= position){
                    holder.preview.setImageDrawable(null);
                } else {
                    // The preview path is the cache directory joined directly with the package
                    // name, and addThemeName only lists names that ImageManager reports as cached.
                    Glide.with(Themes.this.getBaseContext()).
                            load(ImageManager.cacheDir + newThemes.get(position)).
                            into(holder.preview);
                }
            }

            @Override
            protected Object createViewHolder(View v) {
                return new ThemeGridHolder(v);
            }

            @Override
            public int getCount() {
                // getCount also drives the spinner. It shows while newThemes is empty, which
                // includes the case where loading finished with no new themes.
                if (newThemes.size() == 0) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                return newThemes.size();
            }
        });
        newGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Builds an intent for the package's Explore activity and carries a store link
                // whose referrer includes SysConfig.GOOGLE_MARK.
                final String packageName = (String) newThemes.get(position);
                Intent marketIntent = new Intent();
                marketIntent.setClassName(packageName, packageName
                        + ".Explore");
                marketIntent.putExtra(
                        "marketUrl",
                        "https://play.google.com/store/apps/details?id="
                                + packageName + "&referrer=utm_source"
                                + SysConfig.GOOGLE_MARK + "%26utm_medium%3Dapp");
                // Set before the launch so the stop that follows does not finish this screen.
                ignoreStop = true;
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    // The theme is not installed yet, so its store page opens instead.
                    Tools.download(Themes.this, marketIntent.getStringExtra("marketUrl"));
                }

            }
        });

        localThemesView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.theme_grid_local, null, false);
        localGrid = (GridView) localThemesView.findViewById(R.id.theme_grid);
        localGrid.setAdapter(new CListViewAdaptor(new CListViewScroller(localGrid),
                R.layout.theme_grid_it) {

            @Override
            protected void bindViewHolder(int position, Object viewHolder,
                                          boolean scrolling) {
                bindTheme(position, viewHolder, !scrolling);
            }

            protected void bindTheme(int position, Object viewHolder,
                                     boolean hasAnimation) {

                ThemeGridHolder holder = (ThemeGridHolder) viewHolder;

                // Cell 0 always shows the bundled default image. Before loadThemes has run,
                // localThemes is empty, so this is the only cell and it still shows the default
                // theme.
                if (position == 0) {
                    int visibility = "default".equals(currentTheme) ? View.VISIBLE : View.GONE;
                    holder.selected.setVisibility(visibility);
                    holder.preview
                            .setImageResource(R.drawable.theme_bg);
                } else if (position == localThemes.size()) {
                    // last cell is the custom theme slot
                    if ("custom".equals(currentTheme)) {
                        holder.selected.setVisibility(View.VISIBLE);
                        Bitmap localBitMap = CustomTheme.loadPreview();
                        if (localBitMap == null) {
                            holder.preview.setImageResource(R.drawable.add_theme);
                        } else {
                            holder.preview.setImageBitmap(localBitMap);
                        }
                    } else {
                        holder.selected.setVisibility(View.GONE);
                        holder.preview.setImageResource(R.drawable.add_theme);
                    }
                } else {
                    // Middle cells index localThemes directly. For ["default","a","b"] the grid
                    // has four cells: 1 and 2 show a and b, and 3 is the custom slot.
                    String packageName = (String) localThemes.get(position);
                    int visibility = packageName.equals(currentTheme) ? View.VISIBLE : View.GONE;
                    holder.selected.setVisibility(visibility);
                    Glide.with(Themes.this.getBaseContext()).
                            load(ImageManager.cacheDir + packageName).
                            into(holder.preview);
                }
            }

            @Override
            protected Object createViewHolder(View v) {
                return new ThemeGridHolder(v);
            }

            @Override
            public int getCount() {
                // Adds one cell for the custom slot.
                return localThemes.size() + 1;
            }
        });
        localGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The custom slot opens the picker, whose result comes back through
                // handleActivityResult, so the stop that follows must not finish this screen.
                if (position == localThemes.size()) {
                    CustomTheme.pick(Themes.this);
                    ignoreStop = true;
                } else {
                    // Cleared so that when the lock screen starts below, onStop finishes this
                    // picker.
                    ignoreStop = false;
                    SharedPreferences prefs = App.getPrefs();
                    final String packageName = (String) localThemes.get(position);

                    // Picking the theme already stored only shows a toast.
                    if (!prefs.getString("theme", "default").equals(packageName)) {
                        // Default is stored by removing the key, which matches the "default"
                        // fallback used when reading it.
                        if (packageName.equals("default")) {
                            currentTheme = "default";
                            prefs.edit().remove("theme").putBoolean("theme-switched", true).apply();
                        } else {
                            currentTheme = packageName;
                            prefs.edit().putString("theme", packageName).putBoolean("theme-switched", true).apply();
                        }
                        // Logs which theme was applied.
                        MyTracker.trackEvent("使用习惯", "使用主题", packageName, 1);
                        // Flags the change and drops the cached theme context so that
                        // initThemeContext builds a new one.
                        ThemeBridge.themeChanged = true;
                        ThemeBridge.themeContext = null;
                        Toast.makeText(Themes.this, R.string.use_theme_success, Toast.LENGTH_SHORT).show();
                        Utils.refreshViews(localGrid);
                        // Lock styles 0 to 3 map to the pattern screen or one of three fake
                        // screens, which is then started in a new task.
                        switch (FakePresenter.getLockStyle()){
                            case 0:
                                nextIntent = new Intent(Themes.this.getApplication(), PatternActivity.class);
                                break;
                            case 1:
                                nextIntent = new Intent(Themes.this.getApplication(), Fake1Activity.class);
                                break;
                            case 2:
                                nextIntent = new Intent(Themes.this.getApplication(), Fake2Activity.class);
                                break;
                            case 3:
                                nextIntent = new Intent(Themes.this.getApplication(), Fake3Activity.class);
                                break;
                        }
                        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(nextIntent);
                        // Records in preferences that a new theme was applied.
                        prefs.edit().putBoolean("theme-newtheme-sussful", true).apply();
                    }else{
                        Toast.makeText(Themes.this, R.string.theme_in_using, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Every page change re-notifies both grids so each page shows the current lists.
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                refreshAllThemes();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        };

        pager.setOnPageChangeListener(pageListener);

        // Fixed two-page adapter over the prebuilt views: position 1 is the installed page, and
        // any other position is the new-themes page.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch(position) {
                    case 1:
                        return getResources().getText(R.string.installed_themes);
                    default:
                        return getResources().getText(R.string.new_themes);
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                switch(position) {
                    case 1:
                        container.addView(localThemesView);
                        return localThemesView;
                    default:
                        container.addView(newThemesView);
                        return newThemesView;
                }
            }
        };

        pager.setAdapter(pagerAdapter);
        // Each move to a different page calls onPageSelected, which notifies both grids.
        pager.setCurrentItem(1, true);
        pager.setCurrentItem(0);

        // The worker thread first posts loadThemes to this main-looper handler, then runs
        // loader_runnable, which posts the refreshes to the same looper. The main queue runs them
        // in that order, so the refresh sees the filled lists.
        Handler loader_handler = new Handler(getMainLooper());
        Runnable loader_runnable = new Runnable() {
            @Override
            public void run() {
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Utils.refreshViews(localGrid);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        refreshNewThemes();
                    }
                });
            }
        };
        startThread(this, loader_handler, loader_runnable);

        // Once the tab bar is linked to the pager, its labels come from getPageTitle.
        tabHost.setupWithViewPager(pager);
        tabHost.setBackgroundColor(Color.parseColor("#004e90"));
        pager.setCurrentItem(0);
    }

    /**
     * Starts a thread that posts loadThemes to handle, whose thread reads the lists, then runs
     * target. context is not used here.
     */
    public static void startThread(final Context context, final Handler handle,
                                   final Runnable target) {

        // Only the posted loadThemes runs on handle's thread; target runs on this worker thread
        // right after the post.
        new Thread() {
            public void run() {
                handle.post(new Runnable() {
                    public void run() {
                        loadThemes();
                    }
                });
                if (target != null) {
                    target.run();
                }
            }
        }.start();
    }

    /**
     * Adds pkgName to container once per process, then disables that package's Explore component
     * without killing the app. Any exception while changing the setting is swallowed.
     */
    protected static void addThemePackage(ArrayList container, PackageManager pm,
                                          String pkgName) {

        if (!seenThemes.containsKey(pkgName)) {
            container.add(pkgName);
            seenThemes.put(pkgName, true);
        }
        // hide the theme package's own launcher entry
        try {
            // Writes the setting only when the component is not already disabled.
            if (pm.getComponentEnabledSetting(new ComponentName(pkgName, pkgName +".Explore")) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED){
                pm.setComponentEnabledSetting(new ComponentName(pkgName, pkgName +".Explore"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * newThemes is cleared first and "default" goes first into localThemes. The ";"-joined string
     * "themes-new" takes priority over the older string set "themes"; if neither exists, no other
     * theme is added.
     */
    public static void loadThemes() {
        // Only newThemes is cleared. localThemes keeps its earlier entries, and seenThemes stops
        // them from being added again.
        newThemes.clear();
        // Added first, so "default" sits at index 0 from the first load onward.
        addThemePackage(localThemes, App.getAppContext().getPackageManager(), "default");

        SharedPreferences prefs = App.getPrefs();
        String news = prefs.getString("themes-new", null);
        if (news == null) {
            // This local set hides the static newThemes, which addThemeName still fills.
            Set<String> newThemes = prefs.getStringSet("themes", null);
            if (newThemes == null) {
                return;
            }
            for(String theme: newThemes) {
                addThemeName(theme);
            }
        } else {
            // A value of "p1;p2;" yields p1 and p2, because split drops trailing empty strings.
            for(String theme: news.split(";")) {
                addThemeName(theme);
            }
        }
    }

    /**
     * Names already seen are skipped, installed ones go to localThemes, and uncached names are
     * dropped so that every grid cell has a preview file.
     */
    private static void addThemeName(String name) {
        // Only installed themes enter seenThemes, so uninstalled names are checked again on every
        // load and move to localThemes once they are installed.
        if (seenThemes.containsKey(name)) {
            return;
        }
        PackageManager pm = App.getAppContext().getPackageManager();
        try {
            // Succeeds only for an installed package. Flags 0 requests no extra package details.
            pm.getPackageInfo(name, 0);
            addThemePackage(localThemes, pm, name);
        } catch (PackageManager.NameNotFoundException e) {
            if (ImageManager.isCached(name)) {
                newThemes.add(name);
            }
        }
    }

    /**
     * Notifying the adapter also re-runs getCount, which updates the spinner.
     */
    public void refreshNewThemes() {
        GridView v = (GridView) newThemesView.findViewById(R.id.theme_grid);
        ((BaseAdapter) v.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Notifies the installed grid, then the new-themes grid.
     */
    final void refreshAllThemes() {
        GridView v = (GridView) localThemesView.findViewById(R.id.theme_grid);
        ((BaseAdapter) v.getAdapter()).notifyDataSetChanged();
        refreshNewThemes();
    }

    public static void initThemeContext(Context base) {
        Context packageContext = null;
        Context baseContext = base.getApplicationContext();
        SharedPreferences prefs = App.getPrefs();
        // "custom" uses the app context. An installed package gets its own package context. A
        // package that is missing or cannot be loaded falls back to the app context.
        String packageName = prefs.getString("theme", null);
        if ((packageName != null) && (packageName.equals("custom"))) {
            ThemeBridge.themeContext = baseContext;
            return;
        }
        // An uninstalled package is removed from preferences and the cached context is cleared,
        // but packageName stays set, so createPackageContext below is still tried and its failure
        // leads to the fallback.
        if (packageName != null) {
            try {
                baseContext.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                prefs.edit().remove("theme").apply();
                ThemeBridge.themeContext = null;
                e.printStackTrace();
            }
        }
        // A context built earlier is reused until something clears ThemeBridge.themeContext, as a
        // theme pick does.
        if (ThemeBridge.themeContext == null) {
            try {
                if (packageName != null) {
                    try {
                        // Its loaded classes' class loader is used below.
                        packageContext = baseContext.createPackageContext(
                                packageName, Context.CONTEXT_IGNORE_SECURITY);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // commit writes the removal synchronously before the crash event is
                        // logged.
                        prefs.edit().remove("theme").commit();
                        MyTracker.trackEvent("报错", "崩溃", Tools.stackTraceOf(e), 0);
                    }
                }
                if (packageContext == null) {
                    packageContext = baseContext;
                } else {
                    // make the theme package's class loader delegate to the app's class loader
                    Field parentField = ClassLoader.class
                            .getDeclaredField("parent");
                    parentField.setAccessible(true);
                    // Reflection on ClassLoader's private parent field. If that field is absent or
                    // not accessible, the outer catch falls back to the app context.
                    parentField.set(packageContext.getClassLoader(),
                            baseContext.getApplicationContext()
                                    .getClassLoader());
                }

                ThemeBridge.themeContext = packageContext;
            } catch (Exception e) {
                // Any failure in the steps above leaves the app's own context as the theme
                // context.
                ThemeBridge.themeContext = baseContext;
                MyTracker.trackEvent("报错", Tools.stackTraceOf(e), "theme context", 0);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        try {
            // Redraws the installed grid on every return to this screen; failures are only
            // printed.
            Utils.refreshViews((GridView) localThemesView.findViewById(R.id.theme_grid));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Any stop not preceded by a launch that set ignoreStop finishes the screen. The flag is
        // reset so only one stop is spared.
        if (!ignoreStop) {
            finish();
        } else {
            ignoreStop = false;
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Copied from the launching intent in onResume.
        if (patternInTen){
            launchLockActivity();
        } else {
            finish();
        }
    }

    /**
     * Uses the same style-to-activity mapping as a theme pick, but starts the screen from this
     * activity without the new-task flag.
     */
    public void launchLockActivity(){
        Intent nextIntent = null;
        switch (FakePresenter.getLockStyle()){
            case 0:
                nextIntent = new Intent(Themes.this, PatternActivity.class);
                break;
            case 1:
                nextIntent = new Intent(Themes.this, Fake1Activity.class);
                break;
            case 2:
                nextIntent = new Intent(Themes.this, Fake2Activity.class);
                break;
            case 3:
                nextIntent = new Intent(Themes.this, Fake3Activity.class);
                break;
        }
        startActivity(nextIntent);
    }

}
