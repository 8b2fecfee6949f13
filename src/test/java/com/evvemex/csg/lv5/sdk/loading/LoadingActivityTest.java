package com.evvemex.csg.lv5.sdk.loading;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.megvii.liveness.ConfigParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadingActivityTest {

    /** A rotation recreates the loading page with its launch inputs; leaving it clears them. */
    @Test
    public void recreatedPageKeepsItsParams() {
        LoadingActivity.useNewFlow = true;
        LoadingActivity.pendingParams = new ConfigParams();
        LoadingActivity.pendingParams.bizToken = "token-1";
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).setup();
        controller.recreate();
        assertFalse(controller.get().isFinishing());
        assertNotNull(LoadingActivity.pendingParams);
        controller.pause().stop().destroy();
        assertNull(LoadingActivity.pendingParams);
    }

    /** A page started with no launch inputs, as in a restarted process, closes instead of crashing. */
    @Test
    public void pageWithoutLaunchInputsCloses() {
        LoadingActivity.useNewFlow = false;
        LoadingActivity.pendingConfig = null;
        assertTrue(Robolectric.buildActivity(LoadingActivity.class).create().get().isFinishing());
        LoadingActivity.useNewFlow = true;
        LoadingActivity.pendingParams = null;
        assertTrue(Robolectric.buildActivity(LoadingActivity.class).create().get().isFinishing());
    }
}
