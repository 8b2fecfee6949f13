/*
 * An abstract supplier of a share parameter for an integer key, with a change callback that does
 * nothing unless overridden.
 */
package com.amap.api.services.support;

import com.autonavi.minimap.HostKeep;
import com.valdevia.android.share.api.entity.ShareParam;

@HostKeep
public abstract class ShareParamSource {
    public abstract ShareParam getShareParam(int i);

    public void onValueChanged(int i, int i2) {
    }
}
