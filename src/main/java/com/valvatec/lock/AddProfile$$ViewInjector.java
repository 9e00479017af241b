/*
 * Binds AddProfile's views for ButterKnife. After the parent injector runs, the required save view
 * gets a click listener that calls target.onSave(); reset only defers to the parent.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife;

import com.applock.security.password.space.R;

/**
 * 自动生成!!!
 */
public class AddProfile$$ViewInjector<T extends com.valvatec.lock.AddProfile> extends com.valvatec.lock.AbsActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails if the layout lacks the save view; the string describes this binding
    // in that error.
    view = finder.findRequiredView(source, R.id.save, "method 'onSave'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onSave();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

  }
}
