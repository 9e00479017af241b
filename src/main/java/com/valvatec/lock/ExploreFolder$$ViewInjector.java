/*
 * Binds ExploreFolder's view fields to views found by id in the given source, and clears them
 * again. The generic inject and reset overloads cast their target and forward to the typed ones,
 * which first run the parent class's binding so inherited fields are set too.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife;

import com.applock.security.password.space.R;

public class ExploreFolder$$ViewInjector extends AbsActivity$$ViewInjector {
  @Override
  public void inject(ButterKnife.Finder finder, AbsActivity target, Object source) {
    inject(finder, (ExploreFolder) target, source);
  }

  @Override
  public void inject(ButterKnife.Finder finder, Object target, Object source) {
    inject(finder, (ExploreFolder) target, source);
  }

  @Override
  public void reset(AbsActivity target) {
    reset((ExploreFolder) target);
  }

  @Override
  public void reset(Object target) {
    reset((ExploreFolder) target);
  }

  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
   * absent. The add view also gets a click listener that calls onActionAdd on the captured target.
   */
  public void inject(ButterKnife.Finder finder, final ExploreFolder target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.abs_list, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.abs_list, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loadingBar'");
    target.loadingBar = finder.castView(view, R.id.loading, "field 'loadingBar'");
    view = finder.findRequiredView(source, R.id.add, "field 'addButton' and method 'onActionAdd'");
    target.addButton = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onActionAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.tips, "field 'tipsTextView'");
    target.tipsTextView = view;
    view = finder.findRequiredView(source, R.id.main, "field 'root'");
    target.root = view;
  }

  /**
   * Nulls every field set by the typed inject, so the activity no longer holds these views.
   */
  public void reset(ExploreFolder target) {
    super.reset(target);

    target.gridView = null;
    target.loadingBar = null;
    target.addButton = null;
    target.tipsTextView = null;
    target.root = null;
  }
}
