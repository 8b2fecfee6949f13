// Stand-in for the pedometer SDK's Environment (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.proxy;

public interface Environment {
}
