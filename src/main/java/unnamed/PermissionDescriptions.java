/*
 * Maps an Android permission name to user-facing text explaining why it is requested. Each
 * per-kind method first reads a string resource and returns it when it is non-empty. Otherwise it
 * falls back to built-in text, which for camera, storage and location differs when the config flag
 * isDriver is set. The driver texts for camera and storage embed the app name taken from the
 * config.
 */
package unnamed;

import android.text.TextUtils;

public class PermissionDescriptions{
    public static String getPermissionDescription(AppContext env, String permission) {
        // Read and write storage share one text, as do fine and coarse location; any other
        // permission name yields an empty string.
        switch (permission) {
            case "android.permission.READ_PHONE_STATE":
                return getPhoneDescription(env);
            case "android.permission.CAMERA":
                return getCameraDescription(env);
            case "android.permission.WRITE_EXTERNAL_STORAGE":
            case "android.permission.READ_EXTERNAL_STORAGE":
                return getStorageDescription(env);
            case "android.permission.RECORD_AUDIO":
                return getAudioDescription(env);
            case "android.permission.ACCESS_FINE_LOCATION":
            case "android.permission.ACCESS_COARSE_LOCATION":
                return getLocationDescription(env);
            default:
                return "";
        }
    }

    public static boolean isDriver(AppContext env) {
        // parseBoolean yields true only for "true" in any letter case, so an absent or other
        // config value counts as false.
        return Boolean.parseBoolean(env.getConfig().getConfig("isDriver"));
    }

    public static String getPhoneDescription(AppContext env) {
        String resourceDesc = env.getApplication().getString(com.valdevia.permission.core.R.string.permission_desc_phone);
        // An empty resource string means no override is configured, so the built-in fallback below
        // is used.
        if (!TextUtils.isEmpty(resourceDesc)) {
            return resourceDesc;
        }
        return  "用于电话联系或根据设备信息进行内容展示";
    }

    public static String getCameraDescription(AppContext env) {
        String resourceDesc = env.getApplication().getString(com.valdevia.permission.core.R.string.permission_desc_camera);
        if (!TextUtils.isEmpty(resourceDesc)) {
            return resourceDesc;
        }
        // The driver variant is checked only after the resource lookup, so a non-empty resource
        // wins for drivers too.
        if (isDriver(env)) {
            return "“" + getAppName(env) + "”需要您允许访问相机，以便于拍照上传证件信息、进行人脸验证、司机报备等";
        }
        return "用于图片和视频的拍摄和上传";
    }

    public static String getStorageDescription(AppContext env) {
        String resourceDesc = env.getApplication().getString(com.valdevia.permission.core.R.string.permission_desc_storage);
        if (!TextUtils.isEmpty(resourceDesc)) {
            return resourceDesc;
        }
        if (isDriver(env)) {
            // getAppName is called twice here, once for each place the name appears in the text.
            return "“" + getAppName(env) + "”需要您的存储权限，以便于打开或上传与" + getAppName(env) + "功能相关的文件";
        }
        return "用于下载和缓存相关文件";
    }

    public static String getAudioDescription(AppContext env) {
        String resourceDesc = env.getApplication().getString(com.valdevia.permission.core.R.string.permission_desc_audio);
        if (!TextUtils.isEmpty(resourceDesc)) {
            return resourceDesc;
        }
        return "用于提供安全功能服务";
    }

    public static String getLocationDescription(AppContext env) {
        String resourceDesc = env.getApplication().getString(com.valdevia.permission.core.R.string.permission_desc_location);
        if (!TextUtils.isEmpty(resourceDesc)) {
            return resourceDesc;
        }
        if (isDriver(env)) {
            return "我们会通过GPS以及能够提供相关信息的其他传感器来获取您的位置信息，在填写资料时展示您所在城市的招募信息，接受培训与营销活动，在出车后根据您的位置为您派单、计费、导航、记录行驶路线等，请允许授权位置权限";
        }
        return "用于提供内容展示和功能服务";
    }

    public static String getAppName(AppContext env) {
        return env.getConfig().getAppName(env.getApplication());
    }
}
