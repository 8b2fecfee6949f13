package com.autonavi.map.suspend.refactor.zoom;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZoomViewPresenterTest {

    private static void touch(View target, View at, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f, 0);
        target.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pressingTheButtonDisabledAtTheZoomLimitShowsItsTipUntilTheFingerLifts() {
        ZoomView zoomView = new ZoomView(RuntimeEnvironment.getApplication());
        ZoomViewPresenter presenter = new ZoomViewPresenter(RuntimeEnvironment.getApplication(), null, null);
        presenter.zoomView = zoomView;
        presenter.zoomInTip = zoomView.getZoomInTip();
        presenter.zoomOutTip = zoomView.getZoomOutTip();
        presenter.zoomInBtn = zoomView.getZoomInBtn();
        presenter.zoomOutBtn = zoomView.getZoomOutBtn();
        zoomView.setOnZoomClickListener(presenter);
        zoomView.setTouchListener(presenter.touchListener);
        zoomView.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        zoomView.layout(0, 0, 200, 400);
        // The map is at its largest zoom: + is greyed out.
        presenter.zoomInBtn.setEnabled(false);

        touch(zoomView, presenter.zoomInBtn, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, presenter.zoomInTip.getVisibility());
        touch(zoomView, presenter.zoomInBtn, MotionEvent.ACTION_MOVE);
        assertEquals(View.VISIBLE, presenter.zoomInTip.getVisibility());
        touch(zoomView, presenter.zoomInBtn, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, presenter.zoomInTip.getVisibility());

        // The - button can still zoom out: pressing it shows no tip.
        touch(zoomView, presenter.zoomOutBtn, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, presenter.zoomOutTip.getVisibility());
        touch(zoomView, presenter.zoomOutBtn, MotionEvent.ACTION_UP);
    }
}
