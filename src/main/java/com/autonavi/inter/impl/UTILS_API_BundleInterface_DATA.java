/*
 * Registers three interface-to-implementation class pairs for the utils-api module in a HashMap
 * filled by the constructor.
 */
package com.autonavi.inter.impl;

import com.amap.bundle.tools.SoftKeyboardFitUtil;
import com.amap.bundle.utils.softkeyboard.ISoftKeyboardFitUtil;
import com.ant.dexaop.ISciExpService;
import com.ant.dexaop.ISecAOPService;
import com.ant.dexaop.SciExpService;
import com.ant.dexaop.SecAOPService;
import com.autonavi.annotation.helper.BundleInterfaceLogger;

import java.util.HashMap;

import proguard.annotation.KeepName;

@BundleInterfaceLogger(impls = {"com.amap.bundle.tools.SoftKeyboardFitUtil", "com.ant.dexaop.SciExpService", "com" +
        ".ant.dexaop.SecAOPService"}, inters = {"com.amap.bundle.utils.softkeyboard.ISoftKeyboardFitUtil", "com.ant" +
        ".dexaop.ISciExpService", "com.ant.dexaop.ISecAOPService"}, module = "utils-api")
@KeepName
public final class UTILS_API_BundleInterface_DATA extends HashMap {
	// The map is raw, so keys and values are plain Object and a caller must cast what get returns;
	// the compiler also does not check that each value implements its key.
	public UTILS_API_BundleInterface_DATA() {
		this.put(ISoftKeyboardFitUtil.class, SoftKeyboardFitUtil.class);
		this.put(ISciExpService.class, SciExpService.class);
		this.put(ISecAOPService.class, SecAOPService.class);

	}

}
