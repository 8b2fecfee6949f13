package com.autonavi.widget.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertControllerTest {

    /** A tap on a button tells its listener, then takes the alert off the screen. */
    @Test
    public void buttonClosesAlert() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        activity.setContentView(screen);
        AlertView view = new AlertView(activity);
        screen.addView(view);
        AlertController controller = new AlertController(activity, view);
        int[] clicked = {0};
        controller.positiveText = "OK";
        controller.positiveMessage = controller.handler.obtainMessage(DialogInterface.BUTTON_POSITIVE,
                (AlertViewInterface.OnClickListener) (alert, which) -> clicked[0] = which);
        controller.setupView();
        controller.positiveButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertNull(view.getParent());
    }
}
