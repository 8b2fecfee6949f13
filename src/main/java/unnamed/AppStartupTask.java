/*
 * Runs app startup work from create(). On the calling thread it initialises tracking, may start a
 * debug guard thread, records the current patch version and refreshes cached device state. In the
 * background it clears a temporary picture path and, after privacy consent, runs hardware-log,
 * device-data and process-exit reporting. Switches and limits come from one cloud-config JSON
 * string, and each reader falls back to disabled or 10 when the string is empty or unreadable.
 * Local storage keeps the last app version name and the newest exit timestamp already reported, so
 * the same data is not sent twice.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.permission.api.IPermissionService;
import com.rousetime.android_startup.annotation.MultipleProcess;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@MultipleProcess(process = "com.example.driver")
public class AppStartupTask extends BaseStartupTask<String> {
    // 运行启动任务
    private void runStartupTasks(Context context) {
        // These run in this order on the executor thread that create() starts, and only after
        // privacy consent.
        checkHardwareLogVersion(context);
        reportDeviceData(context);
        reportProcessExitInfo(context);
    }

    public static boolean isDeviceBasicEnabled() {
        String str = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class))
                .getStrConfig("ajx_cloud_nativeCloud", "");

        boolean isDeviceBasicEnabled = false;
        // A missing or empty config string means the feature is off.
        if (TextUtils.isEmpty(str)) return false;

        try {
            // The path read is apm.deviceBasic.enable. For example,
            // {"apm":{"deviceBasic":{"enable":1}}} gives true. A missing object at either level,
            // an absent enable (optInt gives 0) or any other value gives false.
            JSONObject json = new JSONObject(str);
            JSONObject apmObj = json.optJSONObject("apm");
            if (apmObj == null) return false;
            json = apmObj.optJSONObject("deviceBasic");
            if (json == null) return false;

            isDeviceBasicEnabled = json.optInt("enable") == 1;

        } catch (Throwable tr) {
            // 配置解析失败时视为未开启
        }
        // Unparseable JSON lands in the catch and leaves the flag false.
        return isDeviceBasicEnabled;
    }

    public static int getExitReasonMaxNum() {
        int exitReasonMaxNum = 10;
        try {
            String str =
                    ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class))
                            .getStrConfig("ajx_cloud_nativeCloud", "");
            if (TextUtils.isEmpty(str)) return exitReasonMaxNum;

            // Reads COMMON.exitReasonMaxNum, so {"COMMON":{"exitReasonMaxNum":20}} yields 20. An
            // empty config, missing COMMON, missing key or parse error keeps 10.
            JSONObject o = new JSONObject(str).optJSONObject("COMMON");
            if (o != null) {
                exitReasonMaxNum = o.optInt("exitReasonMaxNum", 10);
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return exitReasonMaxNum;
    }

    public static boolean isDebugCheckEnabled() {
        boolean isDebugCheckEnabled = false;
        try {
            String str =
                    ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class))
                            .getStrConfig("ajx_cloud_nativeCloud", "");
            if (TextUtils.isEmpty(str)) return isDebugCheckEnabled;

            JSONObject o = new JSONObject(str).optJSONObject("COMMON");
            if (o != null) {
                // Only a value of exactly 1 enables the check; 0, an absent key or any other
                // number leaves it off.
                isDebugCheckEnabled = o.optInt("checkDebugEnabled", 0) == 1;
            }
        } catch (Exception e) {
            Logger7.logException(e);
        }
        return isDebugCheckEnabled;
    }

    // 设备数据反馈
    public final void reportDeviceData(Context context) {
        // Nothing is gathered or sent unless the cloud deviceBasic switch is on.
        if (!isDeviceBasicEnabled()) return;
        try {
            String brand = Build.BRAND;
            JSONObject params = new JSONObject();
            // The brand is lowercased, and an empty string is sent when it is null or empty.
            params.put("brand", !TextUtils.isEmpty(brand) ? brand.toLowerCase() : "");
            params.put("model", Build.MODEL);
            params.put("isharmony", DeviceInfoUtils.isHarmonyOs()); //是否为鸿蒙系统
            params.put("cpucore", "" + DeviceInfoUtils.getCpuCoreCount()); //cpu 核心数
            params.put("cpumax", "" + DeviceInfoUtils.getMaxCpuFreq()); //cpu 最大核心频率
            params.put("cpumodel", DeviceInfoUtils.getHardware()); //cpu 型号
            params.put("sysversion", Build.VERSION.RELEASE);
            params.put("diu", DeviceIdHelper.getDiu());
            params.put("adiu", DeviceIdHelper.getAdiu());
            params.put("display", DeviceProfile.getInstance(context).getDisplayWidth() + "*" + DeviceProfile.getInstance(context).getDisplayHeight());
            // The three sizes are divided by 1024 twice and sent as decimal strings. For example,
            // 1073741824 becomes "1024.0".
            params.put("diskspace", "" + DeviceProfile.getDiskSpace() / 1024.0 / 1024.0); //磁盘空间
            params.put("appSpace", "" + DeviceProfile.getAppSpace(context) / 1024.0 / 1024.0); //应用空间
            params.put("andCacheSpace", "" + DeviceProfile.getCacheSpace(context) / 1024.0 / 1024.0); //磁盘缓存
            // RAM is sent as returned, without the scaling used for the sizes above.
            params.put("ram", "" + DeviceProfile.getTotalRam()); //运存
            //屏幕密度
            params.put("density", "" + DeviceProfile.getInstance(context).getDensity());
            // All fields go out as one JSON string. An exception while gathering any of them is
            // logged and nothing is reported.
            AlcLogger.reportPerformance("native", "deviceData", "phone_brand",
                    params.toString());
        } catch (Throwable e) {
            Logger7.logException(e);
        }
    }

    @Nullable
    @Override
    public String create(@NonNull Context context) {
        // Everything before the privacy check runs synchronously on the caller's thread, whether
        // or not consent was given.
        AutoTrackManager.getInstance().init();
        handleDebugCheck(context);
        OfflineResourceManager.asyncUpdateResources();

        // The current patch version is written under the cold-boot key on every create().
        TinkerPatchUtils.getTinkerStorage().putString("SP_TINKER_COLD_BOOT_VERSION",
                TinkerPatchUtils.getCurrentVersion());

        runDeferredTask();

        // 异步执行启动任务
        if (((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).isPrivacyAgreed()) {
            // Reporting is queued on the executor, so create() returns without waiting for it.
            TaskExecutor.getInstance().execute(() -> {
                runStartupTasks(context);
            });
        }

        // 延迟 10 秒上传
        TaskExecutor.getScheduler().schedule(new Runnable() {
            // This upload is scheduled 10 seconds after create(), whether or not privacy was
            // agreed.
            @Override
            public void run() {
                ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).upload(1);
            }
        }, 10, TimeUnit.SECONDS);

        // Runs last, still on the calling thread, after the background tasks have been queued.
        refreshCachedState(context);
        return AppStartupTask.class.getSimpleName();
    }

    //上次请求进程死亡信息的时间戳
    private static final String SP_EXIT_PROCESS_NAME = "sp_exit_process_name";

    //上传APP进程死亡信息
    public final void reportProcessExitInfo(Context context) {
        //SDK_INT >= 30 方法才可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return;

        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // maxNum from cloud config caps how many records the system returns. A pid of 0 asks
            // for every process of this package.
            int maxNum = getExitReasonMaxNum();
            List<ApplicationExitInfo> exitInfoList =
                    activityManager.getHistoricalProcessExitReasons(context.getPackageName(), 0, maxNum);
            if (exitInfoList.isEmpty()) return;

            //按照 时间戳 降序 排列
            Collections.sort(exitInfoList, new Comparator<ApplicationExitInfo>() {
                @RequiresApi(api = Build.VERSION_CODES.R)
                @Override
                public int compare(ApplicationExitInfo obj1, ApplicationExitInfo obj2) {
                    // Sorts newest first, so the loop below can stop at the first entry that was
                    // already reported.
                    return Long.compare(obj2.getTimestamp(), obj1.getTimestamp());
                }
            });

            ILocalStorage sp =
                    ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                            .get(SharePreferenceName.SharedPreferences.toString());

            //上次上报的最近一条进程死亡信息的时间戳
            long lastTime = sp.getLong(SP_EXIT_PROCESS_NAME, 0);
            //本次上报的最近一条进程死亡信息的时间戳
            long currTime = exitInfoList.get(0).getTimestamp();
            // With lastTime 500 and timestamps 900, 700, 500, 300, entries 900 and 700 are
            // reported and the loop stops at 500. On the first run lastTime is 0, so every entry
            // is sent.
            for (ApplicationExitInfo exitInfo : exitInfoList) {
                //过滤已上报的信息
                if (lastTime >= exitInfo.getTimestamp()) break;

                // A JSON error on one entry is logged and the loop moves on to the next.
                try {
                    byte[] traceState = exitInfo.getProcessStateSummary();
                    JSONObject params = new JSONObject();
                    params.put("pid", exitInfo.getPid());
                    params.put("realUid", exitInfo.getRealUid());
                    params.put("packageUid", exitInfo.getPackageUid());
                    params.put("definingUid", exitInfo.getDefiningUid());
                    params.put("process", exitInfo.getProcessName());
                    params.put("reason", exitInfo.getReason());
                    params.put("status", exitInfo.getStatus());
                    params.put("importance", exitInfo.getImportance());
                    params.put("pss", exitInfo.getPss());
                    params.put("rss", exitInfo.getRss());
                    params.put("des", exitInfo.getDescription());
                    params.put("time", exitInfo.getTimestamp());
                    // Only the length of the process state summary is sent, or "empty" when none
                    // was recorded.
                    params.put("state", traceState == null ? "empty" : traceState.length + " bytes");
                    AlcLogger.reportPerformance("native", "exitInfo", "exitInfo",
                            params.toString());
                } catch (JSONException e) {
                    Logger7.logException(e);
                }
            }

            //保存新的最近时间戳
            if (currTime > lastTime) {
                // The newest timestamp is stored only when it moves forward, so the next run
                // reports only later exits.
                sp.putLong(SP_EXIT_PROCESS_NAME, currTime);
            }
        } catch (Throwable throwable) {
            // Any other failure, such as from the ActivityManager call, is logged and ends
            // reporting for this start.
            Logger7.logException(throwable);
        }
    }

    private static final String HARDWARE_LOG_VERSION_NAME = "hardware_log_version_name";
    private static final String HARDWARE_LOG_VERSION_CODE = "hardware_log_version_code";

    /**
     * The stored name starts as "", so the first run with a non-empty version name collects. The
     * new name and code are saved before collect(true), so collection happens once per
     * version-name change.
     */
    public final void checkHardwareLogVersion(Context context) {
        ILocalStorage sp =
                ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                        .get(SharePreferenceName.SharedPreferences.toString());
        String oldVerName = sp.getString(HARDWARE_LOG_VERSION_NAME, "");
        String newVerName = AppInfo.getVersionName();
        int newVerCode = AppInfo.getVersionCode();
        if (oldVerName.equals(newVerName) == false) {
            sp.putString(HARDWARE_LOG_VERSION_NAME, newVerName);
            sp.putInt(HARDWARE_LOG_VERSION_CODE, newVerCode);
            new HardwareLogCollector(context).collect(true);
        }
    }

    public final void runDeferredTask() {
        // Deleting the temporary picture path happens off the calling thread, and a failure is
        // only logged.
        TaskExecutor.getInstance().execute(() -> {
            try {
                FileUtil2.deletePath(FileUtil2.getPictureTempPath());
            } catch (Exception e) {
                Logger7.logException(e);
            }
        });
    }

    public final void handleDebugCheck(Context context) {
        // 云配置开启时启动调试检测
        if (isDebugCheckEnabled()) {
            // The guard thread starts only when COMMON.checkDebugEnabled is 1 in cloud config.
            SecurityChecker.startGuardThread(context);
        }
    }

    public final void refreshCachedState(Context context) {
        // Clears the disabled flag so each start begins with SgManager enabled again.
        DeviceProfile.getInstance(context).refresh();

        //启动时重新启用
        if (SgManager.isDisabled())
            SgManager.setDisabled(false);
    }

    @Override
    public boolean isAsync() {
        // Both flags return false. create() itself hands its slow work to TaskExecutor.
        return false;
    }

    @Override
    public boolean isOnlyOnce() {
        return false;
    }
}
