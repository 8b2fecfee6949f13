package unnamed;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.valdevia.android.push.api.inter.IPushService;

/**
 * The app's push component: once privacy is agreed it starts the push SDK (keys from the app
 * config, "umengAppKey" and "umengMessageSecret"), registers the device and the vendor channels,
 * and binds the device's push id to the logged-in user.
 */
public class PushServiceImpl extends BaseService implements IPushService {
    public final PushManager pushManager;
    private boolean started;

    public PushServiceImpl(AppContext environment) {
        super(environment);
        pushManager = new PushManager(environment);
    }

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        if (started) {
            return;
        }
        started = true;
        try {
            AppConfig config = mAppContext.getConfig();
            String appKey = config.getConfig("umengAppKey");
            pushManager.initPushSdk(mAppContext.getApplication(), appKey, config.getChannel());
            pushManager.initUmeng(mAppContext.getApplication(), appKey, config.getConfig("umengMessageSecret"));
            pushManager.registerPush(mAppContext.getApplication());
        } catch (Exception e) {
            Logger7.logException(e);
        }
    }

    /** Binds the device's push id to the logged-in user (after login). */
    @Override
    public void uploadDeviceId() {
        pushManager.bindDeviceToUser();
    }

    @Override
    public String getDeviceId(Context context) {
        return PushAgent.getInstance(context).getRegistrationId();
    }
}
