package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class RequestManagerRetrieverTest {

  @Test
  public void activityManagerFollowsTheActivityThroughItsFragment() {
    ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
    Activity activity = controller.get();
    RequestManagerRetriever retriever = Glide.get(activity).requestManagerRetriever;

    RequestManager manager = retriever.getRequestManager(activity);
    shadowOf(Looper.getMainLooper()).idle();
    // The same activity gets the same manager once its fragment is added.
    assertSame(manager, retriever.getRequestManager(activity));
    assertFalse(manager.isPaused);

    controller.start().resume().pause().stop();
    assertTrue(manager.isPaused);
    controller.destroy();
    assertTrue(manager.isDestroyed);
    // The application-wide manager is another one.
    assertFalse(manager == retriever.getRequestManager(activity.getApplication()));
  }
}
