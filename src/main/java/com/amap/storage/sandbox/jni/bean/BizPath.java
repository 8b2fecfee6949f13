/*
 * Describes a business storage path handed to native code when creating cache items and looking up
 * file metadata.
 */
package com.amap.storage.sandbox.jni.bean;

import androidx.annotation.Keep;

import com.amap.api.services.support.BizPathInfo;

import proguard.annotation.KeepName;

@Keep
@KeepName
public class BizPath {

    /**
     * Also serves as the key for SandboxManagerProxy's debug duplicate-path check.
     */
    public String path;

    public int moduleToken;

    public int bizId;

    public boolean isExternal;

    public void convertFromBizPathInfo(BizPathInfo bizPathInfo) {
        this.path = null;
        this.moduleToken = 0;
        this.bizId = 0;
        this.isExternal = false;
    }
}
