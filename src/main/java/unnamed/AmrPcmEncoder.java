/*
 * Turns 16-bit PCM audio into AMR frames on a worker thread. Callers push PCM through onPcmFeed,
 * which copies each accepted chunk into a pooled buffer and queues it. The thread created by start
 * loops in run, taking frames off the queue, encoding them and handing the bytes to whichever of
 * the two consumers is set. The running flag, the queue and both buffer pools are shared by the
 * feeding thread, the worker and the thread calling stop, so stop ends the worker before it
 * encodes the leftovers itself.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.valdevia.android.alc.api.IAlcService;
import com.valdevia.android.record.api.AmrSupporter;

import io.kvh.media.amr.AmrEncoder;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class AmrPcmEncoder implements Runnable, AmrSupporter.PcmConsumer, AmrSupporter.OnOffSwitcher {

    public AmrSupporter.AmrConsumer amrConsumer;
    public AmrSupporter.AjxConsumer ajxConsumer;
    public final LinkedBlockingQueue<short[]> pcmQueue = new LinkedBlockingQueue<short[]>();

    public final BufferPool<short[]> shortBufferPool = new BufferPool<short[]>(10, () -> new short[160], null);
    public final BufferPool<byte[]> byteBufferPool = new BufferPool<byte[]>(2, () -> new byte[160], null);
    public boolean running;

    public void setAjxConsumer(AmrSupporter.AjxConsumer consumer) {
        this.ajxConsumer = consumer;
    }

    public void setAmrConsumer(AmrSupporter.AmrConsumer consumer) {
        this.amrConsumer = consumer;
    }

    @Override
    public void onPcmFeed(short[] extraBuff, short[] buffer, int readLen) {
        // Only chunks with readLen of exactly 320 are kept; all others are dropped silently. Half
        // of readLen, 160 shorts, is copied, which fills one pooled short[160] buffer.
        if (readLen != 320) {
            return;
        }

        short[] pcmBuffer = shortBufferPool.get();
        System.arraycopy(buffer, 0, pcmBuffer, 0, readLen / 2);

        try {
            pcmQueue.put(pcmBuffer);
        } catch (InterruptedException e) {
            Logger7.logException(e);
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        // encode new data
        while (running) {
            try {
                encodeNextFrame();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    public final void encodeNextFrame() throws InterruptedException {
        // take blocks until a frame arrives; the interrupt sent by stop raises
        // InterruptedException, which run turns into a loop exit.
        short[] pcmFrame = pcmQueue.take();
        if (pcmFrame != null && pcmFrame.length != 0) {
            byte[] amrBuffer = null;
            // Frames of length 320 borrow a pooled byte buffer, and any other length gets a fresh
            // byte array of that length. Either way, the array is handed to the byte pool after
            // use.
            if (pcmFrame.length == 320) {
                amrBuffer = byteBufferPool.get();
            } else {
                amrBuffer = new byte[pcmFrame.length];
            }

            int len = AmrEncoder.encode(AmrEncoder.o0o0o00o0o00oo.MR122.ordinal(), pcmFrame, amrBuffer);
            // The PCM buffer goes back to its pool right after encoding, before the output is
            // delivered.
            shortBufferPool.release(pcmFrame);
            if (len > 0) {
                if (amrConsumer != null) {
                    amrConsumer.onAmrFeed(amrBuffer, len);
                }

                if (ajxConsumer != null) {
                    ajxConsumer.onAmrFeed(amrBuffer, len);
                }
            } else {
                // A non-positive encoder result is not forwarded to consumers; it is reported to
                // the ALC log under "audio_record" instead.
                Map map = new ArrayMap<>();
                map.put("action", "AmrPcmRecorder encode");
                map.put("msg", "encodedLength:" + len);
                ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", map);
            }

            byteBufferPool.release(amrBuffer);
        }
    }

    public Thread recordThread;

    @Override
    public void start() {
        Map map = new ArrayMap<>();
        map.put("action", "AmrPcmEncoder.start()");
        map.put("mIsRunning", "" + running);
        // A second start while running only logs and returns, so one start/stop cycle creates at
        // most one worker thread.
        if (running) {
            map.put("msg", "mIsRunning == true\uff0creturn");
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", map);
        } else {
            ((IAlcService) ServiceLookup.getDefaultImpl(IAlcService.class)).addALCLog("audio_record", map);
            running = true;
            // This encoder call is made before the worker thread exists, so it always precedes the
            // first encode.
            AmrEncoder.o0o0o00o0o00oo(0);
            recordThread = new Thread(this);
            recordThread.start();
        }
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }

        running = false;

        if (recordThread != null) {
            // Interrupt wakes the worker if it is blocked in take(); wait for it to exit before draining.
            recordThread.interrupt();
            // A thread joining itself would never return, so join is skipped when stop runs on the
            // worker.
            if (recordThread != Thread.currentThread()) {
                try {
                    recordThread.join();
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
            }
            recordThread = null;
        }

        // Frames still queued are encoded on the calling thread. If the caller's interrupt flag is
        // set, for example after an interrupted join, take throws even with frames waiting, and
        // the rest stay in the queue.
        while (true) {
            if (pcmQueue.isEmpty()) {
                break;
            }
            try {
                encodeNextFrame();
            } catch (InterruptedException ex) {
                break;
            }
        }
        // The pools are cleared only after draining, because encodeNextFrame releases buffers back
        // into them.
        shortBufferPool.clear();
        byteBufferPool.clear();
    }
}
