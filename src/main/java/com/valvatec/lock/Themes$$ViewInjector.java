/*
 * Binds the tab bar and toolbar views of a Themes activity from a view source, and clears both
 * fields again in reset. inject fails through the finder when either required view is missing.
 */
package com.valvatec.lock;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.applock.security.password.space.R;

public class Themes$$ViewInjector implements Injector<Themes> {
  @Override public void inject(Finder finder, Themes target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_host, "field 'tabHost'");
    target.tabHost = finder.castView(view, R.id.tab_host, "field 'tabHost'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(Themes target) {
    target.tabHost = null;
    target.toolbar = null;
  }
}
