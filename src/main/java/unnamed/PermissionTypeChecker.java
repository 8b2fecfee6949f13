/*
 * Maps a permission type to the Android permissions it needs and checks whether the app holds
 * them. getPermissions returns null for a type that needs nothing and throws for an unmapped one;
 * checkPermission turns null into GRANTED, the exception into DENIED, and otherwise requires every
 * listed permission.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.util.Log;

/**
 * 权限检查工具
 */
public final class PermissionTypeChecker {

    /**
     * 权限映射表
     * 根据权限类型获取实际意义的权限名称集合
     *
     * @param type 权限类型
     * @return 如果为空，表示可以直接使用，无需授予权限
     * @throws UnsupportedOperationException 错误类型映射异常
     * @note 枚举类使用{@link PermissionType}
     * @see PermissionType
     */
    public static String[] getPermissions(PermissionType type) throws UnsupportedOperationException {
        String[] result;
        switch (type) {
            case notification:
                result = null;
                break;
            case get_installed_apps:
                result = null;
                try {
                    // Any failure here, such as the permission not being defined on the device,
                    // leaves result null, so the type is treated as needing nothing.
                    PermissionInfo permissionInfo = com.amap.api.services.a.PlatformAbilities.application.getPackageManager().getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0);
                    // Looks up the app that defines the permission in order to test its
                    // FLAG_SYSTEM bit; protectionLevel is masked to its base level because flag
                    // bits sit above it.
                    ApplicationInfo applicationInfo = com.amap.api.services.a.PlatformAbilities.application.getPackageManager().getApplicationInfo(permissionInfo.packageName, 0);
                    // 仅当该权限是危险权限且由系统应用定义时才需要检查
                    if ((permissionInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        result = new String[]{"com.android.permission.GET_INSTALLED_APPS"};
                    }

                } catch (Exception e) {
                    e.getMessage();
                    Log.getStackTraceString(e);
                }
                break;
            default:
                throw new UnsupportedOperationException("PermissionType mapping error");
        }
        return result;
    }

    /**
     * 检查权限集合
     *
     * @param context 应用上下文
     * @param type    权限类型
     * @return GRANTED:有该所有权限 DENIED:未授予所有权限
     */
    public final PermissionStatus checkPermission(Context context, PermissionType type) {

        // Runtime permissions start at API 23 (M); on older releases permissions are granted at
        // install time, so every type counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return PermissionStatus.GRANTED;
        }

        String[] permissions;
        try {
            // the require of permission.
            permissions = getPermissions(type);
        } catch (UnsupportedOperationException e) {
            e.getMessage();
            Log.getStackTraceString(e);
            return PermissionStatus.DENIED;
        }

        if (permissions == null) {
            return PermissionStatus.GRANTED;
        }

        boolean result = true;
        // Stops at the first permission that is not granted; an empty array would count as
        // GRANTED.
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                result = false;
                break;
            }
        }
        return result ? PermissionStatus.GRANTED : PermissionStatus.DENIED;
    }
}
