/*
 * Client for a message socket to a host on port 50001. run() tries to connect up to six times a
 * second apart, then reads messages in a loop and posts each to the handler. send() queues
 * outgoing messages for a MessageSender on its own thread. The handler gets 4098 on connect, 4097
 * per message, 4099 when reading ends and 4115 when every attempt fails, each only while notifying
 * is true. Setting stopped ends retrying, and any exit stops the sender and drops the handler
 * reference.
 */
package com.amap.api.services.support;

import android.os.Handler;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.UUID;

public final class SocketConnection implements Runnable {
    static {
        UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
    }

    public final String host;
    public final SocketListener listener;
    public Handler handler;
    public MessageSocket messageReader;
    public MessageSender messageWriter;
    public Socket socket;
    /**
     * Gates every handler post; clearing it silences callbacks without closing the connection.
     */
    public boolean notifying = true;
    /**
     * Checked only between failed connection attempts; once connected, the read loop never
     * consults it.
     */
    public boolean stopped = false;

    public SocketConnection(String hostIp, SocketManager.EventHandler handler, SocketListener sessionCallback) {
        listener = sessionCallback;
        host = hostIp;
        this.handler = handler;
    }

    public final boolean connect() {
        // A new Socket is created on every attempt.
        socket = new Socket();
        try {
            socket.setReceiveBufferSize(256 * 1024);
            // Timeout 0 makes reads block without limit, so the read loop below ends only on an
            // IOException, such as a closed socket.
            socket.setSoTimeout(0);
            InetAddress serverAddr = InetAddress.getByName(host);
            socket.bind(null);
            // Connects to the resolved address on port 50001, giving up after 5000 ms.
            socket.connect((new InetSocketAddress(serverAddr.getHostAddress(), 50001)), 5000);
            messageReader = new MessageSocket(socket);
            messageWriter = new MessageSender(messageReader);
            // The writer thread starts before 4098 is posted, so messages sent from that handler
            // callback already reach a live writer.
            new Thread(messageWriter).start();
            if (notifying)
                handler.obtainMessage(4098).sendToTarget();
            return true;
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void run() {
        int retries = 5;
        // Example: with retries at 5, failures one to five each sleep one second, and the sixth
        // failure takes the give-up branch about five seconds after the first.
        while (!connect()) {
            if (stopped) {
                if (messageWriter != null) {
                    messageWriter.stopped = true;
                    messageWriter.session = null;
                }
                if (handler != null) {
                    handler = null;
                }
                return;

            } else if (retries > 0) {
                retries--;
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                if (notifying) {
                    // The connection passes itself as the message object along with 4115.
                    handler.obtainMessage(4115, -1, -1, this).sendToTarget();
                }
                if (messageWriter != null) {
                    messageWriter.stopped = true;
                    messageWriter.session = null;
                }
                if (handler != null) {
                    handler = null;
                }
                return;

            }
        }
        try {
            // Loops until readMessage throws; null messages are skipped.
            do {
                IntValueHolder message = messageReader.readMessage();
                if (message != null && notifying) {
                    handler.obtainMessage(4097, -1, -1, (IntValueHolder) message).sendToTarget();
                }
            } while (true);
        } catch (IOException e) {
            e.printStackTrace();
            // The socket is closed before 4099 is posted, so the handler already sees a closed
            // connection.
            try {
                if (socket != null && !socket.isClosed())
                    socket.close();
                if (notifying)
                    handler.obtainMessage(4099, -1, -1, this).sendToTarget();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        // Reached once the read loop ends: the sender is told to stop and loses its session, and
        // the handler is dropped so no further posts happen.
        if (messageWriter != null) {
            messageWriter.stopped = true;
            messageWriter.session = null;
        }
        if (handler != null) {
            handler = null;
        }
    }

    public final void send(IntValueHolder message) {
        // Messages sent before a connection exists are dropped, since the writer is still null.
        if (messageWriter != null)
            try {
                messageWriter.queue.put(message);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
    }
}
