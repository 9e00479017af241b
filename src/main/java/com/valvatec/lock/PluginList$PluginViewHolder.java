package com.valvatec.lock;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.applock.security.password.space.R;

/**
 * Keeps one row's widgets and turns button taps into actions on the owning list.
 */
class PluginList$PluginViewHolder {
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
        // The tag is the row position set in getView; a button without that tag fails on the cast.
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

    public PluginList$PluginViewHolder(PluginList pluginList, View view) {
        this.pluginList = pluginList;
        // Injection runs before the view tag is set, so the tag only ever holds a fully bound
        // holder.
        ButterKnife.inject(this, view);
        view.setTag(this);
    }
}
