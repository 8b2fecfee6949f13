/*
 * Carries one diff data report from the diff provider callback onto the locator's handler thread.
 * There, run passes the bytes to the native locator and bumps one UpTunnel counter, plus a second
 * counter when the type is 3.
 */
package com.amap.api.services.support;

import com.amap.ams.jni.gnss.NativeGnssLocator;
import com.amap.location.support.uptunnel.UpTunnel;

public final class DiffDataTask implements Runnable {
   public final int type;
   public final byte[] data;
   public final int length;
   public final String extra;

   public DiffDataTask(int type, byte[] data, int length, String extra) {
      this.type = type;
      this.data = data;
      this.length = length;
      this.extra = extra;
   }

   public final void run() {
      // The data array is the one the callback received; it is not copied here.
      NativeGnssLocator.sendDiffData(this.type, this.data, this.length, this.extra);
      UpTunnel.addCount(102204);
      if (this.type == 3) {
         UpTunnel.addCount(102205);
      }

   }
}
