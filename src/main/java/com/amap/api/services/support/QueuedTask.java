package com.amap.api.services.support;

import com.yunos.carkitsdk.TransferInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import unnamed.TransferListener;

/**
 * Sends one file to the car once it accepted the offer: it connects to the address that the car
 * gave, skips what the car already has (seek) and streams the rest, telling the listener as it
 * starts (2), every percent or megabyte, and at the end: done (3), failed (4) or called off (5).
 * The scheduler then starts the next queued send.
 */
public final class QueuedTask implements Runnable {
    public final TransferInfo transferInfo;
    public final TransferListener listener;
    public final TaskScheduler manager;
    public final String ip;
    public final int port;
    public final long seek;
    /** Made unconnected here, so closing it always works and ends a running send. */
    public final Socket socket = new Socket();

    public QueuedTask(RecordInfo record, String ip, int port, long seek, TransferListener listener, TaskScheduler manager) {
        this.transferInfo = new TransferInfo(record.label, record.summary, true, record.sizeBytes,
                record.startTime, record.endTime, record.priority, record.source);
        this.ip = ip;
        this.port = port;
        this.seek = Math.max(0L, seek);
        this.listener = listener;
        this.manager = manager;
    }

    /** Calls the send off: the state becomes 5 and the socket is closed. */
    public final void cancel() {
        transferInfo.status = 5;
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        File file = new File(transferInfo.filePath);
        try (FileInputStream in = new FileInputStream(file)) {
            socket.connect(new InetSocketAddress(ip, port), 5000);
            socket.setSendBufferSize(1024 * 1024);
            OutputStream out = socket.getOutputStream();
            long skipped = 0;
            while (skipped < seek) {
                long n = in.skip(seek - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            transferInfo.transferredBytes = skipped;
            transferInfo.status = 2;
            listener.onSendFileStatus(transferInfo);
            byte[] buffer = new byte[64 * 1024];
            long notifiedBytes = skipped;
            int len;
            while (!transferInfo.isCompleted() && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                transferInfo.transferredBytes += len;
                int progress = transferInfo.totalBytes > 0
                        ? (int) (transferInfo.transferredBytes * 100 / transferInfo.totalBytes) : 100;
                if (progress > transferInfo.progress || transferInfo.transferredBytes - notifiedBytes > 1024 * 1024) {
                    transferInfo.progress = progress;
                    listener.onSendFileStatus(transferInfo);
                    notifiedBytes = transferInfo.transferredBytes;
                }
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (!transferInfo.isCompleted()) {
                transferInfo.status = transferInfo.transferredBytes >= transferInfo.totalBytes ? 3 : 4;
            }
            listener.onSendFileStatus(transferInfo);
            manager.runningTasks.remove(transferInfo.transferId);
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            manager.startNextTask();
        }
    }
}
