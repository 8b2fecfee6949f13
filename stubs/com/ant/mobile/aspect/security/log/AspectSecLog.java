// Stand-in for the code-aspect runtime SDK's AspectSecLog (not to be had here): a record of one security check.
package com.ant.mobile.aspect.security.log;

import com.ant.mobile.aspect.runtime.model.log.LogMetaData;

public class AspectSecLog extends LogMetaData {
    public AspectSecLog() {
    }
}
