/*
 * Runs a TCP server on port 8896 that accepts peers through a non-blocking selector, splits their
 * byte stream into text messages ended by the "aabbaa" delimiter, and dispatches them by prefix to
 * a DirectHandshakeObserver. The selector loop in run only reads and frames data. Each complete
 * message is posted to a HandlerThread, which also drives the 5-second keep-alive loop and the
 * 15-second heartbeat timeout. The first peer to send a handshake request becomes the client: its
 * channel is the default target for outgoing messages, and once it is chosen, disconnects of other
 * peers are ignored. Outgoing messages are built from numeric types and written by a single-thread
 * executor, while stopRunning tears everything down once and detaches the observer.
 */
package com.autonavi.link.connect.direct.heartbeat;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.services.support.StringPairConcat;
import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.utils.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs as its own thread: run opens the sockets and loops until stopRunning clears running.
 */
public class HeartbeatServer extends Thread implements HeartBeatControlInterface {

    private static final String TAG = "HeartbeatServer";

    private Selector selector;
    private ServerSocketChannel serverSocketChannel;
    /**
     * Channel of the peer whose handshake request was accepted. The one- and two-argument
     * writeMessage send to it, and before that first request it is null, so their executor tasks
     * write nothing.
     */
    private SocketChannel clientSocketChannel;
    /**
     * Holds the text read since the last delimiter, so a message split over several reads is
     * joined. It is replaced with a new builder each time a message is reported.
     */
    private StringBuilder completeMessage = new StringBuilder();

    /**
     * Cleared only by stopRunning; it ends the selector loop and makes the teardown run just once.
     */
    private boolean running = true;

    private DirectHandshakeObserver observer;
    private HandlerThread messageHandlerThread;
    private Handler messageHandler;
    /**
     * Empty until the first handshake request, then that peer's host address, used to refuse
     * handshakes from other addresses and to ignore their disconnects.
     */
    private String clientAddress = "";
    private WifiDirectDevice directDevice;

    public HeartbeatServer(DirectHandshakeObserver observer, WifiDirectDevice directDevice) {
        this.observer = observer;
        this.directDevice = directDevice;
        // Fills the identity fields of the passed device object before writeMessage builds any
        // handshake or device string from it.
        this.directDevice.connectionId = com.autonavi.link.connect.security.SecurityManager.getInstance().generateConnectionId();
        this.directDevice.model = Build.MODEL;
        this.directDevice.version = LinkSDK.getInstance().getSdkVersion();

        // Framed messages and the keep-alive timers are handled on this dedicated looper, off the
        // selector thread.
        messageHandlerThread = new HandlerThread("HeartbeatServerMessageThread");
        messageHandlerThread.start();
        messageHandler = new Handler(messageHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Object obj = msg.obj;
                        if (obj instanceof SocketMessage) {
                            SocketMessage info = (SocketMessage) obj;
                            reportMsg(info);
                        }
                        break;
                    // Keep-alive tick: startKeepAliveHandshake sends a heartbeat and reposts this
                    // type, so it repeats every 5 seconds until the handler's messages are
                    // removed.
                    case 2:
                        startKeepAliveHandshake();
                        break;
                    // Posted by sendHandShakeTimeOutMessage; it fires only when no MSG_HANDSHAKE
                    // heartbeat has arrived for 15 seconds.
                    case 3:
                        notifyDisconnect();
                    default:
                        break;
                }
            }
        };
    }

    private void reportMsgToMsgHandler(SocketMessage info) {
        if (messageHandler == null) {
            return;
        }

        Message m = Message.obtain();
        m.what = 1;
        m.obj = info;
        messageHandler.sendMessage(m);
    }

    /**
     * Called from run for each selected key. It accepts new peers, reads and frames their data,
     * and treats end of stream or any exception on a key as that peer's disconnect.
     */
    private void handleInput(SelectionKey selectionKey) {
        try {
            if (selectionKey.isValid()) {
                if (selectionKey.isAcceptable()) {
                    //接受客户端连接
                    ServerSocketChannel serverChannel = (ServerSocketChannel) selectionKey.channel();
                    SocketChannel sc = serverChannel.accept();
                    sc.configureBlocking(false);//如果为 true，则此通道将被置于阻塞模式；如果为 false，则此通道将被置于非阻塞模式
                    // Every accepted peer is watched for reads on the same selector; which one is
                    // used is decided later by the handshake logic in reportMsg.
                    sc.register(selector, SelectionKey.OP_READ);
                    Logger.d(TAG, "new socket come");

                }
                if (selectionKey.isReadable()) {
                    SocketChannel sc = (SocketChannel) selectionKey.channel();
                    // At most 1024 bytes are read per readiness event; the rest arrives on later
                    // select rounds and is joined through completeMessage.
                    ByteBuffer buff = ByteBuffer.allocate(1024);
                    int readBytes = sc.read(buff);
                    if (readBytes > 0) {
                        buff.flip();
                        byte[] bytes = new byte[buff.remaining()];
                        buff.get(bytes);
                        String msg = new String(bytes, "UTF-8");
                        if (msg.indexOf("aabbaa") == -1) {
                            completeMessage.append(msg);
                        } else {
                            // Example: buffered "ab" plus a read of "cdaabbaaef" splits into
                            // ["cd","ef"], so "abcd" is reported and "ef" stays buffered. A read
                            // of "cdaabbaa" gives ["cd"] because split drops the trailing empty
                            // piece, and the endsWith check reports it.
                            String[] splited = msg.split("aabbaa");
                            for (int i = 0, length = splited.length; i < length; i++) {
                                String split = splited[i];
                                completeMessage.append(split);
                                if (i != splited.length - 1) {
                                    reportMsgToMsgHandler(new SocketMessage(completeMessage.toString(), sc));
                                    completeMessage = new StringBuilder();
                                } else {
                                    // The last piece is complete only when the read ended exactly
                                    // on a delimiter; otherwise it starts the next message.
                                    if (msg.endsWith("aabbaa")) {
                                        reportMsgToMsgHandler(new SocketMessage(completeMessage.toString(), sc));
                                        completeMessage = new StringBuilder();
                                    }
                                }
                            }
                        }

                    } else if (readBytes < 0) {
                        //当客户端断开的时候，服务器端也移除相应的客户端
                        String fromIP = ((SocketChannel) selectionKey.channel()).socket().getInetAddress().getHostAddress();
                        selectionKey.cancel();
                        selectionKey.channel().close();
                        // Ends the server only if this peer is the chosen client or no client has
                        // been chosen yet.
                        notifyDisConnect(fromIP);
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "HeartbeatServer handleInput :{?}", e.getMessage());
            // A failed accept or read is handled like a closed stream: the key is dropped and the
            // peer's address goes to notifyDisConnect.
            String fromIP = null;
            if (selectionKey != null) {
                fromIP = ((SocketChannel) selectionKey.channel()).socket().getInetAddress().getHostAddress();
                selectionKey.cancel();
                try {
                    if (selectionKey.channel() != null) {
                        selectionKey.channel().close();
                    }
                } catch (Exception e2) {
                    // 关闭失败时忽略
                }
            }
            notifyDisConnect(fromIP);
        }
    }


    /**
     * Opens the selector and a non-blocking server socket on port 8896 registered for accepts. Any
     * failure reports a disconnect and returns false, so run exits without looping.
     */
    private boolean init() {
        setName(TAG);

        try {
            selector = Selector.open();
            serverSocketChannel = ServerSocketChannel.open();//实例化一个 ServerSocketChannel
            serverSocketChannel.configureBlocking(false);//配置 Channel为非阻塞；
            serverSocketChannel.socket().bind(new InetSocketAddress(8896));//并且bind 端口
            serverSocketChannel.register(selector, SelectionKey.OP_ACCEPT);
            Logger.d(TAG, "HeartbeatServer init");
            return true;
        } catch (Exception e) {
            Logger.d(TAG, "HeartbeatServer error :{?}", e);
            notifyDisconnect();
        }
        return false;
    }

    private void notifyDisConnect(String ip) {
        if (TextUtils.isEmpty(clientAddress) || clientAddress.equals(ip)) {
            notifyDisconnect();
        }
    }

    private void notifyDisconnect() {
        // The observer is read before stopRunning because stopRunning sets the field to null.
        // After a first stop it is already null, so repeated calls report nothing.
        DirectHandshakeObserver observer = this.observer;
        stopRunning();
        if (observer != null) {
            observer.onDisconnect();
        }
    }


    /**
     * Runs on the handler thread for each framed message. The payload after the prefix is parsed
     * with the matching WifiDirectDevice, Integer or Boolean helper.
     */
    private void reportMsg(SocketMessage message) {
        if (message == null) {
            return;
        }
        String originMsg = message.mMessage;

        Logger.d(TAG, "receive msg = {?},socket = {?}", originMsg, message.mSocketChannel);

        // Empty results, such as a bare delimiter, and messages arriving after stopRunning are
        // ignored.
        String msg = originMsg.replaceAll("aabbaa", "");
        DirectHandshakeObserver observer = this.observer;
        if (TextUtils.isEmpty(msg) || observer == null) {
            return;
        }

        // server收到来自client的handshake，反馈response
        if (msg.startsWith("MSG_HANDSHAKE_REQUEST")) {
            // 第一次握手，服务器收到后通知给上层一次
            Logger.d(TAG, "reportMsg clientAddress = {?}", clientAddress);
            // On the first handshake request, that peer becomes the client. The observer gets its
            // address and the device parsed from the rest of the text, and a handshake response
            // (type 1) is sent back.
            if (TextUtils.isEmpty(clientAddress)) {
                String filterMsg = msg.replace("MSG_HANDSHAKE_REQUEST", "");
                clientSocketChannel = message.mSocketChannel;
                clientAddress = clientSocketChannel.socket().getInetAddress().getHostAddress();
                observer.onConnectStart(clientAddress, WifiDirectDevice.getInstanceFromHandShakeString(filterMsg));
                writeMessage(1);
            } else {
                String newAddress = message.mSocketChannel.socket().getInetAddress().getHostAddress();
                Logger.d(TAG, "reportMsg clientAddress = {?},new address = {?}", clientAddress, newAddress);

                // A repeat request from the same address replaces the stored channel, so later
                // writes go to that peer's newest connection. A request from another address gets
                // a connect response with content "2" on its own channel and is not recorded.
                if (clientAddress.equals(newAddress)) {
                    clientSocketChannel = message.mSocketChannel;
                    writeMessage(1);
                } else {
                    writeMessage(4, String.valueOf(2), message.mSocketChannel);
                }
            }
        } else if (msg.startsWith("MSG_HANDSHAKE_RESPONSE")) {
            //server端收到反馈才进入保活状态。
            startKeepAliveHandshake();
        } else if (msg.startsWith("MSG_CONNECT_REQUEST")) {
            //MSG_CONNECT_REQUEST后面跟一个设备的信息
            String s = msg.replace("MSG_CONNECT_REQUEST", "");
            observer.onConnectRequest(WifiDirectDevice.getInstanceFromString(s));
        } else if (msg.startsWith("MSG_CONNECT_RESPONSE")) {
            String s = msg.replace("MSG_CONNECT_RESPONSE", "");
            observer.onConnectResponse(Integer.valueOf(s));
        } else if (msg.startsWith("MSG_UNBIND_REQUEST")) {
            String s = msg.replace("MSG_UNBIND_REQUEST", "");
            observer.onUnbindRequest(WifiDirectDevice.getInstanceFromString(s));
        } else if (msg.startsWith("MSG_UNBIND_RESPONSE")) {
            String s = msg.replace("MSG_UNBIND_RESPONSE", "");
            observer.onUnbindResponse(Boolean.valueOf(s));
        } else if (msg.startsWith("MSG_NET_STATE_REQUEST")) {
            observer.onNetStateRequest();
        } else if (msg.startsWith("MSG_NET_STATE_RESPONSE")) {
            String s = msg.replace("MSG_NET_STATE_RESPONSE", "");
            observer.onNetStateResponse(Boolean.valueOf(s));
        } else if (msg.startsWith("MSG_HANDSHAKE")) {
            // This test is reached only after the _REQUEST and _RESPONSE tests fail; that order is
            // needed because both also start with MSG_HANDSHAKE. Each heartbeat restarts the
            // timeout.
            sendHandShakeTimeOutMessage();
        } else if (msg.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST")) {
            String s = msg.replace("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST", "");
            observer.onSendOneKeyNaviMessageRequest(Integer.valueOf(s));
        } else if (msg.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE")) {
            observer.onSendOneKeyNaviMessageResponse();
        }
    }

    /**
     * Removing the pending type 3 before reposting it means a disconnect fires only after 15
     * seconds without any heartbeat, not 15 seconds after the first one.
     */
    private void sendHandShakeTimeOutMessage() {
        if (messageHandler != null) {
            messageHandler.removeMessages(3);
            messageHandler.sendEmptyMessageDelayed(3, 15000);
        }
    }

    /**
     * Sends one heartbeat now and schedules the next tick in 5 seconds. A received
     * MSG_HANDSHAKE_RESPONSE starts this chain, and stopRunning ends it by clearing the handler.
     */
    private void startKeepAliveHandshake() {
        writeMessage(2);
        if (messageHandler == null) {
            return;
        }
        messageHandler.sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    public void connectRequest() {
        writeMessage(3);
    }

    @Override
    public void connectResponse(int state) {
        // The state becomes the text after the prefix, the same form reportMsg parses with
        // Integer.valueOf.
        writeMessage(4, String.valueOf(state));
    }

    @Override
    public void netStateRequest() {
        writeMessage(7);
    }

    @Override
    public void netStateResponse(boolean isConnect) {
        writeMessage(8, String.valueOf(isConnect));
    }

    @Override
    public void run() {
        if (!init()) {
            return;
        }
        // An exception in any round reports a disconnect, which stops the server and ends this
        // loop.
        while (running) {
            try {
                //select()——阻塞到有被注册到Selector的Channel触发了其所关注的事件或超时，返回已经触发事件的Key数量
                selector.select(30000L);
                Iterator<SelectionKey> iterator = selector.selectedKeys().iterator();
                while (iterator.hasNext()) {
                    SelectionKey key = iterator.next();
                    // Each key is removed before it is handled because the selector never clears
                    // its selected set itself; a key left there would be handled again on the next
                    // round.
                    iterator.remove();
                    handleInput(key);
                }
            } catch (Exception e) {
                Logger.d(TAG, "HeartbeatServer error :{?}", e.getMessage());
                notifyDisconnect();
            }

        }
    }

    @Override
    public void sendOneKeyNaviMessageRequest(int value) {
        writeMessage(9, String.valueOf(value));
    }

    @Override
    public void sendOneKeyNaviMessageResponse() {
        writeMessage(10);
    }

    @Override
    public synchronized void stopRunning() {
        Logger.d(TAG, "stopRunning");
        if (!running) {
            return;
        }
        running = false;
        observer = null;
        // Lets the executor's single worker exit after 1 second idle instead of waiting forever;
        // writes already queued still run.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        if (messageHandler != null) {
            // Dropping all pending messages cancels the keep-alive tick and the heartbeat timeout,
            // so neither fires after the stop.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (messageHandlerThread != null) {
            messageHandlerThread.quit();
            messageHandlerThread = null;
        }
        if (selector != null) {
            try {
                //Selector 的 select 方法被阻塞时唤醒 select 方法
                selector.wakeup();
                selector.close();
                selector = null;
            } catch (Exception e) {
                Logger.e(TAG, "close selector exception.", e);
            }

        }
        if (serverSocketChannel != null) {
            try {
                serverSocketChannel.close();
                serverSocketChannel = null;
            } catch (IOException e) {
                Logger.e(TAG, "close server exception.", e);
            }
        }
    }

    @Override
    public void unbindRequest() {
        writeMessage(5);
    }

    @Override
    public void unbindResponse(boolean result) {
        writeMessage(6, String.valueOf(result));
    }

    /**
     * message type 0 - 10
     *
     * @param msg
     */
    public void writeMessage(int msg) {
        writeMessage(msg, "");
    }

    public void writeMessage(int msg, String content) {
        SocketChannel target = clientSocketChannel;
        writeMessage(msg, content, target);
    }

    /**
     * Builds the wire text for a type. Types 0, 1, 3 and 5 append this device's string, types 4,
     * 6, 8 and 9 append content, and types 2, 7 and 10 are bare prefixes. An unlisted type yields
     * an empty string, which is still sent as a lone delimiter.
     */
    public void writeMessage(int msg, String content, SocketChannel target) {
        String result = "";
        switch (msg) {
            case 0:
                result = "MSG_HANDSHAKE_REQUEST" + WifiDirectDevice.getHandShakeString(directDevice);
                break;
            case 1:
                result = "MSG_HANDSHAKE_RESPONSE" + WifiDirectDevice.getHandShakeString(directDevice);
                break;
            case 2:
                result = "MSG_HANDSHAKE";
                break;
            case 3:
                result = "MSG_CONNECT_REQUEST" + WifiDirectDevice.getDeviceString(directDevice);
                break;
            case 4:
                result = StringPairConcat.concat("MSG_CONNECT_RESPONSE", content);
                break;
            case 5:
                result = "MSG_UNBIND_REQUEST" + WifiDirectDevice.getDeviceString(directDevice);
                break;
            case 6:
                result = StringPairConcat.concat("MSG_UNBIND_RESPONSE", content);
                break;
            case 7:
                result = "MSG_NET_STATE_REQUEST";
                break;
            case 8:
                result = StringPairConcat.concat("MSG_NET_STATE_RESPONSE", content);
                break;
            case 9:
                result = StringPairConcat.concat("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST", content);
                break;
            case 10:
                result = "MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE";
            default:
                break;
        }

        writeMessage(result, target);
    }

    /**
     * Queues the write on the single-thread executor, so callers never block on the socket and
     * messages go out in queue order.
     */
    private void writeMessage(final String msg, final SocketChannel socketChannel) {
        Logger.d(TAG, "writeMessage:{?},socketChannel = {?}", msg, socketChannel);
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (socketChannel != null) {
                        // The appended delimiter matches the framing that handleInput splits on.
                        byte[] bytes = (msg + "aabbaa").getBytes("UTF-8");
                        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
                        buffer.put(bytes);
                        buffer.flip();
                        socketChannel.write(buffer);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "writeMessage exception.", e);
                }
            }
        });

    }

    /**
     * One worker thread and room for 100 pending writes.
     */
    public final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100));

    /**
     * Pairs a framed message with the channel it arrived on, so reportMsg can identify and answer
     * the sending peer.
     */
    public class SocketMessage {
        private String mMessage;
        private SocketChannel mSocketChannel;

        public SocketMessage(String message, SocketChannel socketChannel) {
            this.mMessage = message;
            mSocketChannel = socketChannel;
        }

    }

}
