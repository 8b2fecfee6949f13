/*
 * Returns screen width and height in pixels, cached in a PrefsStore. Whichever getter finds no
 * stored value fills in both, so later calls to either getter read the stored values without
 * asking the display again. The width getter measures with DisplayMetrics, and the height getter
 * with the default display's getSize.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenSizeUtils {

    public static int getScreenWidth(Context context) {
        PrefsStore prefsStore = new PrefsStore(context,"cameraviewsoundrecorderSharedPreferences");
        // A stored 0 means not yet cached, so a measured width of 0 would be measured again on
        // every call.
        if(prefsStore.getInt("ScreenWidth",0) == 0){
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            prefsStore.putInt("ScreenHeight",height);
            prefsStore.putInt("ScreenWidth",width);
        }
        return prefsStore.getInt("ScreenWidth",0);
    }

    public static int getScreenHeight(Context context) {
        PrefsStore prefsStore = new PrefsStore(context,"cameraviewsoundrecorderSharedPreferences");
        if(prefsStore.getInt("ScreenHeight",0) == 0){
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Returns 0 without storing anything when no WindowManager is available.
            if(windowManager == null) {
               return 0;
            }
            Point outPoint = new Point();
            windowManager.getDefaultDisplay().getSize(outPoint);
            int width = outPoint.x;
            //获取屏幕高度
             int height = outPoint.y;
            prefsStore.putInt("ScreenHeight",height);
            prefsStore.putInt("ScreenWidth",width);
        }
        return prefsStore.getInt("ScreenHeight",0);
    }
}
