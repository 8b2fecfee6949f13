/*
 * Share integration contract for a second messaging app. It is initialized with a Context and an
 * app key, checks installation and circle-share support, and can open the app. An Activity's
 * onCreate and onNewIntent are forwarded with an IWxApiEvent handler, along with response and
 * finish. It also launches a mini program by app id, org id and type, reporting through an
 * IWxShareCallBack.
 */
package com.valdevia.android.share.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdevia.android.share.api.callback.IWxApiEvent;
import com.valdevia.android.share.api.callback.IWxShareCallBack;

public interface IWxShareService {

    void init(Context context, String wxShareAppKey);

    boolean isWxAppInstalled();

    boolean openWXApp();

    void onCreate(Bundle savedInstanceState, Activity activity, IWxApiEvent wxApiEvent);

    void onNewIntent(Intent intent, Activity context, IWxApiEvent wxApiEvent);

    boolean isSupportCircleShare();

    void onResp(Activity context);

    void finish(Activity context);

    void launchMiniProgram(final String appId, String orgId, int miniProgramType, IWxShareCallBack callback);
}
