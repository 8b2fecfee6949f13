/*
 * Singleton that starts an NLP listener when the SDK gives no fix in time, but only when coarse
 * location is granted without fine. startLocation posts timeoutTask on handler; if it fires after
 * nlpTimeout, startNlpLocating registers nlpListener with SystemLocationService's dispatcher and
 * arms cacheTask. Each valid fix is converted by buildNetworkLocation, passed to locationListener
 * and re-arms cacheTask. If cacheTask fires first, it can feed the system's last known location
 * once through the same listener path. handler and locationListener are public fields that must be
 * assigned before anything is posted or delivered.
 */
package com.amap.api.services.support;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.support.uptunnel.UpTunnel;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.amap.manager.AMapServiceManager;

import unnamed.AdcodeService;
import unnamed.LocationProviderType;

public final class NlpLocator {

   /**
    * volatile so the double-checked creation in getInstance publishes a fully constructed object.
    */
   public static volatile NlpLocator instance;
   /**
    * Runs timeoutTask and cacheTask; while it is null, startLocation and resetTimeout post
    * nothing.
    */
   public Handler handler;
   /**
    * Receives converted fixes; nlpListener drops every fix while this is null.
    */
   public AmapLocationListener locationListener;
   /**
    * Set once registration succeeds; it keeps startNlpLocating from registering twice and lets
    * nlpListener deliver.
    */
   public boolean started;
   /**
    * Once a cached location is delivered, cacheTask delivers nothing more and resetTimeout stops
    * re-arming it.
    */
   public boolean hasLastLocation;
   /**
    * Limits the adiu report in buildNetworkLocation to one per instance.
    */
   public boolean adiuReported;
   /**
    * Set on each SDK fix after the timeout was armed; startLocation clears it.
    */
   public boolean sdkLocationReceived;

   /**
    * Fires nlpTimeout ms after startLocation unless a later startLocation removes it first.
    */
   public final Runnable timeoutTask = new Runnable() {
      @Override
      public void run() {
         if (LocationLog.debug) {
            ALLog.d("NLPLocator", "sdk location timeout");
            LocationLog.checkNotInLocProcess();
         }
         startNlpLocating();
      }
   };

   /**
    * A fix is delivered only when started is true, a listener is set and AdcodeService accepts the
    * coordinate; buildNetworkLocation returns non-null for any non-null location.
    */
   public final NlpLocatorBase nlpListener = new NlpLocatorBase(LocationProviderType.NLP) {
      @Override
      public void onLocation(@NonNull Location nlpGpsLocation) {
         try {
            AmapLocationNetwork location;

            if (!started || locationListener == null || nlpGpsLocation == null) {
               return;
            }

            if (AMapServiceManager.getService(AdcodeService.class)
                  .isCoordinateValid(nlpGpsLocation.getLatitude(), nlpGpsLocation.getLongitude()) && (location = buildNetworkLocation(NlpLocator.this, nlpGpsLocation)) != null) {
               locationListener.onLocationChanged(location);
               // Each delivered fix pushes cacheTask back by a full nlpTimeout, so the cache
               // fallback runs only after NLP has been silent that long.
               resetTimeout(true);
               String info = "lon:" + nlpGpsLocation.getLongitude() + ",lat:" + nlpGpsLocation.getLatitude() + ",acc:"
                     + nlpGpsLocation.getAccuracy() + ",time:" + nlpGpsLocation.getTime();
               ALLog.i("NLPLocator", "nlp loc:" + info);
               LocationLog.checkNotInLocProcess();
            }
         } catch (Exception e) {
            // Failures in the coordinate check, the conversion or the listener are logged and not
            // rethrown.
            ALLog.e("NLPLocator", e);
            LocationLog.checkNotInLocProcess();
         }
      }
   };

   /**
    * Fallback that runs when NLP has been silent for nlpTimeout after registration or after the
    * last fix.
    */
   public final Runnable cacheTask = new Runnable() {
      @Override // java.lang.Runnable
      public void run() {
         Location cacheLocation;
         if (!PermissionUtils.hasLocationPermission(context)) {
            ALLog.i("NLPLocator", "not coarse loc");
            LocationLog.checkNotInLocProcess();
            return;
         }
         if (LocationLog.debug) {
            ALLog.d("NLPLocator", "nlp timeout, use_cache:" + LocationTimeouts.useCache + ", hasLastLocation:" + hasLastLocation);
            LocationLog.checkNotInLocProcess();
         }
         try {
            Application application = AMapAppGlobal.getApplication();
            // only when coarse but not fine location is granted
            if (!PermissionUtils.checkPermission(application, "android.permission.ACCESS_FINE_LOCATION")
                  && PermissionUtils.checkPermission(application, "android.permission.ACCESS_COARSE_LOCATION")
                  && (cacheLocation = SystemLocationService.getInstance().lastKnownLocation(false)) != null && LocationTimeouts.useCache && !hasLastLocation) {
               cacheLocation.setProvider("network");
               // Setting the flag before onLocation matters: onLocation calls resetTimeout(true),
               // which removes cacheTask and, with the flag now true, does not post it again. The
               // cached fix still needs started, a listener and a valid coordinate to reach the
               // listener.
               hasLastLocation = true;
               String info = "lon:" + cacheLocation.getLongitude() + ",lat:" + cacheLocation.getLatitude() + ",acc:"
                     + cacheLocation.getAccuracy() + ",time:" + cacheLocation.getTime();
               ALLog.i("NLPLocator", "last cache loc:" + info);
               LocationLog.checkNotInLocProcess();
               nlpListener.onLocation(cacheLocation);
            }
         } catch (Exception e) {
            ALLog.e("NLPLocator", e);
            LocationLog.checkNotInLocProcess();
         }
      }
   };

   /**
    * Application context taken at construction; the runnables above read it only when they run.
    */
   public final Context context = AMapAppGlobal.getApplication().getApplicationContext();

   /**
    * Computed once: true only on API S or newer, with the "dimloc" switch on (default true) and
    * the network provider enabled.
    */
   public final boolean dimLocEnabled;

   public NlpLocator() {
      boolean networkEnabled = true;
      try {
         // If reading the provider state throws, networkEnabled keeps its default of true.
         networkEnabled = SystemLocationService.getInstance().isNetworkEnabled();
      } catch (Exception e) {
         // keep the default
      }
      this.dimLocEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && BundleSwitchPrefs.getBoolean2("dimloc", true) && networkEnabled;
      if (LocationLog.debug) {
         LocationLog.logDebug("NLPLocator", "enable:" + this.dimLocEnabled);
      }
   }

   /**
    * Copies position, UTC time, altitude, accuracy, bearing and speed, sets retype "-7" and marks
    * isDimLoc. The three accuracy extras are copied only on API O or newer. Returns null only for
    * null input; an exception midway is logged and the partly filled object is still returned.
    */
   public static AmapLocationNetwork buildNetworkLocation(NlpLocator locator, Location location) {
      if (location == null) {
         return null;
      }
      AmapLocationNetwork aMapLocation = new AmapLocationNetwork();
      try {
         aMapLocation.setLatitude(location.getLatitude());
         aMapLocation.setLongitude(location.getLongitude());
         aMapLocation.setLocationUtcTime(location.getTime());
         aMapLocation.setAltitude(location.getAltitude());
         aMapLocation.setAccuracy(location.getAccuracy());
         aMapLocation.setBearing(location.getBearing());
         aMapLocation.setSpeed(location.getSpeed());
         aMapLocation.setRetype("-7");
         aMapLocation.putOptAttr("isDimLoc", Boolean.TRUE);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            aMapLocation.setBearingAccuracyDegrees(location.getBearingAccuracyDegrees());
            aMapLocation.setSpeedAccuracyMetersPerSecond(location.getSpeedAccuracyMetersPerSecond());
            aMapLocation.setVerticalAccuracyMeters(location.getVerticalAccuracyMeters());
         }
         // The first non-empty adiu found in the extras is sent through UpTunnel, and adiuReported
         // stops later fixes from sending it again.
         if (!locator.adiuReported) {
            Bundle bundle = location.getExtras();
            if (bundle != null) {
               String adiu = bundle.getString("adiu", "");
               if (!TextUtils.isEmpty(adiu)) {
                  UpTunnel.reportEvent(110141, adiu.getBytes());
                  locator.adiuReported = true;
                  if (LocationLog.debug) {
                     ALLog.d("NLPLocator", "nlp adiu:" + adiu);
                     LocationLog.checkNotInLocProcess();
                  }
               }
            }
         }
      } catch (Throwable e) {
         ALLog.e("NLPLocator", e);
         LocationLog.checkNotInLocProcess();
      }
      return aMapLocation;
   }


   /**
    * Does nothing once started. If registration throws, started stays false, so a later call can
    * retry.
    */
   public final void startNlpLocating() {
      if (started) {
         return;
      }
      // only when coarse but not fine location is granted
      if (!PermissionUtils.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION")
            && PermissionUtils.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
         try {
            SystemLocationService service = SystemLocationService.getInstance();
            NlpLocatorBase listener = nlpListener;
            LocationRequestDispatcher dispatcher = service.locationProxy;
            Looper looper;
            // Uses the main looper when the listener's own started flag is set, otherwise the
            // service's workHandler looper, falling back to defaultHandler when workHandler is
            // null.
            if (listener.started) {
               looper = Looper.getMainLooper();
            } else {
               Handler workHandler = service.workHandler;
               looper = (workHandler == null ? service.defaultHandler : workHandler).getLooper();
            }
            dispatcher.add(listener, looper);
            resetTimeout(true);
            started = true;
            ALLog.i("NLPLocator", "nlp start");
            LocationLog.checkNotInLocProcess();
         } catch (Exception e) {
            ALLog.e("NLPLocator", e);
            LocationLog.checkNotInLocProcess();
         }
      } else {
         ALLog.i("NLPLocator", "not coarse loc");
         LocationLog.checkNotInLocProcess();
      }
   }

   /**
    * The lock is taken only while instance is still null; the second check keeps two racing
    * callers from each creating one.
    */
   public static NlpLocator getInstance() {
      if (instance == null) {
         synchronized (NlpLocator.class) {
            if (instance == null) {
               instance = new NlpLocator();
            }
         }
      }
      return instance;
   }

   /**
    * Always cancels a pending cacheTask, then posts it again after nlpTimeout only when z is true
    * and no cached location has been delivered. For example, resetTimeout(false) just cancels.
    * Nothing happens while handler is null.
    */
   public final void resetTimeout(boolean z) {
      if (LocationLog.debug) {
         ALLog.d("NLPLocator", "resetNLPLocationTimeout:" + z + ", hasLastLocation:" + hasLastLocation);
         LocationLog.checkNotInLocProcess();
      }
      if (handler != null) {
         handler.removeCallbacks(cacheTask);
         if (z && !hasLastLocation) {
            handler.postDelayed(cacheTask, LocationTimeouts.nlpTimeout);
         }
      }
   }

   /**
    * Arms the SDK fix timeout: with coarse but not fine permission, NLP registration starts when
    * no SDK fix came within nlpTimeout.
    */
   public final void startLocation() {
      sdkLocationReceived = false;
      if (handler != null) {
         // Removing a pending timeoutTask first makes repeated calls restart the wait instead of
         // stacking timers; with fine permission granted, a call only cancels it.
         handler.removeCallbacks(timeoutTask);
         if (!PermissionUtils.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION")
               && PermissionUtils.checkPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
            handler.postDelayed(timeoutTask, LocationTimeouts.nlpTimeout);
         }
      }
   }
}
