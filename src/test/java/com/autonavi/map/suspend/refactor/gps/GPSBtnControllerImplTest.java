package com.autonavi.map.suspend.refactor.gps;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GPSBtnControllerImplTest {

    private static void touch(GPSBtnControllerImpl controller, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 0f, 0f, 0);
        controller.touchListener.onTouch(new View(RuntimeEnvironment.getApplication()), event);
        event.recycle();
    }

    @Test
    public void aTapOnTheLocatedButtonTurnsOnFollowMode() {
        GPSBtnControllerImpl controller = new GPSBtnControllerImpl();
        controller.gpsOn = true;
        controller.setGpsState(2);

        touch(controller, MotionEvent.ACTION_DOWN);
        assertEquals(5, controller.gpsState);
        touch(controller, MotionEvent.ACTION_UP);
        assertEquals(6, controller.gpsState);
        assertEquals(6, controller.lastFixState);
    }

    @Test
    public void aCancelledTouchRestoresTheLocatedState() {
        GPSBtnControllerImpl controller = new GPSBtnControllerImpl();
        controller.gpsOn = true;
        controller.setGpsState(2);

        touch(controller, MotionEvent.ACTION_DOWN);
        touch(controller, MotionEvent.ACTION_CANCEL);
        assertEquals(2, controller.gpsState);
    }

    @Test
    public void aStateSetBeforeAnyButtonIsBoundIsKeptForTheButton() {
        GPSBtnControllerImpl controller = new GPSBtnControllerImpl();
        controller.gpsOn = true;

        controller.setDSLGpsState(6);

        assertEquals(6, controller.gpsState);
        assertEquals(6, controller.widgetBinding.pendingState);
    }
}
