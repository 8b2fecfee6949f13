/*
 * Detects app version changes by comparing a freshly built VersionInfo with the snapshot stored as
 * a string in local storage, and keeps both the previous and the current snapshot there.
 * checkVersionChange drives the flow: buildVersionInfo gathers the version name, device id,
 * channel, schema "2" and the package install and update times, and loadVersionInfo parses the
 * stored snapshot. On a mismatch, the old snapshot is copied to a second key, an init task may be
 * scheduled, and the current snapshot replaces the old one. isFreshInstall separately compares the
 * package's first-install and last-update times.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.global.AMapAppGlobal;

import java.text.SimpleDateFormat;

/**
 * 应用版本管理工具类
 *
 * <p>负责以下功能：
 * <ul>
 *   <li>应用版本变更检测</li>
 *   <li>版本信息持久化存储</li>
 * </ul>
 *
 * @see VersionInfo
 */
public class AppVersionHelper {

    /**
     * 从本地加载版本信息
     *
     * <p>根据指定的key从本地存储中读取并解析版本信息。
     *
     * @param key 版本信息存储的键名
     * @return 解析后的版本信息对象
     */
    public static VersionInfo loadVersionInfo(String key) {
        // A missing key hands "" to VersionInfo.fromJson, and whatever that returns becomes
        // oldInfo in checkVersionChange.
        return VersionInfo.fromJson(((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                .get(SharePreferenceName.SharedPreferences.toString()).getString(key, ""));
    }

    /**
     * 获取当前应用版本信息
     *
     * <p>构建包含当前版本详细信息的VersionInfo对象。
     *
     * @param context Android上下文
     * @return 当前应用版本信息对象
     */
    public static VersionInfo buildVersionInfo(Context context) {
        VersionInfo info = new VersionInfo();
        info.appVersion = AppInfo.getVersionName();
        info.deviceId = getDeviceId();
        info.channel = getChannel();
        // This is the same literal scheduleInitTask compares against, so a snapshot written here
        // never triggers the init task on a later change.
        info.schemaVersion = "2";

        // If the package lookup throws, both time fields stay unset and the partial info is still
        // returned and compared.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.firstInstallTime = formatTime(packageInfo.firstInstallTime);
            info.lastUpdateTime = formatTime(packageInfo.lastUpdateTime);
        } catch (Exception e) {
            // Ignore
        }

        return info;
    }

    /**
     * 获取应用渠道标识
     *
     * @return 应用渠道标识字符串
     */
    public static String getChannel() {
        return WebPageHelper.getChannelId();
    }

    /**
     * 获取设备标识
     *
     * @return 设备标识
     */
    public static String getDeviceId() {
        return DeviceIdHelper.getId();
    }

    /**
     * 检查应用版本是否发生变更
     *
     * <p>比较当前版本与本地存储的旧版本信息，如果版本发生变化：
     * <ul>
     *   <li>按旧版本的 schema 决定是否异步执行初始化任务</li>
     *   <li>保存旧版本信息</li>
     *   <li>更新当前版本信息</li>
     * </ul>
     */
    public static void checkVersionChange() {
        // The snapshot is rebuilt from live sources on every call, so any field change counts,
        // including a new channel or device id.
        VersionInfo curInfo = buildVersionInfo(AMapAppGlobal.getApplication());
        String curKey = "VERSION_CURVERINFO";
        // The stored snapshot is read from the same key the current snapshot is written back to
        // below.
        VersionInfo oldInfo = loadVersionInfo(curKey);

        // The comparison is VersionInfo's own equals, with curInfo as receiver. When the two are
        // equal, nothing is written at all.
        if (!curInfo.equals(oldInfo)) {
            // With no stored snapshot, only the current one is saved: no init task runs and no
            // previous-version copy is made.
            if (oldInfo != null) {
                String oldSchemaVersion = oldInfo.schemaVersion;

                // The task only runs asynchronously, so it may start before or after the two
                // storage writes below.
                scheduleInitTask(oldSchemaVersion);

                // 保存旧版本信息
                saveToStorage("VERSION_LASTVERINFO", oldInfo.toString());
            }
            // 更新当前版本信息
            saveToStorage(curKey, curInfo.toString());
        }
    }

    /**
     * 调度初始化任务
     *
     * <p>旧版本的 schema 不是 "2" 时，异步执行初始化任务。
     *
     * @param oldSchemaVersion 旧版本的schema版本号
     */
    public static void scheduleInitTask(String oldSchemaVersion) {
        // A null schema or "2" skips the task. For example, an old schema of "1" runs AppInitTask
        // on the executor.
        if (oldSchemaVersion != null && !"2".equals(oldSchemaVersion)) {
            TaskExecutor.getInstance().execute(() -> {
                AppInitTask.run(AMapAppGlobal.getApplication());
            });
        }
    }

    /**
     * 保存信息到本地存储
     *
     * <p>将字符串信息保存到默认的SharedPreferences中，内容为空时不保存。
     *
     * @param key  存储键名
     * @param info 要保存的信息内容
     */
    public static void saveToStorage(String key, String info) {
        // Empty content is dropped, so an empty toString never overwrites a stored value.
        if (TextUtils.isEmpty(info)) {
            return;
        }
        ((ILocalStorageService) ServiceLookup.getDefaultImpl(ILocalStorageService.class))
                .get(SharePreferenceName.SharedPreferences.toString()).putString(key, info);
    }

    /**
     * 格式化时间戳为字符串
     *
     * @param timestamp 长整型时间戳（毫秒）
     * @return 格式化的时间字符串（yyyy-MM-dd HH:mm:ss）
     */
    public static String formatTime(long timestamp) {
        // A new formatter is created on each call and uses the device's default locale and time
        // zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(timestamp);
    }

    public static boolean isFreshInstall(){
        try {
            Context context = AMapAppGlobal.getApplication();
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The times are equal only while the package has not been updated since it was
            // installed. Any lookup failure falls through to false.
            return pkgInfo.firstInstallTime == pkgInfo.lastUpdateTime;
        } catch (Exception ignore){

        }
        return false;
    }
}
