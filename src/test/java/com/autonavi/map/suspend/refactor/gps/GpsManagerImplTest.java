package com.autonavi.map.suspend.refactor.gps;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.services.support.LocationServiceImpl;
import com.autonavi.jni.ae.pos.LocInfo;
import com.autonavi.jni.ae.pos.LocMapPoint;
import com.autonavi.jni.ae.pos.LocMatchInfo;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Behind the config, the GPS button of the main view's map goes through its states as it is
 * pressed and let go; without a location fix each tap ends where the button shows no location. A
 * match of the positioning engine (not here: the test gives it to the listener that the location
 * service registered with the engine) reaches the button through the map's passive location
 * request: it shows the location, and a tap makes it follow; an answer without a match does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class GpsManagerImplTest {

    private static void touch(View button, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 1f, 1f, 0);
        button.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The engine's answer: one match at the point, or none. */
    private static void engineAnswers(double lon, double lat, int matches) {
        LocInfo info = new LocInfo();
        info.MatchInfoCnt = matches;
        info.MatchInfos = new LocMatchInfo[] {new LocMatchInfo()};
        info.MatchInfos[0].stPos = new LocMapPoint((int) (lon * 3.6e6), (int) (lat * 3.6e6), 0);
        LocationServiceImpl.getInstance().locListener.updateNaviInfo(info);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            Shadows.shadowOf(looper).idle();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theGpsButtonGoesThroughItsStates() throws Exception {
        BehindConfig.mainView();
        IGpsManager gps = DoNotUseTool.getSuspendManager().getGpsManager();
        IGPSButton button = gps.getGpsWidget();

        touch(button.getView(), MotionEvent.ACTION_DOWN);
        touch(button.getView(), MotionEvent.ACTION_UP);
        assertEquals(0, gps.getBtnState());
        touch(button.getView(), MotionEvent.ACTION_DOWN);
        assertEquals(3, gps.getBtnState());
        assertEquals(3, button.getState());
        touch(button.getView(), MotionEvent.ACTION_UP);
        assertEquals(0, button.getState());

        engineAnswers(116.397, 39.909, 0);
        assertEquals(0, button.getState());
        engineAnswers(116.397, 39.909, 1);
        assertEquals(1, button.getState());
        touch(button.getView(), MotionEvent.ACTION_DOWN);
        touch(button.getView(), MotionEvent.ACTION_UP);
        assertEquals(2, button.getState());
    }
}
