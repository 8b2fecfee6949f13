/*
 * Sets up push messaging through the Umeng PushAgent SDK and several phone-vendor push channels,
 * and binds the resulting device registration id to the signed-in user. Setup is split into
 * separate public steps. initPushSdk creates the notification channel and pre-initializes Umeng.
 * initUmeng fully initializes Umeng and installs the message service. registerPush registers the
 * device and the vendor channels. Vendor credentials and the user token come from the config of
 * the AppContext held in host, which the inner FirmConfig and bindDeviceToUser read through
 * getHost.
 */
package unnamed;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.migrate.api.IBundleMigrateService;
import com.valdevia.android.multicloud.api.IMultiCloudService;
import com.valdevia.android.multicloud.api.bean.ApiRequestConfig;
import com.valdevia.android.network.api.INetworkService;
import com.valdevia.android.push.api.inter.IFirmConfig;
import com.valdevia.push.core.PushMessageService;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维护 Push sdk，umeng sdk
 *
 */
public class PushManager {

    /**
     * Supplies the application that getRegistrationId2 uses and the config store that FirmConfig
     * and bindDeviceToUser read.
     */
    public final AppContext host;

    public PushManager(AppContext host) {
        this.host = host;
    }

    /**
     * Delegates to the default IBundleMigrateService implementation found through ServiceLocator.
     */
    public static boolean isMultiCp() {
        return ((IBundleMigrateService) ServiceLocator.getDefaultImpl(IBundleMigrateService.class)).isMultiCP();
    }

    /**
     * Static accessor that lets the inner FirmConfig and the bind request reach host through
     * PushManager.this.
     */
    public static AppContext getHost(PushManager manager) {
        return manager.host;
    }


    /**
     * 注册消息推送
     *
     * @param application
     */
    public void registerPush(final Application application) {
        // Package listening is switched off before register is called, so the setting is already
        // in place when registration starts.
        PushAgent.getInstance(application).setPackageListenerEnable(false);
        PushAgent.getInstance(application)
                .register(new UPushRegisterCallback() {

                    @Override
                    public void onFailure(String s, String s1) {
                        // Records the failure twice: as an ALC log entry under register_push, with
                        // both strings joined by a space as msg, and as a component error.
                        // reportComponentError receives the second string before the first.
                        Map<String, String> extraMap = new ArrayMap<>();
                        extraMap.put("action", "fail");
                        extraMap.put("msg", s + " " + s1);
                        ((IAlcService) ServiceLocator.getDefaultImpl(IAlcService.class)).addALCLog("register_push", extraMap);

                        EventTracker.reportComponentError("push", "push-registerNoti", s1, s);

                    }

                    @Override
                    public void onSuccess(String s) {
                        //成功后直接绑定到用户
                        bindDeviceToUser();
                        // Binding runs before the success log. bindDeviceToUser returns without
                        // sending anything if no registration id or login token is available yet.
                        Map<String, String> extraMap = new ArrayMap<>();
                        extraMap.put("action", "success");
                        extraMap.put("msg", s);
                        ((IAlcService) ServiceLocator.getDefaultImpl(IAlcService.class)).addALCLog("register_push", extraMap);
                    }
                });




        /**
         * 注册不同厂商通道
         */
        registerVendorChannels(application, new FirmConfig());
    }

    /**
     * Supplies vendor credentials by reading one string per getter from the host config. For the
     * Meizu and Xiaomi pairs, the key comes from the id entry and the secret comes from the key
     * entry.
     */
    public class FirmConfig implements IFirmConfig {
        @Override
        public String getMeiZuPushKey() {
            return getHost(PushManager.this).getConfig().getString("meiZuPushId");
        }

        @Override
        public String getMeiZuPushSecret() {
            return getHost(PushManager.this).getConfig().getString("meiZuPushKey");
        }

        @Override
        public String getMiPushKey() {
            return getHost(PushManager.this).getConfig().getString("xmPushId");
        }

        @Override
        public String getMiPushSecret() {
            return getHost(PushManager.this).getConfig().getString("xmPushKey");
        }

        @Override
        public String getOppoPushKey() {
            return getHost(PushManager.this).getConfig().getString("oppoPushKey");
        }

        @Override
        public String getOppoPushSecret() {
            return getHost(PushManager.this).getConfig().getString("oppoPushSecret");
        }
    }

    /**
     * Registers the Xiaomi, Meizu and OPPO channels with credentials from config, and the Huawei
     * and Vivo channels with only the application. registerPush calls it right after
     * PushAgent.register, whatever the outcome of that registration.
     */
    public void registerVendorChannels(Application application, IFirmConfig config) {
        //XM
        MiPushRegistar.register(application, config.getMiPushKey(), config.getMiPushSecret());
        //MZ
        MeizuRegister.register(application, config.getMeiZuPushKey(), config.getMeiZuPushSecret());
        //OPPO
        OppoRegister.register(application, config.getOppoPushKey(), config.getOppoPushSecret());
        //HW
        HuaWeiRegister.register(application.getApplicationContext());
        //Vivo推送通道注册
        VivoRegister.register(application);
    }

    public final void preInitUmeng(Application application, String appKey, String channel) {
        /*
        友盟组件的预初始化方法，方法内容仅包含组件的数据存储模块初始化与常规配置参数。
        */
        UMConfigure.preInit(application, appKey, channel);
    }

    public String getRegistrationId2() {
        // Reads the id from the PushAgent tied to the application in host, so no context has to be
        // passed in. bindDeviceToUser treats a null result as not registered.
        return PushAgent.getInstance(host.getApplication()).getRegistrationId();
    }

    public final void setPushService(Context applicationContext) {
        // Routes incoming push messages to PushMessageService. initUmeng calls this only after
        // UMConfigure.init.
        PushAgent.getInstance(applicationContext).setPushIntentServiceClass(PushMessageService.class);
    }

    /**
     * 初始化友盟PushSdk
     *
     * @param applicationContext
     */
    public void initUmeng(Application applicationContext, String appKey, String pushSecret) {
        // Smart mode is disabled on the agent before the SDK is initialized. UMConfigure.init then
        // receives the literal channel name, the phone device type and the push secret.
        PushAgent.getInstance(applicationContext).setSmartEnable(false);

        UMConfigure.init(applicationContext, appKey, "channel", UMConfigure.DEVICE_TYPE_PHONE, pushSecret);

        setPushService(applicationContext);
    }

    /**
     * 初始化推送SDK信息
     */
    public void initPushSdk(Application applicationContext, String appKey, String shortAppKey) {
        // Both steps share one try. If creating the notification channel throws,
        // pre-initialization is skipped and the exception is only logged.
        try {
            createNotificationChannel(applicationContext);
            preInitUmeng(applicationContext, appKey, shortAppKey);
        } catch (Exception e) {
            ImLog.logException(e);
        }
    }

    public void bindDeviceToUser() {
        // Both a registration id and a non-empty login token are needed. The token read defaults
        // to an empty string, so a missing token also returns early.
        String deviceId = getRegistrationId2();
        if (deviceId == null) {
            return;
        }
        String token = (String) getHost(PushManager.this).getConfig().getValue("token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        ApiRequestConfig apiRequestConfig = ((IMultiCloudService) ServiceLocator.getDefaultImpl(IMultiCloudService.class)).getApiRequestConfigByKey("NOTIFY_USERBIND");
        // The NOTIFY_USERBIND entry supplies the endpoint. url is the domain and path concatenated
        // with no separator added, so any slash must already be part of one of them.
        String url = apiRequestConfig.getDomain()+apiRequestConfig.getPath();
        String get_host = apiRequestConfig.getHost();

        // A JSONException while filling any of the three objects is only logged, and the request
        // is still built, possibly with a partial object.
        JSONObject bodys = new JSONObject();
        try {
            bodys.put("deviceId", deviceId);
            bodys.put("deviceType", "ANDROID");
            bodys.put("pushClient", 1);
        } catch (JSONException e) {
            ImLog.logException(e);
        }
        JSONObject aosSign = new JSONObject();
        try {
            // Lists the fields to sign: _yy_eid plus deviceId and deviceType, but not pushClient.
            // The remaining aosSign entries are fixed booleans.
            JSONArray siggs = new JSONArray();
            siggs.put("_yy_eid");
            siggs.put("deviceId");
            siggs.put("deviceType");
            aosSign.put("sign", siggs);
            aosSign.put("aos_params", true);
            aosSign.put("ent", false);
            aosSign.put("aos_params_inbody", false);
        } catch (JSONException e) {
            ImLog.logException(e);
        }
        JSONObject info = new JSONObject();
        try {
            info.put("url", url);
            info.put("method", "post");
            // A Host header is added only when the config gives a non-empty host; otherwise the
            // headers key is left out entirely.
            if (!TextUtils.isEmpty(get_host)) {
                JSONObject headerObj = new JSONObject();
                headerObj.put("Host", get_host);
                info.put("headers", headerObj);
            }
            info.put("body", bodys);
            info.put("aosSign", aosSign);
            info.put("bodytransfer", false);
            info.put("isNew", "true");
        } catch (JSONException e) {
            ImLog.logException(e);
        }
        INetworkService service = (INetworkService) ServiceLocator.getDefaultImpl(INetworkService.class);
        // The whole request is passed to the network service as one JSON string, and the result
        // callback ignores the outcome.
        service.fetch(info.toString(), result -> {
        });
    }


    public static String getMapActivityName() {
        // Returns a fixed, fully qualified activity class name.
        return "com.valdevia.activity.NewMapActivity";
    }

    /**
     * 创建通知通道，只针对Android8.0以上的机型生效
     * 且创建的时候会根据用户之前对通道的操作决定是否会覆盖
     *
     * @param context
     */
    public final void createNotificationChannel(Context context) {
        // Channels exist only from API 26 (Android O); on older versions the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建一个NotificationManager的引用
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // 设置通道的优先级
            NotificationChannel notificationChannel = new NotificationChannel("100000", "系统通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("");

            // 设置当手机处于锁定状态显示通知的详细内容，这里控制不显示详细内容
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            // 配置通知led
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            // 配置通知震动
            notificationChannel.enableVibration(true);
            // Values alternate off and on durations in milliseconds, starting with a 100 ms wait,
            // for 2800 ms in total.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // 最后在notificationmanager中创建通道
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
