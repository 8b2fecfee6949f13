/*
 * Receives AMR audio feeds, passes each one to the registered record tasks, and queues a segment
 * from the attached AjxConsumer each time the summed frame counts would pass 8000. A worker thread
 * started by start() takes each queued segment, encrypts it and writes it into a temp file opened
 * by onCreateFile(). stop() ends the worker and writes what is still queued on the calling thread.
 * It then closes the file and stops all tasks. The running flag gates both onAmrFeed and the
 * worker loop, and the object's monitor guards every write to amrFile and every replacement of it.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.autonavi.business.jni.AppServer;
import com.autonavi.utils.io.IOUtil;
import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.record.api.AmrSupporter;
import com.valdevia.android.record.api.IAudioRecordTask;
import com.valdevia.android.record.api.bean.AudioData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class AmrFileConsumer implements Runnable, AmrSupporter.AmrConsumer, AmrSupporter.OnOffSwitcher {
    /**
     * Supplies the debug switch that enqueueFrame and stop read.
     */
    public AppContext recordConfig;
    /**
     * Created by each start() and cleared by stop() once it has been joined.
     */
    public Thread workerThread;
    /**
     * Null before the first start and after stop; it is replaced or closed only while holding this
     * object's monitor, so writeNextFrame never writes to a handle in the middle of a swap.
     */
    public RandomAccessFile amrFile;
    /**
     * Volatile so that the worker loop and onAmrFeed, which run on other threads, see the change
     * when stop() clears it.
     */
    public volatile boolean running;
    public AmrSupporter.AjxConsumer ajxConsumer;
    /**
     * Unbounded; onAmrFeed fills it through enqueueFrame, and it is emptied by the worker or, once
     * the worker has been joined, by stop().
     */
    public final LinkedBlockingQueue<byte[]> frameQueue;
    /**
     * Running sum of frameCount values since the last segment boundary; onAmrFeed compares it
     * against 8000.
     */
    public int bufferedLength;

    /**
     * Copy-on-write, so the loops in removeTask, stopTask and cancelTask walk a snapshot and can
     * remove entries mid-loop without a ConcurrentModificationException.
     */
    public List<IAudioRecordTask> tasks;

    public AmrFileConsumer(AppContext recordConfig) {
        this.recordConfig = recordConfig;
        this.frameQueue = new LinkedBlockingQueue<>();
        this.tasks = new CopyOnWriteArrayList<>();
    }

    /**
     * Null input gives null, and writeNextFrame then skips the write.
     */
    public static byte[] encryptFrame(byte[] input) {
        if (input == null) {
            return null;
        }
        return AppServer.encryptBytes(input);
    }

    /**
     * The directory is only named here; onCreateFile creates it if it is absent.
     */
    public static String getTempDir(AppContext config) {
        return StorageUtils.getRecordDir().getAbsolutePath() + File.separator + "temp";
    }

    /**
     * Removes every task with a matching id, not just the first, and neither stops nor cancels
     * them.
     */
    public void removeTask(long id) {
        for (IAudioRecordTask task : tasks) {
            if (task.getTaskId() == id) {
                tasks.remove(task);
            }
        }
    }

    public void stopTask(long id) {
        for (IAudioRecordTask task : tasks) {
            if (task.getTaskId() == id) {
                task.stopTask();
                tasks.remove(task);
            }
        }
    }

    /**
     * Cancels rather than stops each matching task before removing it.
     */
    public void cancelTask(long id) {
        for (IAudioRecordTask task : tasks) {
            if (task.getTaskId() == id) {
                task.cancelTask();
                tasks.remove(task);
            }
        }
    }

    /**
     * Null is ignored. The task is listed before start(), so feeds that arrive while it starts
     * already reach it.
     */
    public void addTask(IAudioRecordTask task) {
        if (task != null) {
            tasks.add(task);
            task.start();
        }
    }

    /**
     * Blocks until a segment is queued, then encrypts and writes it under the monitor. Each write
     * seeks to offset 0, so it overwrites the start of the file instead of appending. An
     * IOException is logged and that segment is gone.
     */
    public final void writeNextFrame() throws InterruptedException {
        byte[] data = frameQueue.take();
        synchronized (this) {
            byte[] encrypted = encryptFrame(data);
            if (amrFile != null && encrypted != null) {
                try {
                    amrFile.seek(0L);
                    amrFile.write(encrypted, 0, encrypted.length);
                } catch (IOException e) {
                    ImLog.warn("AmrFileConsumer", String.valueOf(e));
                }
            }
        }
    }

    /**
     * An interrupt while putting is logged, the interrupt flag is restored, and the segment is not
     * queued.
     */
    public final void enqueueFrame(byte[] data) {
        try {
            frameQueue.put(data);
        } catch (InterruptedException e) {
            ImLog.warn("AmrFileConsumer", String.valueOf(e));
            Thread.currentThread().interrupt();
        }

        if (recordConfig.getConfig().isDebug()) {
            String sb = "add one amr frame " +
                    "tempData.length:" + data.length +
                    ", try to notify";
        }
    }

    public final void stopAllTasks() {
        Iterator<IAudioRecordTask> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            iterator.next().stopTask();
        }
        tasks.clear();
    }

    /**
     * Feeds are ignored while not running. Example: with a total of 7900, a feed of 50 fits (8000
     * - 7900 = 100 >= 50) and the total becomes 7950. A next feed of 100 does not fit (50 < 100),
     * so one segment is queued and the total restarts at 100. Without an AjxConsumer the total
     * still restarts but nothing is queued.
     */
    @Override
    public void onAmrFeed(byte[] data, int frameCount) {
        if (!running) {
            return;
        }
        for (IAudioRecordTask task : tasks) {
            task.onAmrFeed(data, frameCount);
        }

        if (8000 - bufferedLength >= frameCount) {
            bufferedLength += frameCount;
            return;
        }

        if (ajxConsumer != null) {
            enqueueFrame(ajxConsumer.getSegmentAmrData());
        }
        bufferedLength = frameCount;
    }


    @Override
    public void onCreateFile() {

        int handle;
        long timestamp;
        File file;

        File dir = new File(getTempDir(recordConfig));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Each pass reserves a new handle, registers an AudioData that starts at the current
        // millisecond, and names the file "<millis>_0.temp". If that name is already taken, the
        // loop repeats and registers another AudioData under a fresh handle.
        do {
            AudioDataStore instance = AudioDataStore.getInstance();
            handle = instance.updateCurHandle();
            timestamp = System.currentTimeMillis();
            AudioData audioData = new AudioData();
            audioData.setStartTime(timestamp);
            AudioDataStore.getInstance().putAudioDataToSparseArray(handle, audioData);

            file = new File(dir.getAbsolutePath(), timestamp + "_0" + ".temp");
        } while (file.exists());

        // A creation failure is only logged; the exists() check below decides whether a file is
        // opened.
        try {
            LoggingFileUtils.createNewFile(file);

            Map<String, String> map = new ArrayMap<>();
            map.put("action", "AmrFileConsumer.onCreateFile()");
            map.put("file", file.getAbsolutePath());
            ((IAlcService) ServiceLocator.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", map);

        } catch (IOException e) {
            ImLog.warn("AmrFileConsumer", String.valueOf(e));
        }

        // The "rws" mode makes each write reach storage, metadata included, before write returns.
        // Any earlier handle is closed first under the monitor.
        if (file.exists()) {
            try {
                synchronized (this) {
                    IOUtil.closeQuietly(amrFile);
                    amrFile = new RandomAccessFile(file, "rws");
                }
            } catch (FileNotFoundException e) {
                ImLog.warn("AmrFileConsumer", String.valueOf(e));
            }
        }
    }

    /**
     * While this is null, segment boundaries in onAmrFeed queue nothing.
     */
    public void setAjxConsumer(AmrSupporter.AjxConsumer consumer) {
        this.ajxConsumer = consumer;
    }

    /**
     * Ends when stop() interrupts take() or when running turns false between segments.
     */
    @Override
    public void run() {
        while (running) {
            try {
                writeNextFrame();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    @Override
    public void start() {
        Map<String, String> debugMap = new ArrayMap<>();
        debugMap.put("action", "AmrFileConsumer.start()");
        debugMap.put("mIsRunning", running + "");


        // A second start() while running only logs and returns, so no second worker or file is
        // made.
        if (running) {
            debugMap.put("msg", "mIsRunning == true，return");

            ((IAlcService) ServiceLocator.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", debugMap);
            return;
        }

        ((IAlcService) ServiceLocator.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", debugMap);

        // Set before the worker exists, so onAmrFeed accepts feeds at once. A file is created only
        // if none is open, which is true after construction and after stop().
        running = true;
        if (amrFile == null) {
            onCreateFile();
        }
        workerThread = new Thread(this);
        workerThread.start();
    }

    @Override
    public void stop() {
        boolean debug = recordConfig.getConfig().isDebug();
        if (!running) {
            return;
        }

        running = false;

        if (workerThread != null) {
            // Interrupts the worker if it is blocked in take() on the empty queue, and waits for it
            // to exit so that only this thread takes from the queue below.
            workerThread.interrupt();
            try {
                workerThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            workerThread = null;
        }

        // take() cannot block here, because the worker has exited and this thread is the only
        // taker. If the caller's interrupt flag is set, for example after an interrupted join,
        // take() throws at once and the remaining segments stay queued.
        while (!frameQueue.isEmpty()) {
            try {
                this.writeNextFrame();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            debug = recordConfig.getConfig().isDebug();
        }

        // Closing under the monitor matches the swap in onCreateFile, and nulling the field makes
        // the next start() open a new file.
        synchronized (this) {
            IOUtil.closeQuietly(this.amrFile);
            amrFile = null;
        }
        stopAllTasks();
    }
}
