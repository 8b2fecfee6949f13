/*
 * Opens the share url directly in an external app with a VIEW intent, after checking the app
 * context, that the target package is installed, and that a current activity and a non-empty url
 * exist. Each failed check reports its own code pair through notifyShareResult, and success
 * reports 0. No short link is requested, and onFinishResult does nothing.
 */
package com.autonavi.minimap.bundle.share.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.services.support.PackageInstallChecker;
import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.map.mvp.framework.IMvpActivityContext;

public final class NinebotShare extends ShareChannel {
    public final ShareParams.MicarParam param;

    public NinebotShare(ShareParams.MicarParam param) {
        this.param = param;
    }

    @Override
    public final int getShareType() {
        return 14;
    }

    @Override
    public final void startShare() {
        Activity activity;
        Context appContext = AMapPageUtil.getAppContext();
        if (appContext == null) {
            notifyShareResult(-1, -24);
        } else if (!PackageInstallChecker.isInstalled(appContext, "cn.ninebot.ninebot")) {
            ToastHelper.showToast("");
            notifyShareResult(-1, -2);
        } else {
            String url = this.param.url;
            // The activity comes from the MVP activity context, not from the app context checked
            // above, and may be null at either step.
            IMvpActivityContext mVPActivityContext = AMapPageUtil.getMVPActivityContext();
            if (mVPActivityContext == null) {
                activity = null;
            } else {
                activity = mVPActivityContext.getActivity();
            }
            // A missing activity and an empty url both end in the same (-1, -14) result.
            if (activity == null || TextUtils.isEmpty(url)) {
                notifyShareResult(-1, -14);
                return;
            }
            // The url is parsed unchanged, with no encoding or short-link step, unlike MicarShare.
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            notifyShareResult(0);
        }
    }

    @Override
    public final void onFinishResult(String result) {
    }
}
