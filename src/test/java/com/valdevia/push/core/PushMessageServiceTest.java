package com.valdevia.push.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valdevia.app.BehindConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = BehindConfig.class)
public class PushMessageServiceTest {

    private static void deliver(PushMessageService service, Context context, String body) throws Exception {
        service.onMessage(context, new Intent().putExtra("body", body));
        // The notification id is the time in milliseconds.
        Thread.sleep(5);
    }

    @Test
    public void bothDisplayTypesAreShownOnTheChannelMadeAtConsentAndAMalformedMessageIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BehindConfig.mainView();

        PushMessageService service = Robolectric.setupService(PushMessageService.class);
        deliver(service, app, "{\"display_type\":\"notification\",\"msg_id\":\"m1\","
                + "\"body\":{\"title\":\"Traffic\",\"text\":\"Jam ahead\"},\"extra\":{\"actionUri\":\"amapuri://route/plan\"}}");
        deliver(service, app, "{\"display_type\":\"custom\",\"msg_id\":\"m2\","
                + "\"body\":{\"title\":\"Offer\",\"text\":\"New map data\",\"custom\":\"c\"},\"extra\":{\"actionUri\":\"https://example.com\"}}");
        deliver(service, app, "{\"display_type\":\"notification\",\"body\":");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Map<String, Notification> shown = new HashMap<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            shown.put(String.valueOf(notification.extras.get(Notification.EXTRA_TITLE)), notification);
        }
        assertEquals(2, shown.size());
        assertEquals("100000", manager.getNotificationChannel(shown.get("Traffic").getChannelId()).getId());
        assertEquals("Jam ahead", String.valueOf(shown.get("Traffic").extras.get(Notification.EXTRA_TEXT)));
        assertEquals("New map data", String.valueOf(shown.get("Offer").extras.get(Notification.EXTRA_TEXT)));
        Intent tap = shadowOf(shown.get("Traffic").contentIntent).getSavedIntent();
        assertEquals("com.valdevia.activity.NewMapActivity", tap.getComponent().getClassName());
        assertEquals("amapuri://route/plan", tap.getDataString());
        assertNull(shadowOf(shown.get("Offer").contentIntent).getSavedIntent().getData());
    }
}
