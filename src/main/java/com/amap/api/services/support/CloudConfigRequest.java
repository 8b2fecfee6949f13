package com.amap.api.services.support;

import android.app.Application;

import com.cynetia.solution.cloudconfig.request.CloudControlQuery;

/**
 * The cloud config request under its short name.
 */
public final class CloudConfigRequest extends CloudControlHandler {
    public CloudConfigRequest(Application application, CloudControlQuery query) {
        super(application, query);
    }
}
