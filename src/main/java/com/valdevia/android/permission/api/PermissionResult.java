/*
 * Splits the outcome of a permission request into a list of granted names and a list of denied
 * names, then answers queries over those lists. The constructor walks permissions in step with
 * grantResults and puts each name into exactly one list, and no method of this class changes the
 * lists afterwards. When grantResults is null or empty, every permission counts as denied; when
 * permissions is empty, both lists stay empty. The rationale flag is stored as given and is not
 * derived from the results.
 */
package com.valdevia.android.permission.api;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 权限授予的结果
 */
public class PermissionResult {
    private final List<String> mGrantedPermission = new ArrayList<>();//被授予的权限
    private final List<String> mDeniedPermission = new ArrayList<>();//被拒绝的权限
    private final boolean shouldShowRequestPermissionRationale;

    public PermissionResult(String[] permissions, int[] grantResults, boolean shouldShowRequestPermissionRationale) {
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
        // Replaces missing results with an all-denied array. For example, permissions {A, B} with
        // null results gives {DENIED, DENIED}, so both names land in mDeniedPermission.
        grantResults = newGrantResult(permissions, grantResults);
        for (int i = 0; i < permissions.length; i ++) {
            // Only PERMISSION_GRANTED counts as granted; any other code goes to the denied list.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                mGrantedPermission.add(permissions[i]);
            } else {
                mDeniedPermission.add(permissions[i]);
            }
        }
    }

    private static int[] newGrantResult(String[] permissions, int[] grantResults) {
        if (permissions == null || permissions.length == 0) {
            return new int[0];
        }
        // An empty results array is treated like null, so it does not count as "no answer yet".
        if (grantResults == null || grantResults.length == 0) {
            grantResults = new int[permissions.length];
            Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
        }
        return grantResults;
    }

    public List<String> getDeniedPermission() {
        return mDeniedPermission;
    }

    public List<String> getGrantedPermissions() {
        return mGrantedPermission;
    }

    /**
     * 上次的请求是否全部通过了
     */
    public boolean isAllAccept() {
        // Also true for an empty request, because there is nothing in the denied list.
        return mDeniedPermission.isEmpty();
    }

    /**
     * 上次权限请求的权限是否都被拒绝了
     */
    public boolean isAllDenied() {
        // Also true when no permissions were given at all, since only the granted list is checked;
        // isInvalidResult tells the two cases apart.
        return mGrantedPermission.isEmpty();
    }

    /**
     * 上次请求的权限都不合法（请求的权限和授予的权限都为空）
     */
    public boolean isInvalidResult() {
        return mGrantedPermission.isEmpty() && mDeniedPermission.isEmpty();
    }

    /**
     * 上次请求的某个权限是否授予了
     *
     * @param permission 指定的权限
     */
    public boolean isPermissionAccept(String permission) {
        return mGrantedPermission.contains(permission);
    }

    /**
     * 用户（产品）是否认为需要再次弹窗请求权限
     * 上次权限请求中，如果请求的权限被拒绝了，可能有两种情况，一种是用户勾选了永不询问，
     * 另一种是只是简单的拒绝了，这个字段返回true，就是第二种情况，此时我们可以提示用户
     * 为什么要再次授予这个权限，然后再次请求这个权限
     *
     * @return true 表示该权限请求需要再次弹窗询问
     */
    public boolean shouldShowRequestPermissionRationale() {
        return shouldShowRequestPermissionRationale;
    }
}
