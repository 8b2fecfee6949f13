package com.autonavi.link.connect.direct.heartbeat;

import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.autonavi.link.LinkSDK;
import com.autonavi.link.connect.direct.model.WifiDirectDevice;
import com.autonavi.link.connect.direct.utils.WifiDirectConnectUtils;
import com.autonavi.link.utils.Logger;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The group member's end of the heartbeat link that HeartbeatServer serves on the group owner:
 * it connects to the owner of the current P2P group on the server's port, sends the handshake
 * request and answers the owner's handshake response, then both ends send MSG_HANDSHAKE every 5 s
 * and count the link lost after 15 s without one. Messages are the same texts as the server's,
 * each ended by "aabbaa".
 */
public class HeartbeatClient extends Thread implements HeartBeatControlInterface {

    private static final String TAG = "HeartbeatClient";
    private static final String END = "aabbaa";
    private static final int SERVER_PORT = 8896;
    private static final long GROUP_INFO_TIMEOUT_MS = 10000L;

    private DirectHandshakeObserver observer;
    private final WifiDirectDevice directDevice;
    private volatile SocketChannel socketChannel;
    private volatile boolean running = true;
    private HandlerThread messageHandlerThread;
    private Handler messageHandler;
    private String serverAddress = "";
    private StringBuilder completeMessage = new StringBuilder();

    public final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(100));

    public HeartbeatClient(DirectHandshakeObserver observer, WifiDirectDevice directDevice) {
        this.observer = observer;
        this.directDevice = directDevice;
        this.directDevice.model = Build.MODEL;
        this.directDevice.version = LinkSDK.getInstance().getSdkVersion();

        messageHandlerThread = new HandlerThread("HeartbeatClientMessageThread");
        messageHandlerThread.start();
        messageHandler = new Handler(messageHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        reportMsg((String) msg.obj);
                        break;
                    case 2:
                        startKeepAliveHandshake();
                        break;
                    case 3:
                        notifyDisconnect();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /** The group owner's address, as the P2P framework tells it; null when no group is formed. */
    private String groupOwnerAddress() throws InterruptedException {
        final AtomicReference<String> address = new AtomicReference<>();
        final CountDownLatch latch = new CountDownLatch(1);
        WifiDirectConnectUtils.getInstance().requestConnectionInfo(new WifiP2pManager.ConnectionInfoListener() {
            @Override
            public void onConnectionInfoAvailable(WifiP2pInfo info) {
                if (info != null && info.groupFormed && info.groupOwnerAddress != null) {
                    address.set(info.groupOwnerAddress.getHostAddress());
                }
                latch.countDown();
            }
        });
        latch.await(GROUP_INFO_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        return address.get();
    }

    @Override
    public void run() {
        setName(TAG);
        try {
            String address = groupOwnerAddress();
            if (TextUtils.isEmpty(address)) {
                Logger.d(TAG, "no p2p group owner to connect to");
                notifyDisconnect();
                return;
            }
            serverAddress = address;
            SocketChannel channel = SocketChannel.open(new InetSocketAddress(address, SERVER_PORT));
            socketChannel = channel;
            writeMessage(0);
            ByteBuffer buff = ByteBuffer.allocate(1024);
            while (running) {
                buff.clear();
                int readBytes = channel.read(buff);
                if (readBytes < 0) {
                    break;
                }
                buff.flip();
                byte[] bytes = new byte[buff.remaining()];
                buff.get(bytes);
                receive(new String(bytes, StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            Logger.d(TAG, "HeartbeatClient error :{?}", e.getMessage());
        }
        notifyDisconnect();
    }

    /** Splits what was read into messages at each "aabbaa"; a tail without one waits for more. */
    private void receive(String msg) {
        completeMessage.append(msg);
        int end;
        while ((end = completeMessage.indexOf(END)) >= 0) {
            String one = completeMessage.substring(0, end);
            completeMessage.delete(0, end + END.length());
            Handler handler = messageHandler;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(1, one));
            }
        }
    }

    private void reportMsg(String msg) {
        Logger.d(TAG, "receive msg = {?}", msg);
        DirectHandshakeObserver observer = this.observer;
        if (TextUtils.isEmpty(msg) || observer == null) {
            return;
        }
        if (msg.startsWith("MSG_HANDSHAKE_RESPONSE")) {
            // the owner took our handshake: tell it back so that it starts its keep-alive
            String filterMsg = msg.replace("MSG_HANDSHAKE_RESPONSE", "");
            observer.onConnectStart(serverAddress, WifiDirectDevice.getInstanceFromHandShakeString(filterMsg));
            writeMessage(1);
            startKeepAliveHandshake();
            sendHandShakeTimeOutMessage();
        } else if (msg.startsWith("MSG_CONNECT_REQUEST")) {
            observer.onConnectRequest(WifiDirectDevice.getInstanceFromString(msg.replace("MSG_CONNECT_REQUEST", "")));
        } else if (msg.startsWith("MSG_CONNECT_RESPONSE")) {
            observer.onConnectResponse(Integer.valueOf(msg.replace("MSG_CONNECT_RESPONSE", "")));
        } else if (msg.startsWith("MSG_UNBIND_REQUEST")) {
            observer.onUnbindRequest(WifiDirectDevice.getInstanceFromString(msg.replace("MSG_UNBIND_REQUEST", "")));
        } else if (msg.startsWith("MSG_UNBIND_RESPONSE")) {
            observer.onUnbindResponse(Boolean.valueOf(msg.replace("MSG_UNBIND_RESPONSE", "")));
        } else if (msg.startsWith("MSG_NET_STATE_REQUEST")) {
            observer.onNetStateRequest();
        } else if (msg.startsWith("MSG_NET_STATE_RESPONSE")) {
            observer.onNetStateResponse(Boolean.valueOf(msg.replace("MSG_NET_STATE_RESPONSE", "")));
        } else if (msg.startsWith("MSG_HANDSHAKE")) {
            sendHandShakeTimeOutMessage();
        } else if (msg.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST")) {
            observer.onSendOneKeyNaviMessageRequest(Integer.valueOf(msg.replace("MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST", "")));
        } else if (msg.startsWith("MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE")) {
            observer.onSendOneKeyNaviMessageResponse();
        }
    }

    private void sendHandShakeTimeOutMessage() {
        Handler handler = messageHandler;
        if (handler != null) {
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 15000);
        }
    }

    private void startKeepAliveHandshake() {
        writeMessage(2);
        Handler handler = messageHandler;
        if (handler != null) {
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 5000);
        }
    }

    private void notifyDisconnect() {
        DirectHandshakeObserver observer = this.observer;
        stopRunning();
        if (observer != null) {
            observer.onDisconnect();
        }
    }

    @Override
    public void connectRequest() {
        writeMessage(3);
    }

    @Override
    public void connectResponse(int state) {
        writeMessage(4, String.valueOf(state));
    }

    @Override
    public void unbindRequest() {
        writeMessage(5);
    }

    @Override
    public void unbindResponse(boolean result) {
        writeMessage(6, String.valueOf(result));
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
    public void sendOneKeyNaviMessageRequest(int value) {
        writeMessage(9, String.valueOf(value));
    }

    @Override
    public void sendOneKeyNaviMessageResponse() {
        writeMessage(10);
    }

    @Override
    public synchronized void stopRunning() {
        if (!running) {
            return;
        }
        running = false;
        observer = null;
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (messageHandlerThread != null) {
            messageHandlerThread.quit();
            messageHandlerThread = null;
        }
        SocketChannel channel = socketChannel;
        if (channel != null) {
            try {
                channel.close();
            } catch (Exception e) {
                Logger.e(TAG, "close socket exception.", e);
            }
            socketChannel = null;
        }
    }

    /** The message of a type, as HeartbeatServer.writeMessage numbers them (0 - 10). */
    public void writeMessage(int msg) {
        writeMessage(msg, "");
    }

    public void writeMessage(int msg, String content) {
        String result;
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
                result = "MSG_CONNECT_RESPONSE" + content;
                break;
            case 5:
                result = "MSG_UNBIND_REQUEST" + WifiDirectDevice.getDeviceString(directDevice);
                break;
            case 6:
                result = "MSG_UNBIND_RESPONSE" + content;
                break;
            case 7:
                result = "MSG_NET_STATE_REQUEST";
                break;
            case 8:
                result = "MSG_NET_STATE_RESPONSE" + content;
                break;
            case 9:
                result = "MSG_SEND_ONE_KEY_NAVI_MESSAGE_REQUEST" + content;
                break;
            case 10:
                result = "MSG_SEND_ONE_KEY_NAVI_MESSAGE_RESPONSE";
                break;
            default:
                return;
        }
        final SocketChannel channel = socketChannel;
        final String text = result;
        threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (channel != null) {
                        channel.write(ByteBuffer.wrap((text + END).getBytes(StandardCharsets.UTF_8)));
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "writeMessage exception.", e);
                }
            }
        });
    }
}
