/*
 * Runs a looper thread that owns a FaceScanHandler built from the given source and request.
 * getHandler blocks its callers until run() has created that handler, using a latch with a count
 * of one. The thread must be started, or getHandler waits forever.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {
   public CameraConfig request;
   public final DataSource source;
   public Handler handler;
   public final CountDownLatch handlerReady;

   public DecodeThread(DataSource source, CameraConfig request) {
      this.setName("DecodeThread");
      this.request = request;
      this.source = source;
      this.handlerReady = new CountDownLatch(1);
   }

   public Handler getHandler() {
      try {
         // If interrupted, the interrupt flag is restored and the handler is returned as is, which
         // can still be null.
         this.handlerReady.await();
      } catch (InterruptedException e) {
         ImLog.logException(e);
         Thread.currentThread().interrupt();
      }

      return this.handler;
   }

   @Override
   public void run() {
      Looper.prepare();
      FaceScanHandler scanHandler = new FaceScanHandler(this.source, this.request);
      this.handler = scanHandler;
      // The handler is assigned before the countdown, so a thread returning from await sees it
      // set.
      this.handlerReady.countDown();
      Looper.loop();
   }
}
