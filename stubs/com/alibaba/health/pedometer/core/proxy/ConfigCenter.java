// Stand-in for the pedometer SDK's ConfigCenter (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.proxy;

public interface ConfigCenter {
}
