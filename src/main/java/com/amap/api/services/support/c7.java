package com.amap.api.services.support;

import android.app.Application;

import com.cynetia.solution.cloudconfig.request.CloudControlQuery;

/**
 * The cloud config request under its short name.
 */
public final class c7 extends CloudControlHandler {
    public c7(Application application, CloudControlQuery query) {
        super(application, query);
    }
}
