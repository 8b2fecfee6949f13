/*
 * Wraps a GpsMapControllerCore, made and initialized in the constructor with the host and button
 * controller, as an IGpsMapController. Location callbacks, lock, reset, animation and state calls
 * forward to core methods. The animate-on-fix flag, commute tip listener, user info report flag
 * and layer attached flag are read or written as core fields. Every method checks core for null
 * and falls back to false, null or no action.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.app.Activity;

import com.amap.api.services.support.GpsMapControllerCore;
import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

public final class GpsMapControllerImpl implements IGpsMapController {
   public final GpsMapControllerCore core;

   public GpsMapControllerImpl(ISuspendManagerHost iSuspendManagerHost, IGPSBtnController ibtnController) {
      this.core = new GpsMapControllerCore();
      // The core receives the button controller here; init below does nothing.
      this.core.init(iSuspendManagerHost, ibtnController);
   }

   public final void onGetLocationSuccess() {
      if(this.core != null) {
         this.core.onGetLocationSuccess();
      }

   }

   public final void setLocationChangedListener(CommuteTipLocationChangedListener listener) {
      if(this.core != null) {
         this.core.commuteTipListener = listener;
      }

   }

   public final boolean getAnimateToGpsLocation() {
      // Backed by the core's moveMapOnFix field.
      return this.core != null?this.core.moveMapOnFix:false;
   }

   public final void setAnimateToGpsLocation(boolean animate) {
      if(this.core != null) {
         this.core.moveMapOnFix = animate;
      }

   }

   public final IGpsLayer getGpsLayer() {
      return this.core != null?this.core.getGpsLayer():null;
   }

   public final void doLocation(Activity activity) {
      if(this.core != null) {
         this.core.doLocation(activity);
      }

   }

   public final void onGetLocationFailure() {
      if(this.core != null) {
         this.core.onGetLocationFailure();
      }

   }

   public final void lockGpsButton3D() {
      if(this.core != null) {
         this.core.lockGpsButton3D();
      }

   }

   public final void unLockGpsButton() {
      if(this.core != null) {
         this.core.unLockGpsButton();
      }

   }

   public final void setNeedReportUserInfo(boolean needReport) {
      if(this.core != null) {
         // Only stores the flag on the core.
         this.core.reportUserInfo = needReport;
      }

   }

   public final void setIsDrawFirstFrame(boolean drawFirstFrame) {
      if(this.core != null) {
         // mapFirstFrameDrawn is a static field shared by all cores; the write is made while
         // holding this core's monitor.
         synchronized(this.core) {
            GpsMapControllerCore.mapFirstFrameDrawn = drawFirstFrame;
         }
      }

   }

   public final void setDSLGpsState(int state) {
      if(this.core != null) {
         // A separate core path from setDSLGpsButtonState below.
         this.core.setDSLGpsState(state);
      }

   }

   public final void setGpsState(int state) {
      if(this.core != null) {
         this.core.setGpsState(state);
      }

   }

   public final void setGpsButtonState(int state) {
      if(this.core != null) {
         this.core.setGpsButtonState(state);
      }

   }

   public final void setDSLGpsButtonState(int state) {
      if(this.core != null) {
         this.core.setDSLGpsButtonState(state);
      }

   }

   public final void resetGpsBtn3DTo2D() {
      if(this.core != null) {
         this.core.resetGpsBtn3DTo2D();
      }

   }

   public final void setGpsDetached() {
      if(this.core != null) {
         // Only clears the flag that isGpsAttach reports; no layer is removed here.
         this.core.gpsLayerAttached = false;
      }

   }

   public final boolean isGpsAttach() {
      return this.core != null?this.core.gpsLayerAttached:false;
   }

   public final void animToGPSLocationCenter() {
      if(this.core != null) {
         this.core.animToGPSLocationCenter();
      }

   }

   public final void setGpsAttached() {
      if(this.core != null) {
         this.core.gpsLayerAttached = true;
      }

   }

   /**
    * No-op; the constructor already initialized the core.
    */
   public final void init(ISuspendManagerHost host, IGPSBtnController controller) {
   }
}
