package com.autonavi.minimap.photograph;

import com.autonavi.common.Callback;

/**
 * The app camera's own callback; the shot comes back through the page's activity result instead.
 */
public class LaunchOnlyCameraPage$3 implements Callback<Object> {
	@Override
	public void callback(Object obj) {
	}

	@Override
	public void error(Throwable e, boolean z) {
	}
}
