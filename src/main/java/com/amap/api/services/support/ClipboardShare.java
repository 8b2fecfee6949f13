/*
 * Copies share text to the system clipboard as a share channel of type 6. startShare either copies
 * content directly or, when short URLs are enabled and content is non-empty, hands content to an
 * inherited short-URL request; onFinishResult copies the text it is given. Both copy paths fetch
 * the ClipboardManager lazily into the shared clipboardManager field. They report 0 on success and
 * -1 when the text is empty or no clipboard service is available.
 */
package com.amap.api.services.support;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;

import com.amap.bundle.utils.ui.ToastHelper;
import com.valdevia.global.AMapAppGlobal;
import com.autonavi.minimap.bundle.share.entity.ShareChannel;
import com.autonavi.minimap.bundle.share.util.ShareStatsUtils;

public final class ClipboardShare extends ShareChannel {
    /**
     * Fetched from the application on the first copy and reused after that; if the system returns
     * no clipboard service it stays null, so each later copy asks again.
     */
    public ClipboardManager clipboardManager;
    public final String content;
    public final boolean shortUrlEnabled;
    public final String shortUrlParam;
    /**
     * startShare compares this by identity with Boolean.TRUE, so only autoboxed true selects the
     * POI short-URL request; null (the default) or false selects the general one.
     */
    public Boolean usePoiRequest = null;

    public ClipboardShare(String text, boolean enableShortUrl) {
        this.content = text;
        this.shortUrlEnabled = enableShortUrl;
        this.shortUrlParam = null;
    }

    @Override // com.autonavi.minimap.bundle.share.entity.ShareChannel
    public final void onFinishResult(String text) {
        // Empty or null text copies nothing and reports -1 without a stats event.
        if (TextUtils.isEmpty(text)) {
            ToastHelper.showLongToast("");
            notifyShareResult(-1);
            return;
        }
        if (this.clipboardManager == null) {
            this.clipboardManager = (ClipboardManager) AMapAppGlobal.getApplication().getSystemService("clipboard");
        }
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager == null) {
            ToastHelper.showLongToast("");
            notifyShareResult(-1);
            // The first argument, 6, matches getShareType.
            ShareStatsUtils.reportShareStats(6, -1, -8, null);
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastHelper.showLongToast("");
        notifyShareResult(0);
    }

    @Override // com.autonavi.minimap.bundle.share.entity.ShareChannel
    public final void startShare() {
        boolean isEmpty = TextUtils.isEmpty(this.content);
        boolean shortUrl = this.shortUrlEnabled;
        if (!isEmpty && shortUrl) {
            Boolean usePoi = this.usePoiRequest;
            Boolean poiFlag = Boolean.TRUE;
            String url = this.content;
            if (usePoi == poiFlag) {
                requestShortUrlForPOI(url);
                return;
            } else {
                // shortUrlParam is always null here, because the only constructor sets it so.
                requestShortUrl(url, this.shortUrlParam);
                return;
            }
        }
        // Reached when content is empty or short URLs are off; empty content is still copied and
        // reported as success with 0.
        String text = this.content;
        if (this.clipboardManager == null) {
            this.clipboardManager = (ClipboardManager) AMapAppGlobal.getApplication().getSystemService("clipboard");
        }
        ClipboardManager clipboardManager = this.clipboardManager;
        if (clipboardManager == null) {
            ToastHelper.showLongToast("");
            notifyShareResult(-1);
            ShareStatsUtils.reportShareStats(6, -1, -8, null);
            return;
        }
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastHelper.showLongToast("");
        notifyShareResult(0);
    }

    @Override // com.autonavi.minimap.bundle.share.entity.ShareChannel
    public final int getShareType() {
        return 6;
    }
}
