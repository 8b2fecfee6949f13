/*
 * Runs face verification through RPVerify and reports the outcome to the caller, to logs and to
 * alarms. faceDetectRegister and faceDetectScan reject a null activity or token with result code
 * 0, initialize the SDK once through ensureInitialized, then call startVerify. faceDetectScan also
 * needs the camera permission: if it is already granted, it logs and starts with the caller's
 * callback directly. Otherwise it requests the permission, and onPermissionResult either starts
 * through logAndStartVerify, which routes the result through onVerifyFinished for logging and
 * failure reporting, or finishes with result code 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.alibaba.security.realidentity.ErrorCode;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.face.pt.api.bean.VerifyResult;
import com.valdevia.android.face.pt.api.inter.IAliFaceService;
import com.valdevia.android.face.pt.api.inter.IVerifyCallback;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.android.toast.api.IToastService;
import com.valdevia.router.interfaces.annotation.RouterService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@RouterService(interfaces = {IAliFaceService.class, AppLifecycleCallback.class}, priority = 3300, singleton = true)
public class FaceVerifyService extends BaseService implements IAliFaceService {
    // Set after RPVerify.init runs; until it is true, startVerify does nothing.
    public volatile boolean initialized = false;

    public FaceVerifyService(AppContext environment) {
        super(environment);
    }

    private void onPermissionResult(Activity activity, String str, IVerifyCallback iVerifyCallback, PermissionResult permissionResult) {
        // On denial, shows a toast built from the denied permissions, reports result code 2 to the
        // caller and records a component error.
        if (permissionResult.isAllAccept()) {
            logAndStartVerify(activity, str, iVerifyCallback);
        } else {
            String warning = ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class))
                    .buildWarning(permissionResult.getDeniedPermission());
            ((IToastService) ServiceLookup.getDefaultImpl(IToastService.class)).showLongToast(warning);
            if (iVerifyCallback != null) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.setResultCode(2);
                iVerifyCallback.onFinish(verifyResult);
            }
            ErrorReporter.reportComponentError("face", "face-aliyun", "no permission", "-1");
        }
    }

    private void onVerifyFinished(IVerifyCallback iVerifyCallback, String str, VerifyResult verifyResult) {
        // The caller hears the result first; the callback log and failure reporting follow in the
        // same call.
        if (iVerifyCallback != null) {
            iVerifyCallback.onFinish(verifyResult);
        }
        logCallback(str, verifyResult);
        reportFailure(str, verifyResult);
        // An error code of "1" counts as success; any other value, null included, is reported as a
        // component error.
        if (!"1".equals(verifyResult.getErrorCode())) {
            ErrorReporter.reportComponentError("face", "face-aliyun", verifyResult.getErrorMsg(), verifyResult.getErrorCode());
        }
    }

    @Override
    public void faceDetectRegister(Activity activity, String str, IVerifyCallback iVerifyCallback) {
        // Registration skips the camera permission check that faceDetectScan performs.
        if (activity == null || str == null) {
            if (iVerifyCallback != null) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.setResultCode(0);
                iVerifyCallback.onFinish(verifyResult);
            }
            ErrorReporter.reportComponentError("face", "face-aliyun", "token is null", "-1");
            return;
        }
        ensureInitialized(activity);
        startVerify(activity, str, iVerifyCallback);
    }

    @Override
    public void faceDetectScan(Activity activity, String str, IVerifyCallback iVerifyCallback) {
        if (activity == null || str == null) {
            if (iVerifyCallback != null) {
                VerifyResult verifyResult = new VerifyResult();
                verifyResult.setResultCode(0);
                iVerifyCallback.onFinish(verifyResult);
            }
            ErrorReporter.reportComponentError("face", "face-aliyun", "token is null", "-2");
            return;
        }
        ensureInitialized(activity);
        // Only the granted path logs RPSDK.start here, while the request path logs it later in
        // logAndStartVerify. Results on the granted path go straight to the caller, without
        // onVerifyFinished's logging and alarms.
        if (!((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).hasSelfPermission("android.permission.CAMERA")) {
            requestCameraPermission(activity, str, iVerifyCallback);
        } else {
            Map<String, String> map = new ArrayMap<>();
            map.put("verifyToken", str);
            map.put("action", "RPSDK.start");
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("rpsdk", map);
            startVerify(activity, str, iVerifyCallback);
        }
    }

    public final void ensureInitialized(Context context) {
        // Initializes at most once per instance, and only when a non-null context is given.
        if (!this.initialized && context != null) {
            RPVerify.init(context);
            this.initialized = true;
        }
    }

    public final void logCallback(String str, VerifyResult verifyResult) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("verifyToken", str);
        arrayMap.put("action", "RPSDK.callback");
        arrayMap.put("result", verifyResult.getResultCode() + " " + verifyResult.getResultMsg());
        arrayMap.put("code", verifyResult.getErrorCode());
        arrayMap.put("message", verifyResult.getErrorMsg());
        IAlcService iAlcService = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        iAlcService.addALCLog("rpsdk", arrayMap);
    }

    public final void startVerify(Activity activity, String str, final IVerifyCallback iVerifyCallback) {
        // Without initialization the call returns early and the callback is never invoked.
        if (!this.initialized) {
            return;
        }
        RPVerify.start(activity, str, new RPEventListener() {
            @Override
            public void onFinish(RPResult rPResult, ErrorCode errorCode) {
                VerifyResult verifyResult = new VerifyResult();
                // Either argument may be null; any missing fields keep VerifyResult's defaults.
                if (rPResult != null) {
                    verifyResult.setResultCode(rPResult.code);
                    verifyResult.setResultMsg(rPResult.message);
                }
                if (errorCode != null) {
                    verifyResult.setErrorCode(errorCode.code);
                    verifyResult.setErrorMsg(errorCode.msg);
                }
                IVerifyCallback callback = iVerifyCallback;
                if (callback != null) {
                    callback.onFinish(verifyResult);
                }
            }
        });
    }

    // The lambda carries the activity, token and callback into onPermissionResult once the user
    // answers.
    public final void requestCameraPermission(final Activity activity, final String str, final IVerifyCallback iVerifyCallback) {
        ((IPermissionService) ServiceLookup.getDefaultImpl(IPermissionService.class)).requestPermission("android.permission.CAMERA",
                permissionResult -> onPermissionResult(activity, str, iVerifyCallback, permissionResult));
    }

    public final void logAndStartVerify(final Activity activity, final String str, final IVerifyCallback iVerifyCallback) {
        ArrayMap arrayMap = new ArrayMap();
        arrayMap.put("verifyToken", str);
        arrayMap.put("action", "RPSDK.start");
        IAlcService iAlcService = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
        iAlcService.addALCLog("rpsdk", arrayMap);
        // Wraps the caller's callback so every result also passes through onVerifyFinished.
        startVerify(activity, str, verifyResult -> onVerifyFinished(iVerifyCallback, str, verifyResult));
    }

    public final void reportFailure(String str, @NonNull VerifyResult verifyResult) {
        String errorCode = verifyResult.getErrorCode();
        // Only a non-success code raises the rpFaceCode online alarm; if building the JSON fails,
        // the exception is logged and no alarm is sent.
        if (!"1".equals(errorCode)) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("token", str);
                jSONObject.put("code", errorCode);
                jSONObject.put("msg", verifyResult.getErrorMsg());
                IAlcService iAlcService = (IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class);
                iAlcService.onlineAlarm("rpFaceCode", jSONObject, null);
            } catch (JSONException e) {
                Logger7.logException(e);
            }
        }
    }
}
