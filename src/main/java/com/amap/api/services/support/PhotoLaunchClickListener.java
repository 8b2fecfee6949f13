/*
 * On click, asks for the photos permission through the page's activity, handing over a
 * RequestCallbackAdapter that pairs the page context with a GalleryPickCallback built for the same
 * page.
 */
package com.amap.api.services.support;

import android.view.View;

import com.autonavi.common.IPageContext;
import com.autonavi.minimap.photograph.LaunchCameraAndGalleryPage;

import java.util.HashSet;

import unnamed.PermissionRequester;
import unnamed.RequestCallbackAdapter;

public final class PhotoLaunchClickListener implements View.OnClickListener {
    public final LaunchCameraAndGalleryPage page;

    public PhotoLaunchClickListener(LaunchCameraAndGalleryPage paramLaunchCameraAndGalleryPage) {
        this.page = paramLaunchCameraAndGalleryPage;
    }

    @Override
    public final void onClick(View view) {
        LaunchCameraAndGalleryPage launchCameraAndGalleryPage = this.page;
        IPageContext pageContext = launchCameraAndGalleryPage.getPageContext();
        PermissionRequester.PermissionType permissionType = PermissionRequester.PermissionType.photos;
        GalleryPickCallback galleryPickCallback = new GalleryPickCallback(launchCameraAndGalleryPage);
        HashSet hashSet = PermissionRequester.requestedPermissions;
        // The request is tied to the activity of the page context, so getPageContext must not
        // return null when the click arrives.
        PermissionRequester.requestPermission(pageContext.getActivity(), permissionType, new RequestCallbackAdapter(pageContext, galleryPickCallback));
    }
}
