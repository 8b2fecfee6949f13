/*
 * Describes a notification channel group by id and display name, with one shared ROUTE instance
 * whose name comes from a string resource. initRouteGroupName must run before createChannelGroups,
 * or the group is built with a null name.
 */
package unnamed;

import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.autonavi.minimap.common.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationChannelInfo {
    public String channelId;
    public String channelName;
    
    /**
     * Shared mutable instance; its channelName is null until initRouteGroupName sets it.
     */
    public static final NotificationChannelInfo ROUTE_CHANNEL = new NotificationChannelInfo("ROUTE");
    
    public NotificationChannelInfo(String channelId) {
        this.channelId = channelId;
    }
    
    public String getChannelId() {
        return this.channelId;
    }
    
    public static void initRouteGroupName(Context context) {
        ROUTE_CHANNEL.setChannelName(context.getString(R.string.noti_group_order));
    }
    
    public final void setChannelName(String name) {
        this.channelName = name;
    }
    
    public static void createChannelGroups(NotificationManager notificationManager) {
        // Channel groups exist only from Android 8.0 (API 26); on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            List<NotificationChannelGroup> notificationChannelGroupList = new ArrayList<>();
            notificationChannelGroupList.add(new NotificationChannelGroup(ROUTE_CHANNEL.channelId, ROUTE_CHANNEL.channelName));
            notificationManager.createNotificationChannelGroups(notificationChannelGroupList);
        }
    }
}
