/*
 * Public IGpsManager that owns a GpsManagerCore, initializes it with the host on construction, and
 * forwards each call to the core's button controller, map controller, click processor or widget
 * methods. Each method checks core for null first and then returns false, 0 or null, or does
 * nothing.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.app.Activity;

import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;
import com.autonavi.minimap.HostKeep;

@HostKeep
public final class GpsManagerImpl implements IGpsManager {
   /**
    * Built with the object and initialized only by the constructor.
    */
   public final GpsManagerCore core = new GpsManagerCore();

   /**
    * The only call to core.init; the init method below does nothing.
    */
   public GpsManagerImpl(ISuspendManagerHost host) {
      this.core.init(host);
   }

   /**
    * Reads the button controller directly rather than through the core's own forwarding; the
    * result is the same.
    */
   public final boolean isGpsFollowed() {
      return this.core != null?this.core.btnController.isGpsFollowed():false;
   }

   public final boolean getAnimateToGpsLocation() {
      return this.core != null?this.core.mapController.getAnimateToGpsLocation():false;
   }

   public final void setAnimateToGpsLocation(boolean animate) {
      if(this.core != null) {
         this.core.mapController.setAnimateToGpsLocation(animate);
      }

   }

   public final int getBtnState() {
      // Falls back to 0 when there is no core.
      return this.core != null?this.core.btnController.gpsState:0;
   }

   public final boolean isGpsAttach() {
      return this.core != null?this.core.mapController.isGpsAttach():false;
   }

   public final void setBtnSerialType(int serialType) {
      if(this.core != null) {
         // Direct field write; simulated clicks act only while this is 0.
         this.core.btnController.btnSerialType = serialType;
      }

   }

   public final IGpsMapController getGpsController() {
      return this.core != null?this.core.mapController:null;
   }

   public final void setLocationChangedListener(IGpsMapController.CommuteTipLocationChangedListener listener) {
      if(this.core != null) {
         this.core.mapController.setLocationChangedListener(listener);
      }

   }

   /**
    * Hands the button's log version state and, if given, the click listener to the click
    * processor, then binds the button.
    */
   public final void addWidgetBinding(IGPSButton gpsButton, IGPSClickProcessListener iclickProcessListener) {
      if(this.core != null) {
         this.core.addWidgetBinding(gpsButton, iclickProcessListener);
      }

   }

   /**
    * Same as the two-argument form with no listener, so an earlier click listener stays in place.
    */
   public final void addWidgetBinding(IGPSButton gpsButton) {
      if(this.core != null) {
         this.core.addWidgetBinding(gpsButton, null);
      }

   }

   public final void unLockGpsButton() {
      if(this.core != null) {
         this.core.mapController.unLockGpsButton();
      }

   }

   public final void lockGpsButton3D() {
      if(this.core != null) {
         this.core.mapController.lockGpsButton3D();
      }

   }

   public final void registerButtonClick(IGpsPresenter.IGPSButtonClick buttonClick) {
      if(this.core != null) {
         // Replaces any earlier button click callback.
         this.core.clickProcessor.buttonClick = buttonClick;
      }

   }

   public final void removeWidgetBinding(IGPSButton button) {
      if(this.core != null) {
         // Unbinding does not clear the lazily created widget that getGpsWidget returns.
         this.core.btnController.removeWidget(button);
      }

   }

   public final void simulateBtnClick() {
      if(this.core != null) {
         // Acts only with a bound button and serial type 0.
         this.core.btnController.simulateClick();
      }

   }

   public final void simulateClickNo3D() {
      if(this.core != null) {
         this.core.btnController.simulateClickNo3D();
      }

   }

   public final void setGpsDetached() {
      if(this.core != null) {
         this.core.mapController.setGpsDetached();
      }

   }

   public final void setGpsAttached() {
      if(this.core != null) {
         this.core.mapController.setGpsAttached();
      }

   }

   public final void setNeedReportUserInfo(boolean needReport) {
      if(this.core != null) {
         this.core.mapController.setNeedReportUserInfo(needReport);
      }

   }

   public final IGpsLayer getGpsLayer() {
      return this.core != null?this.core.mapController.getGpsLayer():null;
   }

   public final void resetGpsBtn3DTo2D() {
      if(this.core != null) {
         this.core.mapController.resetGpsBtn3DTo2D();
      }

   }

   public final void doLocation(Activity activity) {
      if(this.core != null) {
         this.core.mapController.doLocation(activity);
      }

   }

   public final void setIsDrawFirstFrame(boolean drawFirstFrame) {
      if(this.core != null) {
         this.core.mapController.setIsDrawFirstFrame(drawFirstFrame);
      }

   }

   public final void setGpsState(int state) {
      if(this.core != null) {
         // Goes to the map controller, not straight to the button controller.
         this.core.mapController.setGpsState(state);
      }

   }

   public final void setDSLGpsButtonState(int state) {
      if(this.core != null) {
         this.core.mapController.setDSLGpsButtonState(state);
      }

   }

   public final boolean hasGpsWidget() {
      return this.core != null?this.core.hasGpsWidget():false;
   }

   public final <T extends IGPSButton> T getGpsWidget() {
      // Unchecked cast: T must match the GPSButton the core creates, or the caller gets a
      // ClassCastException when it uses the result.
      return this.core != null?(T) this.core.getGpsWidget():null;
   }

   /**
    * Does nothing; the host was already passed in the constructor, and a second call does not
    * replace it.
    */
   public final void init(ISuspendManagerHost host) {
   }
}
