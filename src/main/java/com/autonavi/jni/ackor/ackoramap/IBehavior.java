/*
 * Receives logged items as three strings: number, value and counter.
 */
package com.autonavi.jni.ackor.ackoramap;

public interface IBehavior {
	public void log(String itemNo, String itemValue, String itemCounter);
}
