package com.valdevia.app;

import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDisplay;

/**
 * The display of the host's screens. On a device an activity's context is tied to the display it
 * shows on; the host gives its activities a context tied to none, so Context.getDisplay would throw
 * where the app reads the screen's size (ScreenshotServiceImpl.getScreenSize). Here each context
 * answers the host's one display. Named in robolectric.properties, so the start, the tests and the
 * tries share it.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class HostActivityDisplay extends ShadowContextImpl {

    @Implementation
    protected Display getDisplay() {
        return ShadowDisplay.getDefaultDisplay();
    }
}
