package com.valdevia.multiscan.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Size;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The scan result view inflates its packaged layout and shows a scan that found no code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanResultPointViewTest {

    @Test
    public void showsTheScannedImageAndReportsNoResult() {
        ScanResultPointView view = new ScanResultPointView(RuntimeEnvironment.getApplication());
        List<String> events = new ArrayList<>();
        view.setOnResultPointClickListener(new ScanResultPointView.ResultPointClickListener() {
            @Override public void onPointClick(String value) { events.add("click " + value); }
            @Override public void onPointsReset() { events.add("reset"); }
            @Override public void onNoResult() { events.add("none"); }
        });
        Bitmap shot = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);

        view.setResult(new ArrayList<>(), shot, new Size(40, 30));

        assertSame(shot, ((BitmapDrawable) view.resultImage.getDrawable()).getBitmap());
        assertEquals(View.GONE, view.resultContainer.getVisibility());
        assertEquals(List.of("none"), events);
    }
}
