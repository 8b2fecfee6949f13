/*
 * Request parameter entity that the annotations bind to the AOS URL builder for the share token
 * path on the aos_url host, signed with channel; address is its only parameter.
 */
package com.autonavi.minimap.bundle.share.shortaddress;

import com.amap.bundle.network.request.param.builder.AosURLBuilder;
import com.amap.bundle.network.request.param.builder.ParamEntity;
import com.amap.bundle.network.request.param.builder.URLBuilder;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

/**
 * The keep annotations stop ProGuard from renaming the class, its members and its implementations.
 */
@KeepName
@KeepClassMembers
@KeepImplementations
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url",
        sign = "channel", url = "/ws/urs/share/token?")
public class UserPoiTokenRequestParam implements ParamEntity {

    public UserPoiTokenRequestParam(String address) {
        this.address = address;
    }

    public String address;
}
