package com.autonavi.wing;

/**
 * 类说明：业务包跨进程通信接口
 * 实现类：实现该接口的，表示是跨进程业务包
 */
public interface IMultiProcessSupport {

}
