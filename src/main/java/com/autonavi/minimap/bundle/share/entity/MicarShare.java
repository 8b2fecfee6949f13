package com.autonavi.minimap.bundle.share.entity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.amap.api.services.support.PackageInstallChecker;
import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.common.IPageContext;
import com.autonavi.common.utils.DebugConstant;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;

import org.json.JSONObject;

public final class MicarShare extends ShareChannel {
    /**
     * Assigned by startShare only after the install check passes; onFinishResult also starts its
     * activity through this field.
     */
    public IPageContext pageContext;
    public final ShareParams.MicarParam param;

    public MicarShare(ShareParams.MicarParam param) {
        this.param = param;
    }

    @Override
    public final int getShareType() {
        return 13;
    }

    @Override
    public final void startShare() {
        String poiId;
        // Returns before any storage access, so on this path the localPoiInfo item is left in
        // place.
        if (!PackageInstallChecker.isInstalled(AMapPageUtil.getAppContext(), "com.mi.car.mobile")) {
            ToastHelper.showToast("");
            notifyShareResult(-1, -2);
            return;
        }
        this.pageContext = AMapPageUtil.getPageContext();
        // Poi id left in ajx storage by the poi page, if any
        String ajxStorageItem = getAjxStorageItem("localPoiInfo");
        String content = "";
        if (!TextUtils.isEmpty(ajxStorageItem)) {
            try {
                // The expected shape is {clientData:{poiInfo:{poiid:...}}}; a missing level or
                // unparsable text leaves poiId empty, which sends control to the url fallback.
                JSONObject clientData = new JSONObject(ajxStorageItem).optJSONObject("clientData");
                if (clientData != null) {
                    JSONObject poiInfo = clientData.optJSONObject("poiInfo");
                    poiId = poiInfo != null ? poiInfo.optString("poiid") : content;
                } else {
                    poiId = content;
                }
            } catch (Exception e) {
                if (DebugConstant.DEBUG) {
                    e.printStackTrace();
                }
                poiId = content;
            }
        } else {
            poiId = content;
        }
        String url = this.param.url;
        if (!TextUtils.isEmpty(poiId)) {
            StringBuilder builder = new StringBuilder("micar://www.micar.com/car/map/poi?source=amap&content=");
            if (!TextUtils.isEmpty(poiId)) {
                try {
                    JSONObject poiJson = new JSONObject();
                    poiJson.put("poiid", poiId);
                    content = poiJson.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // For poiid B000, content becomes {"poiid":"B000"}, and Uri.encode turns it into
            // %7B%22poiid%22%3A%22B000%22%7D after content=.
            String uri = builder.append(Uri.encode(content)).toString();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
            this.pageContext.startActivity(intent);
            notifyShareResult(0);
        } else if (!TextUtils.isEmpty(url)) {
            requestShortUrl(url, null);
        } else {
            notifyShareResult(-1, -12);
        }
        // Cleared on every path past the install check, so a later share will not pick up this poi
        // id again.
        setAjxStorageItem("localPoiInfo", "");
    }

    @Override
    public final void onFinishResult(String result) {
        // An empty result reports a bare failure (-1), without the second code used on the other
        // failure paths.
        if (TextUtils.isEmpty(result)) {
            ToastHelper.showLongToast("");
            notifyShareResult(-1);
            return;
        }
        // The whole result string is encoded as the content parameter, unlike startShare, which
        // wraps a poi id in JSON first.
        String uri = new StringBuilder("micar://www.micar.com/car/map/poi?source=amap&content=").append(Uri.encode(result)).toString();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
        this.pageContext.startActivity(intent);
        notifyShareResult(0);
    }
}
