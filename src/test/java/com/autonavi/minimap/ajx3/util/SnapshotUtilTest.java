package com.autonavi.minimap.ajx3.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SnapshotUtilTest {

    /** Draws on screen through a native surface (nothing on the view's canvas); a still image into a snapshot. */
    static class SurfaceView extends View {
        SurfaceView(Context context) {
            super(context);
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (canvas instanceof SnapshotCanvas) {
                canvas.drawColor(Color.RED);
            }
        }
    }

    @Test
    public void aViewDrawingThroughANativeSurfaceShowsItsStillImageInTheSnapshot() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(Color.WHITE);
        page.addView(new SurfaceView(context), new FrameLayout.LayoutParams(40, 30));
        page.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 100, 80);

        Bitmap snapshot = SnapshotUtil.getSnapShotByView(page);

        assertEquals(100, snapshot.getWidth());
        assertEquals(Color.RED, snapshot.getPixel(20, 15));
        assertEquals(Color.WHITE, snapshot.getPixel(70, 60));
    }
}
