/*
 * Forwards an adcode change to the location SDK along with whether the bundle location service is
 * enabled, then notifies the AMS config.
 */
package com.amap.api.services.support;

import android.text.TextUtils;

import com.amap.location.sdkh.AmapLocationService;

import unnamed.ChangeListener;
import unnamed.LocationService2;

public final class AdcodeChangeListener implements ChangeListener {
    @Override
    public final void onChanged(String str, boolean z) {
        boolean isEnabled = ServiceLocator.Holder.INSTANCE.getBundleService(LocationService2.class).isEnabled();
        AmapLocationService.getInstance().updateAdcode(str, z, isEnabled);
        AmsConfig amsConfig = AmsConfig.getInstance();
        // The AMS config is told only when it already holds a non-empty adcode.
        if (!TextUtils.isEmpty(amsConfig.adcode)) {
            amsConfig.onAdcodeChanged(str);
        }
    }
}
