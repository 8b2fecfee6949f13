/*
 * AOS response parser whose public value_url and transfer_url fields start null and hold the
 * parsed share URLs; keep annotations preserve the names of the class and its public members.
 */
package com.autonavi.minimap.bundle.share.entity;

import com.amap.bundle.network.response.AbstractAOSParser;

import proguard.annotation.KeepName;
import proguard.annotation.KeepPublicClassMemberNames;

@KeepName
@KeepPublicClassMemberNames
public class ShortURLResponser extends AbstractAOSParser {
    public static final String NET_ERROR = "";
    public String mErrorMsg;
    public String value_url = null;
    public String transfer_url = null;
}
