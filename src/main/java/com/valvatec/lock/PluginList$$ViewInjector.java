/*
 * Binds the plugin list screen's list view after the parent screen's own bindings. It stores the
 * list in the activity and forwards each item click to onPluginItemClicked with the row position.
 * reset clears the parent bindings and then the list reference.
 */
package com.valvatec.lock;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.applock.security.password.space.R;

public class PluginList$$ViewInjector<T extends PluginList> extends AbsActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails when abs_list is absent from the layout. The message names the
        // field and the handler that both depend on it.
        view = finder.findRequiredView(source, R.id.abs_list, "field 'pluginListView' and method 'onPluginItemClicked'");
        target.pluginListView = finder.castView(view, R.id.abs_list, "field 'pluginListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override public void onItemClick(
                            AdapterView<?> parent,
                            View itemView,
                            int position,
                            long id
                    ) {
                        // Only the position is passed on. The parent, item view and id are
                        // ignored.
                        target.onPluginItemClicked(
                                position
                        );
                    }
                });
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.pluginListView = null;
    }
}
