/*
 * Plain holder of one public boolean, isMainProcess; ProGuard keeps its names.
 */
package com.amap.main.api;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMemberNames;
import proguard.annotation.KeepName;

@Keep
@KeepClassMemberNames
@KeepName
public class ProcessInfo {

    public boolean isMainProcess;

}
