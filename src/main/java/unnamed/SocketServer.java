/*
 * Receives streamed files over TCP, either as a server that accepts connections on a fixed port or
 * as a client that reads from a socket obtained from SocketClient. The public methods only post
 * messages. WifiP2pHandler does setup and teardown on its own looper, while the blocking accept
 * and read work runs on SingletonThreadPool and posts follow-up messages back to the handler to
 * keep the loop going. Each received stream is written to a new .zip file in the FileStore
 * directory, and the listener gets its path, or an empty string for a tiny file. The socket fields
 * are shared between the handler thread and the pool threads.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Each instance owns one HandlerThread, and all socket setup and teardown is serialized through
 * handler, so every public method here returns at once.
 */
public class SocketServer {
    private static final String TAG = "SocketServer";
    public final int port;
    @NonNull
    public final Handler handler;
    /**
     * The handler keeps its own final copy of the listener, so reassigning this field does not
     * change where events are delivered.
     */
    @NonNull
    public FileStore.OnSocketServerListener listener;

    public SocketServer(int port, @NonNull FileStore.OnSocketServerListener onSocketServerListener) {
        this.port = port;
        this.listener = onSocketServerListener;
        // The thread is started before getLooper because the looper exists only once the thread
        // runs; getLooper waits for it.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        handler = new WifiP2pHandler(handlerThread.getLooper(), port, onSocketServerListener);
    }

    /**
     * Starts server mode: initServer runs on the handler thread, binds the port and then chains
     * into the accept loop.
     */
    public void init3() {
        FileTransferLog.info(TAG, "init() port:" + port);
        handler.sendEmptyMessage(WifiP2pHandler.MSG_SERVER_INIT);
    }

    /**
     * The address travels in msg.obj, and a non-null obj is what makes connectClient open a new
     * connection instead of reusing the current socket. The 500 ms delay means an unInit2 within
     * that window cancels the connect.
     */
    public void initClient2(String address) {
        FileTransferLog.info(TAG, "initClient() address:" + address);
        Message initMessage = handler.obtainMessage(WifiP2pHandler.MSG_INIT_CLIENT);
        initMessage.obj = address;
        handler.sendMessageDelayed(initMessage, 500);
    }

    public void unInit2() {
        FileTransferLog.info(TAG, "unInit()");
        // Clearing the queue first drops pending delayed retries such as MSG_SERVER_INIT or the
        // client init, so nothing re-creates sockets after teardown; tasks already running on the
        // pool are not stopped by this.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(WifiP2pHandler.MSG_UN_INIT);
    }

    /**
     * Runs a message-driven state machine on the handler looper: init messages create sockets,
     * read messages hand blocking work to the pool, and the pool tasks post the next message when
     * a transfer ends.
     */
    public static class WifiP2pHandler extends Handler {
        private static final int MSG_SERVER_INIT = 1;
        private static final int MSG_SERVER_READ_DATA = 2;
        private static final int MSG_INIT_CLIENT = 6;
        private static final int MSG_INIT_CLIENT_READ_DATA = 7;
        private static final int MSG_UN_INIT = 8;
        private static final int MSG_SEND_MESSAGE = 5;
        private static final int MSG_SUBSCRIBE_FILE_MESSAGE = 4;
        /**
         * Client-mode socket; written by connectClient on the handler thread, and read and closed
         * by pool tasks.
         */
        public Socket mSocket;
        public String mAddress = "";
        public int mPort;
        /**
         * Listening socket; release sets it to null, and acceptClients checks for null before
         * rescheduling itself, which is how teardown ends the server loop.
         */
        public ServerSocket mServerSocket;
        public final FileStore.OnSocketServerListener listener;

        /**
         * Incremented once for every stream that readDataAndSaveFile2 finishes reading, whatever
         * its size, and never reset.
         */
        public long mFileSize;


        public WifiP2pHandler(Looper looper, int port, FileStore.OnSocketServerListener listener) {
            super(looper);
            this.mPort = port;
            this.listener = listener;
            this.mFileSize = 0;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SERVER_INIT:
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "MSG_SERVER_INIT");
                    initServer();
                    break;
                case MSG_SERVER_READ_DATA:
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "MSG_SERVER_READ_DATA");
                    acceptClients();
                    break;
                case MSG_INIT_CLIENT:
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "MSG_INIT_CLIENT()");
                    connectClient(msg);
                    break;
                case MSG_INIT_CLIENT_READ_DATA:
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "MSG_INIT_CLIENT_READ_DATA()");
                    startReadingData();
                    break;
                case MSG_UN_INIT:
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "MSG_UN_INIT");
                    release();
                    break;
                // MSG_SEND_MESSAGE and MSG_SUBSCRIBE_FILE_MESSAGE are only logged; no code here
                // acts on them.
                case MSG_SEND_MESSAGE:
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "MSG_SEND_MESSAGE");
                    break;
                case MSG_SUBSCRIBE_FILE_MESSAGE:
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "MSG_SUBSCRIBE_FILE_MESSAGE");
                    break;
                default:
                    FileTransferLog.error(TAG + "-WifiP2pHandler", "handleMessage() what is invalid:" + msg.what);
                    break;
            }
        }

        /**
         * Runs on the handler thread after unInit2 has cleared the queue. Closing mServerSocket
         * makes an accept blocked on a pool thread fail, and nulling it stops acceptClients from
         * posting more server messages. An IOException from the first close skips the second.
         */
        public final void release() {
            try {
                FileTransferLog.info(TAG + "-WifiP2pHandler", "unInit() start");
                if (mSocket != null) {
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "unInit() mSocket.close() start");
                    mSocket.close();
                    mSocket = null;
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "unInit() mSocket.close() end");
                }
                if (mServerSocket != null) {
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "unInit() mServerSocket.close() start");
                    mServerSocket.setReuseAddress(true);
                    mServerSocket.close();
                    mServerSocket = null;
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "unInit() mServerSocket.close() end");
                }
                FileTransferLog.info(TAG + "-WifiP2pHandler", "unInit() end");
            } catch (IOException e) {
                FileTransferLog.error(TAG + "-WifiP2pHandler", "unInit() exception:" + Log.getStackTraceString(e));
            }
        }

        /**
         * Reached two ways: from initClient2 with an address in obj, which opens a new connection,
         * or reposted by startReadingData with obj null after a transfer, which reuses whatever
         * socket SocketClient holds.
         */
        public final void connectClient(Message msg) {
            FileTransferLog.info(TAG + "-WifiP2pHandler", "initClientAndPrepareReadData()");
            if (msg.obj != null) {
                // A live connection is kept, so a repeated initClient2 does nothing.
                if (mSocket != null && mSocket.isConnected()) {
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "initClientAndPrepareReadData() socket is connected ignore this action");
                    return;
                }
                mAddress = (String) msg.obj;
                FileTransferLog.info(TAG + "-WifiP2pHandler", "initClientAndPrepareReadData() mAddress:" + mAddress + ",mPort:" + mPort);
                SocketClient.getInstance().connect(mAddress, mPort);
                // The socket is taken from the SocketClient singleton after connect, so this
                // handler and SocketClient share the same socket object.
                mSocket = SocketClient.getInstance().getSocket();
                if (mSocket != null && mSocket.isConnected()) {
                    listener.onStatusChanged(8, "");
                }
            } else {
                // With obj null the current SocketClient socket is taken as is. If it is closed,
                // the check below stops client mode without reading again.
                mSocket = SocketClient.getInstance().getSocket();
            }

            if (mSocket == null || mSocket.isClosed()) {
                FileTransferLog.error(TAG + "-WifiP2pHandler", "initClientAndPrepareReadData() socket is null or isClosed");
                return;
            }
            // Reading is handed off so the handler thread stays free to process teardown messages.
            sendEmptyMessage(MSG_INIT_CLIENT_READ_DATA);
        }

        /**
         * Creates and binds the listening socket if needed, reports status 8 on a fresh bind, and
         * then posts MSG_SERVER_READ_DATA. On an address-in-use error it retries; any other I/O
         * failure reports status 5.
         */
        public final void initServer() {
            try {
                FileTransferLog.info(TAG + "-WifiP2pHandler", "initServerAndPrePareReadData() mPort:" + mPort);
                // An already open server socket is reused, and the method goes straight to
                // accepting. This is the path taken when acceptClients reposts MSG_SERVER_INIT
                // after a failed accept.
                if (mServerSocket == null || mServerSocket.isClosed()) {
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "initServerAndPrePareReadData() mServerSocket is null or closed.");
                    if (mServerSocket != null) {
                        FileTransferLog.info(TAG + "-WifiP2pHandler", "initServerAndPrePareReadData() mServerSocket.close() start");
                        mServerSocket.close();
                        mServerSocket = null;
                        FileTransferLog.info(TAG + "-WifiP2pHandler", "initServerAndPrePareReadData() mServerSocket.close() end");
                    }
                    // failures while creating or binding are logged; I/O failures are passed on
                    try {
                        mServerSocket = new ServerSocket();
                        // SO_REUSEADDR only affects binding when it is set before bind, letting
                        // the port be bound again while an earlier connection on it lingers.
                        mServerSocket.setReuseAddress(true);
                        // 2 * 60 * 1000 = 120000 ms. An accept with no client for two minutes
                        // throws, and acceptClients then reposts MSG_SERVER_INIT after one second;
                        // that call finds this socket still open and accepts again.
                        mServerSocket.setSoTimeout(2 * 60 * 1000);
                        // Binds to the wildcard address, so any local interface is accepted on
                        // mPort.
                        mServerSocket.bind(new InetSocketAddress(mPort));
                    } catch (Exception e) {
                        FileTransferLog.error(TAG + "-WifiP2pHandler", "initServerAndPrePareReadData() mServerSocket.bind exception:" + Log.getStackTraceString(e));
                        if (e instanceof IOException) {
                            // the unbound socket is dropped, so the address-in-use branch retries
                            if (mServerSocket != null) {
                                mServerSocket.close();
                                mServerSocket = null;
                            }
                            throw (IOException) e;
                        }
                    }
                    // Status 8 is reported only after a fresh bind, not when an open socket is
                    // reused.
                    if (!mServerSocket.isClosed() && mServerSocket.isBound()) {
                        listener.onStatusChanged(8, "");
                    }
                }
                sendEmptyMessage(MSG_SERVER_READ_DATA);
            } catch (IOException e) {
                String log = "initServerAndPrePareReadData ioException:" + Log.getStackTraceString(e);
                FileTransferLog.error(TAG + "-WifiP2pHandler", log);
                // The match is on the stack-trace text. Because the inner catch nulls
                // mServerSocket after a failed bind, an address-in-use error normally takes the
                // else branch and retries the whole init every 2000 ms until the port frees or
                // unInit2 clears the queue.
                if (log.contains("EADDRINUSE")) {
                    if (mServerSocket != null) {
                        FileTransferLog.info(TAG + "-WifiP2pHandler", "initServerAndPrePareReadData() EADDRINUSE mServerSocket is not null");
                        sendEmptyMessage(MSG_SERVER_READ_DATA);
                    } else {
                        FileTransferLog.info(TAG + "-WifiP2pHandler", "initServerAndPrePareReadData() EADDRINUSE mServerSocket is null");
                        sendEmptyMessageDelayed(MSG_SERVER_INIT, 2000);
                    }
                } else {
                    // Any other I/O failure ends server mode: status 5 is reported with the full
                    // log text and nothing is rescheduled.
                    listener.onStatusChanged(5, log);
                }
            }
        }

        /**
         * Runs one client-mode transfer on the pool and then reposts MSG_INIT_CLIENT, forming the
         * client read loop with connectClient.
         */
        public final void startReadingData() {
            FileTransferLog.info(TAG + "-WifiP2pHandler", "readingDataWhile()");
            try {
                SingletonThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileTransferLog.info(TAG + "-WifiP2pHandler", "readingDataWhile()-run() mSocket.isConnected:" + mSocket.isConnected());
                            // Blocks until the peer closes the stream; readDataAndSaveFile2 closes
                            // the socket itself.
                            readDataAndSaveFile2(mSocket);
                            // Posted without obj, so connectClient takes its reuse path and a new
                            // read starts only if SocketClient then holds an open socket.
                            sendEmptyMessage(MSG_INIT_CLIENT);
                        } catch (Exception e) {
                            FileTransferLog.error(TAG + "-WifiP2pHandler", "readingDataWhile()-run() exception:" + Log.getStackTraceString(e));
                        } finally {
                            try {
                                // Closes whatever mSocket holds when this runs.
                                // readDataAndSaveFile2 has normally closed it already, and closing
                                // a closed socket has no effect.
                                if (mSocket != null) {
                                    FileTransferLog.info(TAG + "-WifiP2pHandler", "readingDataWhile()-run() socket close.");
                                    mSocket.close();
                                }
                            } catch (IOException e) {
                                FileTransferLog.error(TAG + "-WifiP2pHandler", "readingDataWhile()-run() socket close exception:" + Log.getStackTraceString(e));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Catches failures in submitting the task to the pool; exceptions inside run are
                // caught within it.
                FileTransferLog.error(TAG + "-WifiP2pHandler", "readingDataWhile()-run() exception:" + Log.getStackTraceString(e));
            }
        }

        /**
         * Accepts one client on a pool thread, reads its whole stream, and then posts
         * MSG_SERVER_READ_DATA again, so clients are served one at a time.
         */
        public final void acceptClients() {
            try {
                SingletonThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        Socket socketTemp = null;
                        try {
                            FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run()");
                            // If the server socket is already closed, accept is skipped,
                            // socketTemp stays null, and the check below reposts MSG_SERVER_INIT,
                            // which builds a new socket.
                            if (!mServerSocket.isClosed()) {
                                try {
                                    FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() accept before");
                                    mServerSocket.setReuseAddress(true);
                                    socketTemp = mServerSocket.accept();
                                    FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() accept after.");
                                } catch (Exception e) {
                                    String logMsg = "readDataWhileByServer()-run() accept exception:" + Log.getStackTraceString(e);
                                    FileTransferLog.error(TAG + "-WifiP2pHandler", logMsg);
                                    // retry the accept once when the call was interrupted with EAGAIN
                                    if (logMsg.contains("EAGAIN")) {
                                        try {
                                            FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() accept before EAGAIN");
                                            socketTemp = mServerSocket.accept();
                                            FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() accept after EAGAIN");
                                        } catch (Exception eggain) {
                                            FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() accept EAGAIN exception:" + Log.getStackTraceString(eggain));
                                            return;
                                        }
                                    } else if (logMsg.contains("Socket closed")) {
                                        FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() accept Socket closed.");
                                        return;
                                    } else if (logMsg.contains("Socket is not bound yet")) {
                                        FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() accept Socket is not bound yet.");
                                        return;
                                    }
                                }
                            }
                            // Any accept failure not matched above, such as the two-minute
                            // timeout, leaves socketTemp null and lands here. The one-second retry
                            // re-enters initServer, which reuses an open socket or rebuilds a
                            // closed one.
                            if (socketTemp == null || socketTemp.isClosed() || !socketTemp.isBound()) {
                                FileTransferLog.error(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() socket is null or closed");
                                if (mServerSocket != null) {
                                    sendEmptyMessageDelayed(MSG_SERVER_INIT, 1000);
                                }
                                return;
                            }
                            readDataAndSaveFile2(socketTemp);
                            // Loops back to accept the next client only while release has not set
                            // the server socket to null.
                            if (mServerSocket != null) {
                                sendEmptyMessage(MSG_SERVER_READ_DATA);
                            }
                        } catch (Exception e) {
                            FileTransferLog.error(TAG + "-WifiP2pHandler", "init()-run() exception:" + Log.getStackTraceString(e));
                        } finally {
                            try {
                                // This closes mSocket, the client-mode field, not socketTemp,
                                // which readDataAndSaveFile2 has already closed.
                                if (mSocket != null) {
                                    mSocket.close();
                                }
                            } catch (IOException e) {
                                FileTransferLog.error(TAG + "-WifiP2pHandler", "init()-run() socket close exception:" + Log.getStackTraceString(e));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                FileTransferLog.error(TAG + "-WifiP2pHandler", "readDataWhileByServer()-run() exception:" + Log.getStackTraceString(e));
            }
        }

        /**
         * Copies one whole stream from the given socket into a new file, reports it to the
         * listener, and closes the socket in its finally block. It runs on a pool thread for both
         * modes.
         */
        public final void readDataAndSaveFile2(Socket socketTemp) {
            FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataAndSaveFile() socket:" + socketTemp);
            DataInputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataAndSaveFile()-run() socket:" + socketTemp);
                inputStream = new DataInputStream(socketTemp.getInputStream());
                // The file is named by the current time in milliseconds with a .zip suffix; the
                // bytes are written exactly as received, with no check of their format.
                File f = new File(FileStore.getInstance().getDirectory(), System.currentTimeMillis() + ".zip");
                fileOutputStream = new FileOutputStream(f);
                byte[] buffer = new byte[1024];
                int length = 0;
                // read returns -1 once the peer shuts down its output, which ends the loop. It
                // blocks while the peer is idle, since no read timeout is set here. Each read
                // takes at most 1024 bytes, so a 2500-byte stream needs at least three reads, for
                // example 1024, 1024 and 452.
                while (socketTemp.isConnected() && (length = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, length);
                }
                mFileSize += 1;
                String absolutePath = f.getAbsolutePath();
                FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataAndSaveFile() filePath:" + absolutePath + ",fileSize:" + f.length() + ",mFileSize:" + mFileSize);
                // files under 100 bytes are treated as empty
                if (f.length() < 100) {
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataAndSaveFile onFileListener before targetFile.length() is 0.");
                    // deleteOnExit only schedules deletion for when the VM exits, so the small
                    // file stays on disk until then. For example, a 99-byte stream is reported as
                    // an empty string, while a 100-byte one is reported by its path.
                    f.deleteOnExit();
                    listener.onFileReceived("");
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataAndSaveFile onFileListener after");
                } else {
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataAndSaveFile() onFileListener before targetFile.length():" + f.length());
                    listener.onFileReceived(absolutePath);
                    FileTransferLog.info(TAG + "-WifiP2pHandler", "readDataAndSaveFile() onFileListener after");
                }


            } catch (Exception e) {
                // On any exception the listener is not called and the partial file stays in the
                // directory.
                FileTransferLog.error(TAG + "-WifiP2pHandler", "readDataAndSaveFile() exception:" + Log.getStackTraceString(e));
            } finally {
                try {
                    // The streams are closed before the socket; an IOException from an earlier
                    // close skips the later ones.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (socketTemp != null) {
                        socketTemp.close();
                    }
                } catch (IOException e) {
                    FileTransferLog.error(TAG + "-WifiP2pHandler", "readDataAndSaveFile() fileOutputStream.close() exception:" + Log.getStackTraceString(e));
                }
            }

        }
    }
}
