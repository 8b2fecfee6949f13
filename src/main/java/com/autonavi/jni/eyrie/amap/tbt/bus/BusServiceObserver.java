/*
 * Abstract callback that takes errors and results as int codes and a result string, and
 * initializes EyrieRegister when this class loads.
 */
package com.autonavi.jni.eyrie.amap.tbt.bus;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;

public abstract class BusServiceObserver {

    private long mShadow;

    /**
     * The argument order differs between the two callbacks: request type comes before activity
     * here but after it in onResult.
     */
    public abstract void onError(int typeRequest, int activity, int error_id);

    public abstract void onResult(int activity, int typeRequest, String result);

    static {
        try {
            Class.forName(EyrieRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }
}
