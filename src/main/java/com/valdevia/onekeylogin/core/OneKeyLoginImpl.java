/*
 * Implements the login bridge on top of a carrier phone-verification SDK helper and wraps each SDK
 * outcome for the caller in a JSON string shaped like {"result":"1" or "0","data":...}.
 * isSupportUMLogin is the entry point: it runs init, which checks the cloud switch and the
 * configured app secret and only then creates the helper. getUMLoginMask and getUMLoginToken
 * return without answering until that has succeeded, because they need mUMVerifyHelper. Several
 * failure paths also write a record to the ALC log under the onekeyLogin tag.
 */
package com.valdevia.onekeylogin.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.cloud.api.ICloudConfigService;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMOnLoginPhoneListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMLoginPhoneInfo;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextProvider;
import unnamed.LoginCallback;
import unnamed.ServiceLookup;
import unnamed.UmLoginBridge;

/**
 * 运营商融合登录
 */
@Keep
public class OneKeyLoginImpl implements UmLoginBridge {
    /**
     * SDK请求超时时间（毫秒）
     */
    private static final int VALUE_TIME_OUT = 3 * 1000;


    /**
     * Values of the "result" key in the JSON handed to LoginCallback: "1" for success and
     * EVENT_FAIL "0" for failure.
     */
    private static final String EVENT_SUCCESS = "1";

    private static final String EVENT_FAIL = "0";
    /**
     * 成功
     */
    private static final int CODE_SUCCESS = 0;

    /**
     * 云控关了
     */
    private static final int CODE_CLOUD_DISABLE = -1;

    /**
     * 未设置appSecret密钥
     */
    private static final int CODE_INVALID_APP_SECRET = -3;
    /**
     * 初始化SDK失败返回null
     */
    private static final int CODE_HELPER_NULL = -4;

    /**
     * Set only after a fully successful init; once it is true, later init calls return
     * CODE_SUCCESS at once without re-reading the cloud switch or the secret.
     */
    private boolean isInited = false;

    /**
     * Null until init gets an instance from the SDK; both fetch methods test it and return without
     * calling back while it is null.
     */
    private UMVerifyHelper mUMVerifyHelper;

    /**
     * Leans toward enabled: an empty config, a missing or empty one_key_login_config entry, or
     * malformed JSON all give true. Login is disabled only when one_key_login_config is present
     * and its enable_um_login is not 1, for example {"enable_um_login":0}, or an entry without
     * that key, since optInt then yields 0.
     */
    private static boolean isCloudOpen() {
        String content = ServiceLookup.getDefaultImpl(ICloudConfigService.class).getStrConfig("ajx_cloud_nativeDepend", "");
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        boolean isCloudOpen = true;
        try {
            JSONObject dataObj = new JSONObject(content);
            String dataStr = dataObj.optString("one_key_login_config");
            if (TextUtils.isEmpty(dataStr)) {
                return true;
            }
            isCloudOpen = new JSONObject(dataStr).optInt("enable_um_login") == 1;
        } catch (JSONException e) {
            isCloudOpen = true;
        }
        return isCloudOpen;
    }

    /**
     * 上报运营商融合验证获取token失败
     */
    private void onFailTraceLog(String data) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "oneKeyLoginGetUMTKFail");
            // If data is not valid JSON, the parse throws after "action" has been set, so the log
            // still records the action but has no "value" key.
            object.put("value", TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data));
        } catch (JSONException ignore) {
        }
        ServiceLookup.getDefaultImpl(IAlcService.class).addALCLog("onekeyLogin", object.toString());
    }

    @Override
    public void getUMLoginMask(@NonNull LoginCallback callback) {
        if (mUMVerifyHelper == null) {
            return;
        }
        // The SDK answers through this listener within a 3000 ms limit; on success the caller gets
        // the masked phone number, the vendor, and the protocol name and URL under "data".
        mUMVerifyHelper.getLoginMaskPhone(VALUE_TIME_OUT, new UMOnLoginPhoneListener() {
            @Override
            public void onGetLoginPhone(UMLoginPhoneInfo umLoginPhoneInfo) {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", EVENT_SUCCESS);
                    JSONObject resultData = new JSONObject();
                    resultData.put("phoneNumber", umLoginPhoneInfo.getPhoneNumber());
                    resultData.put("vendor", umLoginPhoneInfo.getVendor());
                    resultData.put("protocolName", umLoginPhoneInfo.getProtocolName());
                    resultData.put("protocolUrl", umLoginPhoneInfo.getProtocolUrl());
                    object.put("data", resultData);
                } catch (JSONException ignore) {
                }
                callback.onResult(object.toString());

            }

            @Override
            public void onGetFailed(String data) {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", EVENT_FAIL);
                    object.put("data", TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data));
                    // The callback gets the JSON before "action" is added, so only the logged copy
                    // carries getUMMaskPhoneFail. If data fails to parse, the callback is skipped
                    // and the log receives just {"result":"0"}.
                    callback.onResult(object.toString());
                    object.put("action", "getUMMaskPhoneFail");

                } catch (JSONException ignore) {
                }
                ServiceLookup.getDefaultImpl(IAlcService.class).addALCLog("onekeyLogin", object.toString());
            }
        });

    }

    @Override
    public void getUMLoginToken(@NonNull LoginCallback callback) {
        if (mUMVerifyHelper == null) {
            return;
        }

        mUMVerifyHelper.getLoginToken(VALUE_TIME_OUT, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String data) {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", EVENT_SUCCESS);
                    object.put("data", TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data));
                    // The verify ID is fetched with the application object and added beside
                    // "data". If data fails to parse, this step is skipped and the caller gets
                    // only {"result":"1"}.
                    Application application = ServiceLookup.getDefaultImpl(AppContextProvider.class).getAppContext().getApplication();
                    object.put("verifyId", mUMVerifyHelper.getVerifyId(application));
                } catch (JSONException ignore) {
                }
                callback.onResult(object.toString());

            }

            @Override
            public void onTokenFailed(String data) {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", EVENT_FAIL);
                    object.put("data", TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data));
                } catch (JSONException ignore) {
                }
                callback.onResult(object.toString());
                onFailTraceLog(data);
            }
        });
    }

    /**
     * Returns CODE_SUCCESS or the code of the first failing check, in this order: cloud switch
     * (-1), empty umLoginSecret in the app config (-3), no SDK instance (-4). The helper field is
     * assigned before its null check, so after a -4 it stays null and the fetch methods do
     * nothing.
     */
    public int init(Context context) {
        if (isInited) {
            return CODE_SUCCESS;
        }
        if (!isCloudOpen()) {
            return CODE_CLOUD_DISABLE;
        }

        String appSecret = ServiceLookup.getDefaultImpl(AppContextProvider.class).getAppContext().getConfig().getString("umLoginSecret");
        if (TextUtils.isEmpty(appSecret)) {
            return CODE_INVALID_APP_SECRET;
        }

        mUMVerifyHelper = UMVerifyHelper.getInstance(context);
        if (mUMVerifyHelper == null) {
            return CODE_HELPER_NULL;
        }

        mUMVerifyHelper.setAuthSDKInfo(appSecret);
        isInited = true;
        return CODE_SUCCESS;
    }

    @Override
    public void isSupportUMLogin(@NonNull LoginCallback callback) {
        Application application = ServiceLookup.getDefaultImpl(AppContextProvider.class).getAppContext().getApplication();
        // Init runs on every support check, so this call is the one that creates the helper the
        // two fetch methods rely on.
        int isInitMode = init(application);
        if (isInitMode != CODE_SUCCESS) {
            JSONObject object = new JSONObject();
            try {
                object.put("result", EVENT_FAIL);
                // On init failure "data" holds the numeric code, for example
                // {"result":"0","data":-1} when the cloud switch is off. Only the missing-secret
                // case (-3) is also logged, with action setUMLoginSecretNil added after the
                // callback has its copy.
                object.put("data", isInitMode);
                callback.onResult(object.toString());
                if (isInitMode == CODE_INVALID_APP_SECRET) {
                    object.put("action", "setUMLoginSecretNil");
                    ServiceLookup.getDefaultImpl(IAlcService.class).addALCLog("onekeyLogin", object.toString());

                }
            } catch (JSONException ignore) {

            }
            return;
        }

        // 2：登录服务类型
        mUMVerifyHelper.checkEnvAvailable(2, new UMTokenResultListener() {
            @Override
            public void onTokenSuccess(String data) {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", EVENT_SUCCESS);
                    object.put("data", TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data));
                } catch (JSONException ignore) {
                }
                callback.onResult(object.toString());


            }

            @Override
            public void onTokenFailed(String data) {
                JSONObject object = new JSONObject();
                try {
                    object.put("result", EVENT_FAIL);
                    object.put("data", TextUtils.isEmpty(data) ? new JSONObject() : new JSONObject(data));
                    // As with the mask failure, the callback's copy lacks the
                    // checkSupportUMLoginFail action, which is added only for the log.
                    callback.onResult(object.toString());
                    object.put("action", "checkSupportUMLoginFail");
                } catch (JSONException ignore) {
                }
                ServiceLookup.getDefaultImpl(IAlcService.class).addALCLog("onekeyLogin", object.toString());
            }
        });
    }
}
