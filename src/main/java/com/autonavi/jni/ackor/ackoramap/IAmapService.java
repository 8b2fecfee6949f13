/*
 * Exposes one accessor that hands callers an IBehavior for logging.
 */
package com.autonavi.jni.ackor.ackoramap;

public interface IAmapService {
	public IBehavior getBehavior();
}
