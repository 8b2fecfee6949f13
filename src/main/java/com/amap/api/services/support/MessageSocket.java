/*
 * Frames JSON messages over a socket connection. readMessage blocks for a 10-byte header and takes
 * the payload length from its last four bytes. It then reads exactly that many bytes, parses them
 * as a JSON object and builds a message object chosen by the type and cmd fields. writeFrame
 * produces the same header layout for outgoing text. Both streams are taken from the socket once,
 * so readMessage calls must not overlap or frames would interleave.
 */
package com.amap.api.services.support;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class MessageSocket {

    public final InputStream input;
    public final OutputStream output;
    public final Socket socket;

    /**
     * The socket must already be connected; getInputStream and getOutputStream throw IOException
     * otherwise.
     */
    public MessageSocket(Socket socket) throws IOException {
        this.socket = socket;
        this.input = socket.getInputStream();
        this.output = socket.getOutputStream();
    }

    /**
     * heartBeat is optional and defaults to 0; every other key is required, and a missing one
     * throws JSONException, which readMessage turns into a null result.
     */
    public static CarInfoMessage parseCarInfo(JSONObject json) throws JSONException {
        int heartBeat;
        try {
            heartBeat = json.getInt("heartBeat");
        } catch (JSONException e) {
            e.printStackTrace();
            heartBeat = 0;
        }
        String carName = json.getString("carName");
        String version = json.getString("version");
        String bluetoothMac = json.getString("bluetoothMac");
        boolean isCarOwner = json.getBoolean("isCarOwner");
        boolean connectBluetooth = json.getBoolean("connectBluetooth");
        boolean isAccountSame = json.getBoolean("isAccountSame");

        return new CarInfoMessage(carName, version, bluetoothMac, isCarOwner, connectBluetooth, isAccountSame, heartBeat);
    }

    public final IntValueHolder readMessage() throws IOException {
        byte[] header = new byte[10];

        int read;
        // read may return fewer bytes than asked, so the loop continues until all ten header bytes
        // arrive; end of stream throws IOException.
        for (int offset = 0; offset < 10; offset += read) {
            read = this.input.read(header, offset, 10 - offset);
            if (read == -1) {
                throw new IOException();
            }
        }

        // payload length: little-endian int in header bytes 6..9
        int length = 0 + ((header[6] & 255) << 0) + ((header[7] & 255) << 8) + ((header[8] & 255) << 16) + ((header[9] & 255) << 24);
        // Example: bytes 6..9 of 0x10 0x01 0x00 0x00 give 16 + 256 = 272. A zero length, or a
        // negative one when byte 9 has its top bit set, goes to the IOException at the end.
        if (length > 0) {
            // the buffer grows with the bytes actually received, not with the announced length
            ByteArrayOutputStream body = new ByteArrayOutputStream(Math.min(length, 8192));
            byte[] chunk = new byte[Math.min(length, 8192)];

            int count;
            for (int offset = 0; offset < length; offset += count) {
                // Each read asks for at most the chunk size or the remainder, so a length of 20000
                // reads up to 8192, 8192, then 3616 bytes.
                count = this.input.read(chunk, 0, Math.min(chunk.length, length - offset));
                if (count == -1) {
                    throw new IOException();
                }
                body.write(chunk, 0, count);
            }

            // Decoded with the platform default charset, which has to match the charset the sender
            // used to encode the payload.
            String text = new String(body.toByteArray());

            try {
                // A top-level value that is not a JSON object makes this cast throw
                // ClassCastException, which the JSONException handler below does not catch.
                JSONObject json = (JSONObject) (new JSONTokener(text)).nextValue();
                int cmd = json.getInt("cmd");
                // Any type other than 1 is read as a generic command with source, destination and
                // message text, whatever its cmd value.
                if (json.getInt("type") != 1) {
                    long srcComId = json.getLong("srcComId");
                    long dstComId = json.getLong("dstComId");
                    int command = json.getInt("cmd");
                    String msg = json.getString("msg");
                    return new CommandMessage(command, srcComId, dstComId, msg);
                }

                // For type 1, cmd selects the message class; cmd 1, 6 and any value outside 2..11
                // return null.
                switch (cmd) {
                    case 2:
                        return parseCarInfo(json);
                    case 3:
                        return new CmdMessage();
                    case 4: {
                        JSONArray componentIds = json.getJSONArray("componentId");
                        componentIds.length();
                        ArrayList ids = new ArrayList();

                        for (int i = 0; i < componentIds.length(); ++i) {
                            ids.add(componentIds.getLong(i));
                        }

                        return new ComponentListMessage(ids);
                    }
                    case 5:
                        return new ComponentCommandMessage(json.getLong("componentId"));
                    case 7: {
                        long srcComId = json.getLong("srcComId");
                        long dstComId = json.getLong("dstComId");
                        int transferId = json.getInt("transferId");
                        String filename = json.getString("filename");
                        long fileLength = json.getLong("length");
                        String attachInfo = json.getString("attachInfo");
                        return new FileTransferMessage(transferId, srcComId, dstComId, fileLength, filename, attachInfo);
                    }
                    case 8: {
                        // seek is optional and stays 0 when absent.
                        long seek = 0L;
                        try {
                            seek = json.getLong("seek");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        int transferId = json.getInt("transferId");
                        String ip = json.getString("ip");
                        int port = json.getInt("port");
                        int accept = json.getInt("accept");
                        return new TransferRequest(transferId, seek, ip, port, accept);
                    }
                    case 9:
                        return new CommandRequest();
                    case 10: {
                        // reason is optional and stays 0 when absent.
                        int reason = 0;
                        try {
                            reason = json.getInt("reason");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        int transferId = json.getInt("transferId");
                        boolean isSender = json.getBoolean("isSender");
                        return new TransferCommand(transferId, reason, isSender);
                    }
                    case 11: {
                        boolean isCarOwner = json.getBoolean("isCarOwner");
                        boolean connectBluetooth = json.getBoolean("connectBluetooth");
                        boolean isAccountSame = json.getBoolean("isAccountSame");
                        return new CarConnectCommand(isCarOwner, connectBluetooth, isAccountSame);
                    }
                    default:
                        return null;
                }
            } catch (JSONException e) {
                // Malformed JSON and missing required keys both yield null, the same result as an
                // unknown cmd, so callers cannot tell these cases apart.
                return null;
            }
        } else {
            throw new IOException();
        }
    }

    // frame: "ABBC" magic, two flag bytes, little-endian payload length, payload
    public static void writeFrame(OutputStream stream, String text) throws IOException {
        // Length counts encoded bytes, not characters. Example: "{}" gives length 2 and a 12-byte
        // frame: ABBC, 1, 0, then 2, 0, 0, 0, then the two payload bytes.
        int length = text.getBytes().length;
        ByteBuffer buffer = ByteBuffer.allocate(length + 10);
        buffer.put("ABBC".getBytes());
        buffer.put((byte) 1);
        buffer.put((byte) 0);
        // Length bytes go low to high, matching the little-endian decode in readMessage.
        buffer.put((byte) (255 & length));
        buffer.put((byte) ((65280 & length) >> 8));
        buffer.put((byte) ((16711680 & length) >> 16));
        buffer.put((byte) (length >> 24));
        buffer.put(text.getBytes());
        // The whole frame is written in one call; the stream is not flushed here.
        stream.write(buffer.array());
        int frameLength = buffer.array().length;
    }
}
