package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.bundle.blutils.PermissionUtil;
import com.amap.bundle.utils.ui.ToastHelper;
import com.valdevia.android.pages.api.IPagesService;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.ServiceLookup;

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
        Map<String, Object> pageBundle = new HashMap<>();
        pageBundle.put("url", "path://amap_bundle_tripgroup/src/share_bike/ShareBikeScanQRCode.page.js");
        // The params JSON is passed to the scan page as jsData when it is not empty.
        if (!TextUtils.isEmpty(jSONObject)) {
            pageBundle.put("jsData", jSONObject);
        }
        // The scan page is an AJX page: it opens on the page stack of the app's pages (where a web
        // page is too), over the top page, or on the host when none is open.
        ServiceLookup.getDefaultImpl(IPagesService.class).startPage(Ajx3DefaultPage.class, pageBundle);
    }
}
