/*
 * Share integration contract for a third-party messaging app. It is initialized with a Context, an
 * app key and a native-share flag, and it checks installation and API support. An Activity's
 * onCreate, request, response and finish are forwarded to it, with onCreate also taking an
 * IDdApiEvent handler.
 */
package com.valdevia.android.share.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valdevia.android.share.api.callback.IDdApiEvent;

public interface IDDShareService {
    /**
     * 初始化钉钉
     *
     * @param context
     * @param appKey
     */
    void init(Context context, String appKey, boolean useDingTalkNativeShare);

    boolean isSupportAPI();

    boolean isDDInstalled();

    void onCreate(Bundle savedInstanceState, Activity activity, IDdApiEvent ddApiEvent);

    void onResp(Activity context);

    void onReq(Activity context);

    void finish(Activity context);

}
