// Stand-in for the code-aspect runtime SDK's LogPrefData (not to be had here): a record of the runtime's own timing.
package com.ant.mobile.aspect.runtime.model.log.perf;

import com.ant.mobile.aspect.runtime.model.log.LogMetaData;

public class LogPrefData extends LogMetaData {
    public LogPrefData() {
    }
}
