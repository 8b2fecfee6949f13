/*
 * Keeps a cloud-pushed and a local descriptor of the location plugin, and decides from a cloud
 * config whether to download the plugin. updateCloudConfig replaces the shared cloudPluginInfo in
 * place and persists it. It then compares it with localPluginInfo through isUpToDate. When the
 * cloud entry is enabled, named and not matched locally, it reads a persisted download counter and
 * calls downloadLocationPlugin unless that count is above 20. downloadLocationPlugin adds to the
 * same counter before asking the plugin features to fetch "locationplugin".
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.amap.AppInterfaces;
import com.amap.api.services.support.LocationDebugLog;
import com.amap.api.services.a.LocationPluginTroubleCounter;
import com.amap.bundle.pluginframework.hub.Archive;
import com.amap.bundle.pluginframework.hub.fetch.IFetchCallback;
import com.autonavi.bundle.hostlib.api.pluginframework.fetch.FetchParam;
import com.autonavi.common.utils.DebugConstant;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 插件配置中心，负责检测插件版本，判断是否需要下载插件
 */
public class PluginConfigCenter implements Serializable {
    /**
     * Both descriptors are loaded once, when the class initialises. updateCloudConfig changes
     * cloudPluginInfo's fields in place, so anyone holding this reference sees the new values.
     */
    public static PluginBean cloudPluginInfo = PluginBean.load("cloud_plugin_info_1202.txt");
    public static PluginBean localPluginInfo = PluginBean.load("local_plugin_info_1202.txt");

    /**
     * 根据云控配置更新插件
     *
     * @param content 服务器配置
     */
    public static synchronized void updateCloudConfig(final JSONObject content) {
        // With the dynamicAbilityOpt flag off, the call returns at once and leaves the stored
        // cloud descriptor untouched.
        if (!DebugConstant.dynamicAbilityOpt) return;
        try {
            // The descriptor is cleared before parsing, so a null content persists the cleared
            // state. Missing keys fall back to false or empty strings rather than keeping old
            // values.
            cloudPluginInfo.clear();
            if (null != content) {
                cloudPluginInfo.outerService = content.optBoolean("out_ser", false);
                cloudPluginInfo.enable = content.optBoolean("enable", false);
                cloudPluginInfo.name = content.optString("name", "");
                cloudPluginInfo.version = content.optString("version", "");
                cloudPluginInfo.md5 = content.optString("md5", "");
                cloudPluginInfo.amapVer = content.optString("amap_ver", "");

                cloudPluginInfo.save("cloud_plugin_info_1202.txt");

                final PluginBean cloud = cloudPluginInfo;
                if (cloud.enable && !TextUtils.isEmpty(cloud.name) && !localPluginInfo.isUpToDate(cloud)) {
                    // 如果开关是打开的，服务器上面下发了一个插件，但是本地的不可用的话，需要下载
                    // 下载次数超过20次时不再下载
                    int count = LocationPluginTroubleCounter.getLocPluginCount(cloudPluginInfo, "loc_plugin_download_sp", "loc_plugin_download_list");
                    // A count of exactly 20 still downloads. Only counts above 20 are refused, and
                    // they are reported as a failed alarm carrying the cloud version.
                    if (count > 20) {
                        AppMonitor.Alarm.commitFail("location_plugin", "download_not_exceed",
                                "1", cloudPluginInfo.version);
                    } else {
                        AppMonitor.Alarm.commitSuccess("location_plugin", "download_not_exceed");
                        LocationDebugLog.info("PluginConfigCenter", "local plugin is invaild need to download");
                        downloadLocationPlugin();
                    }

                }
            } else {
                cloudPluginInfo.save("cloud_plugin_info_1202.txt");
            }

        } catch (Exception throwable) {
            // Any exception from parsing, saving or starting the download is logged here and not
            // passed to the caller.
            LocationDebugLog.error("PluginConfigCenter", throwable);
        }
    }

    public static void downloadLocationPlugin() {
        // The counter is bumped before the fetch is requested, so each attempt counts toward the
        // limit of 20 whatever the fetch's outcome.
        LocationPluginTroubleCounter.addLocPluginCount(cloudPluginInfo, "loc_plugin_download_sp", "loc_plugin_download_list", 1);

        LocationDebugLog.info("PluginConfigCenter", "download plugin:locationplugin");
        FetchParam fetchParam = new FetchParam();
        AppInterfaces.getPluginFeatures().downloadPlugin("locationplugin", fetchParam, new IFetchCallback<Archive>() {
        });
    }

}
