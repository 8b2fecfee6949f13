/*
 * Static Java front for a native location-playback simulator. Every public method hands its
 * arguments to a private native counterpart and returns that result unchanged, with no checks of
 * its own. The static block initializes the EyrieRegister class before any method here can run. No
 * Java field holds simulator state, and the observer given to setObserver is passed straight to
 * native code.
 */
package com.autonavi.jni.eyrie.amap.tbt.simulator;

import com.autonavi.jni.ae.model.Coord2D;

public class NaviSimulatorFace {
	static {
		// Class.forName runs the named class's static initialization, so whatever setup it does
		// happens when this class is first initialized.
		try {
			Class.forName(com.autonavi.jni.ae.nativeregister.EyrieRegister.class.getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (UnsatisfiedLinkError ex) {
			ex.printStackTrace();
		}
	}

	public static String getLocFolderPath() {
		return nativeGetLocFolderPath();
	}

	private static native String nativeGetLocFolderPath();

	public static int getPathType() {
		return nativeGetPathType();
	}

	private static native int nativeGetPathType();

	public static Coord2D[] getPoints() {
		return nativeGetPoints();
	}

	private static native Coord2D[] nativeGetPoints();

	public static float getSpeed() {
		return nativeGetSpeed();
	}

	private static native float nativeGetSpeed();

	public static boolean isAdaptiveSpeedEnabled() {
		return nativeIsAdaptiveSpeedEnabled();
	}

	private static native boolean nativeIsAdaptiveSpeedEnabled();

	public static boolean isMockSensorEnabled() {
		return nativeIsMockSensorEnabled();
	}

	private static native boolean nativeIsMockSensorEnabled();

	public static boolean isNetworkLocOn() {
		return  nativeIsNetworkLocOn();
	}

	private static native boolean nativeIsNetworkLocOn();

	/**
	 * The path and time reach native code unchecked, so a null path is not caught here. The
	 * boolean is the native result.
	 */
	public static boolean loadLocFile(String rawPath, long time) {
		return nativeLoadLocFile(rawPath, time);
	}

	private static native boolean nativeLoadLocFile(String rawPath, long time);

	public static boolean pause() {
		return nativePause();
	}

	private static native boolean nativePause();

	public static boolean resume() {
		return nativeResume();
	}

	private static native boolean nativeResume();

	/**
	 * Unlike pause and resume, seek returns nothing, so the caller gets no success flag for it.
	 */
	public static void seek(int time) {
		nativeSeek(time);
	}

	private static native void nativeSeek(int time);

	public static void setEnableAdaptiveSpeed(boolean enable) {
		nativeSetEnableAdaptiveSpeed(enable);
	}

	private static native void nativeSetEnableAdaptiveSpeed(boolean enable);

	public static void setEnableMockSensor(boolean enable) {
		nativeSetEnableMockSensor(enable);
	}

	private static native void nativeSetEnableMockSensor(boolean enable);

	public static void setIntelligentSpeed(boolean enable) {
		nativeSetIntelligentSpeed(enable);
	}

	private static native void nativeSetIntelligentSpeed(boolean enable);

	public static void setLaneNaviCommand(int command) {
		nativeSetLaneNaviCommand(command);
	}

	private static native void nativeSetLaneNaviCommand(int command);

	public static void setNetworkLocOn(boolean on) {
		nativeSetNetworkLocOn(on);
	}

	private static native void nativeSetNetworkLocOn(boolean on);

	/**
	 * No Java field keeps the observer, so only the native side holds onto it between calls.
	 */
	public static void setObserver(ISimulatorObserver o) {
		nativeSetObserver(o);
	}

	private static native void nativeSetObserver(ISimulatorObserver o);

	public static void setSuddenEvent(int event) {
		nativeSetSuddenEvent(event);
	}

	private static native void nativeSetSuddenEvent(int event);

	public static boolean speedDown(float spd) {
		return nativeSpeedDown(spd);
	}

	private static native boolean nativeSpeedDown(float spd);

	public static boolean speedUp(float spd) {
		return nativeSpeedUp(spd);
	}

	private static native boolean nativeSpeedUp(float spd);

	public static boolean start(float speed) {
		return nativeStart(speed);
	}

	private static native boolean nativeStart(float speed);

	public static boolean stop() {
		return nativeStop();
	}

	private static native boolean nativeStop();
}
