package unnamed;

import com.valdevia.android.permission.api.PermissionResult;

import java.util.List;

/**
 * A permission request ends in onResult; onPermissionDenied also gives the denied permissions and
 * a guide text.
 */
public interface PermissionResultCallback {

    /**
     * 当权限申请处理完成后，会触发该回调，返回权限的处理结果
     *
     * @param result 权限的处理结果
     */
    void onResult(PermissionResult result);

    /**
     * 当权限被拒绝时触发
     *
     * @param permissions 拒绝的权限列表
     * @param statement   引导文案描述
     */
    void onPermissionDenied(List<String> permissions, String statement);
}
