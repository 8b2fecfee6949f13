package com.ant.dexaop;

import com.ant.mobile.aspect.runtime.interfaces.MALogger;

/**
 * 蚂蚁函数穿插基础库适配
 */
public final class MALoggerAdapter implements MALogger {

}
