/*
 * Binds one plugin row. Each of six child views is looked up, cast and stored on the holder. The
 * three buttons get click listeners that pass the clicked button to the holder's matching handler.
 * Those handlers read the row position from the button's tag, so getView must tag a button before
 * it can be clicked. reset only nulls the six fields; the listeners set by inject stay on the
 * views.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife;

import com.applock.security.password.space.R;

public class PluginList$PluginViewHolder$$ViewInjector<T extends PluginList.PluginViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Every lookup is required, so a row layout missing any of these ids fails here rather
        // than leaving a null field.
        view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, R.id.icon, "field 'icon'");

        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");

        view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
        target.desc = finder.castView(view, R.id.desc, "field 'desc'");

        view = finder.findRequiredView(source, R.id.download, "field 'download'");
        target.download = finder.castView(view, R.id.download, "field 'download'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.onDownloadPlugin(
                                v
                        );
                    }
                });

        // The launch view is stored in the field named start, and its clicks go to the holder's
        // launchPlugin(View).
        view = finder.findRequiredView(source, R.id.launch, "field 'start'");
        target.start = finder.castView(view, R.id.launch, "field 'start'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.launchPlugin(
                                v
                        );
                    }
                });

        view = finder.findRequiredView(source, R.id.uninstall, "field 'uninstall'");
        target.uninstall = finder.castView(view, R.id.uninstall, "field 'uninstall'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.uninstallPlugin(
                                v
                        );
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.icon = null;
        target.name = null;
        target.desc = null;
        target.download = null;
        target.start = null;
        target.uninstall = null;
    }
}
