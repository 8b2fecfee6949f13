/*
 * Shares the url held by an SmsParam to WhatsApp through a send intent, reporting each outcome
 * through the inherited notifyShareResult. startShare first checks that WhatsApp is installed,
 * then builds a plain-text intent with the url as its text and starts it from the application
 * context, reporting 0 once it launches. Failures report -1 with code -2 when WhatsApp is absent,
 * -13 for an empty url, or -3 for any exception, each with a "direct" stats request.
 */
package com.autonavi.minimap.bundle.share.entity;

import android.content.Intent;
import android.text.TextUtils;

import com.amap.api.services.support.ShareStatsLogRequest;
import com.amap.api.services.support.PackageInstallChecker;
import com.amap.bundle.utils.ui.ToastHelper;
import com.valdevia.global.AMapAppGlobal;

public final class WhatsAppShare extends ShareChannel {
    public final ShareParams.SmsParam content;

    public WhatsAppShare(ShareParams.SmsParam smsParam) {
        this.content = smsParam;
    }

    @Override
    public final void startShare() {
        // Report failure when WhatsApp is not installed
        if (!PackageInstallChecker.isInstalled(AMapAppGlobal.getApplication(), "com.whatsapp")) {
            ToastHelper.showToast("");
            notifyShareResult(-1, -2, new ShareStatsLogRequest(null, "direct", null));
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setPackage("com.whatsapp");
            ShareParams.SmsParam smsParam = this.content;
            if (smsParam != null && !TextUtils.isEmpty(null)) {
                intent.setType("image/*");
                smsParam.getClass();
                throw null;
            }
            intent.setType("text/plain");
            ShareParams.SmsParam smsParam2 = this.content;
            // A null content throws here, which the catch below reports with code -3; a null or
            // empty url returns before any activity starts.
            if (TextUtils.isEmpty(smsParam2.url)) {
                notifyShareResult(-1, -13, new ShareStatsLogRequest(null, "direct", null));
                return;
            }
            intent.putExtra("android.intent.extra.TEXT", smsParam2.url);
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
            // context, not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AMapAppGlobal.getApplication().startActivity(intent);
            notifyShareResult(0);
        } catch (Exception e) {
            ShareStatsLogRequest logRequest = new ShareStatsLogRequest(null, "direct", null);
            // The exception message travels as the log detail.
            logRequest.detail = e.getMessage();
            notifyShareResult(-1, -3, logRequest);
        }
    }

    @Override
    public final int getShareType() {
        return 17;
    }

    @Override
    public final void onFinishResult(String str) {
    }
}
