/*
 * Java-side observer that passes custom texture load results to native code along with the mShadow
 * handle. Building an instance sets that handle to 0.
 */
package com.autonavi.jni.eyrie.amap.tbt;

import com.autonavi.jni.ae.nativeregister.EyrieRegister;

/**
 * @brief 自定义纹理观察者
 */
public class CustomTextureObserver {
    public CustomTextureObserver(){
        mShadow = 0;
    }

    static {
        // Class.forName initializes EyrieRegister before this class is used; both errors are only
        // printed, so class loading still completes.
        try {
            Class.forName(EyrieRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * @brief 自定义纹理下载完毕
     * @param mapviewID 地图ID
     * @param status 纹理资源对象
     */
    public void onCustomTextureLoaded(int mapviewID, TextureWrapper status) {
        nativeOnCustomTextureLoaded(mShadow, mapviewID, status);
    }

    private native void nativeOnCustomTextureLoaded(long shadow, int mapviewID, TextureWrapper status);

    /**
     * In Java code only the constructor assigns this, always to 0; it is passed unchanged as the
     * first native argument.
     */
    private long mShadow;
}
