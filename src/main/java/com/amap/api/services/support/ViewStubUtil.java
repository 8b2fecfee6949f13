package com.amap.api.services.support;

import android.view.View;
import android.view.ViewStub;

public final class ViewStubUtil {
    /**
     * The view itself, or what a view stub inflates to.
     */
    public static View inflateIfStub(View view) {
        if (view instanceof ViewStub) {
            return ((ViewStub) view).inflate();
        }
        return view;
    }
}
