/*
 * Immutable pair of an object name and an object URL, both fixed by the constructor and returned
 * as given by the getters, with no null check or validation.
 */
package com.amap.network.api.oss.response;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

@Keep
@KeepClassMembers
public class OSSUploadResponse {
    private final String mObjectName;
    private final String mObjectUrl;

    public OSSUploadResponse(String objectName, String objectUrl) {
        this.mObjectName = objectName;
        this.mObjectUrl = objectUrl;
    }

    public String getObjectName() {
        return mObjectName;
    }

    public String getObjectUrl() {
        return mObjectUrl;
    }

}
