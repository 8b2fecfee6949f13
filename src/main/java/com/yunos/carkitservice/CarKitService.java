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

import com.amap.api.services.support.ab;
import com.amap.api.services.support.cb;
import com.amap.api.services.support.db;
import com.amap.api.services.support.hv;
import com.amap.api.services.support.j6;
import com.amap.api.services.support.k20;
import com.amap.api.services.support.k7;
import com.amap.api.services.support.kv;
import com.amap.api.services.support.l6;
import com.amap.api.services.support.m9;
import com.amap.api.services.support.nv;
import com.amap.api.services.support.pr;
import com.amap.api.services.support.s9;
import com.amap.api.services.a.t1;
import com.amap.api.services.support.v1;
import com.amap.api.services.support.x10;
import com.amap.api.services.support.za;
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

public class CarKitService extends Service {
    public static final int resultCode = 0;

    public final CarKitInterface.Stub binder = new CarKitInterface.Stub() {
        @Override
        public int registerClient(long connId, CarKitCallback callback) throws RemoteException {
            l6 s = CarKitService.this.state;
            int result = 0;
            CarKitCallback existing = s.a.get(connId);
            if (existing == null) {
                s.c.add(connId);
                s.a.put(connId, callback);
            } else {
                CarKitCallback old = s.a.get(connId);
                if (old != null) {
                    try {
                        old.onReplaced();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                s.a.remove(Long.valueOf(connId));
                s.a.put(connId, callback);
                result = 2;
            }
            TreeSet<Long> ids = s.c;
            ArrayList<String> idStrings = new ArrayList<>();
            for (Long l : ids) {
                idStrings.add(String.valueOf(l.longValue()));
            }
            for (CarKitCallback client : s.a.values()) {
                try {
                    client.onClientsChanged(idStrings);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            if (s.d == 6 && s.g != null) {
                ConnectionStatusInfo info = new ConnectionStatusInfo(s.g, 1, s.j, s.k);
                try {
                    callback.onConnectionStatus(info);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            Objects.toString(s.c);
            if (s.f != null) {
                ArrayList<Long> list = new ArrayList<>();
                list.add(connId);
                k7 d = s.f;
                d.a(new pr(list));
            }
            return result;
        }

        @Override
        public void ping() throws RemoteException {
        }

        @Override
        public void logout() throws RemoteException {
            l6 s = CarKitService.this.state;
            s.p = null;
            SharedPreferences.Editor editor = s.q.getSharedPreferences("account_status", 0).edit();
            editor.putBoolean("islogin", false);
            editor.commit();
            k7 d = s.f;
            if (d != null) {
                d.a(new v1("", false));
            }
        }

        @Override
        public void login(String user, String token) throws RemoteException {
            CarKitService.this.getApplicationContext().getPackageManager().getNameForUid(Binder.getCallingUid());
            l6 s = CarKitService.this.state;
            s.p = user;
            SharedPreferences.Editor editor = s.q.getSharedPreferences("account_status", 0).edit();
            if (user == null) {
                editor.putBoolean("islogin", false);
            } else {
                editor.putString("account", user);
                editor.putString("token", token);
                editor.putBoolean("islogin", true);
            }
            editor.commit();
            k7 d = s.f;
            if (d != null) {
                String account = s.p;
                d.a(new v1(account, true));
            }
        }

        @Override
        public void startTransfer(int transferId, String filePath, int state, long length, boolean flag) throws RemoteException {
            TransferStatus status = new TransferStatus(transferId, state, filePath);
            CarKitService.this.handler.obtainMessage(4099, status).sendToTarget();
        }

        @Override
        public int sendCommand(long connId, long taskId, int eventType, String detail) throws RemoteException {
            FileEvent event = new FileEvent(eventType, connId, taskId, detail);
            CarKitService.this.handler.obtainMessage(4097, event).sendToTarget();
            return 0;
        }

        @Override
        public void sendShare(String sender, String receiver, String url, String text) throws RemoteException {
            ShareInfo2 info = new ShareInfo2(sender, receiver, url, text);
            CarKitService.this.handler.obtainMessage(4098, info).sendToTarget();
        }

        @Override
        public int connect(String deviceId) throws RemoteException {
            l6 s = CarKitService.this.state;
            s.d = 3;
            s.a();
            return 0;
        }

        @Override
        public void disconnect(String deviceId) throws RemoteException {
            l6 s = CarKitService.this.state;
            s.r = false;
            k7 d = s.f;
            if (d != null) {
                d.a(new s9());
            }
            s.b();
            s.c();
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
            k7 d = CarKitService.this.state.f;
            if (d != null) {
                d.a(new nv(sender, receiver, text));
            }
        }

        @Override
        public int sendFile(long connId, long taskId, String path, String extra) throws RemoteException {
            SendFileRequest req = new SendFileRequest(connId, taskId, path, extra);
            CarKitService.this.handler.obtainMessage(4100, req).sendToTarget();
            return 0;
        }

        @Override
        public void unregisterClient(long connId) throws RemoteException {
            l6 s = CarKitService.this.state;
            s.a.remove(Long.valueOf(connId));
            s.c.remove(connId);
            TreeSet<Long> ids = s.c;
            ArrayList<String> idStrings = new ArrayList<>();
            for (Long l : ids) {
                idStrings.add(String.valueOf(l.longValue()));
            }
            for (CarKitCallback client : s.a.values()) {
                try {
                    client.onClientsChanged(idStrings);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            Objects.toString(s.c);
            k7 d = s.f;
            if (d != null) {
                d.a(new x10(connId));
            }
        }

        @Override
        public void setPhoneName(String name) throws RemoteException {
            l6 s = CarKitService.this.state;
            s.l.a = name;
            SharedPreferences.Editor editor = s.q.getSharedPreferences("phoneinfo", 0).edit();
            editor.putString("phoneName", name);
            editor.commit();
        }

        @Override
        public void test() throws RemoteException {
        }

        @Override
        public String getDeviceName() throws RemoteException {
            l6 s = CarKitService.this.state;
            return s.d == 6 ? s.g : null;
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

    public final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 4097: {
                    FileEvent event = (FileEvent) msg.obj;
                    l6 s = CarKitService.this.state;
                    if (s.d != 6) {
                        return;
                    }
                    if (s.a.get(event.connId) != null) {
                        s.b.contains(event.taskId);
                    }
                    k7 d = s.f;
                    if (d != null) {
                        d.a(new k20(event.eventType, event.connId, event.taskId, event.detail));
                    }
                    return;
                }
                case 4098: {
                    ShareInfo2 share = (ShareInfo2) msg.obj;
                    k7 d = CarKitService.this.state.f;
                    if (d != null) {
                        d.a(new kv(share.sender, share.receiver, share.url, share.text));
                    }
                    return;
                }
                case 4099: {
                    TransferStatus tstatus = (TransferStatus) msg.obj;
                    l6 s = CarKitService.this.state;
                    db scheduler = s.m;
                    cb record = (cb) scheduler.b.remove(Integer.valueOf(tstatus.transferId));
                    za task;
                    if (record != null) {
                        if (tstatus.filePath != null) {
                            record.g = tstatus.filePath;
                        }
                        record.l = 0L;
                        task = new za(record, scheduler.f, scheduler);
                        scheduler.d.put(tstatus.transferId, task);
                        scheduler.d.size();
                        new Thread(task).start();
                    } else {
                        task = null;
                    }
                    if (task != null && s.d == 6) {
                        k7 d = s.f;
                        if (d != null) {
                            String ip = s.e.getIpAddress();
                            int port = task.d;
                            int errorCode = task.a.errorCode;
                            d.a(new t1(errorCode, port, tstatus.state, ip));
                        }
                    }
                    return;
                }
                case 4100: {
                    SendFileRequest req = (SendFileRequest) msg.obj;
                    l6 s = CarKitService.this.state;
                    if (s.d == 6 && s.f != null) {
                        db scheduler = s.m;
                        // Looks for a queued transfer of the same path; the outcome is not used.
                        boolean queued = false;
                        for (Object sending : scheduler.c.values()) {
                            if (req.filePath.equals(((ab) sending).a.filePath)) {
                                queued = true;
                                break;
                            }
                        }
                        if (!queued) {
                            for (Object pending : scheduler.a.values()) {
                                if (req.filePath.equals(((cb) pending).g)) {
                                    queued = true;
                                    break;
                                }
                            }
                        }
                        if (!queued) {
                            for (ab waiting : scheduler.e) {
                                if (req.filePath.equals(waiting.a.filePath)) {
                                    break;
                                }
                            }
                        }
                        File file = new File(req.filePath);
                        String deviceName = s.g;
                        scheduler.h++;
                        cb record = new cb();
                        record.c = req.connId;
                        record.d = req.taskId;
                        record.g = req.filePath;
                        record.a = deviceName;
                        record.b = true;
                        int id = record.i = scheduler.h;
                        record.k = req.extra;
                        scheduler.a.put(id, record);
                        int transferId = scheduler.h;
                        k7 d = s.f;
                        String name = file.getName();
                        long length = file.length();
                        d.a(new hv(transferId, req.connId, req.taskId, length, name, req.extra));
                        TransferInfo info = new TransferInfo(s.g, req.filePath, true, file.length(),
                                req.connId, req.taskId, transferId, req.extra);
                        info.status = 1;
                        if (s.g != null) {
                            try {
                                CarKitCallback client = s.a.get(req.connId);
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
                case 4101: {
                    TransferInfo info = (TransferInfo) msg.obj;
                    l6 s = CarKitService.this.state;
                    int transferId = info.transferId;
                    db scheduler = s.m;
                    int reason = info.flags;
                    cb sending = (cb) scheduler.a.get(transferId);
                    if (sending != null) {
                        TransferInfo update = new TransferInfo(sending.a, sending.g, sending.b, sending.h, sending.c, sending.d, sending.i, sending.k);
                        update.flags = reason;
                        update.status = 5;
                        scheduler.f.onSendFileStatus(update);
                    }
                    scheduler.a.remove(Integer.valueOf(transferId));
                    cb receiving = (cb) scheduler.b.get(transferId);
                    if (receiving != null) {
                        TransferInfo update = new TransferInfo(receiving.a, receiving.g, receiving.b, receiving.h, receiving.c, receiving.d, receiving.i, receiving.k);
                        update.flags = reason;
                        update.status = 5;
                        scheduler.f.onRecevieFileStatus(update);
                    }
                    scheduler.b.remove(Integer.valueOf(transferId));
                    ab sender = (ab) scheduler.c.get(transferId);
                    if (sender != null) {
                        TransferInfo current = sender.a;
                        current.flags = reason;
                        current.status = 5;
                    }
                    za receiver = (za) scheduler.d.get(transferId);
                    if (receiver != null) {
                        TransferInfo current = receiver.a;
                        current.status = 5;
                        current.flags = reason;
                    }
                    for (ab waiting : scheduler.e) {
                        TransferInfo current = waiting.a;
                        if (current.transferId != transferId) {
                            continue;
                        }
                        current.flags = reason;
                        current.status = 5;
                        scheduler.f.onSendFileStatus(current);
                        scheduler.e.remove(waiting);
                        break;
                    }
                    k7 d = s.f;
                    if (d != null) {
                        boolean isSender = info.upload;
                        if (isSender) {
                            d.a(new j6(info.transferId, info.flags, isSender));
                        } else {
                            d.a(new j6(info.errorCode, info.flags, isSender));
                        }
                    }
                    db scheduler2 = s.m;
                    int closedId = info.transferId;
                    ab sendTask = (ab) scheduler2.c.get(closedId);
                    if (sendTask != null) {
                        sendTask.a.status = 5;
                        try {
                            sendTask.d.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    za receiveTask = (za) scheduler2.d.get(closedId);
                    if (receiveTask != null) {
                        receiveTask.a.status = 5;
                        try {
                            ServerSocket server = receiveTask.b;
                            if (server != null) {
                                server.close();
                            }
                            Socket socket = receiveTask.c;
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

    @Override
    public final IBinder onBind(Intent intent) {
        return this.binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        android.os.Process.myPid();
        l6 s = new l6();
        this.state = s;
        Context appContext = s.q = getApplicationContext();
        s.e = new WifiStateMonitor(appContext, s.w);
        s.h = "000000000";
        SharedPreferences prefs = s.q.getSharedPreferences("phoneinfo", 0);
        String phoneName = prefs.getString("phoneName", (String) null);
        String deviceId = "";
        try {
            TelephonyManager tm = (TelephonyManager) s.q.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (imei != null) {
                deviceId = imei;
            }
        } catch (Exception e) {
            // falls back to an empty device id
        }
        s.l = new m9(phoneName, deviceId);
        s.m = new db(s);
        SharedPreferences prefs2 = s.q.getSharedPreferences("account_status", 0);
        if (prefs2.getBoolean("islogin", false)) {
            s.p = prefs2.getString("account", (String) null);
            prefs2.getString("token", (String) null);
        } else {
            s.p = null;
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, 1, startId);
    }

    @Override
    public final void onDestroy() {
        android.os.Process.myPid();
        super.onDestroy();
        this.handler.removeCallbacksAndMessages(null);
        l6 s = this.state;
        if (s != null) {
            WifiStateMonitor m = s.e;
            m.context.unregisterReceiver(m.wifiReceiver);
            s.e = null;
            s.r = false;
            s.a.clear();
            s.c();
            s.m = null;
            s.w = null;
            this.state = null;
        }
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        return false;
    }

    public l6 state;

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
