/*
 * Writes an engine status buffer to a timestamped file in the engine directory, then posts a
 * success toast to the engine's handler. Failures only print a stack trace.
 */
package com.amap.api.services.support;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class StatusDumpWriter implements Runnable {
    public final ByteBuffer buffer;
    public final MapEngineManager engine;

    public StatusDumpWriter(MapEngineManager mapEngineManager, ByteBuffer byteBuffer) {
        this.engine = mapEngineManager;
        this.buffer = byteBuffer;
    }

    @Override
    public final void run() {
        String engineDirPath = MapEngineManager.getEngineDirPath(this.engine);
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        StringBuilder sb = new StringBuilder();
        // The timestamp has a resolution of one second, so two dumps in the same second target the
        // same file name. FileOutputStream truncates by default, so the later dump replaces the
        // earlier one.
        sb.append(new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(date));
        sb.append("_engine_status.txt");
        File file = new File(engineDirPath, sb.toString());
        try {
            FileChannel channel = new FileOutputStream(file).getChannel();
            // The channel writes bytes from the buffer's position toward its limit and advances
            // the position, so the caller must have flipped the buffer before handing it in.
            channel.write(this.buffer);
            channel.close();
            // The toast is posted only after the write and close succeed. If either throws,
            // nothing is posted.
            this.engine.handler.post(new SnapshotSuccessToast());
            long currentTimeMillis2 = System.currentTimeMillis();
            Date date2 = new Date(currentTimeMillis2);
            new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss").format(date2);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }
}
