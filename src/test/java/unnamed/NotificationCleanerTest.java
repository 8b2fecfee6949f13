package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class NotificationCleanerTest {

    /** The start's notification setup creates the route group and its car channel in it. */
    @Test
    public void startCreatesTheRouteGroupAndItsCarChannel() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationCleaner.clearAll(app);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannelGroup("ROUTE"));
        NotificationChannel channel = manager.getNotificationChannel("ROUTE_car");
        assertNotNull(channel);
        assertEquals("ROUTE", channel.getGroup());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals(app.getString(com.autonavi.minimap.common.R.string.noti_group_order), channel.getName().toString());
    }
}
