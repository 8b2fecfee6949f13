/*
 * Callback that ignores both its result and its error.
 */
package com.autonavi.minimap.photograph;

import com.autonavi.common.Callback;

public class LaunchCameraAndGalleryPage$6 implements Callback<Object> {
	@Override
	public void callback(Object obj) {
	}

	@Override
	public void error(Throwable e, boolean z) {
	}
}
