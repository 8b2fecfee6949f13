package com.amap.api.services.support;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.autonavi.common.Callback;
import com.autonavi.common.Page;
import com.autonavi.common.PageBundle;
import com.autonavi.map.fragmentcontainer.page.MultiStyleBasePresenter;
import com.autonavi.minimap.photograph.LaunchCameraAndGalleryPage;

import org.json.JSONObject;

/**
 * The camera-or-gallery page's presenter: takes the caller's options, binds the page's items to
 * the gallery pick and to closing, and hands the camera, gallery and crop results to the page.
 */
public final class LaunchCameraAndGalleryPresenter extends MultiStyleBasePresenter<LaunchCameraAndGalleryPage> {
    public LaunchCameraAndGalleryPresenter(LaunchCameraAndGalleryPage page) {
        super(page);
    }

    @Override
    public void onPageCreated() {
        LaunchCameraAndGalleryPage page = this.mPage;
        PageBundle arguments = page.getArguments();
        if (arguments != null) {
            page.action = arguments.getString("_action");
            page.resultCallback = (Callback<JSONObject>) arguments.getObject("callback");
            page.cropFrameType = arguments.getInt("cropFrameType", 0);
            page.cameraType = arguments.getString("cameraType", "system");
            page.skipCrop = arguments.getBoolean("isCrop");
            // maxLength is kept within 10..2000, as on the camera page.
            String maxLength = arguments.getString("maxLength");
            if (!TextUtils.isEmpty(maxLength)) {
                page.maxLength = Math.max(10, Math.min(2000, Integer.parseInt(maxLength)));
            }
        }
        bind(page.galleryItem, new PhotoLaunchClickListener(page));
        bind(page.cancelItem, new CloseClickListener(page));
        bind(page.overlayView, new FinishOnClickListener(page));
    }

    private static void bind(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        this.mPage.onPageActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResult(int requestCode, Page.ResultType resultType, PageBundle pageBundle) {
        // The crop page (4098) returns the cropped bitmap; the page finishes either way.
        LaunchCameraAndGalleryPage page = this.mPage;
        page.finish();
        if (requestCode == 4098 && resultType == Page.ResultType.OK && pageBundle != null) {
            Object cropped = pageBundle.getObject("key_crop_photo");
            if (cropped instanceof Bitmap) {
                page.onBitmapLoaded((Bitmap) cropped);
            }
        }
    }
}
