/*
 * Starts and stops process keep-alive through two calls that take no arguments.
 */
package com.valdevia.android.keep.api;

/**
 * 功能：用来启动进程的保活
 */
public interface IKeepAliveService {

    void startKeepAlive();

    void stopKeepAlive();

}
