package com.amap.api.services.support;

import android.view.View;

/**
 * Takes the clicks on the permission guide's mask, so that they do not reach the page below or
 * close the guide.
 */
public final class PermissionGuideMaskClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
