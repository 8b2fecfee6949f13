/*
 * Extends LocationConfig with pluggable recorder and network implementations and the
 * settingUseAosOversea flag.
 */
package com.amap.location.sdkh.base;

import com.amap.location.sdkh.base.network.INetwork;
import com.amap.location.sdkh.base.tools.log.IRecorder;

public class LocationConfigEx extends LocationConfig {
    public IRecorder recorderImpl;
    public INetwork networkImpl;
    public boolean settingUseAosOversea;
}
