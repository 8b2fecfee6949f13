// Stand-in for the code-aspect runtime SDK's LogInvokeData (not to be had here): a record of one intercepted call.
package com.ant.mobile.aspect.runtime.model.log;

public class LogInvokeData extends LogMetaData {
    public String logType;

    public LogInvokeData() {
    }
}
