/*
 * Fills and clears the nine widget fields of BatteryView. Each field is looked up in the source by
 * its resource id through two nested finder calls, which also receive a string naming the field.
 * The result is cast to the field's widget type. unbind sets all nine fields back to null, so the
 * view no longer holds the widgets.
 */
package com.valvatec.battery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterfork.ButterFork;

public class BatteryView$$ViewBinder implements ButterFork.ViewBinder {
   public BatteryView$$ViewBinder() {
   }

   /**
    * The untyped overloads only cast and delegate, so a target other than a BatteryView throws
    * ClassCastException.
    */
   public void bind(ButterFork.Finder finder, Object target, Object source) {
      this.bind(finder, (BatteryView)target, source);
   }

   public void unbind(Object target) {
      this.unbind((BatteryView)target);
   }

   public void bind(ButterFork.Finder finder, BatteryView target, Object source) {
      // A layout whose view under one of these ids has a different widget type makes the cast fail
      // here.
      target.plugTip = (TextView)finder.a((View)finder.a(source, R.id.bv_no_plug_tip, "field \'plugTip\'"), R.id.bv_no_plug_tip, "field \'plugTip\'");
      target.battery = (ImageView)finder.a((View)finder.a(source, R.id.bv_battery, "field \'battery\'"), R.id.bv_battery, "field \'battery\'");
      target.batteryStatus = (ViewGroup)finder.a((View)finder.a(source, R.id.bv_battery_status, "field \'batteryStatus\'"), R.id.bv_battery_status, "field \'batteryStatus\'");
      target.continuous = (ImageView)finder.a((View)finder.a(source, R.id.bv_continue, "field \'continuous\'"), R.id.bv_continue, "field \'continuous\'");
      target.trickle = (ImageView)finder.a((View)finder.a(source, R.id.bv_trickle, "field \'trickle\'"), R.id.bv_trickle, "field \'trickle\'");
      target.date = (TextView)finder.a((View)finder.a(source, R.id.bv_date, "field \'date\'"), R.id.bv_date, "field \'date\'");
      target.time = (TextView)finder.a((View)finder.a(source, R.id.bv_time, "field \'time\'"), R.id.bv_time, "field \'time\'");
      target.adView = (LinearLayout)finder.a((View)finder.a(source, R.id.bv_ad_view, "field \'adView\'"), R.id.bv_ad_view, "field \'adView\'");
      target.animateView = (ViewGroup)finder.a((View)finder.a(source, R.id.bv_animate_view, "field \'animateView\'"), R.id.bv_animate_view, "field \'animateView\'");
   }

   public void unbind(BatteryView target) {
      target.plugTip = null;
      target.battery = null;
      target.batteryStatus = null;
      target.continuous = null;
      target.trickle = null;
      target.date = null;
      target.time = null;
      target.adView = null;
      target.animateView = null;
   }
}
