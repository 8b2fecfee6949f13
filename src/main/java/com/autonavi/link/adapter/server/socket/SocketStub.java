/*
 * Reads length-prefixed frames from a connected Socket and hands each one to a
 * DisassembleDataManager. The constructor takes both socket streams, setDispatchEngine attaches
 * the manager, and receive() loops on the calling thread. That loop runs until a bad length, a
 * stream error or close() stops it, and then it closes everything itself.
 */
package com.autonavi.link.adapter.server.socket;

import com.autonavi.link.adapter.endian.LittleEndianInputStream;
import com.autonavi.link.adapter.protocol.DisassembleDataManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketStub {

    public InputStream  mConIs;
    public OutputStream mConOs;
    public Socket       mSocket;

    private DisassembleDataManager mDisassembleDataManager;

    private boolean mIsReceiving = false;

    /**
     * Largest payload accepted. The buffer is four bytes larger, so a 204800-byte frame written
     * from offset 4 ends at index 204803.
     */
    private final static int MAX_SIZE = 1024 * 200;

    public SocketStub(Socket socket) throws IOException {
        mSocket = socket;
        setStreams();
    }

    private void setStreams() throws IOException {
        mConIs = mSocket.getInputStream();
        mConOs = mSocket.getOutputStream();
    }

    /**
     * Each resource is closed in its own try, so a failure on one still lets the rest close.
     * Clearing mIsReceiving stops receive() after its current frame.
     */
    public synchronized void close() {
        mIsReceiving = false;

        try {
            if (mDisassembleDataManager != null) {
                mDisassembleDataManager.setOnDispatcherEngineListener(null);
                mDisassembleDataManager = null;
            }
        } catch (Exception e) {

        }

        try {
            if (mConIs != null) {
                mConIs.close();
                mConIs = null;
            }
        } catch (Exception e) {

        }

        try {
            if (mConOs != null) {
                mConOs.close();
                mConOs = null;
            }
        } catch (Exception e) {

        }

        try {
            if (mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
        } catch (Exception e) {

        }
    }

    public OutputStream getOutputStream() {
        return mConOs;
    }

    public void receive() throws IOException, InterruptedException {
        mIsReceiving = true;
        int receiveSize = 0;
        byte[] recvSerialData = new byte[MAX_SIZE + 4];
        // The payload is read straight from bis rather than through leis. Because leis wraps bis,
        // both consume the same buffered stream and stay in step.
        BufferedInputStream bis = new BufferedInputStream(mConIs, MAX_SIZE);
        LittleEndianInputStream leis = new LittleEndianInputStream(bis);

        while (mIsReceiving) {
            int length;
            try {
                length = leis.readInt();
                // Zero, negative or oversized lengths end the whole session rather than being
                // skipped.
                if (length > MAX_SIZE || length <= 0) {
                    break;
                }
            } catch (Exception e) {
                break;
            }

            int len = length;
            // The payload is placed from index 4, so this loop leaves the first four slots
            // unwritten, and the manager is given length + 4 bytes.
            int off = 4;
            receiveSize = 0;
            while (len > 0) {
                int recvLen = bis.read(recvSerialData, off, len);
                if (recvLen != -1) {
                    receiveSize += recvLen;
                    off += recvLen;
                    len = length - receiveSize;
                } else {
                    break;
                }
            }

            if (mDisassembleDataManager != null) {
                mDisassembleDataManager.disassembleData(recvSerialData, length + 4);
            }
        }
        leis.close();
        bis.close();
        close();
    }

    public void setDispatchEngine(DisassembleDataManager disassembleDataManager) {
        mDisassembleDataManager = disassembleDataManager;
    }
}
