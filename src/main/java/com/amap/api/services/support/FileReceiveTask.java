/*
 * Receives one file over TCP into transferInfo.filePath and reports its state through listener.
 * The constructor copies a RecordInfo into a new TransferInfo and binds a ServerSocket on a port
 * from the shared rotating counter, so localPort is known before run() starts. run() then accepts
 * one connection, copies its bytes into the file while updating transferredBytes and progress, and
 * notifies the listener at the start, on progress and once at the end. Cleanup removes the
 * transfer id from manager.failedTasks and closes both sockets and the output stream.
 */
package com.amap.api.services.support;

import com.yunos.carkitsdk.TransferInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import unnamed.TransferListener;

public final class FileReceiveTask implements Runnable {
    /**
     * Static, so every task shares it and each new task starts probing where the previous one
     * stopped.
     */
    public static int nextPort = 51000;
    public final TransferInfo transferInfo;
    public final TransferListener listener;
    public final TaskScheduler manager;
    public int localPort;
    public ServerSocket serverSocket;

    public FileReceiveTask(RecordInfo record, TransferListener listener, TaskScheduler manager) {
        this.manager = manager;
        this.transferInfo = new TransferInfo(record.label, record.summary, record.sizeBytes,
                record.startTime, record.endTime, record.priority, record.status, record.source);
        this.listener = listener;
        bindServerSocket();
    }

    // Tries ports 51000..51999 in turn until one can be bound.
    public final void bindServerSocket() {
        while (true) {
            try {
                ServerSocket serverSocket = new ServerSocket();
                serverSocket.bind(new InetSocketAddress(nextPort));
                localPort = nextPort;
                this.serverSocket = serverSocket;
                return;
            } catch (IOException e) {
                // port in use, try the next one
            } finally {
                // Runs after a successful bind as well, so a bind on 51000 leaves nextPort at
                // 51001 for the next task.
                ++nextPort;
                // Wraps around: after 51999 is tried, the next probe is 51000 again.
                if (nextPort == 52000) {
                    nextPort = 51000;
                }
            }
        }
    }

    public Socket clientSocket;

    @Override
    public void run() {
        File file = new File(transferInfo.filePath);
        if (file.exists()) {
            String path = transferInfo.filePath;
        } else {
            // Parent directories are created only when the target file is missing, so
            // FileOutputStream can open it.
            File parentFile = new File(file.getParent());
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
        }
        FileOutputStream outputStream = null;
        byte[] buffer = new byte[64768];
        int len = 0;
        try {
            // The file is opened, and truncated if it existed, before any client connects.
            outputStream = new FileOutputStream(file);
            // Blocks until a single sender connects; no further connections are accepted.
            clientSocket = serverSocket.accept();
            // A timeout of 0 lets reads block without limit.
            clientSocket.setSoTimeout(0);
            clientSocket.setReceiveBufferSize(1024 * 1024);
            int fileId = transferInfo.transferId;

            InputStream inputStream = clientSocket.getInputStream();
            transferInfo.status = 2;
            listener.onRecevieFileStatus(transferInfo);
            long notifiedBytes = 0;
            while (!transferInfo.isCompleted()) {
                if ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                    transferInfo.transferredBytes += len;
                    // Whole percent of the total, e.g. 3,145,728 of 10,485,760 bytes gives 30.
                    int progress = (int) (transferInfo.transferredBytes * 100 / transferInfo.totalBytes);
                    // The listener is called when the percent rises or when more than 1 MiB has
                    // arrived since the last call, so large files still report between percent
                    // steps.
                    if (progress > transferInfo.progress
                            || transferInfo.transferredBytes - notifiedBytes > 1 * 1024 * 1024) {
                        transferInfo.progress = progress;
                        listener.onRecevieFileStatus(transferInfo);
                        notifiedBytes = transferInfo.transferredBytes;
                    }
                    // Stops as soon as the expected size is reached, even if the sender keeps the
                    // connection open.
                    if (transferInfo.transferredBytes >= transferInfo.totalBytes) {
                        break;
                    }
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Status 3 only when the byte count matches exactly; a short read or an IOException
            // gives 4 unless isCompleted() already holds, in which case the status is left as it
            // was.
            if (transferInfo.transferredBytes == transferInfo.totalBytes) {
                transferInfo.status = 3;
            } else if (!transferInfo.isCompleted()) {
                transferInfo.status = 4;
            } else {
            }
            listener.onRecevieFileStatus(transferInfo);
            manager.failedTasks.remove(Integer.valueOf(transferInfo.transferId));
            try {
                if (serverSocket != null) {
                    serverSocket.close();
                }
                if (clientSocket != null) {
                    clientSocket.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
