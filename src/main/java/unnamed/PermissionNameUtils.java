/*
 * Translates the app's permission names into Android manifest permission strings, and tests names
 * for the location and recordAudio cases.
 */
package unnamed;

import android.Manifest;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class PermissionNameUtils {

    @Nullable
    public static String[] toAndroidPermissions(String permission) {
        if (TextUtils.isEmpty(permission)) {
            return null;
        }

        String[] needRequestPermissions = null;
        switch (permission) {
            case "camera":
                needRequestPermissions = new String[]{Manifest.permission.CAMERA};
                break;
            case "recordAudio":
                needRequestPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
                break;
            case "location":
                // "location" requests coarse and fine location together.
                needRequestPermissions = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                };
                break;
            case "backgroundLocation":
                // From API 29 up, background location is requested by its string name; below that,
                // an empty array is returned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    needRequestPermissions = new String[]{
                            "android.permission.ACCESS_BACKGROUND_LOCATION"
                    };
                } else {
                    needRequestPermissions = new String[0]; //no need for request
                }
                break;
            case "readStorage":
                needRequestPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                break;
            case "writeStorage":
            // "photo" shares the write-storage permission with "writeStorage".
            case "photo":
                needRequestPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                break;
            case "readContacts":
                needRequestPermissions = new String[0]; //no need for request
                break;
            case "phoneState":
                // The check is reversed here: API 29 and above return an empty array, while older
                // versions request READ_PHONE_STATE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    needRequestPermissions = new String[0]; //no need for request
                } else {
                    needRequestPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                }
                break;
            case "callPhone":
                needRequestPermissions = new String[]{Manifest.permission.CALL_PHONE};
                break;
            default:
                break;
        }
        return needRequestPermissions;
    }

    public static boolean isLocationPermission(String permission) {
        // TextUtils.equals accepts null, so a null name returns false.
        return TextUtils.equals("location", permission);
    }

    public static boolean isRecordAudioPermission(String permission) {
        return TextUtils.equals("recordAudio", permission);
    }
}
