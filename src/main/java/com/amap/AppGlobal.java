/*
 * Gives a static shortcut to the process information of the global config registered through
 * AppInterfaces.setupAppGlobalConfig.
 */
package com.amap;

import com.amap.main.api.ProcessInfo;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;
import proguard.annotation.KeepName;

@Keep
@KeepName
@KeepClassMemberNames
public class AppGlobal {

    public static ProcessInfo getProcessInfo() {
        return AppInterfaces.getGlobalConfig().getProcessInfo();
    }
}
