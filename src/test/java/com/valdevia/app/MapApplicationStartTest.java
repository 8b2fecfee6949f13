package com.valdevia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start as a tap on the icon makes it: the manifest's application, then its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MapApplicationStartTest {

    @Test
    public void firstStartWithoutPrivacyConsentHandsOverToTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MapApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(NewMapActivity.class.getName(), launch.getComponent().getClassName());

        NewMapActivity activity = Robolectric.buildActivity(NewMapActivity.class, launch).setup().get();

        // No consent is stored on a first start: the launcher sets nothing up, opens the splash
        // that asks for it and finishes.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
