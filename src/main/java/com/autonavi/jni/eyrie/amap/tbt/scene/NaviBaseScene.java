/*
 * Java handle for a native scene, identified by an activity id and a shadow handle. Each method
 * after the constructor passes both of these, plus its own arguments, to a static native method.
 * The static block initializes EyrieRegister first and prints, rather than rethrows, any load
 * error.
 */
package com.autonavi.jni.eyrie.amap.tbt.scene;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;
import com.autonavi.jni.eyrie.amap.tbt.IAsyncExecutorObserver;

public class NaviBaseScene {

	private int mActivity = 0;
	private long mShadow = 0;


	public NaviBaseScene(int activity, long shadow) {
		mShadow = shadow;
		mActivity = activity;
	}

	public void destroy() {
		// Same as destroy(observer) with no observer.
		destroy(null);
	}

	public void destroy(IAsyncExecutorObserver observer) {
		nativeDestroy(mActivity, mShadow, observer);
		// The handle is cleared after the native call, so any later show, hide, setConfig,
		// sendCommand or second destroy sends 0 instead of the old handle.
		mShadow = 0;
	}

	public void show() {
		nativeShow(mActivity, mShadow);
	}

	public void hide() {
		nativeHide(mActivity, mShadow);
	}

	public void setConfig(int type, String config) {
		nativeSetConfig(mActivity, mShadow, type, config);
	}
	
	public void sendCommand(int command){
		nativeSendCommand(mActivity, mShadow, command);
	}
	
	public void sendCommand(int command, String info){
		nativeSendCommandWithInfo(mActivity, mShadow, command, info);
	}


	static {
		try {
			Class.forName(EyrieRegister.class.getName());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
    }
	
    private static native void nativeDestroy(int activity, long shadow, IAsyncExecutorObserver observer);
    private static native void nativeShow(int activity, long shadow);
    private static native void nativeHide(int activity, long shadow);
    private static native void nativeSetConfig(int activity, long shadow, int type, String config);
    private static native void nativeSendCommand(int activity, long shadow, int command);
    private static native void nativeSendCommandWithInfo(int activity, long shadow, int command, String info);
}
