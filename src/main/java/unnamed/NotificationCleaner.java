package unnamed;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Sets up the app's notification channel groups and channels at start: names first, then the
 * groups, then the channels that belong to them.
 */
public class NotificationCleaner {
    /**
     * Route group name and route channel are set up first, then the groups and channels.
     */
    public static void clearAll(Context context) {
        clearNotifications(context);
        clearChannels(context);
    }

    /**
     * Creates the channel groups before the channels that belong to them.
     */
    public static void clearChannels(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        NotificationChannelInfo.createChannelGroups(notificationManager);
        NotificationChannelSpec.createChannels(notificationManager);
    }

    public static void clearNotifications(Context context) {
        NotificationChannelInfo.initRouteGroupName(context);
        NotificationChannelSpec.createRouteChannel(context);
    }
}
