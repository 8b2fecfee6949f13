/*
 * Routes the aspect runtime's debug and error logging to Android Log; SecAOPService installs it
 * before runtime init.
 */
package com.ant.dexaop;

import android.util.Log;

import com.ant.mobile.aspect.runtime.interfaces.MALogger;

/**
 * 蚂蚁函数穿插基础库适配
 */
public final class MALoggerAdapter implements MALogger {

    @Override
    public void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
