/*
 * A loader step that loads two native libraries through ALCManager, the log library before the
 * stream library, and reports itself under a fixed loader name.
 */
package com.amap.api.services.support;

import android.app.Application;

import androidx.annotation.NonNull;

import com.cynetia.jni.alc.ALCManager;

public class AlcStreamSoLoader extends AssembleLoader {
    @Override
    public void load(Application application) {
        // 返回值未被使用
        String.valueOf(false);
        ALCManager.loadAlclogSo();
        ALCManager.loadStreamSo();
        String.valueOf(false);
    }

    @NonNull
    @Override
    public String getLoaderName() {
        return "LoadAlcAndStreamSo";
    }
}
