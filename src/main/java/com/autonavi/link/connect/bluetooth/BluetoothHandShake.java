/*
 * Runs a handshake over a Bluetooth socket in which one side sends its JSON info as a frame and
 * the other acknowledges it. A frame is two marker bytes, a 4-byte length, a 16-byte digest and
 * the payload. write() sends a frame and resends it until the reply is 1, while read() polls for a
 * frame, checks its digest, stores the parsed fields and replies 1 or 0. The server writes then
 * reads and the client reads then writes, so the two calls pair up.
 */
package com.autonavi.link.connect.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.autonavi.link.connect.model.DiscoverInfo;
import com.autonavi.link.connect.model.JsonInfo;
import com.autonavi.link.connect.util.JsonUtils;
import com.autonavi.link.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class BluetoothHandShake {

    private static final String TAG = "BluetoothHandShake";

    /**
     * Marker bytes that must open every frame. When they differ, read() discards the 22 header
     * bytes it collected and waits again.
     */
    private static final int HEADER_MSB = 0x10;
    private static final int HEADER_LSB = 0x55;
    /**
     * Size of each payload read, so one frame may take several reads.
     */
    private static final int CHUNK_SIZE = 4092;

    private DiscoverInfo mDiscoverInfo;
    /**
     * Set by cancelHandshake(). Loops test it only between reads, so a read already blocked on the
     * stream is not ended by it.
     */
    private boolean mIsExit;
    private Object mLockObject = new Object();
    private final Handler mHandler;

    public BluetoothHandShake(Handler handler) {
        mHandler = handler;
        mIsExit = false;
    }

    /**
     * Returns true once a frame with a matching digest has been received and answered with 1. A
     * digest mismatch is answered with 0, and the loop waits for the resend. Any exception sends
     * message what 2, arg1 -2 to the Handler and returns false.
     */
    private boolean read(InputStream is, OutputStream os) {
        boolean bean = false;
        try {
            while (!mIsExit) {
                byte data[] = null;
                byte digest[] = new byte[16];
                long len = -1;

                // When nothing is available, the loop only sleeps 10 ms and checks again.
                if (is.available() > 0) {
                    byte c[] = new byte[1];
                    int i = 0;
                    boolean isHeader = true;
                    byte header[] = new byte[2 + 4 + 16];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    while (!mIsExit) {
                        if (isHeader) {

                            is.read(c, 0, 1);
                            header[i++] = c[0];

                            // With 22 bytes in hand, bytes 0-1 are the marker, 2-5 the payload
                            // length and 6-21 the digest.
                            if (i == 22) {
                                if (header[0] == HEADER_MSB && header[1] == HEADER_LSB) {
                                    len = BtUtils.byteArrayToInt(Arrays.copyOfRange(header,
                                            2,
                                            2 + 4));
                                    digest = Arrays.copyOfRange(header,2 + 4,
                                            2 + 4 + 16);
                                    isHeader = false;
                                } else {
                                    break;
                                }
                            }

                        } else {
                            data = new byte[CHUNK_SIZE];
                            int readLen = is.read(data);
                            baos.write(data, 0, readLen);
                            // For a 5000-byte payload, the first read takes up to 4092 bytes and
                            // leaves 908, and a second read of 908 brings len to 0. A read that
                            // returns bytes past the frame drives len negative instead.
                            len -= readLen;
                            if (len <= 0) {
                                isHeader = true;
                                break;
                            }
                        }
                    }

                    if (!mIsExit) {
                        // Only an exact byte count gets a reply. A bad marker leaves len at -1 and
                        // an overrun leaves it negative, so neither is answered.
                        if (len == 0 && isHeader) {

                            data = baos.toByteArray();
                            if (BtUtils.digestMatch(data, digest)) {
                                JsonInfo info = JsonUtils.parseReceiveData(new ByteArrayInputStream(data));

                                synchronized (mLockObject) {
                                    if (mDiscoverInfo == null) {
                                        mDiscoverInfo = new DiscoverInfo();
                                    }
                                    mDiscoverInfo.deviceName = info.deviceName;
                                    mDiscoverInfo.appId = info.appId;
                                    mDiscoverInfo.appName = info.appName;
                                    mDiscoverInfo.appVersion = info.appVersion;
                                    mDiscoverInfo.sdkVersion = info.SDKVersion;
                                    // The address is fixed to the loopback string instead of being
                                    // taken from the parsed info.
                                    mDiscoverInfo.IP = "127.0.0.1";
                                }

                                os.write(BtUtils.intToByteArray(1));
                                bean = true;
                                break;

                            } else {
                                os.write(BtUtils.intToByteArray(0));
                            }
                        }
                    } else {
                        break;
                    }

                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            mHandler.obtainMessage(2, -2, -1).sendToTarget();
            Logger.e(TAG, "Bluetooth handshake, caught an exception while calling read()", e);
        }

        return bean;
    }

    /**
     * Sends data as one frame, then reads the 4-byte reply one byte at a time. Any code other than
     * 1 makes the outer loop resend the whole frame, so the method returns true only on an
     * acknowledgement and false on cancel or exception.
     */
    private boolean write(InputStream is, OutputStream os, byte data[]) {

        boolean mRecvFlag = false;
        boolean bean = false;

        while (!mRecvFlag && !mIsExit) {
            try {
                os.write(HEADER_MSB);
                os.write(HEADER_LSB);
                os.write(BtUtils.intToByteArray(data.length));
                os.write(BtUtils.getDigest(data));
                os.write(data);
                os.flush();

                int nByteCount = 0;
                byte mRecvRetData[] = new byte[4];

                while (!mIsExit) {
                    byte recv[] = new byte[1];
                    is.read(recv, 0, 1);
                    mRecvRetData[nByteCount++] = recv[0];

                    if (nByteCount == 4) {
                        int retCode = BtUtils.byteArrayToInt(mRecvRetData);
                        if (retCode == 1) {
                            bean = true;
                            mRecvFlag = true;
                            break;
                        } else {
                            mRecvFlag = false;
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                mHandler.obtainMessage(2, -2, -1).sendToTarget();
                break;
            }
        }

        return bean;
    }

    public void cancelHandshake() {
        mIsExit = true;
    }

    /**
     * Client side: receives the peer's frame first, then sends its own info. Returns true only if
     * both steps succeed; exceptions here are swallowed and bean is returned as it stands.
     */
    public boolean doClientHandshake(BluetoothSocket socket) {
        boolean bean = false;
        InputStream is;
        OutputStream os;

        try {
            is = socket.getInputStream();
            os = socket.getOutputStream();

            if (is == null || os == null) {
                return bean;
            }

            if ((bean = read(is, os))) {
                byte data[] = JsonUtils.sendInfo(null, null, null);
                bean = write(is, os, data);
            }

        } catch (IOException e) {

        } catch (Exception e) {

        }

        return bean;
    }

    /**
     * Server side: sends its own info first and only then waits for the peer's frame, the reverse
     * of doClientHandshake.
     */
    public boolean doServerHandshake(BluetoothSocket socket) {
        boolean bean = false;
        InputStream is;
        OutputStream os;

        try {
            is = socket.getInputStream();
            os = socket.getOutputStream();

            if (is == null || os == null) {
                return bean;
            }

            byte data[] = JsonUtils.sendInfo(null, null, null);
            if ((bean = write(is, os, data))) {
                return bean = read(is, os);
            }

        } catch (IOException e) {

        } catch (Exception e) {

        }

        return bean;
    }

    /**
     * Returns the info filled by the last successful read(), or null before one. It is the same
     * object that read() updates.
     */
    public DiscoverInfo getDiscoverInfo() {
        synchronized (mLockObject) {
            return mDiscoverInfo;
        }
    }

}
