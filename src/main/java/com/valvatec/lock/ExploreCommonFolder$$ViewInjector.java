/*
 * Binds the views of ExploreCommonFolder after its layout is set. The superclass binds the shared
 * activity views, and then the list, progress bar, tips view and title are stored in the target's
 * fields. The add view is bound once and used twice: it is kept in addButton and its clicks call
 * target.onAdd through a debouncing listener. reset clears all five fields after the superclass
 * reset.
 */
package com.valvatec.lock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.applock.security.password.space.R;

public class ExploreCommonFolder$$ViewInjector<T extends ExploreCommonFolder> extends AbsActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    target.listView = (ListView) finder.castView(finder.findRequiredView(source, R.id.abs_list, "field 'listView'"), R.id.abs_list, "field 'listView'");
    target.progressBar = (View) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.tips = (View) finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.title = (TextView) finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    View view;
    // One lookup serves both the field and the click binding, which is why the error text names
    // both of them.
    view = finder.findRequiredView(source, R.id.add, "field 'addButton' and method 'onAdd'");
    target.addButton = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAdd();
        }
      });;
  }

  /**
   * addButton is cleared here as well, because it is the one field this injector adds beyond the
   * four it shares with the file screen.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.listView = null;
    target.progressBar = null;
    target.tips = null;
    target.title = null;
    target.addButton = null;
  }
}
