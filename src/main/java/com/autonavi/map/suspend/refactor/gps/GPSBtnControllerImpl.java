/*
 * Keeps the GPS button's numeric state and turns touches on bound button views into state changes,
 * which it reports to a pool of IGPSBtnListener objects. The touch listener picks one of three
 * transition tables by btnSerialType. A press moves a resting state to a pressed one, a release or
 * cancel moves it on or back, and each release also sends onClicked. Every change made this way
 * goes through setGpsState, which stores the previous state and, when GPS is on and the new state
 * is nonzero, the last fix state. setDSLGpsState instead pushes the state to the bound buttons, or
 * parks it in widgetBinding until addWidget binds one.
 */
package com.autonavi.map.suspend.refactor.gps;

import android.view.MotionEvent;
import android.view.View;

import com.amap.api.services.support.GpsButtonStateCallback;
import com.amap.api.services.support.GpsButtonVisibilityCallback;
import com.amap.api.services.support.GpsButtonBinding;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.map.suspend.manager.IMapCustomizeManager;
import com.autonavi.map.suspend.refactor.ISuspendEventController;
import com.autonavi.map.suspend.refactor.ISuspendManagerHost;

import unnamed.WeakObjectPool;

public final class GPSBtnControllerImpl implements IGPSBtnController {
   /**
    * Set by init and read by onResetViewState, so init has to run before any reset-view callback
    * arrives.
    */
   public ISuspendManagerHost host;
   public final WeakObjectPool<IGPSBtnListener> listeners = new WeakObjectPool<>();
   /**
    * Current state, starting at 1; read by the touch tables, the locked checks and the managers'
    * getBtnState.
    */
   public int gpsState;
   public int lastGpsState;
   /**
    * Last nonzero state reached while gpsOn was true; setLastFixState returns to it.
    */
   public int lastFixState;
   /**
    * No touch changes this, only setGpsOn; it decides whether a release advances the state or
    * resets it to 0.
    */
   public boolean gpsOn;
   /**
    * Chooses the touch table: 1 and 2 have their own, and any other value (0 by default) uses the
    * full table with cancel handling. simulateClick and simulateClickNo3D act only when it is 0.
    */
   public int btnSerialType;
   public final GpsButtonBinding widgetBinding = new GpsButtonBinding();
   /**
    * Shared by every bound button, so all of them drive one state.
    */
   public final View.OnTouchListener touchListener = new View.OnTouchListener() {
      public final boolean onTouch(View view, MotionEvent motionEvent) {
         int action = motionEvent.getAction();
         // Only up, down and, in the default serial type, cancel change state; every other action
         // is ignored.
         if (MotionEvent.ACTION_UP == action || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_CANCEL) {
            // Branch order: type 1 is handled in the last else below, type 2 in the middle else,
            // and every other type in the inner block.
            if (GPSBtnControllerImpl.this.btnSerialType != 1) {
               if (GPSBtnControllerImpl.this.btnSerialType != 2) {
                  if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                     if (GPSBtnControllerImpl.this.gpsOn) {
                        // With GPS on, a release finishes the press: 5 goes to 6, and 4 and 7 go
                        // to 2. So taps from 2 run 2, 5, 6, then 6, 7, 2, and a tap from 1 runs 1,
                        // 4, 2. Other states, such as 3, are left as they are.
                        if (GPSBtnControllerImpl.this.gpsState == 5) {
                           GPSBtnControllerImpl.this.setGpsState(6);
                        } else if (GPSBtnControllerImpl.this.gpsState == 4) {
                           GPSBtnControllerImpl.this.setGpsState(2);
                        } else if (GPSBtnControllerImpl.this.gpsState == 7) {
                           GPSBtnControllerImpl.this.setGpsState(2);
                        }
                     } else {
                        // With GPS off, every release resets to 0, whatever state the press left.
                        GPSBtnControllerImpl.this.setGpsState(0);
                     }
                     // Sent after the state change, so onClicked runs once onStateChanged has
                     // already seen the new state.
                     if (GPSBtnControllerImpl.this.listeners != null) {
                        GPSBtnControllerImpl.this.listeners.notifyListeners(new GPSClickNotifier(view));
                     }
                  } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                     // A press maps each resting state to its pressed one: 0 to 3, 2 to 5, 1 to 4,
                     // 6 to 7; any other state is kept.
                     if (GPSBtnControllerImpl.this.gpsState == 0) {
                        GPSBtnControllerImpl.this.setGpsState(3);
                     } else if (GPSBtnControllerImpl.this.gpsState == 2) {
                        GPSBtnControllerImpl.this.setGpsState(5);
                     } else if (GPSBtnControllerImpl.this.gpsState == 1) {
                        GPSBtnControllerImpl.this.setGpsState(4);
                     } else if (GPSBtnControllerImpl.this.gpsState == 6) {
                        GPSBtnControllerImpl.this.setGpsState(7);
                     }
                  } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                     // Cancel undoes the press when GPS is on (5 to 2, 4 to 1, 7 to 6, 3 stays)
                     // and resets to 0 when GPS is off; no click is sent.
                     if (GPSBtnControllerImpl.this.gpsOn) {
                        if (GPSBtnControllerImpl.this.gpsState == 5) {
                           GPSBtnControllerImpl.this.setGpsState(2);
                        } else if (GPSBtnControllerImpl.this.gpsState == 4) {
                           GPSBtnControllerImpl.this.setGpsState(1);
                        } else if (GPSBtnControllerImpl.this.gpsState == 7) {
                           GPSBtnControllerImpl.this.setGpsState(6);
                        }
                     } else {
                        GPSBtnControllerImpl.this.setGpsState(0);
                     }
                  }
               } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                  // A type 2 release ignores gpsOn and simply undoes the press (3 to 0, 5 to 2, 4
                  // to 1), so the state returns to where it began.
                  if (GPSBtnControllerImpl.this.gpsState == 3) {
                     GPSBtnControllerImpl.this.setGpsState(0);
                  } else if (GPSBtnControllerImpl.this.gpsState == 5) {
                     GPSBtnControllerImpl.this.setGpsState(2);
                  } else if (GPSBtnControllerImpl.this.gpsState == 4) {
                     GPSBtnControllerImpl.this.setGpsState(1);
                  }
                  if (GPSBtnControllerImpl.this.listeners != null) {
                     GPSBtnControllerImpl.this.listeners.notifyListeners(new GPSClickNotifier(view));
                  }
               } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                  // Same press map as the default table, but without 6 to 7.
                  if (GPSBtnControllerImpl.this.gpsState == 0) {
                     GPSBtnControllerImpl.this.setGpsState(3);
                  } else if (GPSBtnControllerImpl.this.gpsState == 2) {
                     GPSBtnControllerImpl.this.setGpsState(5);
                  } else if (GPSBtnControllerImpl.this.gpsState == 1) {
                     GPSBtnControllerImpl.this.setGpsState(4);
                  }
               }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
               // A type 1 release with GPS on sends both 4 and 5 to 2, so this table never enters
               // 6 or 7 from a tap; with GPS off it resets to 0.
               if (GPSBtnControllerImpl.this.gpsOn) {
                  if (GPSBtnControllerImpl.this.gpsState == 4) {
                     GPSBtnControllerImpl.this.setGpsState(2);
                  } else if (GPSBtnControllerImpl.this.gpsState == 5) {
                     GPSBtnControllerImpl.this.setGpsState(2);
                  }
               } else {
                  GPSBtnControllerImpl.this.setGpsState(0);
               }
               if (GPSBtnControllerImpl.this.listeners != null) {
                  GPSBtnControllerImpl.this.listeners.notifyListeners(new GPSClickNotifier(view));
               }
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
               // Same press map as type 2.
               if (GPSBtnControllerImpl.this.gpsState == 0) {
                  GPSBtnControllerImpl.this.setGpsState(3);
               } else if (GPSBtnControllerImpl.this.gpsState == 2) {
                  GPSBtnControllerImpl.this.setGpsState(5);
               } else if (GPSBtnControllerImpl.this.gpsState == 1) {
                  GPSBtnControllerImpl.this.setGpsState(4);
               }
            }
         }

         // Returning false leaves the event unconsumed, so the view still gets its own touch
         // handling.
         return false;
      }
   };

   /**
    * Starts at state 1, with previous and fix state also 1, GPS off and serial type 0.
    */
   public GPSBtnControllerImpl() {
      this.gpsState = 1;
      this.lastGpsState = 1;
      this.lastFixState = 1;
      this.gpsOn = false;
      this.btnSerialType = 0;
   }

   /**
    * Registers for reset-view-state callbacks through the suspend event service; when that service
    * is absent nothing is registered, but host is still stored.
    */
   public final void init(ISuspendManagerHost host) {
      this.host = host;
      ISuspendEventController manager = AMapServiceManager.getService(ISuspendEventController.class);
      if(manager != null) {
         manager.addResetViewStateListener(this);
      }

   }

   /**
    * Example: with GPS on, a tap from 1 sets the fix state to 2. After GPS goes off and a release
    * sets 0, the fix state stays 2, and this call brings the button back to 2 with listeners told.
    */
   public final void setLastFixState() {
      this.setGpsState(this.lastFixState);
   }

   /**
    * Keeps the same bookkeeping as setGpsState but informs the bound buttons instead of
    * IGPSBtnListeners, and does so even when the state did not change.
    */
   public final void setDSLGpsState(int gpsState) {
      if(this.gpsState != gpsState) {
         this.lastGpsState = this.gpsState;
         if(gpsState != 0 && this.gpsOn) {
            this.lastFixState = gpsState;
         }

         this.gpsState = gpsState;
      }

      // With no button bound yet, the state is kept and applied once one is added
      if(this.widgetBinding.buttons.entries.size() <= 0) {
         this.widgetBinding.pendingState = this.gpsState;
      } else {
         this.widgetBinding.buttons.notifyListeners(new GpsButtonStateCallback(this.gpsState));
      }
   }

   /**
    * Does nothing when the state is unchanged, so repeated calls send no duplicate events; it does
    * not update the bound buttons.
    */
   public final void setGpsState(final int newState) {
      if(this.gpsState != newState) {
         this.lastGpsState = this.gpsState;
         if(newState != 0 && this.gpsOn) {
            this.lastFixState = newState;
         }

         this.gpsState = newState;
         if(this.listeners != null) {
            this.listeners.notifyListeners(new WeakObjectPool.NotifyCallback() {
               public final void onNotify(Object o) {
                  IGPSBtnListener listener = (IGPSBtnListener) o;
                  // Listeners read the fields when called, so they get the new and previous state,
                  // e.g. (2, 1) after a tap from 1 that lands in 2.
                  listener.onStateChanged(GPSBtnControllerImpl.this.gpsState, GPSBtnControllerImpl.this.lastGpsState);
               }
            });
         }
      }

   }

   public final int getGpsState() {
      return this.gpsState;
   }

   public final int getLastState() {
      return this.lastGpsState;
   }

   public final void setGpsOn(boolean gpsOn) {
      this.gpsOn = gpsOn;
   }

   public final boolean isGpsON() {
      return this.gpsOn;
   }

   /**
    * False whenever GPS is off; otherwise true in states 2, 5, 6 and 7.
    */
   public final boolean isGpsFollowed() {
      return !this.gpsOn?false:this.isGpsCenterLocked() || this.isGpsCenter3DLocked();
   }

   public final boolean isGpsCenterLocked() {
      return this.gpsState == 2 || this.gpsState == 5;
   }

   public final boolean isGpsCenter3DLocked() {
      return this.gpsState == 6 || this.gpsState == 7;
   }

   public final int getBtnSerialType() {
      return this.btnSerialType;
   }

   public final void setBtnSerialType(int btnSerialType) {
      this.btnSerialType = btnSerialType;
   }

   /**
    * In full screen, with the service present, visibility is left alone. Otherwise the buttons
    * follow isViewEnable(4) from the host's customize manager, and nothing happens if that manager
    * is null.
    */
   public final void onResetViewState() {
      ISuspendEventController manager = AMapServiceManager.getService(ISuspendEventController.class);
      if(manager == null || !manager.isFullScreen()) {
         IMapCustomizeManager mapCustomizeManager = this.host.getMapCustomizeManager();
         if(mapCustomizeManager != null) {
            this.setVisibility(mapCustomizeManager.isViewEnable(4)?View.VISIBLE:View.GONE);
         }
      }

   }

   public final void addListener(IGPSBtnListener listener) {
      this.listeners.addWeak(listener);
   }

   public final void removeListener(IGPSBtnListener listener) {
      this.listeners.removeValue(listener);
   }

   /**
    * Visibility is not stored; a button added later gets it only by copying it from an already
    * bound button in addWidget.
    */
   public final void setVisibility(int visibility) {
      this.widgetBinding.buttons.notifyListeners(new GpsButtonVisibilityCallback(visibility));
   }

   /**
    * Steps run in order: hook the shared touch listener, copy state and visibility from a bound
    * button, apply any pending state so it wins over the copy, then add the widget to the pool.
    * Null is ignored.
    */
   public final void addWidget(IGPSButton widget) {
      if(widget != null) {
         widget.setOnTouchListener(this.touchListener);
         // A new button takes over the state and visibility of the one already bound
         IGPSButton current = this.widgetBinding.buttons.getAny();
         if(current != null && current != widget) {
            widget.setState(current.getState());
            widget.setVisibility(current.getVisibility());
         }

         // -999 marks that no state is pending
         int pendingState = this.widgetBinding.pendingState;
         if(pendingState != -999) {
            widget.setState(pendingState);
            this.widgetBinding.pendingState = -999;
         }

         this.widgetBinding.buttons.addWeak(widget);
      }

   }

   /**
    * Unhooks the touch listener so the removed view stops changing state; the controller's own
    * state is kept.
    */
   public final void removeWidget(IGPSButton widget) {
      if(widget != null) {
         widget.setOnTouchListener(null);
         this.widgetBinding.buttons.removeValue(widget);
      }

   }

   /**
    * Needs a bound button and serial type 0. With GPS on it steps through 7 to 2, so listeners
    * always end with (2, 7); the first change is skipped when the state is already 7. A click is
    * sent afterwards.
    */
   public final void simulateClickNo3D() {
      View view = this.getView();
      if(view != null && this.btnSerialType == 0) {
         if(this.gpsOn) {
            this.setGpsState(7);
            this.setGpsState(2);
         } else {
            this.setGpsState(0);
         }

         if(this.listeners != null) {
            this.listeners.notifyListeners(new GPSClickNotifier(view));
         }
      }

   }

   /**
    * Acts as a tap without the press step, only for serial type 0 with a bound button. With GPS
    * on, 2 goes to 6, and 1 and 6 go to 2, while other states stay; with GPS off it resets to 0. A
    * click is sent either way.
    */
   public final void simulateClick() {
      View view = this.getView();
      if(view != null && this.btnSerialType == 0) {
         if(this.gpsOn) {
            if(this.gpsState == 2) {
               this.setGpsState(6);
            } else if(this.gpsState == 1) {
               this.setGpsState(2);
            } else if(this.gpsState == 6) {
               this.setGpsState(2);
            }
         } else {
            this.setGpsState(0);
         }

         if(this.listeners != null) {
            this.listeners.notifyListeners(new GPSClickNotifier(view));
         }
      }

   }

   /**
    * Returns the view of any bound button, or null when none is bound, which makes the simulated
    * clicks do nothing.
    */
   private View getView() {
      IGPSButton button;
      return (button = this.widgetBinding.buttons.getAny()) != null?button.getView():null;
   }
}
