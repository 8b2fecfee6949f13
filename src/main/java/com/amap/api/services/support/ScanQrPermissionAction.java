package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.bundle.blutils.PermissionUtil;
import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.utils.AMapPageUtil;
import com.autonavi.common.IPageContext;

import org.json.JSONObject;

public class ScanQrPermissionAction extends PermissionUtil.PermissionCallback {

    public final JSONObject params;

    public ScanQrPermissionAction(JSONObject jSONObject) {
        this.params = jSONObject;
    }

    @Override // com.amap.bundle.blutils.PermissionUtil.PermissionCallback
    public final void reject() {
        super.reject();
        ToastHelper.showToast("");
    }

    @Override
    public final void run() {
        // Without a usable camera, the scan page is not opened.
        if (!CameraProbe.isCameraAvailable()) {
            ToastHelper.showToast("");
            return;
        }
        String jSONObject = this.params.toString();
        PageBundle pageBundle = new PageBundle();
        pageBundle.putString("url", "path://amap_bundle_tripgroup/src/share_bike/ShareBikeScanQRCode.page.js");
        // The params JSON is passed to the scan page as jsData when it is not empty.
        if (!TextUtils.isEmpty(jSONObject)) {
            pageBundle.putString("jsData", jSONObject);
        }
        IPageContext pageContext = AMapPageUtil.getPageContext();
        // With no current page context, nothing is opened.
        if (pageContext != null) {
            pageContext.startPage(Ajx3DefaultPage.class, pageBundle);
        }
    }
}
