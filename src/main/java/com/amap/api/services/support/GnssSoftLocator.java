/*
 * Runs a native GNSS soft locator on its own handler thread. init creates that thread, reads the
 * cloud "ams_gnss" config and stored settings, and calls initNative. startLocation then loads the
 * diff provider plugin if needed and starts a status check. Every 10 s that check starts or stops
 * native positioning, depending on whether the latest road match is fresh and of a listed road
 * class. While running, the listeners feed GNSS fixes, raw measurements, sensor events, ephemeris
 * and diff data to NativeGnssLocator, and LocationForwarder posts native results back, enriches
 * them and reports them. post and postDelayed route work to that thread and do nothing once
 * release has cleared the handler.
 */
package com.amap.api.services.support;

import com.amap.ams.jni.gnss.NativeGnssLocator;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.GlobalStorageSync;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapGnssMeasurement;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.coord.OffsetVersion3;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.icecream.PluginClassLoader;
import com.amap.location.sdkh.base.locator.AbstractLocator;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.model.ModelLoader;
import com.amap.location.support.rtk.EphemerisListener;
import com.amap.location.support.rtk.EphemerisManager;
import com.amap.location.sdkh.base.diffdata.IDiffDataCallback;
import com.amap.location.support.rtk.diffgnss.IDiffGnssDataProvider;
import com.amap.location.sdkh.environment.gnss.AmapGnssMeasurementListener;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.environment.sensor.AmapSensorEventListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.type.location.LocationMatch;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public final class GnssSoftLocator extends AbstractLocator {
   /**
    * Working directory passed to NativeGnssLocator.init; initNative releases model assets into its
    * model/hd subfolder, and the constructor creates it when missing.
    */
   public final String gnssDir = FileUtils.getInnerStoragePath() + "/gnss";
   public AmapHandlerThread looperThread;
   public AmapLooper looper;
   /**
    * Taken from the cloud logLevel. Above 0 it enables the reporter session and buffering of
    * native results. Above 1 it also buffers GNSS fixes, raw measurements, diff data and ephemeris
    * info. Above 2 it adds binary sensor logging.
    */
   public int logLevel = 0;
   /**
    * When false, isLinkValid returns false, so LocationForwarder reports no native result.
    */
   public boolean reportEnabled;
   /**
    * A fresh road match whose link score is nonzero and at or below this value makes isLinkValid
    * fail; it stays 0 unless the cloud sets "score".
    */
   public int scoreThreshold;
   /**
    * Set true only by a successful initNative. It is cleared by a failed native init, a failed
    * native start and release. startLocation and stopLocation refuse to act without it.
    */
   public boolean initialized = false;
   public boolean ephemerisLoaded = false;
   /**
    * Last path delivered by ephemerisListener; ephemerisLoadTask retries with it.
    */
   public String ephemerisPath = null;
   /**
    * Handler on looperThread, created when that looper is prepared. It is null before then and
    * after release, and while null post, postDelayed and removeCallback do nothing.
    */
   public AmapHandler handler = null;
   public LocationReporter statsRecorder = null;
   /**
    * Read from the cloud "sensor" key; when true, initNative creates the sensor callback thread.
    */
   public boolean sensorEnabled;
   public AmapHandlerThread sensorThread = null;
   public AmapHandler sensorHandler = null;
   public ModelLoader modelLoader = null;
   /**
    * Created lazily by diffLoadTask and reused by later load attempts.
    */
   public PluginClassLoader<IDiffGnssDataProvider> diffLoader;
   /**
    * Counts failed plugin loads in a row; a successful load resets it to 0.
    */
   public int diffLoadFailures = 0;
   /**
    * Result of NativeGnssLocator.start. 0 means running and -1 means not started. stopInner acts
    * only at 0 and sets it back to -1; any other value is whatever start returned.
    */
   public int runState = -1;
   public final LocationForwarder locationForwarder = new LocationForwarder();

   /** Runs a diff GNSS feedback task on the locator's thread. */
   public final void handleFeedback(Runnable task) {
      post(task);
   }
   /**
    * Starts true, so a first road match outside the highway classes counts as leaving one and
    * yields scene 1.
    */
   public boolean lastHighwayState = true;
   /**
    * Most recent accepted gps fix, which resendLocationTask sends again.
    */
   public AmapLocation lastLocation;
   /**
    * Each class is matched as "#n#", so the list needs "#" at both ends. The default covers
    * classes 0 to 10 and -1.
    */
   public String matchRoadClasses;
   /**
    * Empty by default, which turns off highway scene detection in gnssLocationListener.
    */
   public String highwayClasses;
   /**
    * Last "first,second" state pair seen from native optContent; lastReportTime holds the elapsed
    * realtime of its last report.
    */
   public String lastCountKey;
   public long lastReportTime;
   /**
    * Loads the diff GNSS provider plugin, installs it in AmapContext with diffDataCallback, and
    * only then schedules the status check. An empty cloud type or a failed load leaves the status
    * check unscheduled, so native positioning does not start until startLocation is called again.
    */
   public final Runnable diffLoadTask = new Runnable() {
      public final void run() {
         try {
            // After three failed loads in a row, every later call returns at once, because only a
            // successful load resets the counter.
            if (GnssSoftLocator.this.diffLoadFailures >= 3) {
               return;
            }

            String diffType = AmapCloudManager.getInstance().getCloud("rtk_type_soft", "amap");
            if (TextUtils.isEmpty(diffType)) {
               return;
            }

            if (GnssSoftLocator.this.diffLoader == null) {
               GnssSoftLocator.this.diffLoader = new PluginClassLoader<>("diff");
            }

            // A null provider counts as a failure; an exception is only logged and leaves the
            // counter unchanged.
            IDiffGnssDataProvider provider = GnssSoftLocator.this.diffLoader.getPluginLoader("proxy");
            if (provider != null) {
               AmapContext.initDiffGnssDataProvider(provider);
               AmapContext.getDiffGnssDataProvider().init(GnssSoftLocator.this.diffDataCallback);
               GnssSoftLocator.this.post(GnssSoftLocator.this.statusCheckTask);
               GnssSoftLocator.this.diffLoadFailures = 0;
            } else {
               ALLog.w("GnssSoftLocator", "diff loader fail:" + diffType);
               GnssSoftLocator.this.diffLoadFailures++;
            }
         } catch (Throwable e) {
            ALLog.e("GnssSoftLocator", e);
         }

      }
   };
   /**
    * Starts native positioning when the last road match is under 65 s old and its road class is in
    * matchRoadClasses; otherwise it stops it through stopInner. Example: with the default list,
    * road class 3 matches "#3#" and starts or keeps running, while class 11 or a match 70 s old
    * leads to a stop.
    */
   public final Runnable statusCheckTask = new Runnable() {
      public final void run() {
         LocationMatch match = MessageCenter.getLastLocationMatch();
         StringBuilder status = (new StringBuilder("rtk status:")).append(match == null ? "no loc" : (int) match.getRoadClass() + "#" + match.getLocationUtcTime() + "#" + GnssSoftLocator.this.matchRoadClasses);
         ALLog.i("GnssSoftLocator", status.toString());
         // Both times are wall-clock milliseconds, so a match exactly 65000 ms old already counts
         // as stale.
         if (match != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - match.getLocationUtcTime() < 65000L && GnssSoftLocator.this.matchRoadClasses != null && GnssSoftLocator.this.matchRoadClasses.contains("#" + (int) match.getRoadClass() + "#")) {
            if (GnssSoftLocator.this.runState == 0) {
               ALLog.i("GnssSoftLocator", "start already ");
            } else {
               // Start runs only when runState is not 0, and the listeners below are registered
               // only after it returns 0.
               GnssSoftLocator.this.runState = NativeGnssLocator.start();
               // The event payload is "2#" followed by the start result, for example "2#0" on
               // success.
               UpTunnel.reportEvent(102132, ("2#" + GnssSoftLocator.this.runState).getBytes());
               if (GnssSoftLocator.this.runState != 0) {
                  // A failed native start clears initialized, so later startLocation and
                  // stopLocation calls only log "not init". The check then stops rescheduling.
                  GnssSoftLocator.this.initialized = false;
                  return;
               } else {
                  GnssSoftLocator.this.gnssLocationListener.setName("GnssSoftLocator");
                  GnssSoftLocator.this.gnssLocationListener.setMinTime(1000L);
                  // All three registrations pass looper, so ephemeris, fix and measurement
                  // callbacks run on the locator thread alongside this check.
                  EphemerisManager.getInstance().addListener(GnssSoftLocator.this.ephemerisListener, GnssSoftLocator.this.looper);
                  AmapContext.getSignalManager().getGnss().requestGnssUpdates(GnssSoftLocator.this.gnssLocationListener, GnssSoftLocator.this.looper);
                  AmapContext.getSignalManager().getGnss().registerGnssMeasurementsCallback(GnssSoftLocator.this.measurementListener, GnssSoftLocator.this.looper);
                  // The sensor handler is created once, on the first successful start, and only if
                  // init created a sensor thread. sensorHandler stays set after stopInner and is
                  // reused when later starts register the sensor listener again.
                  if (GnssSoftLocator.this.sensorThread != null) {
                     if (GnssSoftLocator.this.sensorHandler == null) {
                        GnssSoftLocator.this.sensorHandler = AmapContext.getHandlerThreadManager().createHandler(GnssSoftLocator.this.sensorThread.getAmapLooper(), null);
                     }
                     AmapContext.getSignalManager().getSensor().registerListener(GnssSoftLocator.this.sensorListener, 1, 1, 0, GnssSoftLocator.this.sensorHandler);
                     AmapContext.getSignalManager().getSensor().registerListener(GnssSoftLocator.this.sensorListener, 16, 1, 0, GnssSoftLocator.this.sensorHandler);
                  }

                  // At logLevel above 0 the reporter gets a new session id, a zero count and its
                  // report task 2 s later. enabled keeps an active session from restarting, and
                  // nothing happens while the reporter has no handler.
                  if (GnssSoftLocator.this.logLevel > 0) {
                     LocationReporter reporter = GnssSoftLocator.this.statsRecorder;
                     if (!reporter.enabled) {
                        AmapHandler reporterHandler = reporter.handler;
                        if (reporterHandler != null) {
                           reporterHandler.removeCallbacks(reporter.reportTask);
                           reporter.handler.postDelayed(reporter.reportTask, 2000L);
                           LocationReporter.sessionId = AmapContext.getPlatformStatus().getCurrentTimeMillis() + "_" + AmapContext.getPlatformStatus().getElapsedRealtime();
                           reporter.reportCount = 0;
                           reporter.enabled = true;
                        }
                     }
                  }

                  // The diff provider is started only after the native engine and the listeners
                  // are up.
                  if (AmapContext.getDiffGnssDataProvider() != null) {
                     AmapContext.getDiffGnssDataProvider().start();
                  }

                  ALLog.i("GnssSoftLocator", " is startInner");
               }
            }
         } else {
            // stopInner does nothing unless runState is 0, so it has no effect on the checks that
            // run while already stopped.
            stopInner(GnssSoftLocator.this);
         }

         // The check reschedules itself even after stopping, unless a start failed, so it keeps
         // polling until stopLocation or release removes it.
         postDelayed(GnssSoftLocator.this, GnssSoftLocator.this.statusCheckTask, 10000L);
      }
   };
   /**
    * Retries loading ephemerisPath into the native locator every 2 s until updateEphemeris returns
    * 1. With an empty path, ephemerisLoaded is not changed and the task keeps rescheduling until
    * stopInner or release removes it.
    */
   public final Runnable ephemerisLoadTask = new Runnable() {
      public final void run() {
         if (!TextUtils.isEmpty(GnssSoftLocator.this.ephemerisPath)) {
            GnssSoftLocator.this.ephemerisLoaded = NativeGnssLocator.updateEphemeris(GnssSoftLocator.this.ephemerisPath) == 1;
         }

         if (!GnssSoftLocator.this.ephemerisLoaded) {
            postDelayed(GnssSoftLocator.this, GnssSoftLocator.this.ephemerisLoadTask, 2000L);
         }

      }
   };
   /**
    * Loads a delivered ephemeris file when the path differs from the last one or the last load
    * failed. A failed load removes any pending retry before posting a new one, so only one retry
    * chain runs. Empty paths are ignored entirely.
    */
   public final EphemerisListener ephemerisListener = new EphemerisListener() {
      public final void onChange(String path, String ephemerisInfo) {
         if (!TextUtils.isEmpty(path)) {
            if (!path.equals(GnssSoftLocator.this.ephemerisPath) || !GnssSoftLocator.this.ephemerisLoaded) {
               try {
                  GnssSoftLocator.this.ephemerisLoaded = NativeGnssLocator.updateEphemeris(path) == 1;
                  if (!GnssSoftLocator.this.ephemerisLoaded) {
                     GnssSoftLocator.this.removeCallback(GnssSoftLocator.this.ephemerisLoadTask);
                     postDelayed(GnssSoftLocator.this, GnssSoftLocator.this.ephemerisLoadTask, 2000L);
                  }
               } catch (Throwable e) {
                  ALLog.d(e);
               }
            }

            // Appends "info&wallclock#elapsed#" to the reporter's pending text.
            if (GnssSoftLocator.this.logLevel > 1) {
               LocationReporter reporter = GnssSoftLocator.this.statsRecorder;
               long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
               long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
               try {
                  reporter.pendingText.append(ephemerisInfo).append("&").append(currentTimeMillis).append("#").append(elapsedRealtime).append("#");
               } catch (Exception e) {
                  ALLog.d(e);
               }
            }

            // The path is stored even when loading failed, so ephemerisLoadTask retries with it.
            GnssSoftLocator.this.ephemerisPath = path;
            ALLog.i("GnssSoftLocator", "Ephemeris load:" + GnssSoftLocator.this.ephemerisLoaded + ", " + path);
         }

      }
   };
   /**
    * Uses only fixes from the "gps" provider with a diagnosis type of 0 or less. Each is sent to
    * the native locator and the diff provider, checked for a highway class change and optionally
    * buffered. A resend to the diff provider is then scheduled 60 s later.
    */
   public final AmapLocationListener gnssLocationListener = new AmapLocationListener() {
      public final void onLocationChanged(AmapLocation location) {
         if (location != null) {
            if (location.getDiagnosisType() <= 0) {
               if (location.getProvider().equals("gps")) {
                  GnssSoftLocator.this.lastLocation = location;
                  NativeGnssLocator.sendGnssLocation(location.getLocationUtcTime(), location.getLocationTickTime(), location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getSpeed(), location.getBearing(), location.getAccuracy(), location.getVerticalAccuracyMeters(), location.getSpeedAccuracyMetersPerSecond(), location.getBearingAccuracyDegrees());
                  if (AmapContext.getDiffGnssDataProvider() != null) {
                     AmapContext.getDiffGnssDataProvider().sendLocation(location);
                  }

                  int scene = 0;
                  // reported is the object buffered for logging; it differs from location only
                  // when a scene change is detected.
                  AmapLocation reported = location;
                  LocationMatch match = MessageCenter.getLastLocationMatch();
                  if (match != null && !TextUtils.isEmpty(GnssSoftLocator.this.highwayClasses)) {
                     boolean onHighway = GnssSoftLocator.this.highwayClasses.contains("#" + (int) match.getRoadClass() + "#");
                     // 1: left a highway class road, 2: entered one
                     if (GnssSoftLocator.this.lastHighwayState && !onHighway) {
                        scene = 1;
                     } else if (!GnssSoftLocator.this.lastHighwayState && onHighway) {
                        scene = 2;
                     }

                     if (scene > 0) {
                        NativeGnssLocator.sendRCscene(scene);
                        // A copy carries subType 1000 for leaving or 2000 for entering, so the
                        // original fix keeps its subType and only the buffered record shows the
                        // change.
                        AmapLocation changed = new AmapLocation(location);
                        changed.setSubType(1000 * scene);
                        reported = changed;
                        ALLog.i("GnssSoftLocator", "rc changed:" + changed.getSubType() + "#" + location.getSubType());
                     }

                     // The state is updated only while both a road match and a highway list exist;
                     // fixes without a match leave it as it was.
                     GnssSoftLocator.this.lastHighwayState = onHighway;
                  }

                  if (GnssSoftLocator.this.logLevel > 1) {
                     LocationReporter reporter = GnssSoftLocator.this.statsRecorder;
                     TimestampedValue record = new TimestampedValue<>();
                     record.payload = reported;
                     LocationReporter.BatchBuffer buffer = reporter.locationBatch;
                     synchronized (buffer.items) {
                        // drop the oldest entry once the buffer is over capacity
                        if (buffer.items.size() > buffer.capacity) {
                           buffer.items.remove(0);
                        }
                        buffer.items.add(record);
                     }
                  }

                  // Removing before posting keeps a single pending resend, so it fires only after
                  // 60 s without a new fix.
                  GnssSoftLocator.this.removeCallback(GnssSoftLocator.this.resendLocationTask);
                  postDelayed(GnssSoftLocator.this, GnssSoftLocator.this.resendLocationTask, 60000L);
               }
            }
         }
      }

      public final void onStatusChanged(String provider, int status) {
      }

      public final void onProviderEnabled(String provider) {
      }

      public final void onProviderDisabled(String provider) {
      }
   };
   /**
    * Resends the last gps fix to the diff provider if its wall-clock age is under 120 s. For
    * example, a fix 90 s old is sent again and one 130 s old is not.
    */
   public final Runnable resendLocationTask = new Runnable() {
      public final void run() {
         AmapLocation location = GnssSoftLocator.this.lastLocation;
         if (location != null) {
            try {
               if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - location.getLocationUtcTime() < 120000L && AmapContext.getDiffGnssDataProvider() != null) {
                  AmapContext.getDiffGnssDataProvider().sendLocation(location);
               }
            } catch (Exception e) {
               ALLog.d(e);
            }
         }
      }
   };
   /**
    * Copies the list into an array of the same size for the native call and stamps it with elapsed
    * realtime. At logLevel above 1 it buffers the original list and clock together with that time.
    */
   public final AmapGnssMeasurementListener measurementListener = new AmapGnssMeasurementListener() {
      public final void onGnssMeasurementsReceived(List<AmapGnssMeasurement> measurements, AmapGnssClock clock) {
         AmapGnssMeasurement[] measurementArray = new AmapGnssMeasurement[measurements.size()];
         long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
         NativeGnssLocator.sendRawMeasurement(measurements.toArray(measurementArray), clock, elapsedRealtime);
         UpTunnel.addCount(102203);
         if (GnssSoftLocator.this.logLevel > 1) {
            LocationReporter reporter = GnssSoftLocator.this.statsRecorder;
            PairRecord record = new PairRecord<>();
            record.time = elapsedRealtime;
            record.first = measurements;
            record.second = clock;
            LocationReporter.BatchBuffer buffer = reporter.gnssBatch;
            synchronized (buffer.items) {
               // The check runs before adding, so once full the buffer holds capacity plus one
               // records.
               if (buffer.items.size() > buffer.capacity) {
                  buffer.items.remove(0);
               }
               buffer.items.add(record);
            }
         }

      }

      public final void onStatusChanged(int status) {
      }
   };
   /**
    * Passes the first three values of each event to the native locator, so every registered sensor
    * must deliver at least three values. At logLevel above 2, each event is also appended as a
    * binary record to sensorBuffer.
    */
   public final AmapSensorEventListener sensorListener = new AmapSensorEventListener() {
      public final LogBuffer sensorBuffer = new LogBuffer();

      public final void onSensorChanged(int sensorType, int accuracy, long timestamp, float[] values) {
         NativeGnssLocator.sendSensor(sensorType, values[0], values[1], values[2], timestamp);
         if (GnssSoftLocator.this.logLevel > 2) {
            LogBuffer buffer = this.sensorBuffer;
            try {
               // little-endian record: type, elapsed time, event time, value count, values
               long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
               // A record is 19 bytes plus 4 per value, so a three-value event takes 31 bytes;
               // sensor type 16 is written as bytes 0x10, 0x00.
               byte[] typeBytes = new byte[2];
               for (int i = 0; i < 2; i++) {
                  typeBytes[i] = (byte) (sensorType >> i * 8 & 0xff);
               }
               buffer.buffer.write(typeBytes, 0, 2);
               byte[] elapsedBytes = new byte[8];
               for (int i = 0; i < 8; i++) {
                  elapsedBytes[i] = (byte) (elapsedRealtime >> i * 8 & 0xffL);
               }
               buffer.buffer.write(elapsedBytes, 0, 8);
               byte[] timestampBytes = new byte[8];
               for (int i = 0; i < 8; i++) {
                  timestampBytes[i] = (byte) (timestamp >> i * 8 & 0xffL);
               }
               buffer.buffer.write(timestampBytes, 0, 8);
               // Only the low 8 bits of the count are kept.
               byte[] countBytes = {(byte) (values.length & 0xff)};
               buffer.buffer.write(countBytes, 0, 1);
               for (float value : values) {
                  // The raw IEEE bits are written; 1.0f, which is 0x3F800000, becomes the bytes 00
                  // 00 80 3F.
                  int bits = Float.floatToIntBits(value);
                  byte[] valueBytes = new byte[4];
                  for (int i = 0; i < 4; i++) {
                     valueBytes[i] = (byte) (bits >> i * 8 & 0xff);
                  }
                  buffer.buffer.write(valueBytes, 0, 4);
               }
               long currentTimeMillis = AmapContext.getPlatformStatus().getCurrentTimeMillis();
               // The buffer is flushed at most once per second of wall-clock time; events in
               // between only accumulate.
               if (currentTimeMillis - buffer.lastTime >= 1000L) {
                  buffer.flush();
                  buffer.lastTime = currentTimeMillis;
               }
            } catch (Exception e) {
               ALLog.d(e);
            }
         }

      }

      public final void onAccuracyChanged(int sensorType, int accuracy) {
      }
   };
   /**
    * Ignores null or empty data and hands the rest to the locator thread as a DiffDataTask. At
    * logLevel above 1 it also buffers the type with the bytes, cut to length.
    */
   public final IDiffDataCallback diffDataCallback = new IDiffDataCallback() {
      public final void onDataReport(int type, byte[] data, int length, String extra) {
         if (data != null && length > 0) {
            GnssSoftLocator.this.post(new DiffDataTask(type, data, length, extra));
            if (GnssSoftLocator.this.logLevel > 1) {
               LocationReporter reporter = GnssSoftLocator.this.statsRecorder;
               if (length > 0) {
                  PairRecord record = new PairRecord<>();
                  record.first = type;
                  // Arrays no longer than length are stored as they are. Longer ones are cut to
                  // the first length bytes, so a 4096-byte buffer with length 300 keeps 300 bytes.
                  if (data.length <= length) {
                     record.second = data;
                  } else {
                     byte[] copy = new byte[length];
                     for (int i = 0; i < length; i++) {
                        copy[i] = data[i];
                     }
                     record.second = copy;
                  }
                  LocationReporter.BatchBuffer buffer = reporter.binaryBatch;
                  synchronized (buffer.items) {
                     if (buffer.items.size() > buffer.capacity) {
                        buffer.items.remove(0);
                     }
                     buffer.items.add(record);
                  }
               }
            }

         }
      }
   };

   /**
    * The mkdirs result is not checked, so a missing directory shows up only later at native init.
    */
   public GnssSoftLocator() {
      if (!(new File(this.gnssDir)).exists()) {
         (new File(this.gnssDir)).mkdirs();
      }

   }

   /**
    * Reads handler once into a local, so release clearing the field between the null check and the
    * call cannot cause a null dereference.
    */
   public final void removeCallback(Runnable runnable) {
      AmapHandler currentHandler = this.handler;
      if (currentHandler != null) {
         currentHandler.removeCallbacks(runnable);
      }

   }

   public final void post(Runnable runnable) {
      AmapHandler currentHandler = this.handler;
      if (currentHandler != null) {
         currentHandler.post(runnable);
      }

   }

   /**
    * Static, taking the locator explicitly, and used by the inner tasks for their delayed reposts;
    * it shares the null-handler rule of post.
    */
   public static void postDelayed(GnssSoftLocator locator, Runnable runnable, long delayMillis) {
      AmapHandler currentHandler = locator.handler;
      if (currentHandler != null) {
         currentHandler.postDelayed(runnable, delayMillis);
      }

   }

   /**
    * Decides whether a native result may be reported. It is false when reporting is off, and true
    * with no road match or one at least 5 s old. A fresh match fails only when its link score is
    * nonzero and at or below scoreThreshold: with a threshold of 30, score 20 is rejected while 0
    * or 45 pass. An exception before the score is compared returns true.
    */
   public final boolean isLinkValid() {
      if (!this.reportEnabled) {
         return false;
      } else {
         boolean valid = true;

         try {
            LocationMatch match = MessageCenter.getLastLocationMatch();
            if (match == null) {
               return true;
            }

            if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - match.getLocationUtcTime() >= 5000L) {
               return true;
            }

            int linkScore = match.getLinkScore();
            if (linkScore != 0 && linkScore <= this.scoreThreshold) {
               valid = false;
            }

            if (valid) {
               return valid;
            }

            ALLog.i("GnssSoftLocator", "Id:" + match.getLinkId() + ",score:" + match.getLinkScore());
         } catch (Throwable e) {
            ALLog.d(e);
         }

         return valid;
      }
   }

   /**
    * Does nothing once initialized; otherwise all setup runs in the new thread's prepared
    * callback. initialized is set only later, by initNative, so a second call before that finishes
    * creates another thread.
    */
   public final void init() {
      if (!this.initialized) {
         this.looperThread = AmapContext.getHandlerThreadManager().createHandlerThread("GnssSoftLocator", 10, new OnLooperPrepared() {
            public final void onAmapLooperPrepared(AmapLooper preparedLooper) {
               String config = "";
               GnssSoftLocator.this.looper = preparedLooper;
               // The handler is created first, so the posts made later in this callback and inside
               // initNative reach this thread.
               GnssSoftLocator.this.handler = AmapContext.getHandlerThreadManager().createHandler(preparedLooper, null);

               try {
                  JSONObject cloud = AmapCloudManager.getInstance().getCloud("ams_gnss", new JSONObject());
                  boolean nacEnabled = cloud.optBoolean("nac", true);
                  GnssSoftLocator.this.logLevel = cloud.optInt("logLevel", 0);
                  GnssSoftLocator.this.reportEnabled = cloud.optBoolean("report", true);
                  GnssSoftLocator.this.matchRoadClasses = cloud.optString("matchRoadClass", "#0#1#2#3#4#5#6#7#8#9#10#-1#");
                  GnssSoftLocator.this.highwayClasses = cloud.optString("highwayClass", "");
                  GnssSoftLocator.this.scoreThreshold = cloud.optInt("score", GnssSoftLocator.this.scoreThreshold);
                  GnssSoftLocator.this.sensorEnabled = cloud.optBoolean("sensor", GnssSoftLocator.this.sensorEnabled);
                  // statsRecorder is created only here, and the logging paths and stopInner
                  // dereference it; they rely on init having got this far.
                  GnssSoftLocator.this.statsRecorder = new LocationReporter(GnssSoftLocator.this.looper);
                  GnssSoftLocator.this.modelLoader = new RtkModelLoader(GnssSoftLocator.this.looper);
                  long settingsVersion = 0L;
                  // With "nac" off, no model download is scheduled and stored settings are
                  // ignored, so native init gets an empty config and the event shows version 0.
                  if (nacEnabled) {
                     // Waits for a usable ad code. It downloads once the code is nonempty and not
                     // "0"; otherwise it reschedules every 5 s while initialized, for at most four
                     // runs at 5, 10, 15 and 20 s.
                     postDelayed(GnssSoftLocator.this, new Runnable() {
                        public int count = 0;

                        public final void run() {
                           ++this.count;
                           if (!TextUtils.isEmpty(HeaderConfig.getAdCode()) && !"0".equals(HeaderConfig.getAdCode())) {
                              GnssSoftLocator.this.modelLoader.toDownLoad();
                           } else if (GnssSoftLocator.this.initialized && this.count <= 3) {
                              GnssSoftLocator.this.removeCallback(this);
                              postDelayed(GnssSoftLocator.this, this, 5000L);
                           }
                        }
                     }, 5000L);
                     // Stored settings have the form "version#config", as written by
                     // RtkModelLoader.parseContext, with newlines turned into ";" first. "12#a=1"
                     // gives version 12 and config "a=1". A blank or non-numeric version becomes
                     // -1 while its config is still used. Text without "#" is ignored, and
                     // anything after a second "#" is dropped.
                     String settings = GlobalStorageSync.getString("ams_gnss_settings", "").replace("\n", ";");
                     if (!TextUtils.isEmpty(settings)) {
                        String[] parts = settings.split("#");
                        if (parts.length > 1) {
                           String versionText = parts[0].trim();
                           try {
                              if (!TextUtils.isEmpty(versionText)) {
                                 settingsVersion = Long.parseLong(versionText);
                              } else {
                                 settingsVersion = -1L;
                              }
                           } catch (Exception e) {
                              ALLog.d(e);
                              settingsVersion = -1L;
                           }
                           config = parts[1];
                        }
                     }
                  }

                  // initNative runs inside this concatenation, so the event reads
                  // "1#version&config&result" and is sent even when native init fails.
                  UpTunnel.reportEvent(102132, ("1#" + settingsVersion + "&" + config + "&" + initNative(GnssSoftLocator.this, config)).getBytes());
               } catch (Throwable e) {
                  ALLog.e("GnssSoftLocator", e);
               }
            }
         });
         this.looperThread.start();
      }
   }

   public final boolean isRunning() {
      return super.hasStart();
   }

   /**
    * Clears initialized and handler at once, so later post calls from any thread are dropped. It
    * then empties the queue and posts a final teardown on the old handler, which stops and
    * destroys the native locator and quits both loopers. Without a handler it only logs.
    */
   public final void release() {
      this.initialized = false;
      AmapHandler currentHandler = this.handler;
      if (currentHandler == null) {
         ALLog.e("GnssSoftLocator", "not init");
      } else {
         this.handler = null;
         // Passing null removes every pending task, including the status check, ephemeris retry
         // and resend.
         currentHandler.removeCallbacksAndMessages(null);
         currentHandler.post(new Runnable() {
            public final void run() {
               try {
                  UpTunnel.reportEvent(102132, "4#".getBytes());
                  // Inside the teardown, stopInner's removeCallback finds handler null and does
                  // nothing; the queue has already been emptied above.
                  stopInner(GnssSoftLocator.this);
                  GnssSoftLocator.this.ephemerisLoaded = false;
                  NativeGnssLocator.stop();
                  NativeGnssLocator.destory();
                  AmapHandlerThread thread = GnssSoftLocator.this.sensorThread;
                  if (thread != null && thread.getAmapLooper() != null) {
                     GnssSoftLocator.this.sensorThread.getAmapLooper().quit();
                  }

                  GnssSoftLocator.this.sensorThread = null;
                  GnssSoftLocator.this.sensorHandler = null;
                  // The locator looper is quit last, because this teardown itself runs on it.
                  AmapHandlerThread mainThread = GnssSoftLocator.this.looperThread;
                  if (mainThread != null) {
                     mainThread.getAmapLooper().quit();
                  }

               } catch (Throwable e) {
                  ALLog.e("GnssSoftLocator", e);
               }
            }
         });
      }
   }

   /**
    * Needs initialized. When AmapContext has no diff provider it runs diffLoadTask first, because
    * only a loaded provider leads to the status check; otherwise it begins the status checks
    * directly.
    */
   public final void startLocation() {
      if (!this.initialized) {
         ALLog.e("GnssSoftLocator", "not init");
      } else {
         int startState = StartupState.value;
         if (AmapContext.getDiffGnssDataProvider() == null) {
            this.post(this.diffLoadTask);
         } else {
            this.post(this.statusCheckTask);
         }

      }
   }

   /**
    * Removes the status check at once, and again on the handler thread. A check already running
    * reposts itself, so the second removal, queued behind it, cancels that repost before stopInner
    * tears down.
    */
   public final void stopLocation() {
      if (!this.initialized) {
         ALLog.e("GnssSoftLocator", "not init");
      } else {
         this.removeCallback(this.statusCheckTask);
         this.post(new Runnable() {
            public final void run() {
               GnssSoftLocator.this.removeCallback(GnssSoftLocator.this.statusCheckTask);
               stopInner(GnssSoftLocator.this);
            }
         });
      }
   }

   /**
    * Undoes what a successful start set up: the diff provider, the ephemeris retry and listener,
    * the sensor, measurement and fix listeners, the native engine and the reporter session. The
    * runState guard makes repeated calls do nothing.
    */
   public static void stopInner(GnssSoftLocator locator) {
      if (locator.runState == 0) {
         if (AmapContext.getDiffGnssDataProvider() != null) {
            AmapContext.getDiffGnssDataProvider().stop();
         }

         locator.removeCallback(locator.ephemerisLoadTask);
         EphemerisManager.getInstance().removeListener(locator.ephemerisListener);
         // Clearing the flag makes the next ephemeris delivery after a restart load again even for
         // an unchanged path.
         locator.ephemerisLoaded = false;
         AmapContext.getSignalManager().getSensor().unregisterListener(locator.sensorListener);
         AmapContext.getSignalManager().getGnss().unregisterGnssMeasurementsCallback(locator.measurementListener);
         AmapContext.getSignalManager().getGnss().removeGnssUpdates(locator.gnssLocationListener);
         NativeGnssLocator.stop();
         locator.runState = -1;
         LocationReporter reporter = locator.statsRecorder;
         if (reporter.enabled) {
            AmapHandler reporterHandler = reporter.handler;
            if (reporterHandler != null) {
               reporterHandler.removeCallbacks(reporter.reportTask);
               reporter.enabled = false;
            }
         }
         UpTunnel.reportEvent(102132, "3#".getBytes());
      }
   }

   /**
    * Releases model assets into gnssDir/model/hd and then initializes the native locator with
    * config. It returns the native result, where 0 means success, or -999 when an exception came
    * before that call. Only a 0 result wires the forwarder and diff callback, creates the optional
    * sensor thread and sets initialized.
    */
   public static int initNative(GnssSoftLocator locator, String config) {
      int result = -999;

      try {
         try {
            String modelDir = locator.gnssDir + "/model/hd";
            // A failed asset release is only logged; native init is still attempted.
            if (!AmapContext.getPlatformStatus().releaseAssetsFile("model/hd", modelDir)) {
               ALLog.w("GnssSoftLocator", "model release error");
            }
         } catch (Exception e) {
            ALLog.d(e);
         }

         result = NativeGnssLocator.init(config, locator.gnssDir);
         if (result != 0) {
            locator.initialized = false;
         } else {
            NativeGnssLocator.setAmapLocationListener(locator.locationForwarder);
            if (AmapContext.getDiffGnssDataProvider() != null) {
               AmapContext.getDiffGnssDataProvider().init(locator.diffDataCallback);
            }

            if (locator.sensorEnabled) {
               locator.sensorThread = AmapContext.getHandlerThreadManager().createHandlerThread("GnssSensorCallback", 0, new OnLooperPrepared() {
                  // The sensor handler is made on this looper at the first start.
                  public final void onAmapLooperPrepared(AmapLooper sensorLooper) {
                  }
               });
               locator.sensorThread.start();
            }

            locator.initialized = true;
         }
      } catch (Throwable e) {
         ALLog.e("GnssSoftLocator", e);
      }

      return result;
   }

   /**
    * Receives native positioning results and moves all handling onto the locator thread through
    * post, so results arriving after release are dropped.
    */
   public final class LocationForwarder extends AmapLocationListener {
      /** The locator that the native diff GNSS feedback reaches through this listener. */
      public final GnssSoftLocator gnssLocator = GnssSoftLocator.this;

      public final void onLocationChanged(final AmapLocation location) {
         if (location != null) {
            GnssSoftLocator.this.post(new Runnable() {
               public final void run() {
                  try {
                     // optContent is split on ":". Fields 0 and 1 are state codes, 2 to 4 the DOP
                     // values, 5 the satellite count, 6 the longitudinal and 7 the lateral
                     // accuracy.
                     String optContent = location.getOptContent();
                     String[] fields = null;
                     if (!TextUtils.isEmpty(optContent)) {
                        fields = optContent.split(":");
                     }

                     // Only types 14 and 15 are considered for reporting and buffering; every
                     // result still goes through the state counting below.
                     if (location.getType() == 14 || location.getType() == 15) {
                        if (GnssSoftLocator.this.isLinkValid()) {
                           location.setSource("softLoc");
                           // The conversion takes longitude then latitude and returns them in that
                           // order. The location keeps its own coordinates and carries the GCJ02
                           // values as extra attributes.
                           double[] gcj = OffsetVersion3.wgs84ToGcj02(location.getLongitude(), location.getLatitude());
                           location.putOptAttr("coord", "GCJ02");
                           location.putOptAttr("hasgcj", Boolean.TRUE);
                           location.putOptAttr("gcjlat", gcj[1]);
                           location.putOptAttr("gcjlng", gcj[0]);
                           // A parse error stops the remaining attributes but keeps those already
                           // set; a bad fields[5] still leaves pdop, hodp and vdop in place.
                           if (fields != null && fields.length >= 8) {
                              try {
                                 double dop = Double.parseDouble(fields[2]);
                                 location.putOptAttr("pdop", dop);
                                 dop = Double.parseDouble(fields[3]);
                                 location.putOptAttr("hodp", dop);
                                 dop = Double.parseDouble(fields[4]);
                                 location.putOptAttr("vdop", dop);
                                 int satelliteCount = Integer.parseInt(fields[5]);
                                 location.putOptAttr("satelliteCount", satelliteCount);
                                 float accuracy = Float.parseFloat(fields[7]);
                                 location.putOptAttr("lateralAccuracy", accuracy);
                                 accuracy = Float.parseFloat(fields[6]);
                                 location.putOptAttr("longitudinalAccuracy", accuracy);
                              } catch (Exception e) {
                                 ALLog.d(e);
                              }
                           }

                           // Only results that passed isLinkValid are reported.
                           GnssSoftLocator.this.report(location);
                        }

                        // Results are buffered at logLevel above 0 even when isLinkValid rejected
                        // them.
                        if (GnssSoftLocator.this.logLevel > 0) {
                           LocationReporter reporter = GnssSoftLocator.this.statsRecorder;
                           TimestampedValue record = new TimestampedValue<>();
                           record.payload = location;
                           LocationReporter.BatchBuffer buffer = reporter.locationBatch;
                           synchronized (buffer.items) {
                              if (buffer.items.size() > buffer.capacity) {
                                 buffer.items.remove(0);
                              }
                              buffer.items.add(record);
                           }
                        }
                     }

                     if (fields != null) {
                        try {
                           // Fields "2:3" add counts 102102 and 102112 and build the key "2,3"; a
                           // non-numeric field ends the counting through the catch.
                           if (fields.length >= 2) {
                              int firstState = Integer.parseInt(fields[0]);
                              UpTunnel.addCount(102100 + firstState);
                              int secondState = Integer.parseInt(fields[1]);
                              UpTunnel.addCount(102110 + secondState);
                              String countKey = firstState + "," + secondState;
                              long elapsedRealtime = AmapContext.getPlatformStatus().getElapsedRealtime();
                              // report again only when the state changes or after 30 s
                              if (!TextUtils.isEmpty(GnssSoftLocator.this.lastCountKey) && countKey.equals(GnssSoftLocator.this.lastCountKey) && elapsedRealtime - GnssSoftLocator.this.lastReportTime <= 30000L) {
                                 GnssSoftLocator.this.lastCountKey = countKey;
                              } else {
                                 UpTunnel.reportEvent(102132, ("5#" + firstState + "&" + secondState).getBytes());
                                 GnssSoftLocator.this.lastReportTime = elapsedRealtime;
                                 GnssSoftLocator.this.lastCountKey = countKey;
                              }
                           }
                        } catch (Exception e) {
                           ALLog.d(e);
                        }
                     }
                  } catch (Exception e) {
                     ALLog.d(e);
                  }

               }
            });
         }

      }

      public final void onStatusChanged(String provider, int status) {
      }

      public final void onProviderEnabled(String provider) {
      }

      public final void onProviderDisabled(String provider) {
      }
   }
}
