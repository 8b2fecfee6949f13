package com.amap.api.services.support;

import com.amap.AppInterfaces;
import com.autonavi.common.IPageContext;

import unnamed.LocationDimCallback;
import unnamed.PermissionRequester;
import unnamed.RequestCallback;
import unnamed.RequestCallbackAdapter;

/**
 * Callback fired after a permission prompt resolves.
 * If granted, this chains into a fine-location permission request (wrapped
 * with the location-dim state when enabled). If denied, it just forwards the
 * callback to the caller.
 */
public final class LocationPermissionCallback implements RequestCallback {

    /** Whether the chained request is wrapped with the location-dim state. */
    public final boolean locationRequired = true;
    /**
     * May be null; denial is then silently dropped.
     */
    public final RequestCallback delegate;
    public final IPageContext pageContext;

    public LocationPermissionCallback(LocateResultCallback delegate, IPageContext pageContext) {
        this.pageContext = pageContext;
        this.delegate = delegate;
    }

    @Override
    public void onRequestCallback(int requestCode) {
        // This flag is always true, so only the location-dim branch runs.
        boolean locationRequired = this.locationRequired;
        if (requestCode == 1) {
            // Permission granted: chain to the fine location permission request
            if (locationRequired) {
                // The fine-location result reaches the delegate through the location-dim wrapper,
                // which also gets the current dim state.
                PermissionRequester.requestPermission(pageContext.getActivity(), PermissionRequester.PermissionType.location_fine,
                        new RequestCallbackAdapter(pageContext, new LocationDimCallback(
                                AppInterfaces.getLocationService().isLocationDim(), pageContext,
                                PermissionRequester.PermissionType.location_fine, delegate)));
            } else {
                PermissionRequester.requestPermission(pageContext.getActivity(), PermissionRequester.PermissionType.location_fine,
                        new RequestCallbackAdapter(pageContext, delegate));
            }
        } else if (delegate != null) {
            // Any result other than granted goes straight to the delegate without requesting fine
            // location.
            delegate.onRequestCallback(requestCode);
        }
    }
}
