/*
 * Backs the aspect runtime's JSON conversion with fastjson parse and serialize calls;
 * SecAOPService installs it before runtime init.
 */
package com.ant.dexaop;

import com.alibaba.fastjson.JSON;
import com.ant.mobile.aspect.runtime.interfaces.MAJsonUtil;

/**
 * 蚂蚁函数穿插基础库适配
 */
public final class MAJsonUtilAdapter implements MAJsonUtil {

    @Override
    public <T> T jsonToObj(String json, Class<T> type) {
        return JSON.parseObject(json, type);
    }

    @Override
    public String objToJson(Object value) {
        return JSON.toJSONString(value);
    }

}
