/*
 * Callback for WeakObjectPool.notifyListeners that casts each pooled object to IGPSBtnListener and
 * reports a click on its view.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.view.View;

import unnamed.WeakObjectPool;

public final class GPSClickNotifier implements WeakObjectPool.NotifyCallback {
   public final View view;

   public GPSClickNotifier(View view) {
      this.view = view;
   }

   public final void onNotify(Object o) {
      ((IGPSBtnController.IGPSBtnListener) o).onClicked(this.view);
   }
}
