/*
 * Runs an Android bound service that hands local client apps a binder interface and relays their
 * requests over one socket connection kept in a shared SocketManager. Registration, login and chat
 * calls change that shared state directly on the binder thread. File commands, shares and transfer
 * requests are wrapped in small holder objects and posted to a Handler, which handles them one
 * message at a time. onCreate has to run first, because it builds the SocketManager, its Wi-Fi
 * monitor, phone info and task scheduler that the binder and handler code read; onDestroy tears
 * them down and sets the state to null. Transfer bookkeeping lives in the scheduler's maps, which
 * are keyed by transfer id.
 */
package com.yunos.carkitservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;

import com.amap.api.services.support.ChatMessage;
import com.amap.api.services.support.CommandMessage;
import com.amap.api.services.support.ComponentCommandMessage;
import com.amap.api.services.support.ComponentListMessage;
import com.amap.api.services.support.ConnectionStatusMessage;
import com.amap.api.services.support.FileReceiveTask;
import com.amap.api.services.support.FileTransferMessage;
import com.amap.api.services.support.LoginCommand;
import com.amap.api.services.support.MobileChatMessage;
import com.amap.api.services.support.QueuedTask;
import com.amap.api.services.support.RecordInfo;
import com.amap.api.services.support.SocketConnection;
import com.amap.api.services.support.SocketManager;
import com.amap.api.services.support.TaskScheduler;
import com.amap.api.services.support.TransferCommand;
import com.amap.api.services.support.TransferRequest;
import com.amap.api.services.support.CarLinkPhoneInfo;
import com.yunos.carkitsdk.ConnectionStatusInfo;
import com.yunos.carkitsdk.TransferInfo;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Objects;
import java.util.TreeSet;

import unnamed.CarKitInterface;
import unnamed.CarKitCallback;
import unnamed.WifiStateMonitor;

/**
 * Both the binder methods and the handler cases reach the connection and client maps through the
 * state field, which is set in onCreate and cleared in onDestroy.
 */
public class CarKitService extends Service {
    public static final int resultCode = 0;

    /**
     * These methods run on binder threads, so some act on SocketManager right away and others only
     * enqueue a message for the handler.
     */
    public final CarKitInterface.Stub binder = new CarKitInterface.Stub() {
        @Override
        public int registerClient(long connId, CarKitCallback callback) throws RemoteException {
            // Registers the callback for connId, or replaces an existing one. Returns 0 for a new
            // id and 2 when an earlier callback was replaced; the earlier callback is told through
            // onReplaced before it is dropped.
            SocketManager s = CarKitService.this.state;
            int result = 0;
            CarKitCallback existing = s.clients.get(connId);
            // connIds is added to only on the first registration, so registering again keeps a
            // single entry. As a TreeSet it keeps ids sorted, so registering 7 and then 3 is
            // reported as "3","7".
            if (existing == null) {
                s.connIds.add(connId);
                s.clients.put(connId, callback);
            } else {
                CarKitCallback old = s.clients.get(connId);
                if (old != null) {
                    // If the replaced client's callback fails, the error is logged and ignored so
                    // the new callback is still installed.
                    try {
                        old.onReplaced();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                s.clients.remove(Long.valueOf(connId));
                s.clients.put(connId, callback);
                result = 2;
            }
            // Every registered client, the new one included, gets the full id list as decimal
            // strings.
            TreeSet<Long> ids = s.connIds;
            ArrayList<String> idStrings = new ArrayList<>();
            for (Long l : ids) {
                idStrings.add(String.valueOf(l.longValue()));
            }
            for (CarKitCallback client : s.clients.values()) {
                try {
                    client.onClientsChanged(idStrings);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Only the newly registered callback gets the current connection status, and only when
            // the state is 6 and a car name is known; it is sent with status code 1.
            if (s.state == 6 && s.carName != null) {
                ConnectionStatusInfo info = new ConnectionStatusInfo(s.carName, 1, s.carOwner, s.bluetoothConnected);
                try {
                    callback.onConnectionStatus(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            Objects.toString(s.connIds);
            // When a connection exists, the remote side is told about this one client id. Without
            // a connection nothing is sent and registration still succeeds.
            if (s.connection != null) {
                ArrayList<Long> list = new ArrayList<>();
                list.add(connId);
                SocketConnection d = s.connection;
                d.send(new ComponentListMessage(list));
            }
            return result;
        }

        @Override
        public void ping() throws RemoteException {
        }

        @Override
        public void logout() throws RemoteException {
            // Clears the in-memory account and the saved login flag, but leaves any stored account
            // and token strings in preferences. If connected, it then sends a login command with
            // an empty account and false.
            SocketManager s = CarKitService.this.state;
            s.account = null;
            SharedPreferences.Editor editor = s.context.getSharedPreferences("account_status", Context.MODE_PRIVATE).edit();
            editor.putBoolean("islogin", false);
            // commit writes synchronously, so the flag is on disk before the call returns;
            // onCreate reads this flag to decide whether to restore the account.
            editor.commit();
            SocketConnection d = s.connection;
            if (d != null) {
                d.send(new LoginCommand("", false));
            }
        }

        @Override
        public void login(String user, String token) throws RemoteException {
            CarKitService.this.getApplicationContext().getPackageManager().getNameForUid(Binder.getCallingUid());
            SocketManager s = CarKitService.this.state;
            // A null user only writes islogin=false to preferences, but when connected a login
            // command carrying that null account and true is still sent.
            s.account = user;
            SharedPreferences.Editor editor = s.context.getSharedPreferences("account_status", Context.MODE_PRIVATE).edit();
            if (user == null) {
                editor.putBoolean("islogin", false);
            } else {
                editor.putString("account", user);
                editor.putString("token", token);
                editor.putBoolean("islogin", true);
            }
            editor.commit();
            SocketConnection d = s.connection;
            if (d != null) {
                String account = s.account;
                d.send(new LoginCommand(account, true));
            }
        }

        @Override
        public void startTransfer(int transferId, String filePath, int state, long length, boolean flag) throws RemoteException {
            // Posted to the handler as code 4099 with the transfer id, state and an optional path.
            TransferStatus status = new TransferStatus(transferId, state, filePath);
            CarKitService.this.handler.obtainMessage(4099, status).sendToTarget();
        }

        @Override
        public int sendCommand(long connId, long taskId, int eventType, String detail) throws RemoteException {
            // Posted as code 4097. The handler drops it unless the state is 6 when the message is
            // processed, so the 0 returned only means it was queued.
            FileEvent event = new FileEvent(eventType, connId, taskId, detail);
            CarKitService.this.handler.obtainMessage(4097, event).sendToTarget();
            return 0;
        }

        @Override
        public void sendShare(String sender, String receiver, String url, String text) throws RemoteException {
            // Posted as code 4098; the handler turns it into a mobile chat message.
            ShareInfo2 info = new ShareInfo2(sender, receiver, url, text);
            CarKitService.this.handler.obtainMessage(4098, info).sendToTarget();
        }

        @Override
        public int connect(String deviceId) throws RemoteException {
            SocketManager s = CarKitService.this.state;
            // Sets the state to 3 and then asks SocketManager to connect; the result is always 0.
            s.state = 3;
            s.connect();
            return 0;
        }

        @Override
        public void disconnect(String deviceId) throws RemoteException {
            SocketManager s = CarKitService.this.state;
            // keepConnected is cleared first. The status message is sent while the connection
            // still exists, and only then are closeConnection and resetConnection run, so the
            // notice goes out before the connection is torn down.
            s.keepConnected = false;
            SocketConnection d = s.connection;
            if (d != null) {
                d.send(new ConnectionStatusMessage());
            }
            s.closeConnection();
            s.resetConnection();
        }

        @Override
        public void updateTransfer(TransferInfo info) throws RemoteException {
            CarKitService.this.handler.obtainMessage(4101, info).sendToTarget();
        }

        @Override
        public void keepAlive() throws RemoteException {
        }

        @Override
        public void sendChat(String sender, String receiver, String text) throws RemoteException {
            // Sent straight from the binder thread with the current time as the timestamp; the
            // receiver argument is not part of the message.
            SocketConnection d = CarKitService.this.state.connection;
            if (d != null) {
                d.send(new ChatMessage(sender, System.currentTimeMillis(), text));
            }
        }

        @Override
        public int sendFile(long connId, long taskId, String path, String extra) throws RemoteException {
            SendFileRequest req = new SendFileRequest(connId, taskId, path, extra);
            // Posted as code 4100. The 0 returned only means the request was queued, because the
            // handler skips it when the state is not 6 or there is no connection.
            CarKitService.this.handler.obtainMessage(4100, req).sendToTarget();
            return 0;
        }

        @Override
        public void unregisterClient(long connId) throws RemoteException {
            // Removes the client from both the callback map and the id set, then sends the
            // remaining id list to every remaining client and tells the remote side which id left.
            // An unknown id still triggers the broadcast and the message.
            SocketManager s = CarKitService.this.state;
            s.clients.remove(Long.valueOf(connId));
            s.connIds.remove(connId);
            TreeSet<Long> ids = s.connIds;
            ArrayList<String> idStrings = new ArrayList<>();
            for (Long l : ids) {
                idStrings.add(String.valueOf(l.longValue()));
            }
            for (CarKitCallback client : s.clients.values()) {
                try {
                    client.onClientsChanged(idStrings);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            Objects.toString(s.connIds);
            SocketConnection d = s.connection;
            if (d != null) {
                d.send(new ComponentCommandMessage(connId));
            }
        }

        @Override
        public void setPhoneName(String name) throws RemoteException {
            SocketManager s = CarKitService.this.state;
            // Updates the in-memory phone info and saves the name, so onCreate can restore it on
            // the next start.
            s.phoneInfo.phoneName = name;
            SharedPreferences.Editor editor = s.context.getSharedPreferences("phoneinfo", Context.MODE_PRIVATE).edit();
            editor.putString("phoneName", name);
            editor.commit();
        }

        @Override
        public void test() throws RemoteException {
        }

        @Override
        public String getDeviceName() throws RemoteException {
            SocketManager s = CarKitService.this.state;
            // The car name is returned only while the state is 6; in any other state the result is
            // null.
            return s.state == 6 ? s.carName : null;
        }

        @Override
        public int queryStatus(String key, String value) throws RemoteException {
            return 0;
        }

        @Override
        public boolean isAvailable(String name) throws RemoteException {
            return false;
        }

        @Override
        public void notifyEvent(String event, String data) throws RemoteException {
        }
    };

    /**
     * Serializes the requests the binder methods post. Codes 4097 to 4101 each have a case below,
     * and any other code is ignored.
     */
    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // Code 4097, from sendCommand: a command goes to the remote side only while the
                // state is 6 and a connection exists.
                case 4097: {
                    FileEvent event = (FileEvent) msg.obj;
                    SocketManager s = CarKitService.this.state;
                    if (s.state != 6) {
                        return;
                    }
                    if (s.clients.get(event.connId) != null) {
                        s.taskIds.contains(event.taskId);
                    }
                    SocketConnection d = s.connection;
                    if (d != null) {
                        d.send(new CommandMessage(event.eventType, event.connId, event.taskId, event.detail));
                    }
                    return;
                }
                // Code 4098, from sendShare. The message body is the url alone when text is null,
                // and otherwise text, a space and the url, so text "hi" and url "u" give "hi u".
                // The message gets receiver first, then sender.
                case 4098: {
                    ShareInfo2 share = (ShareInfo2) msg.obj;
                    SocketConnection d = CarKitService.this.state.connection;
                    if (d != null) {
                        d.send(new MobileChatMessage(share.receiver, share.sender, System.currentTimeMillis(),
                                share.text == null ? share.url : share.text + " " + share.url));
                    }
                    return;
                }
                // Code 4099, from startTransfer: takes the record for this id out of
                // completedTasks, restarts it as a FileReceiveTask stored in failedTasks, and then
                // gives the remote side the local address to use.
                case 4099: {
                    TransferStatus tstatus = (TransferStatus) msg.obj;
                    SocketManager s = CarKitService.this.state;
                    TaskScheduler scheduler = s.scheduler;
                    // Because the record is removed here, a second request for the same id finds
                    // nothing and starts no second task.
                    RecordInfo record = (RecordInfo) scheduler.completedTasks.remove(Integer.valueOf(tstatus.transferId));
                    FileReceiveTask task;
                    if (record != null) {
                        // A null path keeps the summary the record already had.
                        if (tstatus.filePath != null) {
                            record.summary = tstatus.filePath;
                        }
                        // seek is reset to 0, so the restarted receive begins at the start of the
                        // file.
                        record.seek = 0L;
                        task = new FileReceiveTask(record, scheduler.listener, scheduler);
                        scheduler.failedTasks.put(tstatus.transferId, task);
                        scheduler.failedTasks.size();
                        // Each restart runs on a thread of its own.
                        new Thread(task).start();
                    } else {
                        task = null;
                    }
                    // A request is sent only when a task was created, the state is 6 and a
                    // connection exists. It carries the task's errorCode field, 0, this device's
                    // Wi-Fi IP, the task's local port and the requested state.
                    if (task != null && s.state == 6) {
                        SocketConnection d = s.connection;
                        if (d != null) {
                            String ip = s.wifiMonitor.getIpAddress();
                            int port = task.localPort;
                            int errorCode = task.transferInfo.errorCode;
                            d.send(new TransferRequest(errorCode, 0L, ip, port, tstatus.state));
                        }
                    }
                    return;
                }
                // Code 4100, from sendFile: when the state is 6 and connected, this records a new
                // outgoing transfer under the next id, announces the file to the remote side and
                // reports status 1 to the requesting client.
                case 4100: {
                    SendFileRequest req = (SendFileRequest) msg.obj;
                    SocketManager s = CarKitService.this.state;
                    if (s.state == 6 && s.connection != null) {
                        TaskScheduler scheduler = s.scheduler;
                        // Looks for a queued transfer of the same path; the outcome is not used.
                        boolean queued = false;
                        for (Object sending : scheduler.runningTasks.values()) {
                            if (req.filePath.equals(((QueuedTask) sending).transferInfo.filePath)) {
                                queued = true;
                                break;
                            }
                        }
                        if (!queued) {
                            for (Object pending : scheduler.pendingTasks.values()) {
                                if (req.filePath.equals(((RecordInfo) pending).summary)) {
                                    queued = true;
                                    break;
                                }
                            }
                        }
                        if (!queued) {
                            for (QueuedTask waiting : scheduler.taskQueue) {
                                if (req.filePath.equals(waiting.transferInfo.filePath)) {
                                    break;
                                }
                            }
                        }
                        // The file length is read twice, once for the announcement and once for
                        // the TransferInfo; File.length gives 0 for a file that does not exist.
                        File file = new File(req.filePath);
                        String deviceName = s.carName;
                        // lastTransferId is incremented before it is used, so if it holds 4, this
                        // send uses id 5 both as the pendingTasks key and in the message.
                        s.lastTransferId++;
                        RecordInfo record = new RecordInfo();
                        // The record keeps the client connId in startTime, the taskId in endTime,
                        // the transfer id in priority and the car name in label. Case 4101
                        // rebuilds a TransferInfo from these fields in the same order as the
                        // constructor below.
                        record.startTime = req.connId;
                        record.endTime = req.taskId;
                        record.summary = req.filePath;
                        record.label = deviceName;
                        record.upload = true;
                        int id = record.priority = s.lastTransferId;
                        record.source = req.extra;
                        scheduler.pendingTasks.put(id, record);
                        int transferId = s.lastTransferId;
                        SocketConnection d = s.connection;
                        String name = file.getName();
                        long length = file.length();
                        d.send(new FileTransferMessage(transferId, req.connId, req.taskId, length, name, req.extra));
                        TransferInfo info = new TransferInfo(s.carName, req.filePath, true, file.length(),
                                req.connId, req.taskId, transferId, req.extra);
                        info.status = 1;
                        // The client is told only when a car name is known and the connId still
                        // has a callback; an error from the callback is logged.
                        if (s.carName != null) {
                            try {
                                CarKitCallback client = s.clients.get(req.connId);
                                if (client != null) {
                                    client.onTransferStatus(info);
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
                // Code 4101, from updateTransfer: ends one transfer in every scheduler structure
                // that holds it. It sets status 5 with the caller's flags as the reason, tells the
                // listener about stored records and queued sends, informs the remote side and
                // closes any open sockets.
                case 4101: {
                    TransferInfo info = (TransferInfo) msg.obj;
                    SocketManager s = CarKitService.this.state;
                    int transferId = info.transferId;
                    TaskScheduler scheduler = s.scheduler;
                    int reason = info.flags;
                    // An outgoing record that has not started is reported through onSendFileStatus
                    // and removed; an incoming record is handled the same way through
                    // onRecevieFileStatus.
                    RecordInfo sending = (RecordInfo) scheduler.pendingTasks.get(transferId);
                    if (sending != null) {
                        TransferInfo update = new TransferInfo(sending.label, sending.summary, sending.upload, sending.sizeBytes, sending.startTime, sending.endTime, sending.priority, sending.source);
                        update.flags = reason;
                        update.status = 5;
                        scheduler.listener.onSendFileStatus(update);
                    }
                    scheduler.pendingTasks.remove(Integer.valueOf(transferId));
                    RecordInfo receiving = (RecordInfo) scheduler.completedTasks.get(transferId);
                    if (receiving != null) {
                        TransferInfo update = new TransferInfo(receiving.label, receiving.summary, receiving.upload, receiving.sizeBytes, receiving.startTime, receiving.endTime, receiving.priority, receiving.source);
                        update.flags = reason;
                        update.status = 5;
                        scheduler.listener.onRecevieFileStatus(update);
                    }
                    scheduler.completedTasks.remove(Integer.valueOf(transferId));
                    // Running send and receive tasks stay in their maps and are only marked with
                    // status 5 and the reason; their sockets are closed further down.
                    QueuedTask sender = (QueuedTask) scheduler.runningTasks.get(transferId);
                    if (sender != null) {
                        TransferInfo current = sender.transferInfo;
                        current.flags = reason;
                        current.status = 5;
                    }
                    FileReceiveTask receiver = (FileReceiveTask) scheduler.failedTasks.get(transferId);
                    if (receiver != null) {
                        TransferInfo current = receiver.transferInfo;
                        current.status = 5;
                        current.flags = reason;
                    }
                    // The queue is searched for the first matching id. The loop breaks right after
                    // remove, so iteration never goes on over the changed queue.
                    for (QueuedTask waiting : scheduler.taskQueue) {
                        TransferInfo current = waiting.transferInfo;
                        if (current.transferId != transferId) {
                            continue;
                        }
                        current.flags = reason;
                        current.status = 5;
                        scheduler.listener.onSendFileStatus(current);
                        scheduler.taskQueue.remove(waiting);
                        break;
                    }
                    SocketConnection d = s.connection;
                    if (d != null) {
                        // For uploads the remote side gets the transfer id, and for downloads it
                        // gets the info's errorCode field; the flags and the direction are sent in
                        // both cases.
                        boolean isSender = info.upload;
                        if (isSender) {
                            d.send(new TransferCommand(info.transferId, info.flags, isSender));
                        } else {
                            d.send(new TransferCommand(info.errorCode, info.flags, isSender));
                        }
                    }
                    // Sockets are closed only after the remote side has been told. The send task's
                    // socket is closed on its own.
                    TaskScheduler scheduler2 = s.scheduler;
                    int closedId = info.transferId;
                    QueuedTask sendTask = (QueuedTask) scheduler2.runningTasks.get(closedId);
                    if (sendTask != null) {
                        sendTask.transferInfo.status = 5;
                        try {
                            sendTask.socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // For a receive task, the server socket is closed first and then the client
                    // socket. They share one try, so an IOException from the server socket leaves
                    // the client socket open.
                    FileReceiveTask receiveTask = (FileReceiveTask) scheduler2.failedTasks.get(closedId);
                    if (receiveTask != null) {
                        receiveTask.transferInfo.status = 5;
                        try {
                            ServerSocket server = receiveTask.serverSocket;
                            if (server != null) {
                                server.close();
                            }
                            Socket socket = receiveTask.clientSocket;
                            if (socket != null) {
                                socket.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
                default:
                    return;
            }
        }
    };

    /**
     * Every bind gets this same binder instance, so all clients work on one SocketManager.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public final void onCreate() {
        // Builds the SocketManager and everything it holds before any binder call can use it; the
        // Wi-Fi monitor is given the application context and the manager's handler.
        super.onCreate();
        android.os.Process.myPid();
        SocketManager s = new SocketManager();
        this.state = s;
        Context appContext = s.context = getApplicationContext();
        s.wifiMonitor = new WifiStateMonitor(appContext, s.handler);
        s.version = "000000000";
        SharedPreferences prefs = s.context.getSharedPreferences("phoneinfo", Context.MODE_PRIVATE);
        String phoneName = prefs.getString("phoneName", (String) null);
        String deviceId = "";
        // Reading the device id can throw, for example without phone permission, or it can return
        // null; either way the id stays an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) s.context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei != null) {
                deviceId = imei;
            }
        } catch (Exception e) {
            // falls back to an empty device id
        }
        s.phoneInfo = new CarLinkPhoneInfo(phoneName, deviceId);
        s.scheduler = new TaskScheduler(s);
        SharedPreferences prefs2 = s.context.getSharedPreferences("account_status", Context.MODE_PRIVATE);
        // The account saved by login is restored only when the islogin flag is true; the token is
        // read but not stored in the manager.
        if (prefs2.getBoolean("islogin", false)) {
            s.account = prefs2.getString("account", (String) null);
            prefs2.getString("token", (String) null);
        } else {
            s.account = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The flags are replaced with 1 before the superclass is called, and its return value is
        // passed back unchanged.
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public final void onDestroy() {
        android.os.Process.myPid();
        super.onDestroy();
        // Pending handler messages are dropped first, so no posted request runs after the state
        // below is set to null.
        this.handler.removeCallbacksAndMessages(null);
        SocketManager s = this.state;
        if (s != null) {
            WifiStateMonitor m = s.wifiMonitor;
            // The monitor created in onCreate is expected to still be here; its receiver is
            // unregistered through the monitor's own context.
            m.context.unregisterReceiver(m.wifiReceiver);
            s.wifiMonitor = null;
            // keepConnected is cleared before the connection is reset, and the client map is
            // emptied so no callbacks remain after teardown.
            s.keepConnected = false;
            s.clients.clear();
            s.resetConnection();
            s.scheduler = null;
            s.handler = null;
            this.state = null;
        }
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        // Returning false means onRebind is not called when clients bind again.
        return false;
    }

    /**
     * Shared connection, client and transfer state; null before onCreate and after onDestroy.
     */
    public SocketManager state;

    /**
     * Carries the startTransfer arguments to handler case 4099; a null filePath keeps the stored
     * path.
     */
    public static final class TransferStatus {
        public final int transferId;
        public final String filePath;
        public final int state;

        public TransferStatus(int id, int state, String path) {
            this.transferId = id;
            this.filePath = path;
            this.state = state;
        }
    }

    /**
     * Carries the sendCommand arguments to case 4097; the constructor takes eventType first, which
     * is not the order the fields are declared in.
     */
    public static final class FileEvent {
        public final long connId;
        public final long taskId;
        public final int eventType;
        public final String detail;

        public FileEvent(int eventType, long connId, long taskId, String detail) {
            this.connId = connId;
            this.taskId = taskId;
            this.eventType = eventType;
            this.detail = detail;
        }
    }

    /**
     * Carries the sendShare arguments to case 4098; when text is null, only the url is sent.
     */
    public static final class ShareInfo2 {
        public final String sender;
        public final String receiver;
        public final String url;
        public final String text;

        public ShareInfo2(String sender, String receiver, String url, String text) {
            this.sender = sender;
            this.receiver = receiver;
            this.url = url;
            this.text = text;
        }
    }

    /**
     * Carries the sendFile arguments to case 4100; extra is copied into the record's source, the
     * file announcement and the TransferInfo.
     */
    public static final class SendFileRequest {
        public final long connId;
        public final long taskId;
        public final String filePath;
        public final String extra;

        public SendFileRequest(long connId, long taskId, String filePath, String extra) {
            this.connId = connId;
            this.taskId = taskId;
            this.filePath = filePath;
            this.extra = extra;
        }
    }
}
