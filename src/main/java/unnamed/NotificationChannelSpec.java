/*
 * Describes Android notification channels and keeps each spec in a static registry so they can all
 * be created together. A spec registers itself at construction, gets its name, importance and
 * description from configure, and becomes a NotificationChannel on Android O and later.
 * createChannels converts every registered spec and hands the list to the NotificationManager in
 * one call. The car channel exists as a static field, and createRouteChannel supplies the name and
 * importance that toNotificationChannel reads from it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.autonavi.minimap.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class NotificationChannelSpec {
    public static HashMap<String, NotificationChannelSpec> registry = new HashMap();
    public static final NotificationChannelSpec carChannel = new NotificationChannelSpec(NotificationChannelInfo.ROUTE_CHANNEL, "car");
    public String channelDescription;
    public String channelId;
    public String channelName;
    public NotificationChannelInfo group;
    public int importance;

    public enum ChannelType {
        FUNCTION,
        EXPERIENCE,
        NONE
    }

    public NotificationChannelSpec(NotificationChannelInfo notificationChannelInfo, String channelId) {
        this.group = notificationChannelInfo;
        this.channelId = channelId;
        if (notificationChannelInfo != null) {
            // With a group, the id gets the group's channel id as a prefix, so a group id g and
            // the argument "car" give "g_car".
            this.channelId = notificationChannelInfo.getChannelId() + "_" + this.channelId;
        }
        // The registry key is the raw constructor argument, not the prefixed id, and the first
        // spec for a key is kept, so a later duplicate is never stored.
        if (!registry.containsKey(channelId)) {
            registry.put(channelId, this);
        }
    }

    public final void configure(String channelName, int importance, ChannelType channelType, String channelDescription) {
        // Invalid input leaves the fields untouched: an empty name, an importance outside 1 to 5,
        // or a null type is ignored; the type is only checked, never stored.
        if (!TextUtils.isEmpty(channelName) && importance <= 5 && importance >= 1 && channelType != null) {
            this.channelName = channelName;
            this.importance = importance;
            this.channelDescription = channelDescription;
        }
    }

    public final NotificationChannel toNotificationChannel() {
        // Channels exist only from API 26, so older devices get null, which createChannels skips.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationChannel notificationChannel = new NotificationChannel(this.channelId, this.channelName, this.importance);
        notificationChannel.setDescription(this.channelDescription);
        if (this.group != null) {
            notificationChannel.setGroup(this.group.getChannelId());
        }
        // Every importance except 4 ends up with VISIBILITY_SECRET (-1); importance 4 gets
        // VISIBILITY_PRIVATE (0).
        switch (this.importance) {
            case 3:
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                break;
            case 4:
                notificationChannel.setLockscreenVisibility(0);
                break;
            case 5:
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                break;
            default:
                notificationChannel.setLockscreenVisibility(-1);
                break;
        }
        return notificationChannel;
    }

    public static void createRouteChannel(Context context) {
        // Importance 2 lies inside the 1 to 5 range configure accepts, and both strings come from
        // resources.
        carChannel.configure(context.getString(R.string.noti_group_order), 2, ChannelType.FUNCTION, context.getString(R.string.noti_channel_desc_route));
    }

    public static void createChannels(NotificationManager notificationManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Iterator<NotificationChannelSpec> it = registry.values().iterator();
            // Specs that yield null are left out, so the list may be shorter than the registry.
            ArrayList arrayList = new ArrayList();
            while (it.hasNext()) {
                NotificationChannel notificationChannel = it.next().toNotificationChannel();
                if (notificationChannel != null) {
                    arrayList.add(notificationChannel);
                }
            }
            notificationManager.createNotificationChannels(arrayList);
        }
    }
}
