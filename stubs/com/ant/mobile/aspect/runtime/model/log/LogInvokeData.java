// Stand-in for the device-security SDK's LogInvokeData (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.runtime.model.log;

public class LogInvokeData {
    public java.lang.String logType;
    public LogInvokeData() {
    }
}
