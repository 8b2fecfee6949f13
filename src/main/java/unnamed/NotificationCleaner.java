package unnamed;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationCleaner {
    public static void clearAll(Context context) {
        clearNotifications(context);
        clearChannels(context);
    }

    public static void clearChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        PrimaryNotificationHelper.clearChannels(notificationManager);
        SecondaryNotificationHelper.clearChannels(notificationManager);
    }

    public static void clearNotifications(Context context) {
        PrimaryNotificationHelper.clearNotifications(context);
        SecondaryNotificationHelper.clearNotifications(context);
    }
}
