/*
 * Drains a bounded queue of outgoing messages on its own thread and sends each one over a
 * MessageSocket as a single JSON frame. Producers put IntValueHolder subclasses into queue, and
 * run polls it every 100 ms. dispatch picks a layout from the holder's int value, casts the holder
 * to the matching subclass, and builds a flat JSON object with source, type and cmd keys plus
 * fields for that message kind. When a write fails, the session socket is closed but the loop
 * keeps running.
 */
package com.amap.api.services.support;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONStringer;

public final class MessageSender implements Runnable {
    /**
     * The queue holds at most 100 entries. When it is full, a producer using offer gets false and
     * one using put blocks.
     */
    public final LinkedBlockingQueue<IntValueHolder> queue = new LinkedBlockingQueue<>(100);
    /**
     * This field is read once per dispatch. While it is null, messages are still taken off the
     * queue but are dropped without being sent.
     */
    public MessageSocket session;
    /**
     * stopped is checked before each poll, so once the thread sees it set, the loop ends after at
     * most one more 100 ms wait.
     */
    public boolean stopped;

    public MessageSender(MessageSocket session) {
        this.session = session;
    }

    // Polls the queue until stopped; an interrupt ends the loop.
    @Override
    public final void run() {
        try {
            while (!this.stopped) {
                // Polling with a timeout instead of a blocking take lets the loop check stopped
                // again even when no message arrives. A null result only means the wait timed out.
                IntValueHolder intValueHolder = (IntValueHolder) this.queue.poll(100, TimeUnit.MILLISECONDS);
                if (intValueHolder != null) {
                    dispatch(intValueHolder);
                }
            }
            return;
        } catch (InterruptedException unused) {
        }
    }

    // Serializes the message to JSON according to its type and writes it as one frame.
    public final void dispatch(IntValueHolder intValueHolder) {
        String str;
        // The session is copied to a local so the same socket object is used for the write, the
        // flush and the close.
        MessageSocket messageSocket = this.session;
        if (messageSocket != null) {
            // The holder's value picks the message kind. Value 100 is checked before the switch,
            // values 1 to 15 each cast to their own subclass, and any other value yields null, so
            // nothing is sent. A holder whose value does not match its runtime class throws
            // ClassCastException at the cast.
            int i = intValueHolder.value;
            // str2 starts as null so that a JSONException partway through building leaves nothing
            // to send, instead of a partial string.
            String str2 = null;
            if (i == 100) {
                CommandMessage commandMessage = (CommandMessage) intValueHolder;
                JSONStringer jSONStringer = new JSONStringer();
                try {
                    // Only value 100 uses type 2; every other kind writes type 1. The fields
                    // commandId, startTime, endTime and content fill the keys cmd, srcComId,
                    // dstComId and msg, so the key names do not match the field names.
                    str2 = jSONStringer.object().key("source").value(1).key("type").value(2).key("cmd").value(commandMessage.commandId).key("srcComId").value(commandMessage.startTime).key("dstComId").value(commandMessage.endTime).key("msg").value(commandMessage.content).endObject().toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                str = str2;
            } else {
                switch (i) {
                    case 1:
                        DeviceInfoMessage deviceInfoMessage = (DeviceInfoMessage) intValueHolder;
                        JSONStringer jSONStringer2 = new JSONStringer();
                        try {
                            // cmd carries the holder's own value, which is 1 on this path. OSVer
                            // is always written as the literal 0.
                            str2 = jSONStringer2.object().key("source").value(1).key("type").value(1).key("cmd").value(deviceInfoMessage.value).key("phoneName").value(deviceInfoMessage.phoneName).key("imei").value(deviceInfoMessage.imei).key("loginStatus").value(deviceInfoMessage.loginStatus).key("loginAccount").value(deviceInfoMessage.loginAccount).key("version").value(deviceInfoMessage.version).key("bluetoothMac").value(deviceInfoMessage.bluetoothMac).key("bluetoothName").value(deviceInfoMessage.bluetoothName).key("OSVer").value(0).endObject().toString();
                        } catch (JSONException e2) {
                            e2.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 2:
                        CarInfoMessage carInfoMessage = (CarInfoMessage) intValueHolder;
                        JSONStringer jSONStringer3 = new JSONStringer();
                        try {
                            // This case and case 11 write source 2; all other kinds write source
                            // 1.
                            str2 = jSONStringer3.object().key("source").value(2).key("type").value(1).key("cmd").value(carInfoMessage.value).key("bluetoothMac").value(carInfoMessage.bluetoothMac).key("carName").value(carInfoMessage.carName).key("isCarOwner").value(carInfoMessage.isCarOwner).key("version").value(carInfoMessage.version).endObject().toString();
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 3:
                        CmdMessage cmdMessage = (CmdMessage) intValueHolder;
                        JSONStringer jSONStringer4 = new JSONStringer();
                        try {
                            // Cases 3 and 9 give the same shape, {source:1,type:1,cmd:value}, and
                            // differ only in the cmd number.
                            str2 = jSONStringer4.object().key("source").value(1).key("type").value(1).key("cmd").value(cmdMessage.value).endObject().toString();
                        } catch (JSONException e4) {
                            e4.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 4:
                        ComponentListMessage componentListMessage = (ComponentListMessage) intValueHolder;
                        JSONStringer jSONStringer5 = new JSONStringer();
                        try {
                            componentListMessage.componentIds.toString();
                            componentListMessage.componentIds.size();
                            // componentIds is wrapped in a JSONArray so it is written as a nested
                            // array. For example, ids 3 and 7 give "componentId":[3,7].
                            JSONArray jSONArray = new JSONArray(componentListMessage.componentIds);
                            jSONArray.length();
                            str2 = jSONStringer5.object().key("source").value(1).key("type").value(1).key("cmd").value(componentListMessage.value).key("componentId").value(jSONArray).endObject().toString();
                        } catch (JSONException e5) {
                            e5.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 5:
                        ComponentCommandMessage componentCommandMessage = (ComponentCommandMessage) intValueHolder;
                        JSONStringer jSONStringer6 = new JSONStringer();
                        try {
                            // In this case componentId is a single value, not the array written in
                            // case 4.
                            str2 = jSONStringer6.object().key("source").value(1).key("type").value(1).key("cmd").value(componentCommandMessage.value).key("componentId").value(componentCommandMessage.componentId).endObject().toString();
                        } catch (JSONException e6) {
                            e6.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 6:
                        BluetoothPeerMessage bluetoothPeerMessage = (BluetoothPeerMessage) intValueHolder;
                        JSONStringer jSONStringer7 = new JSONStringer();
                        try {
                            // The field peerBtMac is written under the key "peerBTMac", with
                            // different capitals.
                            str2 = jSONStringer7.object().key("source").value(1).key("type").value(1).key("cmd").value(bluetoothPeerMessage.value).key("peerBTMac").value(bluetoothPeerMessage.peerBtMac).endObject().toString();
                        } catch (JSONException e7) {
                            e7.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 7:
                        FileTransferMessage fileTransferMessage = (FileTransferMessage) intValueHolder;
                        JSONStringer jSONStringer8 = new JSONStringer();
                        try {
                            // Seven fields follow cmd here: name, both component ids, transfer id,
                            // length and attached info. The receiver depends on the key names as
                            // written.
                            str2 = jSONStringer8.object().key("source").value(1).key("type").value(1).key("cmd").value(fileTransferMessage.value).key("filename").value(fileTransferMessage.filename).key("srcComId").value(fileTransferMessage.srcComId).key("dstComId").value(fileTransferMessage.dstComId).key("transferId").value(fileTransferMessage.transferId).key("length").value(fileTransferMessage.length).key("attachInfo").value(fileTransferMessage.attachInfo).endObject().toString();
                        } catch (JSONException e8) {
                            e8.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 8:
                        TransferRequest transferRequest = (TransferRequest) intValueHolder;
                        JSONStringer jSONStringer9 = new JSONStringer();
                        try {
                            // The address, port, accept flag and transferId are written so the
                            // peer can match this reply to its transfer.
                            str2 = jSONStringer9.object().key("source").value(1).key("type").value(1).key("cmd").value(transferRequest.value).key("ip").value(transferRequest.ip).key("port").value(transferRequest.port).key("accept").value(transferRequest.accept).key("transferId").value(transferRequest.transferId).endObject().toString();
                        } catch (JSONException e9) {
                            e9.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 9:
                        CommandPacket commandPacket = (CommandPacket) intValueHolder;
                        JSONStringer jSONStringer10 = new JSONStringer();
                        try {
                            str2 = jSONStringer10.object().key("source").value(1).key("type").value(1).key("cmd").value(commandPacket.value).endObject().toString();
                        } catch (JSONException e10) {
                            e10.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 10:
                        TransferCommand transferCommand = (TransferCommand) intValueHolder;
                        JSONStringer jSONStringer11 = new JSONStringer();
                        try {
                            // The sender flag goes out under the key "isSender", and carOwner in
                            // case 11 goes out under "isCarOwner".
                            str2 = jSONStringer11.object().key("source").value(1).key("type").value(1).key("cmd").value(transferCommand.value).key("isSender").value(transferCommand.sender).key("transferId").value(transferCommand.transferId).key("reason").value(transferCommand.reason).endObject().toString();
                        } catch (JSONException e11) {
                            e11.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 11:
                        CarConnectCommand carConnectCommand = (CarConnectCommand) intValueHolder;
                        JSONStringer jSONStringer12 = new JSONStringer();
                        try {
                            str2 = jSONStringer12.object().key("source").value(2).key("type").value(1).key("cmd").value(carConnectCommand.value).key("isCarOwner").value(carConnectCommand.carOwner).endObject().toString();
                        } catch (JSONException e12) {
                            e12.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 12:
                        LoginCommand loginCommand = (LoginCommand) intValueHolder;
                        JSONStringer jSONStringer13 = new JSONStringer();
                        try {
                            str2 = jSONStringer13.object().key("source").value(1).key("type").value(1).key("cmd").value(loginCommand.value).key("loginStatus").value(loginCommand.loginStatus).key("loginAccount").value(loginCommand.loginAccount).endObject().toString();
                        } catch (JSONException e13) {
                            e13.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 13:
                        ConnectionStatusMessage connectionStatusMessage = (ConnectionStatusMessage) intValueHolder;
                        JSONStringer jSONStringer14 = new JSONStringer();
                        try {
                            // connected is written as the literal false and is not read from the
                            // message object.
                            str2 = jSONStringer14.object().key("source").value(1).key("type").value(1).key("cmd").value(connectionStatusMessage.value).key("connected").value(false).endObject().toString();
                        } catch (JSONException e14) {
                            e14.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 14:
                        ChatMessage chatMessage = (ChatMessage) intValueHolder;
                        JSONStringer jSONStringer15 = new JSONStringer();
                        try {
                            str2 = jSONStringer15.object().key("source").value(1).key("type").value(1).key("cmd").value(chatMessage.value).key("from").value(chatMessage.from).key("time").value(chatMessage.time).key("content").value(chatMessage.content).endObject().toString();
                        } catch (JSONException e15) {
                            e15.printStackTrace();
                        }
                        str = str2;
                        break;
                    case 15:
                        MobileChatMessage mobileChatMessage = (MobileChatMessage) intValueHolder;
                        JSONStringer jSONStringer16 = new JSONStringer();
                        try {
                            // This layout is the chat layout of case 14 with an added mobile key
                            // placed before from.
                            str2 = jSONStringer16.object().key("source").value(1).key("type").value(1).key("cmd").value(mobileChatMessage.value).key("mobile").value(mobileChatMessage.mobile).key("from").value(mobileChatMessage.from).key("time").value(mobileChatMessage.time).key("content").value(mobileChatMessage.content).endObject().toString();
                        } catch (JSONException e16) {
                            e16.printStackTrace();
                        }
                        str = str2;
                        break;
                    default:
                        str = null;
                        break;
                }
            }
            // A null string means either an unknown kind or a JSONException while building; in
            // both cases nothing is written.
            if (str != null) {
                try {
                    // The frame is flushed straight away so that it does not wait in the output
                    // buffer behind later messages.
                    MessageSocket.writeFrame(messageSocket.output, str);
                    messageSocket.output.flush();
                } catch (IOException e17) {
                    // After a write failure the socket is closed, but session and stopped are left
                    // alone. Later messages still reach dispatch and try the same output stream
                    // again.
                    e17.printStackTrace();
                    try {
                        Socket socket = messageSocket.socket;
                        if (socket != null) {
                            socket.close();
                        }
                    } catch (IOException e18) {
                        e18.printStackTrace();
                    }
                }
            }
        }
    }
}
