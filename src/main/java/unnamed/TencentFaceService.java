/*
 * Starts Tencent cloud face verification and reports its outcome. startVerify logs the request and
 * builds parameters from the config string and this service. It then creates a new helper whose
 * callback either delivers a result directly or, after login succeeds, starts verification on the
 * current activity. Both paths set a successful result's code to "1", hand the result to the
 * caller and then log it. Failed results also raise an alarm and a component error.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.valdevia.android.face.tencent.api.bean.VerifyResult;
import com.valdevia.android.face.tencent.api.inter.IFaceVerifyCallback;
import com.valdevia.android.face.tencent.api.inter.ITencentFaceService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = {ITencentFaceService.class, AppLifecycleCallback.class}, singleton = true, priority = 3100)
public class TencentFaceService extends BaseService implements ITencentFaceService, IdentityInfo {
    // Replaced on every startVerify call. The login callback reads this field when it fires, so it
    // uses the most recent helper.
    public CloudFaceVerifyHelper helper;

    public TencentFaceService(AppContext env) {
        super(env);
    }

    public final void initHelper(Context context, AppInfoProvider appInfoProvider, FaceVerifyCallback callback) {
        helper = new CloudFaceVerifyHelper();
        helper.init(context, appInfoProvider, callback);
    }

    public final void startVerify(String config, final IFaceVerifyCallback callback) {
        // A null config fails at once with code "-1" through the caller's callback, and no helper
        // is created.
        if (config == null) {
            VerifyResult temp = new VerifyResult();
            temp.setCode("-1");
            temp.setIsSuccess(false);
            callback.onFinish(temp);
            ErrorReporter.reportComponentError("face", "face-tencent",
                    "config is null", "-1");
            return;
        }
        final MapImpl<String, String> map = new MapImpl<>();
        map.put("action", "tencentFaceScan.init");
        map.put("param", config);
        IAlcService alcService = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        alcService.addALCLog("tcsdk", map);
        FaceAuthParams params = new FaceAuthParams(config, this);
        initHelper(mAppContext.getApplication(), params, new FaceVerifyCallback() {
            @Override
            public void onVerifyResult(@NonNull VerifyResult verifyResult) {
                // A success overwrites whatever code the SDK set with "1", while a failure keeps
                // its own code.
                verifyResult.setCode(verifyResult.isSuccess() ? "1" : verifyResult.getCode());
                callback.onFinish(verifyResult);
                reportResult(verifyResult);
            }

            @Override
            public void onLoginSuccess() {
                // No verification starts when no helper is set.
                if (helper == null) {
                    return;
                }
                helper.startVerify(mActivityContext.getActivity(), new IFaceVerifyCallback() {

                    @Override
                    public void onFinish(@NonNull VerifyResult verifyResult) {
                        verifyResult.setCode(verifyResult.isSuccess() ? "1" : verifyResult.getCode());
                        callback.onFinish(verifyResult);
                        reportResult(verifyResult);
                    }
                });
            }
        });

    }

    // Success and failure are logged under different actions. Only a failure also sends the
    // tcFaceCode alarm and a component error with the result's reason and code.
    public static void reportResult(VerifyResult result) {
        logFaceResult(result.isSuccess() ? "tencentFaceScan.success" : "tencentFaceScan.failure", result);
        if (!result.isSuccess()) {
            reportFaceCodeAlarm(result);
            ErrorReporter.reportComponentError("face", "face-tencent",
                    result.getReason(), result.getCode());
        }
    }

    public static void logFaceResult(String action, VerifyResult result) {
        final Map<String, String> map = new MapImpl<>();
        map.put("orderNo", result.getOrderNo());
        map.put("action", action);
        map.put("code", result.getCode());
        map.put("domain", result.getDomain());
        map.put("message", result.getReason());
        IAlcService alcService = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        alcService.addALCLog("tcsdk", map);
    }

    public static void reportFaceCodeAlarm(final VerifyResult result) {
        final JSONObject jsonObject = new JSONObject();
        // A JSONException while filling the object is logged, and the alarm still goes out with
        // whatever fields were added.
        try {
            jsonObject.put("token", result.getOrderNo());
            jsonObject.put("code", result.getCode());
            jsonObject.put("msg", result.getReason());
        } catch (JSONException e) {
            Logger7.logException(e);
        }
        IAlcService alcService = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        alcService.onlineAlarm("tcFaceCode", jsonObject, null);
    }

    // Treats the token as the config string passed to startVerify.
    @Override
    public void startFaceVerify(String verifyToken, IFaceVerifyCallback callback) {
        startVerify(verifyToken, callback);
    }

    @Override
    public String getPrimaryId() {
        return mAppContext.getConfig().getString("tencentFaceId");
    }

    // Reads three nested JSON strings: the cloud config ajx_cloud_nativeDepend holds
    // livenessFaceConfig, whose android field is itself JSON holding report. For example,
    // livenessFaceConfig {"android":"{\"report\":\"k\"}"} gives "k". An empty level returns null,
    // and any parse error is logged and returns null. A missing report yields an empty string.
    @Override
    public String getSecretKey() {
        try {
            String json = ((ICloudConfigService) ServiceLookup.getDefaultImpl(ICloudConfigService.class)).getStrConfig("ajx_cloud_nativeDepend", "");

            String config = new JSONObject(json).optString("livenessFaceConfig");
            String secretKey = null;
            if (!TextUtils.isEmpty(config)) {
                secretKey = new JSONObject(config).optString("android");
            }

            if (TextUtils.isEmpty(secretKey)) {
                return null;
            }

            return new JSONObject(secretKey).optString("report");

        } catch (Exception e) {
            Logger7.logException(e);
        }

        return null;
    }

    @Override
    public String getRegionCode() {
        return mAppContext.getConfig().getString("tencentFaceLicence");
    }
}
