/*
 * Hooks sharing into the virtual-app lifecycle. On create, and again on each return to the
 * foreground, it checks the clipboard for a share passphrase when the share_password cloud switch
 * is on. On create it also hands the cloud config listener registration to the task scheduler. On
 * destroy it resolves the share bundle service and clears its WeChat callback. The clipboard check
 * passes three gates in order before it calls the passphrase manager: the cloud Clipboard config,
 * a persisted preference, and an in-memory forbidden flag.
 */
package com.autonavi.minimap.bundle.share;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amap.AppInterfaces;
import com.amap.api.services.support.BaseVirtualApp;
import com.amap.api.services.support.NaviCloudConfigListener;
import com.amap.api.services.support.BundleServiceManager;
import com.amap.api.services.support.CloudFeatureSwitch;
import com.autonavi.annotation.VirtualApp;
import com.autonavi.minimap.account.sdk.third.IAccountThirdAuth;
import com.autonavi.minimap.ajx3.Ajx;
import com.autonavi.minimap.bundle.share.api.IShareService;
import com.autonavi.minimap.bundle.share.passphrase.SharedPassphraseManager;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.TaskScheduler;

@VirtualApp(priority = 10000)
public class ShareVApp extends BaseVirtualApp {

    /**
     * Registers a NaviCloudConfigListener for the navi_cloud module when it is run.
     */
    public static final class CloudConfigListenerTask implements Runnable {

        public CloudConfigListenerTask() {
        }

        @Override
        public final void run() {
            AppInterfaces.getCloudConfigService().addListener("navi_cloud", new NaviCloudConfigListener());
        }
    }

    @Override
    public final void vAppCreate() {
        if (CloudFeatureSwitch.isOn("share_password")) {
            checkClipboardPassword();
        }
        int priority = TaskScheduler.MAX_THREADS;
        TaskScheduler taskScheduler = TaskScheduler.SchedulerHolder.INSTANCE;
        // Registration is submitted to the scheduler with priority 7 instead of running directly
        // on the create path.
        taskScheduler.submitWithPriority(7, new ShareVApp.CloudConfigListenerTask());
    }

    @Override
    public final void vAppDestroy() {
        // Resolves the ShareService singleton from the bundle service manager the first time it is
        // needed, when nothing has set it yet.
        if (ShareService.instance == null) {
            ShareService.instance = (ShareService) BundleServiceManager.Holder.INSTANCE.getBundleService(IShareService.class);
        }
        ShareService.instance.getClass();
        // Passes null as the WeChat callback when the virtual app is destroyed.
        ShareService.setWeixinCallBackInternal((IAccountThirdAuth.WeixinCallBack) null);
    }

    @Override
    public final void vAppEnterForeground() {
        if (CloudFeatureSwitch.isOn("share_password")) {
            checkClipboardPassword();
        }
    }

    @Override
    public final void vAppAsyncExecute() {
    }

    public static void checkClipboardPassword() {
        String hotfixConfig = AppInterfaces.getCloudConfigService().getModuleConfig("Clipboard");
        JSONObject config = null;
        if (!TextUtils.isEmpty(hotfixConfig)) {
            try {
                // A parse failure leaves config null, which the next step treats like a missing
                // config.
                config = new JSONObject(hotfixConfig);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Reading is on by default, so a missing or unparsable config, an absent ClipboardReading
        // key or any value other than 0 keeps it on; for example {"ClipboardReading":0} gives 0
        // and the method returns here.
        int clipboardReadingSwitch = config != null ? config.optInt("ClipboardReading", 1) : 1;
        boolean isClipboardReadingDisabled = clipboardReadingSwitch == 0;
        if (isClipboardReadingDisabled) {
            return;
        }

        Ajx ajx = Ajx.getInstance();
        SharedPreferences sp = ajx.getSharedPreferences("NAMESPACE_TRIP_BUSINESS");
        // When the preferences cannot be obtained the switch stays on; otherwise only the stored
        // string "1", which is also the default for an absent key, counts as on, so "0" or any
        // other string stops the check.
        boolean isClipboardSwitchOn = true;
        if (sp != null) {
            String value = sp.getString("clip_board_switch", "1");
            isClipboardSwitchOn = value.equals("1");
        }

        if (isClipboardSwitchOn) {
            boolean isForbidden = false;
            // If getItem returns null, the equals call throws and is caught, so an unset flag
            // leaves isForbidden false and the check goes ahead.
            try {
                String value = Ajx.getInstance().getMemoryStorage("NAMESPACE_TRIP_BUSINESS")
                        .getItem("clipboard_forbidden");
                isForbidden = value.equals("1");
            } catch (Exception ignored) {
            }
            if (!isForbidden) {
                // Reached only after all three gates allow clipboard reading.
                SharedPassphraseManager.SingletonHolder.INSTANCE.checkClipboard();
            }
        }
    }
}
