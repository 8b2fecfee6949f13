// Stand-in for the pedometer SDK's Logger (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.proxy;

public class Logger {
    public Logger() {
    }
}
