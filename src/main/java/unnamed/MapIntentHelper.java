/*
 * Passes intents to the map activity held in a global, either queued for a page or handed to its
 * dispatch method.
 */
package unnamed;

import android.content.Intent;

import com.valdevia.activity.NewMapActivity;
import com.valdevia.global.AMapAppGlobal;

public class MapIntentHelper {

    public static void sendIntentToMap(Intent intent) {
        NewMapActivity newMapActivity = AMapAppGlobal.getNewMapActivity();
        // When no activity exists, the intent is dropped with no error or retry.
        if (newMapActivity != null) {
            newMapActivity.queueIntentForPage(intent);
        }
    }

    public static void forwardIntentToMap(Intent intent) {
        NewMapActivity newMapActivity = AMapAppGlobal.getNewMapActivity();
        if (newMapActivity != null) {
            newMapActivity.dispatchIntent(intent);
        }
    }
}
