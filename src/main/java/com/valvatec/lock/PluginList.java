/*
 * Shows the plugin catalogue as a list. refreshPlugins rebuilds the shared plugins list from
 * metadata stored in preferences. It checks each package with the package manager and puts
 * installed entries before the rest. The adapter built in initViews reads that list by position,
 * and item clicks and row buttons index the same list to launch, download or uninstall. An
 * uninstall returns through onActivityResult with request code 2 and triggers a refresh;
 * refreshPlugins does nothing until initViews has bound the list view.
 */
package com.valvatec.lock;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;
import butterknife.Optional;

import com.applock.security.password.space.R;
import com.valvatec.lock.async.ImageManager;
import com.valvatec.lock.meta.PluginMeta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PluginList extends AbsActivity {
    @InjectView(R.id.abs_list)
    ListView pluginListView;
    /**
     * Shared by the adapter, the click handlers and every row holder, all of which index it by
     * position. refreshPlugins refills this same object instead of replacing it, so the adapter
     * keeps reading current data.
     */
    List<PluginMeta> plugins = new ArrayList<PluginMeta>();

    @OnItemClick(R.id.abs_list)
    public void onPluginItemClicked(int position) {
        // Any failure, such as a position past the end of the list, is printed and the click is
        // dropped.
        try {
            PluginMeta meta = plugins.get(position);
            if (meta.installed) {
                launchPlugin(meta);
            } else {
                downloadPlugin(meta);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void downloadPlugin(PluginMeta plugin) {
        Tools.download(this, plugin.downloadUrl);
    }

    public void launchPlugin(PluginMeta meta) {
        Intent launchIntent = null;
        // Embedded plugins have their MainActivity disabled by refreshPlugins, so they are reached
        // through a custom action limited to their own package. Other plugins use the package's
        // launcher intent.
        if (meta.embedded) {
            launchIntent = new Intent("com.valvatec.intent.pluginStart")
                    .addCategory(Intent.CATEGORY_DEFAULT);
            launchIntent.setPackage(meta.packageName);

        } else {
            // This is null when the package has no launcher entry, and then nothing is started.
            launchIntent = getPackageManager().getLaunchIntentForPackage(meta.packageName);
        }
        if (launchIntent != null) {
            startActivity(launchIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Code 2 is the uninstall request sent by PluginViewHolder.uninstallPlugin. A
            // cancelled or failed uninstall leaves the list untouched, and other request codes go
            // to the parent screen.
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    refreshPlugins();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void refreshPlugins() {
        if (pluginListView == null) return;
        SharedPreferences prefs = App.getPrefs();
        // The "plugins" set holds preference keys, and each key's string value is a serialized
        // PluginMeta. The empty default makes the loop a no-op when nothing is stored.
        Set<String> pluginSet = prefs.getStringSet("plugins", new HashSet<String>());
        List<PluginMeta> newInstalled = new ArrayList<>();
        List<PluginMeta> notInstalled = new ArrayList<>();
        PackageManager pm = getPackageManager();
        for (String key : pluginSet) {
            String metaStr = prefs.getString(key, null);
            // A key with no stored string is skipped and appears in neither group.
            if (null != metaStr) {
                PluginMeta meta = PluginMeta.parse(metaStr);
                // The stored icon is relative to the image cache. For example, a cache directory
                // of "/cache/" and an icon "a.png" give "/cache/a.png", which getView later parses
                // as a URI.
                meta.icon = ImageManager.cacheDir + meta.icon;
                try {
                    String packageName = meta.packageName;
                    // getPackageInfo throws when the package is not installed. That skips the
                    // installed marking and sends the entry to the catch.
                    pm.getPackageInfo(meta.packageName, 0);
                    meta.installed = true;
                    newInstalled.add(meta);
                    if (meta.embedded) {
                        // Plugins started through the plugin intent keep their own launcher entry hidden
                        ComponentName componentName = new ComponentName(packageName, packageName + ".MainActivity");
                        // The setting is written only when it is not already disabled.
                        // DONT_KILL_APP asks the system not to stop the plugin's process for the
                        // change.
                        if (pm.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                            pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                        }
                    }

                } catch (Exception e) {
                    // Only a missing package lands here before being added; a failed launcher
                    // toggle leaves the entry in the installed group.
                    if (!meta.installed) {
                        notInstalled.add(meta);
                    }
                }

            }
        }
        // Installed plugins come first, then missing ones, each group in the order the preference
        // set yields its keys.
        plugins.clear();
        plugins.addAll(newInstalled);
        plugins.addAll(notInstalled);
        // A failure to notify, including when no adapter is set yet, is ignored.
        try {
            ((BaseAdapter) pluginListView.getAdapter()).notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    @Override
    protected boolean usesBackIcon() {
        return false;
    }

    @Override
    public void initViews() {
        // The layout must be in place before ButterKnife.inject, which finds abs_list in the
        // content view and wires its item click.
        setContentView(R.layout.plugins_list);
        setToolbarTitle(R.string.plugin);
        findViewById(R.id.search_button).setVisibility(View.GONE);
        ButterKnife.inject(this);
        pluginListView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return plugins.size();
            }

            @Override
            public boolean isEnabled(int position) {
                // Every row is clickable, so item clicks reach onPluginItemClicked for installed
                // and missing plugins alike.
                return true;
            }


            @Override
            public Object getItem(int i) {
                // Clicks and buttons look plugins up by position in plugins, so getItem and
                // getItemId return fixed values.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                PluginViewHolder holder;
                // A new row gets a holder that binds its views and stores itself as the row's tag;
                // a recycled row gets that holder back from the tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(PluginList.this).inflate(R.layout.plugin_it, container, false);
                    holder = new PluginViewHolder(PluginList.this, convertView);
        } else {
                    holder = (PluginViewHolder) convertView.getTag();
                }

                PluginMeta itemData = plugins.get(position);
                holder.icon.setImageURI(Uri.parse(itemData.icon));
                holder.name.setText(itemData.name);
                holder.desc.setText(itemData.description);
                // Each visible button is re-tagged with the current position, so a recycled row
                // never acts on its previous plugin. Installed rows show launch and uninstall, and
                // other rows show only download.
                if (itemData.installed) {
                    holder.download.setVisibility(View.GONE);
                    holder.start.setVisibility(View.VISIBLE);
                    holder.start.setTag(position);
                    holder.uninstall.setVisibility(View.VISIBLE);
                    holder.uninstall.setTag(position);
                } else {
                    holder.download.setVisibility(View.VISIBLE);
                    holder.download.setTag(position);
                    holder.start.setVisibility(View.GONE);
                    holder.uninstall.setVisibility(View.GONE);
                }
        return convertView;
    }
});
        // The list view is bound at this point, so this first refresh is not skipped.
        refreshPlugins();
    }

    /**
     * Holds one row's bound views and the owning screen. The screen reference lets the button
     * handlers read plugins and start activities.
     */
    static class PluginViewHolder {
        @InjectView(R.id.icon)
        ImageView icon;
        @InjectView(R.id.name)
        TextView name;
        @InjectView(R.id.desc)
        TextView desc;
        @InjectView(R.id.download)
        ImageButton download;
        @InjectView(R.id.launch)
        ImageButton start;
        @InjectView(R.id.uninstall)
        ImageButton uninstall;
        final PluginList pluginList;

        @OnClick(R.id.uninstall)
        @Optional
        public void uninstallPlugin(View view) {
            // The tag is the row position set in getView. The package: URI names the plugin to
            // remove.
            int pos = (Integer) view.getTag();
            Uri packageUri = Uri.parse("package:" + pluginList.plugins.get(pos).packageName);
            Intent uninstallIntent =
                    new Intent(Intent.ACTION_DELETE, packageUri);
            // Asks the system for a result, RESULT_OK once the package is gone. Code 2 brings it back
            // to onActivityResult, which then refreshes the list.
            uninstallIntent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
            pluginList.startActivityForResult(uninstallIntent, 2);

        }

        @OnClick(R.id.launch)
        @Optional
        public void launchPlugin(View view) {
            int pos = (Integer) view.getTag();
            pluginList.launchPlugin(pluginList.plugins.get(pos));
        }

        @OnClick(R.id.download)
        @Optional
        public void onDownloadPlugin(View view) {
            int pos = (Integer) view.getTag();
            pluginList.downloadPlugin(pluginList.plugins.get(pos));
        }

        /**
         * Injection fills the view fields from the row. Storing the holder as the row's tag lets
         * getView reuse it when the row is recycled.
         */
        public PluginViewHolder(PluginList pluginList, View view) {
            this.pluginList = pluginList;
            ButterKnife.inject(this, view);
            view.setTag(this);
        }
    }
}
