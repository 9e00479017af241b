/*
 * Fills and clears the view fields of a ViewHolder. inject looks up each of five views by resource
 * id in the source and casts it to its field's type, and reset sets all five back to null. Every
 * lookup is optional, so a missing id leaves its field null instead of failing.
 */
package com.valvatec.lock;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.applock.security.password.space.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ViewHolder$$ViewInjector implements Injector<ViewHolder> {
  public void inject(final Finder finder, ViewHolder target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.icon, null);
    target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findOptionalView(source, R.id.name, null);
    target.appName = (TextView) finder.castView(view, R.id.name, "field 'appName'");
    // The bg_sel view is kept as a plain View, so unlike the others it needs no cast.
    target.encrypted = finder.findOptionalView(source, R.id.bg_sel, null);
    view = finder.findOptionalView(source, R.id.icon_left, null);
    target.iconL = (ImageView) finder.castView(view, R.id.icon_left, "field 'iconL'");
    view = finder.findOptionalView(source, R.id.checkBox, null);
    target.box = (CheckBox) finder.castView(view, R.id.checkBox, "field 'box'");
  }

  public void reset(ViewHolder target) {
    target.icon = null;
    target.appName = null;
    target.encrypted = null;
    target.iconL = null;
    target.box = null;
  }
}
