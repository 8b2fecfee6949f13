/*
 * Forwards accelerometer frames from a SensorSampleBuffer to LocManager.setAcce, but only while
 * PosEngineWrapper is initialized, location is enabled, no ACCE3D sensor type is held by it, no
 * replay runs and system location is not in use.
 */
package unnamed;

import com.amap.api.services.support.LocationServiceImpl;
import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.api.define.LocationSensorType;
import com.autonavi.jni.ae.pos.LocManager;

public final class AcceCallback implements SensorSampleBuffer.Listener {
   @Override
   public void onInterval(long timestamp, float[] values) {
      // Null frames, or frames without exactly six values, are dropped.
      if (values != null && values.length == 6) {
         float x = values[0];
         float y = values[1];
         float z = values[2];
         float rawX = values[3];
         float rawY = values[4];
         float rawZ = values[5];
         // Integer division by 10^6: 2,500,000,000 becomes 2500, and the remainder is dropped.
         timestamp /= 1000000L;
         if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !PosEngineWrapper.containsSensorType(LocationSensorType.LOCATION_SENSOR_TYPE_ACCE3D) && !LocationServiceImpl.getInstance().isReplaying() && !PosEngineWrapper.isUsingSystemLocation()) {
            LocManager.setAcce(4, x, y, z, rawX, rawY, rawZ, 40, timestamp);
         }

      }
   }
}
