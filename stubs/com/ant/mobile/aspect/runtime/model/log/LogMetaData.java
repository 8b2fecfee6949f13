// Stand-in for the device-security SDK's LogMetaData (its native engine is not to be had here): only the members the project calls.
package com.ant.mobile.aspect.runtime.model.log;

public class LogMetaData extends com.ant.mobile.aspect.runtime.model.log.LogInvokeData {
    public LogMetaData() {
    }
}
