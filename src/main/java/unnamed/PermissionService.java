/*
 * Permission and location-settings service, registered with the router as a singleton for
 * IPermissionService and AppLifecycleCallback. Nearly every check and request is forwarded to the
 * PermissionManager singleton or to PermissionHelper. State queries mostly use the application
 * context, while requests and dialogs use the current activity. A PermissionTipHandler exists only
 * between onMainViewCreate and onMainViewDestroy; gpsObserver feeds rationale events into it, and
 * processed permission results cancel its tips. Request results reach the caller through a
 * BaseMessageHandler wrapper.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.valdevia.android.permission.api.IPermissionResultCallback;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

@RouterService(interfaces = {IPermissionService.class, AppLifecycleCallback.class}, priority = 300, singleton = true)
public class PermissionService extends BaseService implements IPermissionService {
    // Non-null only between onMainViewCreate and onMainViewDestroy, so each use is guarded by a
    // null check.
    public PermissionTipHandler locationHelper;//显示权限提示的帮助类

    public PermissionService(AppContext appContext) {
        super(appContext);
    }

    @Override
    public void onMainViewCreate(AudioHost viewContext) {
        super.onMainViewCreate(viewContext);
        // Built from the new main view's activity; gpsObserver is then passed to
        // addRationaleObserver so rationale events can schedule tips on this helper.
        locationHelper = new PermissionTipHandler(viewContext.getActivity());
        PermissionHelper.addRationaleObserver(gpsObserver);
    }

    @Override
    public void onMainViewDestroy() {
        super.onMainViewDestroy();
        PermissionHelper.registerRationaleObserver(gpsObserver);
        // Clearing the helper makes later observer updates and permission results skip tips.
        locationHelper = null;
    }

    //是否同意隐私政策
    @Override
    public boolean isPrivacyAgreed() {
        // Reads the isAgreePrivacy config flag, which defaults to false when it is absent.
        return mAppContext.getConfig().getOrDefault("isAgreePrivacy", false);
    }

    @Override
    public void onRequestPermissionsResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // This overload takes the activity explicitly and only delegates; unlike the int-only
        // overload, it does not cancel tips.
        PermissionManager.getInstance().handlePermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public boolean agreedLocationPermission() {
        return PermissionHelper.hasLocationPermission(mAppContext.getApplication());
    }

    @Override
    public String buildWarning(@NonNull List<String> otherPermissions) {
        return PermissionHelper.buildRationaleTip(mAppContext, otherPermissions);
    }

    @Override
    public int getRequestPermissionStatus(String permission) {
        // Queried against the current activity, unlike most checks here, which use the application
        // context.
        return PermissionHelper.getPermissionState(mActivityContext.getActivity(), permission);
    }

    @Override
    public void gotoPermissionSetting() {
        PermissionManager.getInstance().openPermissionSetting(mActivityContext.getActivity());
    }

    @Override
    public void requestPermissionForApi(@NonNull String permission, String rationale, @NonNull IPermissionResultCallback action) {
        // Wraps action in a BaseMessageHandler tied to both contexts, whose onResult forwards the
        // PermissionResult unchanged; every requestPermission overload uses the same wrapper.
        PermissionManager.getInstance().requestPermissionForApi(mActivityContext.getActivity(), permission, rationale, new BaseMessageHandler(mAppContext, mActivityContext) {
            @Override
            public void onResult(PermissionResult result) {
                action.onResult(result);
            }
        });
    }

    /**
     * 是否授权
     */
    @Override
    public boolean hasSelfPermission(@NonNull String permission) {
        return PermissionManager.getInstance()
                .hasPermission(mAppContext.getApplication(), permission);
    }

    /**
     * 判断用户是否拒绝了
     */
    @Override
    public boolean isPermissionDeniedByUser(String permission) {
        return PermissionManager.getInstance().isDeniedByUser(permission);
    }


    @Override
    public void registerPermissionGrateListener(String permission, IPermissionResultCallback listener) {
        PermissionManager.getInstance().registerGrantListener(mAppContext.getApplication(), permission, listener);
    }

    @Override
    public void openWifiSetting() {
        try {
            Intent settings;
            // From Android Q onward the inline Wi-Fi settings panel is shown; older versions open
            // the full Wi-Fi settings screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                settings = new Intent(Settings.Panel.ACTION_WIFI);
            } else {
                settings = new Intent(Settings.ACTION_WIFI_SETTINGS);
            }
            // NEW_TASK is needed because the activity is started from the application context
            // rather than an activity.
            settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mAppContext.getApplication().startActivity(settings);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isGpsOpen() {
        boolean gpsEnable = isGpsEnabled(mAppContext.getApplication());
        // Where the DeviceInfoUtils vendor check passes, an enabled GPS also needs fine-location
        // permission to count as open.
        if (gpsEnable && DeviceInfoUtils.isXiaomiMiui()) {
            return DeviceInfoUtils.hasFineLocationPermission(mAppContext.getApplication());
        } else {
            return gpsEnable;
        }
    }

    @Override
    public void openGpsSetting() {
        try {
            // Tries the standard location-source settings screen first.
            Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mAppContext.getApplication().startActivity(intent);
        } catch (Exception e) {
            // If that fails, devices that pass the vendor check try a vendor permission editor for
            // this package and fall back to a short toast asking the user to turn on GPS in
            // settings; other devices get a long toast.
            if (DeviceInfoUtils.isXiaomiMiui()) {
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("extra_pkgname", mAppContext.getApplication().getPackageName());
                    mAppContext.getApplication().startActivity(intent);
                } catch (Exception ex) {
                    ServiceLookup.getDefaultImpl(IToastService.class)
                            .showToast("打开设置失败，请到设置中打开GPS");
                }
            } else {
                ServiceLookup.getDefaultImpl(IToastService.class)
                        .showLongToast("打开设置失败，请到设置中打开GPS");
            }

        }
    }

    @Override
    public boolean isAudioRecord(String permission) {
        return PermissionNameUtils.isRecordAudioPermission(permission);
    }

    @Override
    public boolean isLocationPermission(String permission) {
        return PermissionNameUtils.isLocationPermission(permission);
    }

    // Passes the argument of each rationale notification to locationHelper.scheduleTip while a
    // helper exists; otherwise the event is dropped.
    public final Observer gpsObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            if (locationHelper != null) {
                locationHelper.scheduleTip(arg);
            }
        }
    };

    // Returns true only when the device has a GPS provider, the location mode is high accuracy or
    // sensors-only, and the GPS provider is enabled; a missing LocationManager or any exception
    // gives false.
    public static boolean isGpsEnabled(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        boolean isSupport = false;
        try {
            List<String> providers = lm.getAllProviders();
            // isSupport is the final result, so a device without a GPS provider reports false even
            // if the later checks pass.
            isSupport = providers.contains(LocationManager.GPS_PROVIDER);
            if (isSupport) {
                // Defaults to LOCATION_MODE_OFF when the setting is missing, which returns false;
                // battery-saving mode fails the next check and also returns false.
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
                if (locationMode == Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                }
                // 只有高精度和仅设备模式才算GPS可用
                if (locationMode != Settings.Secure.LOCATION_MODE_HIGH_ACCURACY &&
                        locationMode != Settings.Secure.LOCATION_MODE_SENSORS_ONLY) {
                    return false;
                }
            }
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        return isSupport;
    }


    @Override
    public int requestPermissionAction(String permission) {
        // Status comes from PermissionHelper with the application context, unlike
        // getRequestPermissionStatus, which uses the activity.
        return PermissionHelper.checkPermissionStatus(mAppContext.getApplication(), permission);
    }

    @Override
    public void requestPermission(@NonNull String permission, @NonNull IPermissionResultCallback action) {
        PermissionManager.getInstance().requestPermission(mActivityContext.getActivity(), permission, new BaseMessageHandler(mAppContext, mActivityContext) {
            @Override
            public void onResult(PermissionResult result) {
                action.onResult(result);
            }
        });
    }

    @Override
    public void requestPermission(@NonNull String permission, String rationale, @NonNull IPermissionResultCallback action) {
        // In this rationale variant, PermissionManager receives the rationale text together with
        // the request.
        PermissionManager.getInstance().requestPermissionWithTip(mActivityContext.getActivity(), permission, rationale, new BaseMessageHandler(mAppContext, mActivityContext) {
            @Override
            public void onResult(PermissionResult result) {
                action.onResult(result);
            }
        });
    }

    @Override
    public void requestPermission(@NonNull String[] permissions, @NonNull IPermissionResultCallback action) {
        PermissionManager.getInstance().requestPermissions(mActivityContext.getActivity(), permissions, new BaseMessageHandler(mAppContext, mActivityContext) {
            @Override
            public void onResult(PermissionResult result) {
                action.onResult(result);
            }
        });
    }

    @Override
    public void requestPermission(@NonNull String[] permissions, String rationale, @NonNull IPermissionResultCallback action) {
        PermissionManager.getInstance().requestPermissionsWithTip(mActivityContext.getActivity(), permissions, rationale, new BaseMessageHandler(mAppContext, mActivityContext) {
            @Override
            public void onResult(PermissionResult result) {
                action.onResult(result);
            }
        });
    }

    @Override
    public boolean hasSelfPermission(@NonNull String[] permissions) {
        // Array form; PermissionManager.hasPermissions decides the combined result.
        return PermissionManager.getInstance().hasPermissions(mAppContext.getApplication(),
                permissions);
    }

    @Override
    public int isOpenNotification() {
        return PermissionManager.getInstance().getNotificationStatus(mAppContext.getApplication());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets the base class see the result first, then has PermissionManager process it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestResult requestResult = PermissionManager.getInstance().handlePermissionsResult(mActivityContext.getActivity(),
                requestCode, permissions, grantResults);
        // Cancels any pending tip for each permission named in the processed result; a null result
        // or permission list skips this step.
        if (requestResult != null && requestResult.getPermissions() != null) {
            for (String permission : requestResult.getPermissions()) {
                PermissionTipHandler helper = locationHelper;
                if (helper != null) {
                    helper.cancelTip(permission);
                }
            }
        }
    }

}
