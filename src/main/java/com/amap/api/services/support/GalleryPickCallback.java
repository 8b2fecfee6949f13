/*
 * Handles the result of a permission request for a photo page. A granted result (code 1) opens the
 * system content picker filtered to images, with the result coming back to the page under request
 * code 4097. Any other result, or a device with no matching picker activity, only shows a long
 * toast.
 */
package com.amap.api.services.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;

import com.amap.bundle.utils.ui.ToastHelper;
import com.autonavi.minimap.photograph.LaunchCameraAndGalleryPage;

import unnamed.RequestCallback;

/**
 * Permission callback. If granted (requestCode == 1) it launches the system
 * picker for images; otherwise it shows a toast (chosen by Android version).
 */
public final class GalleryPickCallback implements RequestCallback {

    public final LaunchCameraAndGalleryPage page;

    public GalleryPickCallback(LaunchCameraAndGalleryPage page) {
        this.page = page;
    }

    @Override
    public void onRequestCallback(int requestCode) {
        if (1 == requestCode) {
            try {
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                page.startActivityForResult(intent, 4097);
            } catch (ActivityNotFoundException e) {
                ToastHelper.showLongToast("");
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ToastHelper.showLongToast("");
        } else {
            ToastHelper.showLongToast("");
        }
    }
}
