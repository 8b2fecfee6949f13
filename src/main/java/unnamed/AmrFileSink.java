/*
 * Records audio frames to an AMR file. open() recreates the file, starts a background writer
 * thread and writes the AMR header. writeFrame() counts each frame and queues its bytes on that
 * thread. close() waits for the queued writes and the stream close to finish. Only after close
 * does getComponentConfig() report the path and a duration derived from the frame count.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AmrFileSink implements AudioSink {
    /**
     * Magic bytes that open() writes before any frame.
     */
    public static final byte[] AMR_HEADER = new byte[]{'#', '!', 'A', 'M', 'R', '\n'};
    public final String filePath;
    /**
     * Frames queued since the last open(). The header is not counted.
     */
    public int frameCount;
    public AmrFileWriter writer;
    /**
     * Set by close() when a writer exists. getComponentConfig returns null until then.
     */
    public boolean finished = false;

    public AmrFileSink(String path) {
        this.filePath = path;
    }

    @Override
    public void close() {
        if (this.writer != null) {
            this.writer.close2();
            this.finished = true;
        }
    }

    @Override
    public MediaFileInfo getComponentConfig() {
        if (this.finished) {
            MediaFileInfo result = new MediaFileInfo();
            result.setFilePath(this.filePath);
            // Each frame is taken as 20 ms, so 150 frames give a duration of 3000.
            result.setDuration(this.frameCount * 20L);
            return result;
        }
        return null;
    }

    @Override
    public void writeFrame(byte[] frame, int size) {
        // Frames arriving before open() are dropped and not counted.
        if (this.writer != null) {
            this.frameCount++;
            this.writer.write(frame, size);
        }
    }

    @Override
    public void open() throws IOException {
        File tempFile = new File(this.filePath);
        // Any existing file at the path is removed so the recording starts empty.
        LoggingFileUtils.delete(tempFile);
        LoggingFileUtils.createNewFile(tempFile);
        // A writer from an earlier open is closed first, which releases its thread and stream.
        if (this.writer != null) {
            this.writer.close2();
            this.writer = null;
        }
        this.writer = new AmrFileWriter("AMRFileOutput");
        this.writer.open2(tempFile);
        this.writer.write(AMR_HEADER, AMR_HEADER.length);
        // Reset after the header so that only audio frames count toward the duration.
        this.frameCount = 0;
    }

    /**
     * Moves file I/O onto a dedicated HandlerThread so write() never blocks on disk. Stream
     * operations run in the order they were posted.
     */
    public class AmrFileWriter {
        public CountDownLatch closeLatch;
        public Handler handler;
        public FileOutputStream outputStream;
        public HandlerThread thread;

        public AmrFileWriter(String name) {
            this.thread = new HandlerThread(name == null ? "AMRFileOutput" : name);
        }

        /**
         * Must run before write(). The thread is started here so that its looper exists for the
         * Handler.
         */
        public synchronized void open2(File file) throws FileNotFoundException {
            this.outputStream = new FileOutputStream(file);
            this.thread.start();
            this.handler = new Handler(this.thread.getLooper());
            // One-shot latch that closeStream() releases once the stream is flushed and closed.
            this.closeLatch = new CountDownLatch(1);
        }

        /**
         * Posts the close behind any pending writes, then waits up to 15 seconds before stopping
         * the thread. Afterwards write() does nothing because the handler is null.
         */
        public synchronized void close2() {
            if (this.handler != null) {
                this.handler.post(() -> closeStream());
                try {
                    if (!this.closeLatch.await(15, TimeUnit.SECONDS)) {
                        Logger7.logWarn("AMRFileOutput-close", "await failed");
                    }
                } catch (InterruptedException ex) {
                    Logger7.logException(ex);
                    // Restores the interrupt flag so callers can still see the interruption.
                    Thread.currentThread().interrupt();
                }
            }
            if (this.thread != null) {
                // quitSafely lets messages that are already due run before the looper stops.
                this.thread.quitSafely();
                this.thread = null;
            }
            this.handler = null;
        }

        /**
         * The array is captured rather than copied, so its contents are read only when the write
         * runs on the writer thread.
         */
        public synchronized void write(byte[] data, int size) {
            if (this.handler != null) {
                this.handler.post(() -> writeBytes(data, size));
            }
        }

        private void closeStream() {
            try {
                if (this.outputStream != null) {
                    this.outputStream.flush();
                    this.outputStream.close();
                }
            } catch (IOException ex) {
                AudioLogger.logError("AMRFileOutput", "FileOutputStream close error: " + ex.getMessage());
            }
            // Counted down even after an IOException, so close2() is not left waiting.
            this.closeLatch.countDown();
        }

        private void writeBytes(byte[] data, int size) {
            try {
                this.outputStream.write(data, 0, size);
            } catch (IOException ex) {
                AudioLogger.logError("AMRFileOutput", "write file error: " + ex.getMessage());
            }
        }
    }
}
