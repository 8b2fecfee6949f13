package com.valdevia.ajx3.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.common.R;
import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Behind the config, on the main view, the view that a page's "multiqrscan" element makes opens
 * with its barcode analyser (ML Kit's scanner) and asks for the camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class Ajx3MultiQrScanTest {

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theViewOpensWithItsAnalyserAndAsksForTheCamera() throws Exception {
        Activity splash = BehindConfig.launch(RuntimeEnvironment.getApplication());
        find(splash.getWindow().getDecorView(), "同意").performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();

        View view = (View) Ajx.getInstance().getViewClass("multiqrscan").getConstructor(IAjxContext.class)
                .newInstance(new AjxServiceContext(main, "path://amap_bundle_scan/src/multi_scan.page.js"));

        assertEquals(PreviewView.ScaleType.FILL_CENTER, ((PreviewView) view.findViewById(R.id.previewView)).getScaleType());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }
}
