/*
 * Lets the screen recorder report stop results to native code: onCallback forwards finished and
 * file together with mShadow, which Java code here only ever sets to 0. The static block forces
 * EyrieRegister to initialize and prints, rather than rethrows, any load error.
 */
package com.autonavi.jni.eyrie.amap.tbt.mock;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;

public class MockScreenRecorderCallback {

    private long mShadow = 0;

    public MockScreenRecorderCallback() {

    }

    /**
     * @param finished : 是否全部录屏任务全部结束，if (finished == true) then
     *                 没有任何录屏的文件或任务了。
     * @param file     :录屏文件
     */
    public void onCallback(boolean finished, String file) {
        nativeOnCallback(mShadow, finished, file);
    }

    private native void nativeOnCallback(long mShadow, boolean cleanUp, String file);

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
