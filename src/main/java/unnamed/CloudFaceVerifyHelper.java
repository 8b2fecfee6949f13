/*
 * Wraps the cloud face-verification SDK. init stores the app info, builds an input bundle from it
 * and starts SDK login, using the advanced or the basic variant depending on the test-environment
 * flag. Login results come back through createLoginListener, and verification results after
 * startVerify come back through createResultListener. Both listeners translate SDK errors into a
 * VerifyResult for the caller. The stored config is read by bundle building, by the video-report
 * flag and by the error mapping, so init must run first. The SDK is released after each
 * verification finish and each login failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valdevia.android.face.tencent.api.bean.VerifyResult;
import com.valdevia.android.face.tencent.api.inter.IFaceVerifyCallback;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import org.json.JSONObject;

/**
 * description: 人脸识别统一管理类
 */
public final class CloudFaceVerifyHelper {
    /**
     * Set by init; read when building the bundle, checking the video flag and mapping errors.
     */
    public AppInfoProvider config;

    public void release3() {
        WbCloudFaceVerifySdk.getInstance().release();
    }

    public CloudFaceVerifyHelper() {
    }

    /**
     * 初始化人脸识别
     *
     * @param context
     * @param verifyCallback2
     */
    public final void initAdvanced(Context context, FaceVerifyCallback verifyCallback2) {
        // Chosen by init when the config marks a test environment.
        WbCloudFaceVerifySdk.getInstance().initAdvSdk(context, buildInputBundle(), createLoginListener(verifyCallback2));
    }


    public final void initBasic(Context context, FaceVerifyCallback verifyCallback2) {
        WbCloudFaceVerifySdk.getInstance().initSdk(context, buildInputBundle(), createLoginListener(verifyCallback2));
    }

    /**
     * Returns null when no config is set. Otherwise it packs the app info with GRADE mode, the
     * video-upload flag and voice prompts turned on.
     */
    public final Bundle buildInputBundle() {
        if (null == config) {
            return null;
        }

        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
                config.getDeviceId(),
                config.getAppKey(),
                config.getBuildNumber(),
                config.getVersion(),
                config.getAndroidId(),
                config.getAppName(),
                config.getChannelId(),
                FaceVerifyStatus.Mode.GRADE,
                config.getUserAgent());

        Bundle bundle = new Bundle();
        bundle.putSerializable("inputData", inputData);
        bundle.putSerializable("videoUpload", isVideoReportEnabled());  //是否上传刷脸过程中的视频
        bundle.putBoolean("playVoice", true);  //是否需要播放语音提示音
        return bundle;
    }

    /**
     * Ignores the call when context or config is null, which leaves any earlier config in place.
     */
    public void init(Context context, AppInfoProvider config, FaceVerifyCallback verifyCallback2) {
        if (context == null || config == null)
            return;
        this.config = config;
        // 初始化人脸识别
        if (config.isTestEnvironment()) {
            initAdvanced(context, verifyCallback2);
        } else {
            initBasic(context, verifyCallback2);
        }
    }

    /**
     * Parses the SDK version string as JSON: {"tx_video_report":true} gives true, while a missing
     * key, unparsable text or no config gives false.
     */
    public boolean isVideoReportEnabled() {
        if (config == null) return false;
        try {
            String version = config.getSdkVersion();
            JSONObject jsonObject = new JSONObject(version);
            return jsonObject.optBoolean("tx_video_report", false);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return false;
    }

    /**
     * 开始人脸识别
     *
     * @param activity
     * @param verifyCallback
     */
    public void startVerify(Activity activity, IFaceVerifyCallback verifyCallback) {
        // Nothing happens for a null or finishing activity, so no callback fires in that case.
        if (activity != null && !activity.isFinishing()) {
            WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
                    activity, createResultListener(verifyCallback));
        }
    }

    /**
     * 构建人脸验证结果回调
     *
     * @param verifyCallback
     * @return
     */
    public final WbCloudFaceVerifyResultListener createResultListener(final IFaceVerifyCallback verifyCallback) {
        return new WbCloudFaceVerifyResultListener() {
            @Override
            public void onFinish(WbFaceVerifyResult result) {
                // The SDK is still released when there is no caller to notify.
                if (verifyCallback == null) {
                    release3();
                    return;
                }
                VerifyResult verifyResult = new VerifyResult();
                // A null result still reaches the caller as a default VerifyResult.
                if (result != null) {
                    verifyResult.setIsSuccess(result.isSuccess());
                    WbFaceError error = result.getError();
                    // Error details, with the app key as the order number, are filled only when
                    // the SDK reports an error; this relies on config being set.
                    if (error != null) {
                        verifyResult.setOrderNo(getConfig(CloudFaceVerifyHelper.this).getAppKey()); //某些异常下没有auth_seq
                        verifyResult.setCode(error.getCode());
                        verifyResult.setReason(error.getReason());
                        verifyResult.setDomain(error.getDomain());
                        verifyResult.setDesc(error.getDesc());
                    }
                }
                verifyCallback.onFinish(verifyResult);
                // Release follows the callback, so the caller sees the result first.
                release3();
            }
        };
    }

    /**
     * Static accessor the listeners use to reach the config field.
     */
    public static AppInfoProvider getConfig(CloudFaceVerifyHelper faceVerifyManager) {
        return faceVerifyManager.config;
    }

    public final WbCloudFaceVerifyLoginListener createLoginListener(final FaceVerifyCallback verifyCallback2) {
        return new WbCloudFaceVerifyLoginListener() {//刷脸sdk初始化完成时的回调

            @Override
            public void onLoginSuccess() {
                // Login success leaves the SDK alive for startVerify; a null callback is simply
                // ignored.
                if (verifyCallback2 == null) return;
                verifyCallback2.onLoginSuccess();
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                if (verifyCallback2 == null) {
                    release3();
                    return;
                }
                VerifyResult verifyResult = new VerifyResult();
                // Uses the same error mapping as a failed verification, reports it through
                // onVerifyResult and then releases the SDK.
                if (error != null) {
                    verifyResult.setOrderNo(getConfig(CloudFaceVerifyHelper.this).getAppKey()); //某些异常下没有auth_seq
                    verifyResult.setCode(error.getCode());
                    verifyResult.setReason(error.getReason());
                    verifyResult.setDomain(error.getDomain());
                    verifyResult.setDesc(error.getDesc());
                }
                verifyCallback2.onVerifyResult(verifyResult);
                release3();
            }
        };
    }


}
