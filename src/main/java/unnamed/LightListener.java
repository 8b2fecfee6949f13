/*
 * Reports ambient light readings (Android sensor type 5) to LocManager.setLight, with the
 * millisecond gap since the previous reading. A reading is reported only while the engine is
 * initialized, location is enabled, no LIGHT type is held, no replay runs and system location is
 * off.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.SystemClock;

import com.amap.api.services.support.LocationServiceImpl;
import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.api.define.LocationSensorType;
import com.autonavi.jni.ae.pos.LocManager;

public final class LightListener implements SensorEventListener {
   public long lastTimestamp = 0L;

   @Override
   public void onAccuracyChanged(Sensor sensor, int i) {
   }

   @Override
   public void onSensorChanged(SensorEvent event) {
      if (event != null && event.sensor != null && 5 == event.sensor.getType()) {
         long now = SystemClock.elapsedRealtime();
         long time = now - this.lastTimestamp;
         int interval = 0;
         // The first reading reports an interval of 0. Later readings report the gap, e.g. 1250 −
         // 1000 = 250.
         if (this.lastTimestamp > 0L) {
            interval = (int)time;
         }

         time = now;
         float lux = event.values[0];
         if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !PosEngineWrapper.containsSensorType(LocationSensorType.LOCATION_SENSOR_TYPE_LIGHT) && !LocationServiceImpl.getInstance().isReplaying() && !PosEngineWrapper.isUsingSystemLocation()) {
            LocManager.setLight(lux, interval, time);
         }

         // This is updated even when the gate blocks the report, so the interval spans consecutive
         // readings, not consecutive reports.
         this.lastTimestamp = now;
      }
   }
}
