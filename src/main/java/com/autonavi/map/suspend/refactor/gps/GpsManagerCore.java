/*
 * Creates and wires the GPS button controller, map controller and click processor for a host, then
 * forwards the IGpsManager calls to them. init must run first: it builds the button controller
 * before the map controller and click processor, which both take it, and the forwarding methods
 * dereference these fields. Button state queries read the button controller; location, layer and
 * lock calls go to the map controller.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.app.Activity;

import com.amap.api.services.support.GpsMainMapListener;
import com.amap.api.services.support.BundleServiceManager;
import com.autonavi.bundle.mapevent.IMapEventService;
import com.autonavi.map.suspend.IGpsLayer;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

public final class GpsManagerCore implements IGpsManager {
   public ISuspendManagerHost host;
   public GpsMapControllerImpl mapController;
   public GPSBtnControllerImpl btnController;
   public GpsClickProcessor clickProcessor;
   /**
    * Created at most once by getGpsWidget; buttons bound through addWidgetBinding are not stored
    * here.
    */
   public GPSButton gpsWidget;

   public GpsManagerCore() {
   }

   public final void setGpsDetached() {
      this.mapController.setGpsDetached();
   }

   public final void setGpsAttached() {
      this.mapController.setGpsAttached();
   }

   public final boolean isGpsAttach() {
      return this.mapController.isGpsAttach();
   }

   public final void setNeedReportUserInfo(boolean needReport) {
      this.mapController.setNeedReportUserInfo(needReport);
   }

   public final IGpsLayer getGpsLayer() {
      return this.mapController.getGpsLayer();
   }

   public final IGpsMapController getGpsController() {
      return this.mapController;
   }

   public final void setLocationChangedListener(IGpsMapController.CommuteTipLocationChangedListener listener) {
      this.mapController.setLocationChangedListener(listener);
   }

   public final boolean getAnimateToGpsLocation() {
      return this.mapController.getAnimateToGpsLocation();
   }

   public final void setAnimateToGpsLocation(boolean animate) {
      this.mapController.setAnimateToGpsLocation(animate);
   }

   public final void resetGpsBtn3DTo2D() {
      this.mapController.resetGpsBtn3DTo2D();
   }

   public final boolean isGpsFollowed() {
      return this.btnController.isGpsFollowed();
   }

   public final void setBtnSerialType(int serialType) {
      // Writes the field directly, so the next touch uses the matching table.
      this.btnController.btnSerialType = serialType;
   }

   public final void doLocation(Activity activity) {
      this.mapController.doLocation(activity);
   }

   public final void setIsDrawFirstFrame(boolean drawFirstFrame) {
      this.mapController.setIsDrawFirstFrame(drawFirstFrame);
   }

   /**
    * Routed through the map controller rather than straight to the button controller.
    */
   public final void setGpsState(int state) {
      this.mapController.setGpsState(state);
   }

   public final void setDSLGpsButtonState(int state) {
      this.mapController.setDSLGpsButtonState(state);
   }

   public final int getBtnState() {
      return this.btnController.gpsState;
   }

   /**
    * Leaves gpsWidget set, so getGpsWidget keeps returning the same button after it is unbound
    * here.
    */
   public final void removeWidgetBinding(IGPSButton button) {
      this.btnController.removeWidget(button);
   }

   public final void registerButtonClick(IGpsPresenter.IGPSButtonClick buttonClick) {
      // Replaces any earlier click callback; only one is held.
      this.clickProcessor.buttonClick = buttonClick;
   }

   public final void unLockGpsButton() {
      this.mapController.unLockGpsButton();
   }

   public final void lockGpsButton3D() {
      this.mapController.lockGpsButton3D();
   }

   public final void simulateBtnClick() {
      this.btnController.simulateClick();
   }

   public final void simulateClickNo3D() {
      this.btnController.simulateClickNo3D();
   }

   /**
    * Order matters: the button controller is created and registered before the map controller and
    * click processor receive it. The main map listener is added only when the map event service is
    * found.
    */
   public final void init(ISuspendManagerHost host) {
      this.host = host;
      this.btnController = new GPSBtnControllerImpl();
      this.btnController.init(host);
      this.mapController = new GpsMapControllerImpl(host, this.btnController);
      this.clickProcessor = new GpsClickProcessor(host, this.btnController, this.mapController);
      IMapEventService mapEventService = BundleServiceManager.Holder.INSTANCE.getBundleService(IMapEventService.class);
      if(mapEventService != null) {
         mapEventService.addMainMapEventListener(new GpsMainMapListener(this));
      }

   }

   public final boolean hasGpsWidget() {
      return this.gpsWidget != null;
   }

   public final IGPSButton getGpsWidget() {
      // Lazily builds one button from the host context and binds it; later calls return the same
      // instance.
      if(this.gpsWidget == null) {
         this.gpsWidget = new GPSButton(this.host.getContext(), null);
         // btnController is null only before init, and in that case the button is created but not
         // bound.
         if(this.btnController != null) {
            this.btnController.addWidget(this.gpsWidget);
         }
      }

      return this.gpsWidget;
   }

   public final void addWidgetBinding(IGPSButton widget) {
      this.addWidgetBinding(widget, null);
   }

   /**
    * widget must be non-null after init, because its log version state is read before addWidget's
    * null check. Each binding overwrites logVersionState, so the last bound widget wins, and a
    * null process keeps the earlier click listener.
    */
   public final void addWidgetBinding(IGPSButton widget, IGPSClickProcessListener process) {
      if(this.clickProcessor != null) {
         this.clickProcessor.logVersionState = widget.getLogVersionState();
         if(process != null) {
            this.clickProcessor.clickListener = process;
         }
      }

      this.btnController.addWidget(widget);
   }
}
