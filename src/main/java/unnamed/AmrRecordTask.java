package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.valdevia.android.record.api.IAudioRecordTask;

import java.io.IOException;

/**
 * A recording request served by the platform record service while that one holds the
 * microphone: the AMR frames it feeds are written to the request's file, and the request is told
 * as a recording of its own would tell it.
 */
public class AmrRecordTask implements IAudioRecordTask {
    private final ReadTarget request;
    private final FileSink output;
    private long startTime;
    private volatile boolean open;

    public AmrRecordTask(ReadTarget request) {
        this.request = request;
        String path = request.getFilePath();
        this.output = new FileSink(TextUtils.isEmpty(path)
                ? StorageUtils.getRecordFilePath(String.valueOf(request.getId())) + ".amr" : path);
    }

    @Override
    public void start() {
        try {
            output.open();
            output.write(AmrFileSink.AMR_HEADER, 0, AmrFileSink.AMR_HEADER.length);
            open = true;
            startTime = SystemClock.elapsedRealtime();
            request.onStart();
        } catch (IOException e) {
            output.close();
            request.onError(new ErrorCodeException(-13, e));
        }
    }

    @Override
    public synchronized void onAmrFeed(byte[] amr, int len) {
        if (!open) {
            return;
        }
        try {
            output.write(amr, 0, len);
        } catch (IOException e) {
            open = false;
            output.close();
            request.onError(new ErrorCodeException(-13, e));
        }
    }

    @Override
    public synchronized void stopTask() {
        if (!open) {
            return;
        }
        open = false;
        output.close();
        MediaFileInfo file = new MediaFileInfo();
        file.setFilePath(output.path);
        file.setDuration(SystemClock.elapsedRealtime() - startTime);
        request.onFinished(file);
    }

    @Override
    public synchronized void cancelTask() {
        if (!open) {
            return;
        }
        open = false;
        output.close();
        new java.io.File(output.path).delete();
        request.onCancel();
    }

    @Override
    public long getTaskId() {
        return request.getId();
    }
}
