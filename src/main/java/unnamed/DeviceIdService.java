/*
 * Router-registered singleton service that supplies device identifiers and, after privacy consent,
 * writes device and user values into the shared AppConfig. The identifier getters delegate to
 * AndroidIdUtils, DeviceIdUtils or the map location service. onAgreePrivacy triggers
 * collectDeviceInfo, which stores identifiers and login values. On releases below Lollipop MR1 it
 * also registers a telephony listener that keeps rewriting a signal strength key.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.valdevia.android.deviceid.api.IDeviceIdService;
import com.valdevia.android.map.api.IMapLocationService;
import com.valdevia.router.interfaces.annotation.RouterService;
import com.ut.device.UTDevice;

import java.lang.reflect.Method;

/**
 * 设备编号服务
 */
@RouterService(
        interfaces = {AppLifecycleCallback.class, IDeviceIdService.class},
        priority = 1000,
        singleton = true
)
public class DeviceIdService extends BaseService implements IDeviceIdService {

    public DeviceIdService(AppContext environment2) {
        super(environment2);
    }

    @Override
    public String getDiu() {
        return AndroidIdUtils.getDiu(mAppContext.getApplication());
    }

    @Override
    public String getAdiu() {
        // Looked up on each call, so the adiu always comes from the current map location service
        // implementation.
        IMapLocationService locationService = ServiceLookup.getDefaultImpl(IMapLocationService.class);
        return locationService.getAdiu();
    }


    @Override
    public String getDiuOrADiu() {
        return DeviceIdUtils.getDeviceId(mAppContext.getApplication());
    }



    public final void collectDeviceInfo() {
        AppConfig config = mAppContext.getConfig();
        Application application = mAppContext.getApplication();
        config.putValue("diu1", AndroidIdUtils.getDiu1(application));
        config.putValue("imsi", AndroidIdUtils.getImsi(application));
        // diu3 is filled by the same getImsi call as imsi, so both keys hold the same value.
        config.putValue("diu3", AndroidIdUtils.getImsi(application));
        config.putValue("dsrc", "AppStore");
        config.putValue("taobaoId", UTDevice.getUtdid(application));
        putUserInfo(config);
        // The listener is registered only below API 22, so newer devices never get a dbm key from
        // this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
            TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            // 256 is TelephonyManager's LISTEN_SIGNAL_STRENGTHS flag, so this callback runs on
            // each signal change and overwrites dbm each time.
            telephonyManager.listen(new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    try {
                        // getDbm is reached by reflection. Any failure, including a non-Integer
                        // result failing the cast, is logged and leaves dbm unchanged.
                        Method method = signalStrength.getClass().getMethod("getDbm");
                        Object dbm = method.invoke(signalStrength);
                        if (dbm != null) {
                            config.putValue("dbm", "" + ((Integer) dbm).intValue());
                        }
                    } catch (Exception e) {
                        ImLog.logException(e);
                    }
                }
            }, 256);
        }
    }

    // Values are read at call time, so a later login change needs another call to refresh token
    // and userAdCode.
    public final void putUserInfo(AppConfig config) {
        config.putValue("token", UserInfoHelper.getLoginToken());
        config.putValue("userAdCode", UserInfoHelper.getUserAdCode());
    }

    @Override
    public void onAgreePrivacy() {
        super.onAgreePrivacy();
        // Device info is gathered only once consent is given, after the base class handling.
        collectDeviceInfo();
    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();

    }
}
