/*
 * Binds the views of ExploreCommonFile once its layout is in place. The superclass binds the
 * shared activity views first. Then the list, progress bar, tips view and title are looked up by
 * id and stored in the target's fields, and a click on select_all is routed to target.onAdd. reset
 * clears the same four fields after the superclass reset. findRequiredView throws when an id is
 * missing, and the quoted text names the field or method in that error.
 */
package com.valvatec.lock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.applock.security.password.space.R;

public class ExploreCommonFile$$ViewInjector<T extends ExploreCommonFile> extends AbsActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    target.listView = (ListView) finder.castView(finder.findRequiredView(source, R.id.abs_list, "field 'listView'"), R.id.abs_list, "field 'listView'");
    target.progressBar = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.tips = (View) finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.title = (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    ((View) finder.findRequiredView(source, R.id.select_all, "method 'onAdd'"))
        .setOnClickListener(
          new DebouncingOnClickListener() {
            // The debouncing listener drops taps that arrive before the previous click has been
            // handled, so a quick double tap does not start onAdd twice.
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onAdd();
            }
          });;
  }

  /**
   * Only the field references are cleared; the click listener stays attached to the select_all
   * view.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.listView = null;
    target.progressBar = null;
    target.tips = null;
    target.title = null;
  }
}
