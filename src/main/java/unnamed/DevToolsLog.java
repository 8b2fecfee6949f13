/*
 * Writes one message to two logs: the native forced log with a "[dev_tools]" prefix and the JS
 * print log under the tag "devtool".
 */
package unnamed;

import com.autonavi.jni.ajx3.log.LogManager;
import com.autonavi.minimap.ajx3.util.LogHelper;

public class DevToolsLog {
    public static void log(String str) {
        String msg = "[dev_tools] " + str;
        LogHelper.jniLogForce(msg);
        LogManager.jsPrintLog(0, str, "devtool");
    }
}
