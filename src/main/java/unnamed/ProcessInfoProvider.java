/*
 * Supplies a ProcessInfo object on request; each implementation decides how it is obtained.
 */
package unnamed;

import com.amap.main.api.ProcessInfo;

public interface ProcessInfoProvider {
    ProcessInfo getProcessInfo();
}
