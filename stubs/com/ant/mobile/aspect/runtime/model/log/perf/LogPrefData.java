// Stand-in for the device-security SDK's LogPrefData (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.runtime.model.log.perf;

public class LogPrefData {
    public LogPrefData() {
    }
}
