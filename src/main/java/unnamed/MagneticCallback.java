/*
 * Forwards six-value magnetic frames from a SampleFilter to LocManager.setMagnetic. This happens
 * only while the engine is initialized, location is enabled, no MAGNETIC type is held, no replay
 * runs and system location is off; null frames or frames of any other length are dropped.
 */
package unnamed;

import com.amap.api.services.support.LocationServiceImpl;
import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.api.define.LocationSensorType;
import com.autonavi.jni.ae.pos.LocManager;

public final class MagneticCallback implements SampleFilter.FrameListener {
   @Override
   public void onFrame(long timestamp, float[] values) {
      if (values != null && values.length == 6) {
         float x = values[0];
         float y = values[1];
         float z = values[2];
         float rawX = values[3];
         float rawY = values[4];
         float rawZ = values[5];
         // Integer division by 10^6, so 3,000,000,000 becomes 3000.
         timestamp /= 1000000L;
         if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !PosEngineWrapper.containsSensorType(LocationSensorType.LOCATION_SENSOR_TYPE_MAGNETIC) && !LocationServiceImpl.getInstance().isReplaying() && !PosEngineWrapper.isUsingSystemLocation()) {
            LocManager.setMagnetic(4, 40, x, y, z, rawX, rawY, rawZ, timestamp);
         }

      }
   }
}
