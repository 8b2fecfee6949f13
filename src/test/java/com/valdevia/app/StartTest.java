package com.valdevia.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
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
import org.robolectric.shadows.ShadowLooper;

/**
 * The start behind the hidden config: the launcher hands over to the privacy consent, which shows
 * its text, the app's icon and its two buttons; declining leaves the consent up, agreeing opens the
 * launcher's main view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class StartTest {

    @Test
    public void consentThenMainView() throws Exception {
        Activity splash = BehindConfig.launch(RuntimeEnvironment.getApplication());
        assertTrue(splash instanceof SplashActivity);
        View root = splash.getWindow().getDecorView();
        assertNotNull(BehindConfig.find(root, splash.getString(R.string.permission_agreement_text)));
        assertNotNull(splash.findViewById(R.id.iv_icon).getBackground());

        BehindConfig.find(root, "不同意").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(splash.isFinishing());
        assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());

        BehindConfig.find(root, "同意").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        Activity main = BehindConfig.next(splash);
        assertTrue(main instanceof NewMapActivity);
        assertFalse(main.isFinishing());
        assertTrue(((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0) instanceof MainLayerManager);
    }
}
