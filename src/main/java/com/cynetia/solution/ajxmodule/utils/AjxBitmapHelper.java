/*
 * A process-wide singleton that routes bitmap and file requests to an IAjxBitmapLoader injected
 * through setAjxBitmapLoader. Until a loader is set, both getters log a warning and return null.
 * Replacing the loader affects all later calls.
 */
package com.cynetia.solution.ajxmodule.utils;

import android.graphics.Bitmap;

import com.amap.api.services.support.BusinessLog;
import com.cynetia.solution.service.interfaces.IAjxBitmapLoader;

public class AjxBitmapHelper {
    private static final String TAG = "AjxBitmapHelper";
    private IAjxBitmapLoader mAjxBitmapLoader;

    /**
     * The holder class defers creating the instance until getInstance first runs. JVM class
     * initialization guarantees that creation happens exactly once.
     */
    public static class SingletonHolder {
        private static final AjxBitmapHelper INSTANCE = new AjxBitmapHelper();

        private SingletonHolder() {
        }
    }

    public static AjxBitmapHelper getInstance() {
        return AjxBitmapHelper.SingletonHolder.INSTANCE;
    }

    private AjxBitmapHelper() {
    }

    public Bitmap getAjxBitmap(String bitmapUrl) {
        BusinessLog.info(TAG, "getAjxBitmap", bitmapUrl);
        if (mAjxBitmapLoader == null) {
            BusinessLog.warn(TAG, "getAjxBitmap", "mAjxBitmapLoader is null");
            return null;
        }
        return mAjxBitmapLoader.getBitmap(bitmapUrl);
    }

    public byte[] getAjxFile(String fileUrl) {
        BusinessLog.info(TAG, "getAjxFile", fileUrl);
        if (mAjxBitmapLoader == null) {
            BusinessLog.warn(TAG, "getAjxFile", "mAjxBitmapLoader is null");
            return null;
        }
        return mAjxBitmapLoader.getFile(fileUrl);
    }

    public void setAjxBitmapLoader(IAjxBitmapLoader ajxBitmapLoader) {
        this.mAjxBitmapLoader = ajxBitmapLoader;
    }

}
