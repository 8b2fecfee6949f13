package com.valdevia.ajx3.views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.camera.view.PreviewView;

import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.ajx3.context.AjxServiceContext;
import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.common.R;
import com.valdevia.app.BehindConfig;
import com.valdevia.multiscan.view.ViewfinderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Behind the config, on the main view, the view that a page's "multiqrscan" element makes opens
 * with its barcode analyser (ML Kit's scanner) and asks for the camera; its viewfinder dims the
 * preview with the mask that its settings enable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class Ajx3MultiQrScanTest {

    @Test
    public void theViewOpensWithItsAnalyserMaskAndAsksForTheCamera() throws Exception {
        Activity main = BehindConfig.mainView();

        View view = (View) Ajx.getInstance().getViewClass("multiqrscan").getConstructor(IAjxContext.class)
                .newInstance(new AjxServiceContext(main, "path://amap_bundle_scan/src/multi_scan.page.js"));

        assertEquals(PreviewView.ScaleType.FILL_CENTER, ((PreviewView) view.findViewById(R.id.previewView)).getScaleType());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main).getLastRequestedPermission().requestedPermissions);

        ViewfinderView viewfinder = view.findViewById(R.id.viewfinderView);
        viewfinder.layout(0, 0, 360, 640);
        viewfinder.onDraw(new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)));
        assertTrue(Color.alpha(viewfinder.maskPaint.getColor()) > 0);
    }
}
