package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;

import com.valdevia.android.alert.AlertViewLayer;
import com.valdevia.app.BehindConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertControllerTest {
    private Activity activity;
    private FrameLayout screen;
    private PageHost host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = new FrameLayout(activity);
        activity.setContentView(screen);
        host = new PageHost(activity, new FrameLayout(activity), null, new LayerContainer(screen));
    }

    /** A tap on a button tells its listener, then closes the alert. */
    @Test
    public void buttonClosesAlert() {
        int[] clicked = {0};
        AlertViewLayer alert = new AlertViewLayer.Builder(activity).setTitle("Title")
                .setPositiveButton("OK", (layer, which) -> clicked[0]++).create(host);
        alert.registerLayer();
        assertEquals(1, screen.getChildCount());
        BehindConfig.find(alert.getView(), "OK").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicked[0]);
        assertEquals(0, screen.getChildCount());
        assertEquals(0, host.getPageListener().pages.size());
    }

    /** Back closes a cancelable alert. */
    @Test
    public void backClosesCancelableAlert() {
        AlertViewLayer alert = new AlertViewLayer.Builder(activity).setTitle("Title")
                .setPositiveButton("OK", null).setCancelable(true).create(host);
        alert.registerLayer();
        host.handleBackPress();
        assertEquals(0, screen.getChildCount());
        assertEquals(0, host.getPageListener().pages.size());
    }
}
