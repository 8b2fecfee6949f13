package com.valdevia.ajx3.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmapAjxViewTest {

    private static void layOut(FrameLayout layer) {
        layer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 1080, 2000);
    }

    @Test
    public void aPageLoadedWithASizeTakesThatSizeAndZeroKeepsTheLayouts() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout layer = new FrameLayout(context);
        // As the pop window manager adds its pages: wrapping their content.
        AmapAjxView sized = new AmapAjxView(context);
        layer.addView(sized, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AmapAjxView widthOnly = new AmapAjxView(context);
        layer.addView(widthOnly, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AmapAjxView unsized = new AmapAjxView(context);
        layer.addView(unsized, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        sized.load("path://pop/a.page.js", "{}", null, "test", 1080, 1920, null);
        widthOnly.load("path://pop/b.page.js", "{}", null, "test", 600, 0, null);
        unsized.load("path://pop/c.page.js", "{}", null, "test", 0, 0, null);
        layOut(layer);

        assertEquals(1080, sized.getWidth());
        assertEquals(1920, sized.getHeight());
        assertEquals(600, widthOnly.getWidth());
        assertEquals(2000, widthOnly.getHeight());
        assertEquals(1080, unsized.getWidth());
        assertEquals(2000, unsized.getHeight());

        // A later load with another size is applied at the next layout.
        sized.load("path://pop/d.page.js", "{}", null, "test", 500, 400, null);
        layOut(layer);
        assertEquals(500, sized.getWidth());
        assertEquals(400, sized.getHeight());
    }
}
