package com.valdevia.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.android.privacy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The walk from the start by touch on a phone of 360 x 740 dp: each control and text of the
 * privacy consent shows whole on the screen below the action bar, a touch on 不同意 leaves the
 * consent up, a touch on 同意 opens the main view, whose map fills the screen below the bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class, qualifiers = "w360dp-h740dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalkTest {

    @Test
    public void consentByTouchThenMainView() throws Exception {
        Activity splash = BehindConfig.launch(RuntimeEnvironment.getApplication());
        View root = splash.getWindow().getDecorView();
        View disagree = BehindConfig.find(root, "不同意");
        View agree = BehindConfig.find(root, "同意");
        for (View view : new View[] {splash.findViewById(R.id.tv_agreement_title),
                BehindConfig.find(root, splash.getString(R.string.permission_agreement_text)), disagree, agree,
                splash.findViewById(R.id.iv_icon), splash.findViewById(R.id.tv_app_name)}) {
            assertOnScreen(splash, view);
        }

        touch(root, disagree);
        assertFalse(splash.isFinishing());
        touch(root, agree);
        assertTrue(splash.isFinishing());

        Activity main = BehindConfig.next(splash);
        assertTrue(main instanceof NewMapActivity);
        assertOnScreen(main, ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The view shows whole, with some size, inside the screen and below the action bar. */
    private static void assertOnScreen(Activity activity, View view) {
        Rect shown = new Rect();
        assertTrue(view + " is not shown", view.isShown() && view.getGlobalVisibleRect(shown));
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int barBottom = activity.getActionBar() == null ? 0 : activity.getActionBar().getHeight();
        View screen = activity.getWindow().getDecorView();
        assertTrue(view + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " is not whole on the screen below the bar: " + shown, at[1] >= barBottom
                && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && shown.right <= screen.getWidth() && shown.bottom <= screen.getHeight());
    }

    /** A finger's tap at the middle of the view, dispatched to the screen as a device's touch is. */
    private static void touch(View screen, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        screen.dispatchTouchEvent(down);
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + 1, TimeUnit.MILLISECONDS);
        assertTrue(view + " is not reached by a touch", view.isPressed());
        screen.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }
}
