// Stand-in for the code-aspect runtime SDK's LogMetaData (not to be had here): the base of every log record the runtime hands out.
package com.ant.mobile.aspect.runtime.model.log;

public class LogMetaData {
    public long time = System.currentTimeMillis();

    public LogMetaData() {
    }
}
