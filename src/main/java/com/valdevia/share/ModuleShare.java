/*
 * Exposes sharing actions to the Ajx script layer: each annotated method takes the JSON string or
 * URI sent from script, unpacks it, and passes the work to a service fetched through
 * ServiceLookup, to a ShareDispatcher, or to MapIntentHelper. Results go back to script only
 * through a JsFunctionCallback, which launch and wechatMiniProgram accept; activateShareChannel
 * and openURI report nothing back. Parse failures are logged and the request is dropped.
 */
package com.valdevia.share;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.JsFunctionCallback;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;
import com.autonavi.minimap.common.R;
import com.valdevia.android.share.api.IAppShareListener;
import com.valdevia.android.share.api.IShareApiService;
import com.valdevia.android.share.api.callback.IWxShareCallBack;
import com.valdevia.android.toast.api.IToastService;

import org.json.JSONException;
import org.json.JSONObject;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMembers;

import unnamed.ServiceLookup;
import unnamed.ShareDispatcher;
import unnamed.ShareSource;
import unnamed.MapIntentHelper;
import unnamed.Logger7;

@AjxModule(ModuleShare.MODULE_NAME)
@KeepName
@KeepPublicClassMembers
public class ModuleShare extends AbstractModule {
    public static final String MODULE_NAME = "share";

    public ModuleShare(IAjxContext context) {
        super(context);
    }

    /**
     * 唤起第三方分享
     *
     * @param params     AjxObject
     */
    @AjxMethod("activateShareChannel")
    public void activateShareChannel(String params) {
        //解析数据
        try {
            // optString turns missing keys into empty strings, so an absent channel still reaches
            // launchAppShare; only malformed JSON skips the call, and the catch just logs it.
            JSONObject jsonObject = new JSONObject(params);
            String shareMsg = jsonObject.optString("shareMsg");
            String channel = jsonObject.optString("channel");
            IShareApiService serviceInterface = ServiceLookup.getDefaultImpl(IShareApiService.class);
            serviceInterface.launchAppShare(getNativeContext(), shareMsg, channel, new IAppShareListener() {
                @Override
                public void onResult(boolean found, boolean hasToken) {
                    // Only hasToken decides the toast; found is ignored, so a false hasToken shows
                    // the not-installed message whatever found is.
                    if(!hasToken){
                        IToastService service = ServiceLookup.getDefaultImpl(IToastService.class);
                        service.showLongToast(ModuleShare.this.getNativeContext().getString(R.string.app_is_not_installed));
                    }
                }
            });
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }

    /**
     * @param shareObject AjxObject，分享的内容
     * @param callback    JsFunctionCallback
     */
    @AjxMethod("launch")
    public void launch(String shareObject, JsFunctionCallback callback) {
        ShareDispatcher launcher = new ShareDispatcher();
        // Each call builds a fresh ShareDispatcher tagged FROM_AJX; the result is forwarded only
        // when script supplied a callback.
        launcher.dispatch(ShareSource.FROM_AJX, shareObject, result -> {
            if (callback != null) {
                callback.callback(result);
            }
            // The dispatcher's callback type requires a return value; this handler supplies null.
            return null;
        });
    }

    /**
     * openLink
     *
     * @param openURI openURI
     */
    @AjxMethod("openURI")
    public void openURI(String openURI) {
        // Null or empty input returns before Uri.parse, so no intent is sent.
        if (TextUtils.isEmpty(openURI)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openURI));
        MapIntentHelper.forwardIntentToMap(intent);
    }

    /**
     * @param shareMsg shareMsg
     * @param callback callback
     */
    @AjxMethod("wechatMiniProgram")
    public void wechatMiniProgram(String shareMsg, JsFunctionCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(shareMsg);
            String userName = jsonObject.optString("userName");
            String path = jsonObject.optString("path");
            // miniprogramType falls back to 0 when the key is absent or not numeric.
            int miniprogramType = jsonObject.optInt("miniprogramType", 0);
            IShareApiService serviceInterface = ServiceLookup.getDefaultImpl(IShareApiService.class);
            // On a JSON error this line is never reached, so the script callback is never invoked
            // for that request.
            serviceInterface.launchMiniProgram(userName, path, miniprogramType, new WxShareCallback(callback));
        } catch (JSONException e) {
            Logger7.logException(e);
        }
    }

    /**
     * Adapts the share service's completion to script: onFinish packs the three values into one
     * JSON object and passes its string form to the callback.
     */
    public static class WxShareCallback implements IWxShareCallBack {
        public final JsFunctionCallback callback;

        public WxShareCallback(JsFunctionCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFinish(int errCode, String errStr, String extMsg) {
            JSONObject result = new JSONObject();
            try {
                result.put("errCode", errCode);
                // org.json drops a key whose value is null, so a null errStr or extMsg is simply
                // absent, for example {"errCode":0}.
                result.put("errStr", errStr);
                result.put("extMsg", extMsg);
            } catch (JSONException e) {
                Logger7.logException(e);
            }

            // Called even if a put threw, so script may receive a partly filled object.
            callback.callback(result.toString());
        }
    }
}
