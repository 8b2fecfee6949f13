/*
 * Pairs a tip type code with its text; loading the class initializes RouteRegister first, and a
 * missing class only prints a stack trace.
 */
package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

/**
 * TIP类型信息（如：小于15速给出TIP提示）
 * 限速和TIP提示通过规则引擎计算得到，业务层通过此结构体得到规则引擎给出的提示信息类型及对应文字
 */
public class TipInfo {
    public int type;     //type:类型
    public String tipInfo;  //TipInfo: 文字提示

    static {
        try {
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
