package com.amap.api.services.support;

import com.amap.bundle.utils.ui.ToastHelper;
import com.valdevia.global.AMapAppGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Saves the engine's business data that the mock tool asked for (a copy of the buffer) to a file
 * of the app, and tells where on the main thread.
 */
public final class EngineBusinessDataSaver implements Runnable {
    public static final String FILE_NAME = "engine_business_data.bin";
    public final MockEngineDebugHelper engineHelper;
    public final ByteBuffer data;

    public EngineBusinessDataSaver(MockEngineDebugHelper engineHelper, ByteBuffer data) {
        this.engineHelper = engineHelper;
        this.data = data;
    }

    @Override
    public final void run() {
        ByteBuffer copy = data.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        File dir = AMapAppGlobal.getApplication().getExternalFilesDir(null);
        if (dir == null) {
            dir = AMapAppGlobal.getApplication().getFilesDir();
        }
        final File file = new File(dir, FILE_NAME);
        String message;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            message = "业务数据已保存: " + file.getAbsolutePath();
        } catch (IOException e) {
            message = "业务数据保存失败";
        }
        final String text = message;
        engineHelper.mainHandler.post(() -> ToastHelper.showToast(text));
    }
}
