/*
 * Owns the sensor registrations that feed the positioning engine and runs them all on one
 * dedicated handler thread. The lazily created singleton starts SensorThread, whose looper creates
 * SensorHandler. Requests made before that (updateLocationSensor, requestSceneSensor) are held in
 * sensorMode and sceneSensors and applied once the looper is ready. The handler switches between
 * mode 1 (compass only), mode 2 (compass plus motion, rotation, temperature and pressure) and any
 * other value (nothing registered). One shared listener turns events into a throttled heading,
 * filtered motion samples, game rotation, orientation and pressure, each passed to LocManager only
 * while the engine gate holds.
 */
package unnamed;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.amap.api.services.support.LocationServiceImpl;
import com.amap.api.services.support.LocationEngineSwitches;
import com.amap.api.services.support.LocationDebugLog;
import com.amap.api.services.support.StringBuilderStart;
import com.amap.api.services.support.CompassCloudConfig;
import com.amap.api.services.support.DeviceAttitude;
import com.amap.api.services.support.BarometerSwitch;
import com.amap.api.services.support.LocationCloudConfig;
import com.amap.bundle.location.engine.PosEngineWrapper;
import com.amap.location.api.define.LocationSensorType;
import com.amap.location.support.log.ALLog;
import com.amap.location.type.location.Location;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.jni.ae.pos.LocManager;
import com.autonavi.map.fragmentcontainer.page.ScreenAdapter;

import java.util.Iterator;

public final class SensorProxy {
   /**
    * This is volatile so the double-checked locking in getInstance never hands out a half-built
    * instance.
    */
   public static volatile SensorProxy instance;
   public final SensorManager sensorManager = (SensorManager)AMapAppGlobal.getApplication().getSystemService("sensor");
   /**
    * Cached result of the string-type search in getSensor for type 7; it stays null when no sensor
    * matches.
    */
   public Sensor temperatureSensor = null;
   public volatile boolean ready = false;
   /**
    * This is null until SensorThread's looper is prepared. Its presence decides whether requests
    * are posted as messages or only stored for later.
    */
   public SensorHandler handler;
   /**
    * Mode requested before the handler exists, applied by onLooperPrepared. It is volatile because
    * the sensor thread reads it.
    */
   public volatile int sensorMode = 0;
   /**
    * Maps a sensor type to its registration delay for lightListener. Writes happen under its own
    * monitor.
    */
   public final SparseIntArray sceneSensors = new SparseIntArray(5);
   /**
    * Single listener for every sensor registered by switchMode. registerSensor passes the handler,
    * so all of its callbacks run on the sensor thread.
    */
   public final SensorEventListener sensorListener = new SensorEventListener() {
      // Latest pitch, roll and azimuth. updateOrientation writes them, and dispatchSensor reports
      // them every 37 ms or more.
      public final DeviceAttitude coordinate = new DeviceAttitude();
      public long lastOrientTime = 0L;
      // Both fields are assigned the event's own values array rather than a copy; the initial zero
      // arrays are used until each sensor reports.
      public float[] gravity = new float[3];
      public float[] geomagnetic = new float[3];
      public final float[] attitudeDeg = new float[3];
      public final float[] radians = new float[3];
      public final float[] rotationMatrix = new float[9];
      // Reused six-slot buffers: slots 0–2 carry the corrected reading and slots 3–5 the raw one.
      public final float[] acceBuf = new float[6];
      public final float[] gyroBuf = new float[6];
      public final float[] magBuf = new float[6];
      // Wall-clock time of the last orientation report, used for the interval passed to
      // setOrientation.
      public long lastTickMs = System.currentTimeMillis();
      public final float[] identityRotation = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F};
      public final float[] zeroVector = new float[]{0.0F, 0.0F, 0.0F};
      public final float[] rotationBuf;
      public float[] orientationBuf;
      // Event timestamp of the last accepted game-rotation sample; 0 until the first one.
      public long lastRotationTime;

      {
         this.rotationBuf = this.identityRotation;
         this.orientationBuf = this.zeroVector;
      }

      @Override
      public void onAccuracyChanged(Sensor sensor, int i) {
      }

      // Computes the compass heading (at most every 100 ms) and hands it to the positioning engine.
      public final void updateOrientation(SensorEvent event, long now) {
         // When CompassCloudConfig.headingFromAccMag() holds and accelerometer plus magnetometer are registered (mode 2, or mode 1
         // with CompassCloudConfig.keepOrientationSensor()), heading is derived from them; otherwise only the legacy orientation
         // sensor (type 3) is used.
         if (CompassCloudConfig.headingFromAccMag() && (CompassCloudConfig.keepOrientationSensor() || SensorProxy.this.handler.currentMode == 2)) {
            if (event.sensor.getType() == 1) {
               this.gravity = event.values;
            } else if (event.sensor.getType() == 2) {
               this.geomagnetic = event.values;
            } else if (event.sensor.getType() == 14 && this.geomagnetic != null && this.geomagnetic.length >= 3 && event.values != null) {
               // uncalibrated field minus its bias estimate
               this.geomagnetic[0] = event.values[0] - event.values[3];
               this.geomagnetic[1] = event.values[1] - event.values[4];
               this.geomagnetic[2] = event.values[2] - event.values[5];
            }

            // The 100 ms throttle shares lastUpdate with the legacy path. With lastUpdate 1000, an
            // event at 1080 is skipped and one at 1100 is processed.
            if (SensorProxy.this.lastUpdate == 0L || now - SensorProxy.this.lastUpdate >= 100L) {
               try {
                  SensorManager.getRotationMatrix(this.rotationMatrix, (float[])null, this.gravity, this.geomagnetic);
                  SensorManager.getOrientation(this.rotationMatrix, this.radians);
                  // getOrientation gives azimuth in radians within [−π, π]. Negative degrees are
                  // shifted into [0, 360), so −30 becomes 330.
                  this.attitudeDeg[0] = (float)Math.toDegrees((double)this.radians[0]);
                  if (this.attitudeDeg[0] < 0.0F) {
                     this.attitudeDeg[0] += 360.0F;
                  } else if (this.attitudeDeg[0] > 360.0F) {
                     this.attitudeDeg[0] = 360.0F;
                  }

                  // Folds pitch by the sign of gravity's z axis. With pitch 0.5 and gravity[2] >
                  // 0, it becomes π − 0.5 ≈ 2.64; with gravity[2] ≤ 0, it stays 0.5.
                  if (this.radians[1] > 0.0F) {
                     if (this.gravity[2] > 0.0F) {
                        this.radians[1] = (float)(3.141592653589793 - (double)this.radians[1]);
                     }
                  } else if (this.gravity[2] > 0.0F) {
                     this.radians[1] = (float)(-3.141592653589793 - (double)this.radians[1]);
                  }

                  // Measures pitch from ±π. Folded 2.64 gives π − 2.64 = 0.5 rad ≈ 28.6°, while
                  // unfolded 0.5 gives π − 0.5 ≈ 151.4°. The result is then clamped to [−180,
                  // 180].
                  this.attitudeDeg[1] = (float)Math.toDegrees((this.radians[1] > 0.0F ? 3.141592653589793 : -3.141592653589793) - (double)this.radians[1]);
                  if (this.attitudeDeg[1] < -180.0F) {
                     this.attitudeDeg[1] = -180.0F;
                  } else if (this.attitudeDeg[1] > 180.0F) {
                     this.attitudeDeg[1] = 180.0F;
                  }

                  // Roll is negated and folded into [−90, 90], so 120 becomes 60 and −150 becomes
                  // −30. The clamp below bounds any remaining value.
                  this.attitudeDeg[2] = -((float)Math.toDegrees((double)this.radians[2]));
                  if (this.attitudeDeg[2] > 90.0F) {
                     this.attitudeDeg[2] = 180.0F - this.attitudeDeg[2];
                  } else if (this.attitudeDeg[2] < -90.0F) {
                     this.attitudeDeg[2] = -180.0F - this.attitudeDeg[2];
                  }

                  if (this.attitudeDeg[2] < -90.0F) {
                     this.attitudeDeg[2] = -90.0F;
                  } else if (this.attitudeDeg[2] > 90.0F) {
                     this.attitudeDeg[2] = 90.0F;
                  }
               } catch (Exception e) {
                  LocationDebugLog.printStackTrace(e);
               }

               float azimuth = this.attitudeDeg[0];
               // Only on tablets without the cloud opt-out; the heading is rotated by the display
               // rotation.
               if (SensorProxy.this.usePadRotation) {
                  azimuth = SensorProxy.adjustForRotation(SensorProxy.this, azimuth);
               }

               DeviceAttitude target = this.coordinate;
               float[] attitude = this.attitudeDeg;
               target.pitch = (double)attitude[1];
               target.roll = (double)attitude[2];
               target.azimuth = (double)azimuth;
               // A heading goes to the engine only while it is initialized, location is enabled,
               // no replay runs and system location is not in use.
               if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !LocationServiceImpl.getInstance().isReplaying() && !PosEngineWrapper.isUsingSystemLocation()) {
                  // On the first reported heading, any pending direction callback is cancelled and
                  // the last known location is fed once. The flag then stops this from repeating
                  // on later samples.
                  if (!PosEngineWrapper.reportingPaused) {
                     LocationServiceImpl locationService = LocationServiceImpl.getInstance();
                     Location lastLocation = locationService.locationState.location;
                     if (lastLocation != null) {
                        locationService.mainHandler.removeCallbacks(locationService.directionCallback);
                        PosEngineWrapper.feedLocation(lastLocation);
                     }
                     PosEngineWrapper.reportingPaused = true;
                  }
                  PosEngineWrapper.sensorOrientation = (double)azimuth;
                  LocManager.setCompass((double)azimuth, now);
               }

               // heading and lastUpdate advance even when the gate above fails, so the 100 ms
               // throttle keeps running.
               SensorProxy.this.heading = azimuth;
               SensorProxy.this.lastUpdate = now;
            }
         } else if (event.sensor.getType() == 3) {
            if (SensorProxy.this.lastUpdate == 0L || now - SensorProxy.this.lastUpdate >= 100L) {
               // The legacy orientation sensor gives azimuth, pitch and roll in degrees as values
               // 0–2.
               float azimuth = event.values[0];
               if (SensorProxy.this.usePadRotation) {
                  azimuth = SensorProxy.adjustForRotation(SensorProxy.this, azimuth);
               }

               if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !LocationServiceImpl.getInstance().isReplaying() && !PosEngineWrapper.isUsingSystemLocation()) {
                  if (!PosEngineWrapper.reportingPaused) {
                     LocationServiceImpl locationService = LocationServiceImpl.getInstance();
                     Location lastLocation = locationService.locationState.location;
                     if (lastLocation != null) {
                        locationService.mainHandler.removeCallbacks(locationService.directionCallback);
                        PosEngineWrapper.feedLocation(lastLocation);
                     }
                     PosEngineWrapper.reportingPaused = true;
                  }
                  PosEngineWrapper.sensorOrientation = (double)azimuth;
                  LocManager.setCompass((double)azimuth, now);
               }

               SensorProxy.this.heading = azimuth;
               SensorProxy.this.lastUpdate = now;
               // In this path pitch and roll are stored unclamped, straight from the event.
               this.coordinate.pitch = (double)event.values[1];
               this.coordinate.roll = (double)event.values[2];
               this.coordinate.azimuth = (double)azimuth;
            }
         }

      }

      // Routes raw motion samples to their buffers and reports the orientation at most every 37 ms.
      public final void dispatchSensor(SensorEvent event, long now) {
         if (event != null && event.sensor != null) {
            boolean valid = true;
            // Uncalibrated gyroscope samples need six values. Plain gyroscope samples pass even
            // when all zero. Every other type is rejected when its first three values are all 0.
            if (event.sensor.getType() == 16 && event.values.length < 6) {
               valid = false;
            } else if (event.sensor.getType() != 4 && event.sensor.getType() != 16) {
               if (event.values.length >= 3 && event.values[0] == 0.0F && event.values[1] == 0.0F && event.values[2] == 0.0F) {
                  valid = false;
               }
            } else {
               valid = true;
            }

            if (valid) {
               int type = event.sensor.getType();
               switch (type) {
                  case 1:
                     // Converts m/s² to g using standard gravity, so 9.80665 becomes 1.0.
                     this.acceBuf[0] = event.values[0] / 9.80665F;
                     this.acceBuf[1] = event.values[1] / 9.80665F;
                     this.acceBuf[2] = event.values[2] / 9.80665F;
                     // Plain sensors have no separate raw reading, so the raw slots carry a fixed
                     // 1000.
                     this.acceBuf[3] = 1000.0F;
                     this.acceBuf[4] = 1000.0F;
                     this.acceBuf[5] = 1000.0F;
                     SensorProxy.this.acceFilter.addSample(event.timestamp, this.acceBuf);
                     break;
                  case 2:
                     this.magBuf[0] = event.values[0];
                     this.magBuf[1] = event.values[1];
                     this.magBuf[2] = event.values[2];
                     this.magBuf[3] = 1000.0F;
                     this.magBuf[4] = 1000.0F;
                     this.magBuf[5] = 1000.0F;
                     SensorProxy.this.magneticFilter.advance(event.timestamp, this.magBuf);
                     break;
                  // Orientation, light, pressure and temperature types are handled in
                  // updateOrientation or onSensorChanged, not here.
                  case 3:
                  case 5:
                  case 6:
                  case 7:
                  case 8:
                  case 9:
                  case 10:
                  case 11:
                  case 12:
                  case 13:
                  default:
                     break;
                  case 4:
                     this.gyroBuf[0] = event.values[0];
                     this.gyroBuf[1] = event.values[1];
                     this.gyroBuf[2] = event.values[2];
                     this.gyroBuf[3] = 1000.0F;
                     this.gyroBuf[4] = 1000.0F;
                     this.gyroBuf[5] = 1000.0F;
                     SensorProxy.this.gyroFilter.addSample(event.timestamp, this.gyroBuf);
                     break;
                  case 14:
                     // Calibrated value is the uncalibrated field minus its bias; slots 3–5 keep
                     // the uncalibrated field itself.
                     this.magBuf[0] = event.values[0] - event.values[3];
                     this.magBuf[1] = event.values[1] - event.values[4];
                     this.magBuf[2] = event.values[2] - event.values[5];
                     this.magBuf[3] = event.values[0];
                     this.magBuf[4] = event.values[1];
                     this.magBuf[5] = event.values[2];
                     SensorProxy.this.magneticFilter.advance(event.timestamp, this.magBuf);
                     break;
                  case 15:
                     try {
                        // On the first sample the interval comes out as 0, so that sample is
                        // always processed.
                        if (this.lastRotationTime == 0L) {
                           this.lastRotationTime = event.timestamp;
                        }

                        // Converts the nanosecond gap to ms and drops samples under 95 ms.
                        // lastRotationTime is not moved on a drop, so samples at 50 and 100 ms
                        // give 50 (dropped) and then 100 (accepted).
                        int interval = (int)((event.timestamp - this.lastRotationTime) / 1000000L);
                        if (interval != 0 && interval < 95) {
                           break;
                        }

                        this.lastRotationTime = event.timestamp;

                        // Both buffers are reset before each recomputation.
                        for (int i = 0; i < this.identityRotation.length; ++i) {
                           this.rotationBuf[i] = this.identityRotation[i];
                        }

                        for (int i = 0; i < this.zeroVector.length; ++i) {
                           this.orientationBuf[i] = this.zeroVector[i];
                        }

                        // Builds a 3×3 rotation matrix from the rotation vector. getOrientation
                        // returns the array it was given.
                        SensorManager.getRotationMatrixFromVector(this.rotationBuf, event.values);
                        this.orientationBuf = SensorManager.getOrientation(this.rotationBuf, this.orientationBuf);
                        // Yaw and pitch are negated, roll is not; then each is converted to
                        // degrees, e.g. π/2 → 90.
                        this.orientationBuf[0] = -this.orientationBuf[0];
                        this.orientationBuf[1] = -this.orientationBuf[1];
                        float yaw = (float)((double)(this.orientationBuf[0] * 180.0F) / 3.141592653589793);
                        float pitch = (float)((double)(this.orientationBuf[1] * 180.0F) / 3.141592653589793);
                        float roll = (float)((double)(this.orientationBuf[2] * 180.0F) / 3.141592653589793);
                        float vectorX = event.values[0];
                        float vectorY = event.values[1];
                        float vectorZ = event.values[2];
                        long timeMs = event.timestamp / 1000000L;
                        // This gate has no system-location check, so game rotation is still sent
                        // while system location is in use.
                        if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !PosEngineWrapper.containsSensorType(LocationSensorType.LOCATION_SENSOR_TYPE_GAME_ROTATION) && !LocationServiceImpl.getInstance().isReplaying()) {
                           LocManager.setGameRotation(3, pitch, roll, yaw, vectorX, vectorY, vectorZ, interval, timeMs);
                        }
                     } catch (Exception e) {
                     }
                     break;
                  case 16:
                     // Calibrated rate is the uncalibrated rate minus its drift estimate; slots
                     // 3–5 keep the uncalibrated rate.
                     this.gyroBuf[0] = event.values[0] - event.values[3];
                     this.gyroBuf[1] = event.values[1] - event.values[4];
                     this.gyroBuf[2] = event.values[2] - event.values[5];
                     this.gyroBuf[3] = event.values[0];
                     this.gyroBuf[4] = event.values[1];
                     this.gyroBuf[5] = event.values[2];
                     SensorProxy.this.gyroFilter.addSample(event.timestamp, this.gyroBuf);
               }

               // Runs on any valid sample. With lastOrientTime 1000, events at 1030 and 1037 give
               // a skip and a report.
               if (this.lastOrientTime == 0L || now - this.lastOrientTime >= 37L) {
                  this.lastOrientTime = now;
                  // Wall-clock ms since the previous report; the first report measures from when
                  // the listener was created.
                  int interval = (int)(System.currentTimeMillis() - this.lastTickMs);
                  this.lastTickMs = System.currentTimeMillis();
                  if (this.coordinate != null) {
                     float pitch = (float)this.coordinate.pitch;
                     float roll = (float)this.coordinate.roll;
                     float azimuth = (float)this.coordinate.azimuth;
                     if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !PosEngineWrapper.containsSensorType(LocationSensorType.LOCATION_SENSOR_TYPE_ORIENTATION) && !LocationServiceImpl.getInstance().isReplaying() && !PosEngineWrapper.isUsingSystemLocation()) {
                        LocManager.setOrientation(4, interval, pitch, roll, azimuth, now);
                     }
                  }
               }

            }
         }
      }

      @Override
      public void onSensorChanged(SensorEvent event) {
         // Events that arrive before the handler exists are ignored.
         if (SensorProxy.this.handler != null) {
            try {
               long now = SystemClock.elapsedRealtime();
               // Any mode other than 0 gets heading updates; only mode 2 also routes motion
               // samples.
               if (SensorProxy.this.handler.currentMode != 0) {
                  this.updateOrientation(event, now);
               }

               if (SensorProxy.this.handler.currentMode == 2) {
                  this.dispatchSensor(event, now);
               }

               int type = event.sensor.getType();
               // Types 7 and 13 both update temperature, which the gyroscope callback attaches to
               // each sample.
               if (type == 7 || type == 13) {
                  SensorProxy.this.temperature = event.values[0];
               }

               if (event.sensor.getType() == 6) {
                  // Android reports pressure in hPa; ×100 gives Pa, so 1013.25 becomes 101325.
                  double pressure = (double)(event.values[0] * 100.0F);
                  if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !PosEngineWrapper.containsSensorType(LocationSensorType.LOCATION_SENSOR_TYPE_AIR_PRESSURE) && !LocationServiceImpl.getInstance().isReplaying() && !PosEngineWrapper.isUsingSystemLocation()) {
                     LocManager.setPressure(pressure, now);
                  }
               }
            } catch (Exception e) {
               LocationDebugLog.printStackTrace(e);
            }
         }

      }
   };
   /**
    * Last heading in degrees, written by either updateOrientation path.
    */
   public float heading;
   /**
    * elapsedRealtime of the last heading computation; 0 means none yet. It drives the 100 ms
    * throttle.
    */
   public long lastUpdate;
   /**
    * Latest temperature reading; 0 until a temperature sensor reports.
    */
   public float temperature;
   /**
    * Receives the scene sensors registered by registerSceneSensors.
    */
   public final LightListener lightListener = new LightListener();
   public final SensorSampleBuffer acceFilter = new SensorSampleBuffer(new AcceCallback());
   /**
    * Gyroscope frames are forwarded like accelerometer frames but also carry the current
    * temperature.
    */
   public final SensorSampleBuffer gyroFilter = new SensorSampleBuffer(new SensorSampleBuffer.Listener() {
      @Override
      public void onInterval(long timestamp, float[] values) {
         if (values != null && values.length == 6) {
            float x = values[0];
            float y = values[1];
            float z = values[2];
            float rawX = values[3];
            float rawY = values[4];
            float rawZ = values[5];
            // The temperature is read when the frame is delivered, not when the gyro sample
            // arrived.
            float currentTemperature = SensorProxy.this.temperature;
            timestamp /= 1000000L;
            if (PosEngineWrapper.nativeInitialized && !PosEngineWrapper.isLocationDisabled() && !PosEngineWrapper.containsSensorType(LocationSensorType.LOCATION_SENSOR_TYPE_GYRO) && !LocationServiceImpl.getInstance().isReplaying() && !PosEngineWrapper.isUsingSystemLocation()) {
               LocManager.setGyro(4, x, y, z, rawX, rawY, rawZ, currentTemperature, 40, timestamp);
            }

         }
      }
   });
   public final SampleFilter magneticFilter = new SampleFilter(new MagneticCallback());
   public final boolean usePadRotation;

   public SensorProxy() {
      // Evaluated once, from whatever activity is on top when the singleton is built.
      this.usePadRotation = ScreenAdapter.isPad(AMapAppGlobal.getTopActivity()) && !LocationCloudConfig.getBoolean("disfitlandscape", false);
      // The handler is created asynchronously, so calls made right after construction still see a
      // null handler and take the stored-request path.
      new SensorProxy.SensorThread().start();
   }

   public static SensorProxy getInstance() {
      // Double-checked locking: the lock is taken only while no instance exists.
      if (instance == null) {
         synchronized(SensorProxy.class) {
            if (instance == null) {
               instance = new SensorProxy();
            }
         }
      }

      return instance;
   }

   // Shifts the heading by the current display rotation of the top activity.
   public static float adjustForRotation(SensorProxy proxy, float angle) {
      Activity topActivity = AMapAppGlobal.getTopActivity();
      if (topActivity != null) {
         try {
            // Display rotation 0–3 becomes 0–270 degrees. With rotation 1, an angle of 300 gives
            // 390 % 360 = 30.
            int rotation = topActivity.getWindowManager().getDefaultDisplay().getRotation() * 90;
            angle = (float)((double)(angle + (float)rotation) % 360.0);
         } catch (Exception e) {
            LocationDebugLog.printStackTrace(e);
         }
      }

      return angle;
   }

   // Type 7 is looked up by its string type, since the default temperature sensor is often missing.
   public Sensor getSensor(int type) {
      if (type == 7) {
         // When no sensor matches, the list is searched again on every call.
         if (this.temperatureSensor == null) {
            Iterator<Sensor> iterator = this.sensorManager.getSensorList(-1).iterator();

            while(iterator.hasNext()) {
               Sensor sensor = iterator.next();
               String stringType = sensor.getStringType();
               // Picks the first sensor whose upper-cased string type contains "TEMP" at a
               // position after the first character.
               if (!TextUtils.isEmpty(stringType) && stringType.toUpperCase().indexOf("TEMP") > 0) {
                  this.temperatureSensor = sensor;
                  break;
               }
            }
         }

         return this.temperatureSensor;
      } else {
         // Other types use the default sensor, which can be null; registerSensor then skips it.
         return this.sensorManager.getDefaultSensor(type);
      }
   }

   public void requestSceneSensor() {
      ALLog.i("sensorpxy", "requestSceneSensor,type:5 init:" + (this.handler != null));
      LocationDebugLog.logCallerStack();
      synchronized(this.sceneSensors) {
         // Light sensor at delay 3 (normal rate). Repeated calls overwrite the same entry.
         this.sceneSensors.put(5, 3);
      }

      // Without a handler, onLooperPrepared registers the stored scene sensors later.
      if (this.handler != null) {
         this.handler.obtainMessage(2).sendToTarget();
      }

   }

   public void updateLocationSensor(int mode) {
      ALLog.i("sensorpxy", StringBuilderStart.of("updateLocationSensor,mode:", mode, " init:").append(this.handler != null).toString());
      LocationDebugLog.logCallerStack();
      // Message 1 carries the mode in arg1 and is handled by switchMode on the sensor thread.
      if (this.handler != null) {
         this.handler.obtainMessage(1, mode, 0).sendToTarget();
      } else {
         this.sensorMode = mode;
      }

   }

   /**
    * Runs on SensorThread. Message 1 switches the sensor mode, message 2 re-registers scene
    * sensors, and other codes are ignored.
    */
   public final class SensorHandler extends Handler {
      /**
       * Read by sensorListener on the same thread, so no locking is needed between them.
       */
      public int currentMode = 0;

      public SensorHandler(Looper looper) {
         super(looper);
      }

      @Override
      public void handleMessage(Message message) {
         if (message.what == 1) {
            this.switchMode(message.arg1);
         } else if (message.what == 2) {
            this.registerSceneSensors();
         }

      }

      /**
       * Passing the handler delivers events on the sensor thread. A sensor absent from the device
       * is skipped without error.
       */
      public void registerSensor(int type, int delay, SensorEventListener listener) {
         Sensor sensor = SensorProxy.this.getSensor(type);
         if (sensor != null) {
            SensorProxy.this.sensorManager.registerListener(listener, sensor, delay, SensorProxy.this.handler);
         }

      }

      public void switchMode(int mode) {
         // An unchanged mode does nothing. Any change first removes every registration of
         // sensorListener.
         if (mode != this.currentMode) {
            SensorProxy.this.sensorManager.unregisterListener(SensorProxy.this.sensorListener);
            if (mode == 1) {
               // Heading from accelerometer plus magnetometer, preferring the uncalibrated
               // magnetometer when present. Otherwise the legacy orientation sensor is used.
               if (CompassCloudConfig.headingFromAccMag() && CompassCloudConfig.keepOrientationSensor()) {
                  if (SensorProxy.this.sensorManager.getDefaultSensor(14) == null) {
                     this.registerSensor(2, 2, SensorProxy.this.sensorListener);
                  } else {
                     this.registerSensor(14, 2, SensorProxy.this.sensorListener);
                  }

                  this.registerSensor(1, 2, SensorProxy.this.sensorListener);
               } else {
                  this.registerSensor(3, 2, SensorProxy.this.sensorListener);
               }
            } else if (mode == 2) {
               // The legacy orientation sensor is added unless both compass flags hold.
               if (!CompassCloudConfig.headingFromAccMag() || !CompassCloudConfig.keepOrientationSensor()) {
                  this.registerSensor(3, 2, SensorProxy.this.sensorListener);
               }

               // A negative configured delay falls back to 1, the game rate.
               int delay = LocationEngineSwitches.compassSensorDelay;
               if (delay < 0) {
                  delay = 1;
               }

               this.registerSensor(1, delay, SensorProxy.this.sensorListener);
               // Game rotation is registered at a 100000 µs (100 ms) period; the preference
               // defaults to on.
               if (LocationCloudConfig.prefs().getBoolean("on_off_car_enable", true)) {
                  this.registerSensor(15, 100000, SensorProxy.this.sensorListener);
               }

               // The uncalibrated gyroscope is preferred so dispatchSensor can send both corrected
               // and raw rates.
               if (SensorProxy.this.sensorManager.getDefaultSensor(16) == null) {
                  this.registerSensor(4, delay, SensorProxy.this.sensorListener);
               } else {
                  this.registerSensor(16, delay, SensorProxy.this.sensorListener);
               }

               // The uncalibrated magnetometer is preferred for the same reason, at the game rate.
               if (SensorProxy.this.sensorManager.getDefaultSensor(14) == null) {
                  this.registerSensor(2, 1, SensorProxy.this.sensorListener);
               } else {
                  this.registerSensor(14, 1, SensorProxy.this.sensorListener);
               }

               this.registerSensor(7, 1, SensorProxy.this.sensorListener);
               if (BarometerSwitch.isEnabled()) {
                  this.registerSensor(6, 3, SensorProxy.this.sensorListener);
               }
            }
         }

         // Assigned even when unchanged; any mode other than 1 or 2 leaves nothing registered.
         this.currentMode = mode;
      }

      public void registerSceneSensors() {
         // Unregistering first prevents duplicate registrations and lets changed delays take
         // effect.
         SensorProxy.this.sensorManager.unregisterListener(SensorProxy.this.lightListener);
         if (SensorProxy.this.sceneSensors.size() > 0) {
            ALLog.i("sensorpxy", "scene regist sensor:" + SensorProxy.this.sceneSensors.toString());
            LocationDebugLog.logCallerStack();

            for(int i = 0; i < SensorProxy.this.sceneSensors.size(); ++i) {
               int type = SensorProxy.this.sceneSensors.keyAt(i);
               // Each key is a sensor type and its value is the delay to register it with.
               this.registerSensor(type, SensorProxy.this.sceneSensors.get(type), SensorProxy.this.lightListener);
            }
         }

      }
   }

   /**
    * Dedicated looper thread on which SensorHandler and all sensor callbacks run.
    */
   public final class SensorThread extends HandlerThread {
      public SensorThread() {
         super("AchSensorThread");
      }

      @Override
      public void onLooperPrepared() {
         // Guards against creating a second handler if the looper is prepared again.
         if (SensorProxy.this.handler == null) {
            SensorProxy.this.handler = new SensorHandler(this.getLooper());
            // The handler is assigned before switchMode runs so registerSensor passes a non-null
            // handler and events arrive on this thread.
            SensorProxy.this.handler.switchMode(SensorProxy.this.sensorMode);
            // Applies scene sensors requested before the handler existed.
            SensorProxy.this.handler.registerSceneSensors();
            ALLog.i("sensorpxy", "handler init");
            LocationDebugLog.logCallerStack();
         }

      }
   }
}
