package com.valvatec.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the overlay clock on each TIME_TICK while a view exists.
 */
class BatteryService$1 extends BroadcastReceiver {
   final BatteryService service;

   BatteryService$1(BatteryService service) {
      this.service = service;
   }

   public void onReceive(Context context, Intent intent) {
      if(this.service.view != null) {
         this.service.view.updateTime();
      }

   }
}
