/*
 * Shows at most one AjxAssistantMenu, tracked in the static currentMenu. On Android 6 and later
 * without overlay permission, it opens the system overlay settings page for this package instead
 * and returns without showing anything. dismissMenu dismisses the menu and clears the field, which
 * lets showMenu create a new one.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.valdevia.ajx3.assistant.AjxAssistantMenu;

public class MenuPermissionHelper {
    public static AjxAssistantMenu currentMenu;

    public static void showMenu(String[] permissions, android.app.Activity context,
                               AjxAssistantMenu.MenuListener menuListener) {
        if (context == null) {
            return;
        }

        // 检查悬浮窗权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            !Settings.canDrawOverlays(context)) {
            // 跳转到权限设置页面
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            return;
        }

        // 创建并显示菜单
        if (currentMenu == null) {
            // While a menu is stored, later calls do nothing, and their permissions and listener
            // are ignored until dismissMenu runs.
            currentMenu = new AjxAssistantMenu(context);
            currentMenu.setMenuListener(menuListener);
            currentMenu.show(permissions);
        }
    }

    public static boolean isMenuShowing() {
        // Reports whether a menu is stored here, not whether it is currently visible.
        return currentMenu != null;
    }

    public static void dismissMenu() {
        if (currentMenu != null) {
            currentMenu.dismiss();
            currentMenu = null;
        }
    }
}
