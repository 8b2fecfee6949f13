/*
 * Request parameter entity for the add-relation share path on the aos_url host, built by the AOS
 * URL builder and signed with both channel and the relation token; it carries that token and a
 * share count.
 */
package com.autonavi.minimap.bundle.share.userrelation;

import com.amap.bundle.network.request.param.builder.AosURLBuilder;
import com.amap.bundle.network.request.param.builder.ParamEntity;
import com.amap.bundle.network.request.param.builder.URLBuilder;

import proguard.annotation.KeepClassMembers;
import proguard.annotation.KeepImplementations;
import proguard.annotation.KeepName;

@KeepName
@KeepClassMembers
@KeepImplementations
@URLBuilder.Path(builder = AosURLBuilder.class, host = "aos_url",
        sign = {"channel", "userRelationToken"},
        url = "/ws/urs/share/add-relation?")
public class AddRelationRequestParam implements ParamEntity {

    public AddRelationRequestParam(String token, int count) {
        userRelationToken = token;
        userShareCount = count;
    }

    public String userRelationToken;
    public int    userShareCount;
}
