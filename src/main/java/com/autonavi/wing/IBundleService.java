package com.autonavi.wing;

import androidx.annotation.Keep;

import proguard.annotation.KeepClassMembers;

/**
 * 类说明：业务包服务接口
 * 实现类：每一个业务包向宿主提供的服务都必须实现该接口
 */
@Keep
@KeepClassMembers
public interface IBundleService {

}
