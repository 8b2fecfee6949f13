package com.amap.api.services.support;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.yunos.carkitsdk.ConnectionStatusInfo;
import com.yunos.carkitsdk.TransferInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;

import unnamed.CarKitCallback;
import unnamed.TransferListener;
import unnamed.WifiStateMonitor;

/**
 * The phone's end of the link to a car (CarKitService holds one): the clients registered with the
 * service, the socket connection to the car reached over its Wi-Fi, what the car said about itself,
 * and the file transfers. The connection, the Wi-Fi monitor and the transfer tasks report to the
 * main thread through {@link EventHandler}; transfer states go on to the client they belong to.
 */
public final class SocketManager implements SocketListener, TransferListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 3;
    public static final int STATE_CONNECTED = 6;

    /** The registered clients by id. */
    public final HashMap<Long, CarKitCallback> clients = new HashMap<>();
    /** The transfer ids of the files that the car offered. */
    public final HashSet<Long> taskIds = new HashSet<>();
    /** The client ids in order, as the car is told them. */
    public final TreeSet<Long> connIds = new TreeSet<>();
    public int state = STATE_IDLE;
    public WifiStateMonitor wifiMonitor;
    public SocketConnection connection;
    /** The car's name once it has introduced itself, else null. */
    public String carName;
    /** The version that the phone reports to the car. */
    public String version;
    public boolean carOwner;
    public boolean bluetoothConnected;
    public CarLinkPhoneInfo phoneInfo;
    public TaskScheduler scheduler;
    /** The id of the last file that the phone offered to the car. */
    public int lastTransferId;
    /** The signed-in account, or null. */
    public String account;
    public Context context;
    /** Whether the link is to be kept: set by connect, cleared by a disconnect. */
    public boolean keepConnected;
    public EventHandler handler = new EventHandler(this);

    /** Connects to the car at the gateway of the Wi-Fi that the phone is on. */
    public final void connect() {
        if (connection != null) {
            return;
        }
        keepConnected = true;
        String host = gatewayAddress();
        if (host == null || handler == null) {
            state = STATE_IDLE;
            notifyConnectionStatus();
            return;
        }
        state = STATE_CONNECTING;
        connection = new SocketConnection(host, handler, this);
        new Thread(connection, "carkit-link").start();
    }

    /** Stops the connection; it reports nothing more. */
    public final void closeConnection() {
        SocketConnection c = connection;
        connection = null;
        if (c == null) {
            return;
        }
        c.notifying = false;
        c.stopped = true;
        if (c.messageWriter != null) {
            c.messageWriter.stopped = true;
        }
        try {
            if (c.socket != null) {
                c.socket.close();
            }
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    /** Closes the connection, forgets the car, and tells the clients that the link is down. */
    public final void resetConnection() {
        closeConnection();
        state = STATE_IDLE;
        carName = null;
        carOwner = false;
        bluetoothConnected = false;
        taskIds.clear();
        notifyConnectionStatus();
    }

    /** The Wi-Fi gateway's address (the car's hotspot), or null without Wi-Fi. */
    private String gatewayAddress() {
        if (context == null) {
            return null;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        if (dhcp == null || dhcp.gateway == 0) {
            return null;
        }
        int ip = dhcp.gateway;
        return (ip & 255) + "." + ((ip >> 8) & 255) + "." + ((ip >> 16) & 255) + "." + ((ip >> 24) & 255);
    }

    private void send(IntValueHolder message) {
        if (connection != null) {
            connection.send(message);
        }
    }

    private void notifyConnectionStatus() {
        ConnectionStatusInfo info = new ConnectionStatusInfo(carName, state == STATE_CONNECTED ? 1 : 0,
                carOwner, bluetoothConnected);
        for (CarKitCallback client : new ArrayList<>(clients.values())) {
            try {
                client.onConnectionStatus(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void sendDeviceInfo() {
        String phoneName = phoneInfo == null ? null : phoneInfo.phoneName;
        String deviceId = phoneInfo == null ? "" : phoneInfo.deviceId;
        send(new DeviceInfoMessage(phoneName, version, "", "", deviceId, account != null, account));
    }

    // ---- transfer states, from the transfer threads ----

    @Override
    public void onRecevieFileStatus(TransferInfo info) {
        deliver(info);
    }

    @Override
    public void onSendFileStatus(TransferInfo info) {
        deliver(info);
    }

    /** Hands the state to the client of the transfer (its id rides in startTime) on the main thread. */
    private void deliver(final TransferInfo info) {
        Handler h = handler;
        if (h == null) {
            return;
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                CarKitCallback client = clients.get(info.startTime);
                if (client != null) {
                    try {
                        client.onTransferStatus(info);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // ---- what the car says ----

    final void onMessage(IntValueHolder message) {
        if (message instanceof CommandMessage) {
            CommandMessage command = (CommandMessage) message;
            CarKitCallback client = clients.get(command.endTime);
            if (client != null) {
                try {
                    client.onCommand(command.startTime, command.endTime, command.commandId, command.content);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return;
        }
        switch (message.value) {
            case 2: {
                CarInfoMessage car = (CarInfoMessage) message;
                carName = car.carName;
                carOwner = car.isCarOwner;
                bluetoothConnected = car.connectBluetooth;
                state = STATE_CONNECTED;
                notifyConnectionStatus();
                send(new ComponentListMessage(new ArrayList<>(connIds)));
                if (account != null) {
                    send(new LoginCommand(account, true));
                }
                break;
            }
            case 3:
                // the car asks who the phone is
                sendDeviceInfo();
                break;
            case 7:
                onFileOffered((FileTransferMessage) message);
                break;
            case 8:
                onTransferAccepted((TransferRequest) message);
                break;
            case 9:
                // the car's keep-alive
                send(new CommandPacket());
                break;
            case 10: {
                TransferCommand cancel = (TransferCommand) message;
                cancelTransfer(cancel.transferId, cancel.reason);
                break;
            }
            case 11: {
                CarConnectCommand connect = (CarConnectCommand) message;
                carOwner = connect.carOwner;
                bluetoothConnected = connect.connectBluetooth;
                notifyConnectionStatus();
                break;
            }
            default:
                break;
        }
    }

    /** The car offers a file to a client: it is recorded until the client starts the transfer. */
    private void onFileOffered(FileTransferMessage offer) {
        if (scheduler == null) {
            return;
        }
        RecordInfo record = new RecordInfo();
        record.label = carName;
        record.summary = offer.filename;
        record.sizeBytes = offer.length;
        record.startTime = offer.dstComId;
        record.endTime = offer.srcComId;
        record.priority = offer.transferId;
        // the id the car knows the transfer by; FileReceiveTask hands it on as the error code,
        // which the service's answer to the car carries
        record.status = offer.transferId;
        record.source = offer.attachInfo;
        scheduler.completedTasks.put(offer.transferId, record);
        taskIds.add((long) offer.transferId);
        TransferInfo info = new TransferInfo(record.label, record.summary, false, record.sizeBytes,
                record.startTime, record.endTime, record.priority, record.source);
        info.status = 1;
        deliver(info);
    }

    /** The car answers a file offer: refused (accept 0), or the address to send it to. */
    private void onTransferAccepted(TransferRequest request) {
        if (scheduler == null) {
            return;
        }
        RecordInfo record = scheduler.pendingTasks.remove(request.transferId);
        if (record == null) {
            return;
        }
        if (request.accept == 0) {
            TransferInfo info = new TransferInfo(record.label, record.summary, true, record.sizeBytes,
                    record.startTime, record.endTime, record.priority, record.source);
            info.status = 4;
            deliver(info);
            return;
        }
        QueuedTask task = new QueuedTask(record, request.ip, request.port, request.seek, this, scheduler);
        if (scheduler.runningCount < scheduler.maxConcurrent) {
            scheduler.runningCount++;
            scheduler.runningTasks.put(request.transferId, task);
            new Thread(task, "carkit-send").start();
        } else {
            scheduler.taskQueue.add(task);
        }
    }

    /** Ends a transfer the car called off: its record is dropped and its sockets closed. */
    private void cancelTransfer(int transferId, int reason) {
        if (scheduler == null) {
            return;
        }
        // the phone's offers wait in pendingTasks, the car's in completedTasks
        RecordInfo[] records = {scheduler.pendingTasks.remove(transferId), scheduler.completedTasks.remove(transferId)};
        for (int i = 0; i < records.length; i++) {
            RecordInfo record = records[i];
            if (record != null) {
                TransferInfo info = new TransferInfo(record.label, record.summary, i == 0, record.sizeBytes,
                        record.startTime, record.endTime, record.priority, record.source);
                info.flags = reason;
                info.status = 5;
                deliver(info);
            }
        }
        for (QueuedTask waiting : new ArrayList<>(scheduler.taskQueue)) {
            if (waiting.transferInfo.transferId == transferId) {
                scheduler.taskQueue.remove(waiting);
                waiting.transferInfo.flags = reason;
                waiting.transferInfo.status = 5;
                deliver(waiting.transferInfo);
            }
        }
        QueuedTask sending = scheduler.runningTasks.get(transferId);
        if (sending != null) {
            sending.transferInfo.flags = reason;
            sending.cancel();
        }
        FileReceiveTask receiving = scheduler.failedTasks.get(transferId);
        if (receiving != null) {
            receiving.transferInfo.flags = reason;
            receiving.transferInfo.status = 5;
            try {
                if (receiving.serverSocket != null) {
                    receiving.serverSocket.close();
                }
                if (receiving.clientSocket != null) {
                    receiving.clientSocket.close();
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The main-thread side of the link: 4097 a message from the car, 4098 connected, 4099 the
     * connection lost, 4115 no connection made, 4102 Wi-Fi up (its SSID), 4113 Wi-Fi down.
     */
    public static final class EventHandler extends Handler {
        private final SocketManager manager;

        public EventHandler(SocketManager manager) {
            super(Looper.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            SocketManager m = manager;
            if (m.handler != this) {
                return;
            }
            switch (msg.what) {
                case 4097:
                    if (msg.obj instanceof IntValueHolder) {
                        m.onMessage((IntValueHolder) msg.obj);
                    }
                    break;
                case 4098:
                    m.sendDeviceInfo();
                    break;
                case 4099:
                case 4115:
                    if (msg.obj == m.connection) {
                        m.resetConnection();
                    }
                    break;
                case 4102:
                    if (m.keepConnected && m.connection == null) {
                        m.connect();
                    }
                    break;
                case 4113:
                    m.resetConnection();
                    break;
                default:
                    break;
            }
        }
    }
}
