/*
 * Binds the activity's three view fields to views found by id and clears them again on reset; the
 * untyped inject and reset overloads cast their target and delegate to the typed ones.
 */
package com.valvatec.lock;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.applock.security.password.space.R;

public class IntruderActivity$$ViewInjector
        implements Injector {
    @Override
    public void inject(Finder finder, Object obj, Object container) {
        inject(finder, ((IntruderActivity) obj), container);
    }

    @Override
    public void reset(Object obj) {
        reset(((IntruderActivity) obj));
    }


    /**
     * Each field is looked up as a required view and then cast to its field type, with the field
     * name passed as text for the failure message.
     */
    public void inject(Finder finder, final IntruderActivity target, Object container) {
        View view;
        view = (View) finder.findRequiredView(container, R.id.abs_list, "field 'listView'");
        target.listView = (ListView) finder.castView(view, R.id.abs_list, "field 'listView'");

        view = (View) finder.findRequiredView(container, R.id.tip, "field 'tip'");
        target.tip = (TextView) finder.castView(view, R.id.tip, "field 'tip'");

        view = (View) finder.findRequiredView(container, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    }


    /**
     * Nulls every injected field so the activity no longer holds the views.
     */
    public void reset(IntruderActivity target) {
        target.listView = null;
        target.tip = null;
        target.title = null;
    }
}
