package com.valdevia.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.activity.SplashActivity;
import com.valdevia.component.manager.layer.MainLayerManager;
import com.valdevia.android.privacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start behind the hidden config, walked by touch on a phone of 360 x 740 dp, for a tenant
 * whose consent has a register agreement row: the launcher hands over to the privacy consent, each
 * control and text of which (its text, the app's icon, its two buttons) shows whole on the screen
 * below the action bar; a touch on the row opens the agreement page, whose back control closes it;
 * declining leaves the consent up, agreeing opens the launcher's main view, whose map fills the
 * screen below the bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.Tenant.class, qualifiers = "w360dp-h740dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** The start with the config of tenant 1 outside the publish environment. */
    public static class Tenant extends BehindConfig {
        @Override
        protected String config() {
            return "{\"versionName\":\"1.0.0\",\"sdRoot\":\"valdevia\",\"eid\":\"1\",\"env\":\"test\"}";
        }
    }

    @Test
    public void consentByTouchThenMainView() throws Exception {
        Activity splash = BehindConfig.launch(RuntimeEnvironment.getApplication());
        assertTrue(splash instanceof SplashActivity);
        View screen = splash.getWindow().getDecorView();
        int bar = splash.getActionBar().getHeight();
        View register = splash.findViewById(R.id.cl_agreement_register);
        View disagree = BehindConfig.find(screen, "不同意");
        View agree = BehindConfig.find(screen, "同意");
        for (View view : new View[] {splash.findViewById(R.id.tv_agreement_title), register,
                BehindConfig.find(screen, splash.getString(R.string.permission_agreement_text)), disagree, agree,
                splash.findViewById(R.id.iv_icon), splash.findViewById(R.id.tv_app_name)}) {
            assertOnScreen(screen, bar, view);
        }
        assertNotNull(splash.findViewById(R.id.iv_icon).getBackground());

        touch(screen, register);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        View pageScreen = page.getWindow().getDecorView();
        View back = page.findViewById(R.id.iv_title_bar);
        assertOnScreen(pageScreen, 0, page.findViewById(R.id.webview_wrapper));
        assertOnScreen(pageScreen, 0, back);
        touch(pageScreen, back);
        assertFalse(page.isShowing());

        touch(screen, disagree);
        assertFalse(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
        touch(screen, agree);
        assertTrue(splash.isFinishing());

        Activity main = BehindConfig.next(splash);
        assertTrue(main instanceof NewMapActivity);
        assertFalse(main.isFinishing());
        View layers = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layers instanceof MainLayerManager);
        assertOnScreen(main.getWindow().getDecorView(), main.getActionBar().getHeight(), layers);
    }

    /** The view shows whole, with some size, inside the screen and below its top bar. */
    private static void assertOnScreen(View screen, int top, View view) {
        Rect shown = new Rect();
        assertTrue(view + " is not shown", view.isShown() && view.getGlobalVisibleRect(shown));
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " is not whole on the screen below the bar: " + shown, at[1] >= top
                && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && shown.right <= screen.getWidth() && shown.bottom <= screen.getHeight());
    }

    /** A finger's tap at the middle of the view, dispatched to its screen as a device's touch is. */
    private static void touch(View screen, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + 1, TimeUnit.MILLISECONDS);
        assertTrue(view + " is not reached by a touch", view.isPressed());
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
