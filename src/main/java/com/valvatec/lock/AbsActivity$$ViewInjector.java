/*
 * Binds AbsActivity's frame after its layout is set. inject looks up the toolbar, help panel, help
 * list and drawer by id into the target's fields, and wires the home and help buttons to onHome
 * and onHelp. findRequiredView fails when an id is missing from the layout, naming the field or
 * method in its message.
 */
package com.valvatec.lock;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.applock.security.password.space.R;
import com.valvatec.lock.view.ToolbarView;

public class AbsActivity$$ViewInjector<T extends AbsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbarView = (ToolbarView) finder.findRequiredView(source, R.id.toolbar, "field 'toolbarView'");
    target.shareBar = finder.findRequiredView(source, R.id.help_panel, "field 'shareBar'");
    target.helpScrollView = (ViewGroup) finder.findRequiredView(source, R.id.help_list, "field 'helpScrollView'");
    target.drawer = (ViewGroup) finder.findRequiredView(source, R.id.drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.home, "method 'onHome'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onHome();
      }
    });
    view = finder.findRequiredView(source, R.id.help, "method 'onHelp'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onHelp();
      }
    });
  }

  /**
   * Only the four fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.toolbarView = null;
    target.shareBar = null;
    target.helpScrollView = null;
    target.drawer = null;
  }
}
