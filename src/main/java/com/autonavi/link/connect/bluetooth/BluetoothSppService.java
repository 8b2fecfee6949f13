/*
 * Runs an RFCOMM Bluetooth link as either a server or a client and reports progress to the
 * caller's Handler. start() launches AcceptThread to listen, and connect() launches ConnectThread
 * to dial a device. Once a socket is up, each thread runs a BluetoothHandShake, stores the
 * resulting DiscoverInfo in the shared mDiscoverInfo, and calls connected(), which posts message 1
 * and sets state 3. Status goes out as message 2 with a code in arg1: 3 once listening begins,
 * negative values on failures. The int state is 0 after construction or stop(), 1 after start(), 2
 * after connect() and 3 after connected(); mIsAndroid chooses which service UUID both threads use.
 */
package com.autonavi.link.connect.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.autonavi.link.connect.model.DiscoverInfo;
import com.autonavi.link.transmit.impl.BluetoothConnection;
import com.autonavi.link.transmit.inter.LinkProxyError;
import com.autonavi.link.utils.Logger;

import java.io.IOException;
import java.util.UUID;

/**
 * This class does all the work for setting up and managing Bluetooth
 * connections with other devices. It has a thread that listens for
 * incoming connections and a thread for connecting with a device.
 */
@SuppressLint("NewApi")
public class BluetoothSppService {
    // Debugging
    private static final String TAG = BluetoothSppService.class.getSimpleName();

    // Name for the SDP record when creating server socket
    private static final String NAME_SECURE = "Bluetooth Secure";
    /**
     * Service UUID used by the listener and by outgoing sockets while mIsAndroid is true; a client
     * only reaches this listener if it asks for the same UUID.
     */
    private static final UUID UUID_ANDROID_DEVICE = UUID
            .fromString("fa87c0d0-2199-1724-12cc-0800200c9a66");
    /**
     * Alternate service UUID, chosen whenever the isAndroid flag is false.
     */
    private static final UUID UUID_OTHER_DEVICE = UUID
            .fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Starts true, so a connect() before any start() dials UUID_ANDROID_DEVICE; start() overwrites
     * it only when it actually launches a new AcceptThread.
     */
    private boolean mIsAndroid = true;

    // Member fields
    private final BluetoothAdapter mBluetoothAdapter;
    /**
     * Receives every outcome: what 1 with the device bundle on connection, and what 2 with a
     * status code in arg1 and -1 in arg2.
     */
    private final Handler mHandler;
    private AcceptThread mSecureAcceptThread;
    private ConnectThread mConnectThread;
    /**
     * Phase read by both worker threads: 0 stopped, 1 listening, 2 outgoing attempt pending, 3
     * connected; AcceptThread keeps accepting until this reaches 3.
     */
    private int mState;

    /**
     * Mirrors mState == 3 through setState(), but setBtState() can also write it directly.
     */
    private boolean mBtState;

    /**
     * Constructor.
     * 
     * @param handler
     *            A Handler to send messages back to
     */
    public BluetoothSppService(Handler handler) {
        // Can be null on hardware without Bluetooth; AcceptThread.run() checks for that and posts
        // code -3, while ConnectThread.run() touches it only inside a catch-all.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mState = 0;
        mHandler = handler;
    }

    private void setState(int state) {
        mState = state;
        // Example: setState(3) makes mBtState true; a later setState(2) from a new connect() turns
        // it back to false.
        setBtState(state == 3 ? true : false);
    }

    /**
     * Start the ConnectThread to initiate a connection to a remote device.
     * 
     * @param device
     *            The BluetoothDevice to connect
     */
    public void connect(BluetoothDevice device) {
        Logger.d(TAG, "connect device:" + device);

        // Cancel any thread attempting to make a connection
        if (mState == 2) {
            Logger.d(TAG, "connect STATE_CONNECTING");
            if (mConnectThread != null) {
                Logger.d(TAG, "connect STATE_CONNECTING not null");
                // Closing the pending socket makes that thread's blocked connect() throw, so it
                // posts code -2 and exits before the new attempt starts.
                mConnectThread.cancel();
                mConnectThread = null;
            }
        }

        // The socket is created in the constructor on this calling thread; the blocking connect
        // and the handshake run later in run().
        mConnectThread = new ConnectThread(device, mIsAndroid);
        mConnectThread.start();
        // State 2 keeps a running AcceptThread willing to take incoming sockets, since its switch
        // handshakes in states 1 and 2.
        setState(2);
    }

    /**
     * Report a finished Bluetooth connection and mark the service as connected.
     * 
     * @param device
     *            The BluetoothDevice that has been connected
     */
    public void connected(BluetoothDevice device) {
        // Send the name of the connected device back through the handler
        Message msg = mHandler.obtainMessage(1);
        // mDiscoverInfo holds whatever the last successful handshake produced; if no handshake
        // object ran, it still carries the earlier value or null.
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        bundle.putString("device_address", device.getAddress());
        bundle.putSerializable("device_info", mDiscoverInfo);
        msg.setData(bundle);
        // Message 1 is sent before the state changes, so the handler may receive it while
        // getState() still returns 1 or 2.
        mHandler.sendMessage(msg);

        // Reaching 3 ends AcceptThread's accept loop at its next check.
        setState(3);
    }

    public boolean getBtState() {
        return mBtState;
    }

    /**
     * Return the current connection state.
     */
    public int getState() {
        return mState;
    }

    public void setBtState(boolean flag) {
        mBtState = flag;
    }

    /**
     * Start the service. Specifically start AcceptThread to begin a
     * session in listening (server) mode.
     */
    public void start(boolean isAndroid) {

        // State becomes 1 on every call, even when a listener already exists and no thread is
        // started.
        setState(1);

        // Start the thread to listen on a BluetoothServerSocket
        if (mSecureAcceptThread == null) {
            // A second start() while the field is set changes only the state; stop() clears the
            // field so that a later start() opens a new listener.
            mSecureAcceptThread = new AcceptThread(isAndroid);
            mSecureAcceptThread.start();
            // Stored so that later connect() calls use the same UUID as this listener.
            mIsAndroid = isAndroid;
        }

    }

    /**
     * Stop all threads
     */
    public synchronized void stop() {
        // Cancels the outgoing attempt, then the listener, then resets state to 0, which also
        // turns mBtState false.
        Logger.d(TAG, "stop");

        if (mConnectThread != null) {
            Logger.d(TAG, "stop and mConnectThread != null");
            mConnectThread.cancel();
            mConnectThread = null;
        }

        if (mSecureAcceptThread != null) {
            mSecureAcceptThread.cancel();
            mSecureAcceptThread = null;
        }

        Logger.d(TAG, "stop end");

        setState(0);
    }

    /**
     * This thread runs while listening for incoming connections. It runs
     * until a connection is accepted (or until cancelled).
     */
    public class AcceptThread extends Thread {
        // Local server socket
        private BluetoothServerSocket mServerSocket;
        /**
         * Created only after the server socket opens; cancel() aborts it and sets it to null.
         */
        private BluetoothHandShake mBluetoothHandShake;
        /**
         * Last socket returned by accept(); cancel() closes it to break off a handshake or a live
         * link.
         */
        private BluetoothSocket mBluetoothSocket;
        private BluetoothConnection mConnection;
        /**
         * Cleared by cancel(); together with mState != 3 it controls the accept loop.
         */
        private boolean mIsRunning = true;
        private boolean mIsHandShakeSuccess = false;
        private boolean mIsAndroid;

        public AcceptThread(boolean isAndroid) {
            mIsAndroid = isAndroid;

        }

        private LinkProxyError mLinkProxyError = new LinkProxyError() {

            @Override
            public boolean onError(int error) {
                Logger.d(TAG, "mLinkProxyError onError:" + error);
                mHandler.obtainMessage(2, error, -1).sendToTarget();
                return true;
            }
        };

        /**
         * The handshake is aborted first; closing the server socket then makes a blocked accept()
         * throw, which posts code -4 and leaves the loop.
         */
        public void cancel() {

            if (mBluetoothHandShake != null) {
                mBluetoothHandShake.cancelHandshake();
                mBluetoothHandShake = null;
            }
            mIsRunning = false;
            try {
                if (mServerSocket != null) {
                    mServerSocket.close();
                    mServerSocket = null;
                }

                if (mBluetoothSocket != null) {
                    mBluetoothSocket.close();
                }
            } catch (IOException e) {
                // A close failure is posted as code -6, the code used for every failed socket
                // close in this class.
                Logger.d(TAG, "cancel111 IOException e: " + e);
                mHandler.obtainMessage(2, -6, -1)
                        .sendToTarget();
            }
            if (mConnection != null) {
                mConnection = null;
            }
        }

        public void run() {
            Logger.d(TAG, "AcceptThread run");

            // Without an adapter no listener can open, so code -3 is posted and the thread ends at
            // once.
            if (mBluetoothAdapter == null) {
                Logger.d(TAG, "AcceptThread run mBluetoothAdapter == null");
                mHandler.obtainMessage(2, -3, -1)
                        .sendToTarget();
                return;
            }

            try {
                // The peer's client must request this same UUID for accept() to return its socket.
                if (mIsAndroid) {
                    mServerSocket = mBluetoothAdapter.listenUsingRfcommWithServiceRecord(NAME_SECURE,
                            UUID_ANDROID_DEVICE);

                } else {
                    mServerSocket = mBluetoothAdapter.listenUsingRfcommWithServiceRecord(NAME_SECURE,
                            UUID_OTHER_DEVICE);

                }
                // Created only after the server socket exists, so an early failure leaves it null.
                mBluetoothHandShake = new BluetoothHandShake(mHandler);
                Logger.d(TAG, "AcceptThread, #end-of-try-block");
            } catch (IOException e) {
                Logger.e(TAG, "AcceptThread IOException ", e);
                mHandler.obtainMessage(2, -3, -1)
                        .sendToTarget();
                return;
            } catch (Exception e) {
                Logger.e(TAG, "AcceptThread Exception ", e);
                mHandler.obtainMessage(2, -3, -1)
                        .sendToTarget();
                return;
            }

            // Code 3, unlike the negative failure codes, tells the handler the server socket is
            // open and listening.
            mHandler.obtainMessage(2, 3, -1)
                    .sendToTarget();

            // Listen to the server socket if we're not connected
            while (mState != 3 && mIsRunning) {
                Logger.d(TAG, "AcceptThread while");

                // If cancel() has already set mServerSocket to null, calling accept() on it throws
                // NullPointerException, which ends the loop with no message; a close during a
                // blocked accept() shows up instead as IOException and code -4.
                try {
                    // This is a blocking call and will only return on a
                    // successful connection or an exception
                    mBluetoothSocket = mServerSocket.accept();
                } catch (IOException e) {
                    Logger.d(TAG, "AcceptThread while IOException: " + e);
                    mHandler.obtainMessage(2, -4, -1)
                            .sendToTarget();
                    break;
                } catch (NullPointerException e) {
                    Logger.d(TAG, "AcceptThread while NullPointerException: " + e);
                    break;
                }
                Logger.d(TAG, "AcceptThread while end");
                // A null result is skipped and accept() is called again.
                if (mBluetoothSocket == null) {
                    continue;
                }
                Logger.d(TAG, "AcceptThread while mState: " + mState);

                // Example: while listening (1) or while an outgoing attempt is pending (2), the
                // incoming socket is handshaken and connected() moves the state to 3, which ends
                // the loop; in state 0 or 3 it is closed and discarded.
                switch (mState) {
                    case 1:
                    case 2:
                        // Handshake with the remote device and report the connection.
                        if (mBluetoothHandShake != null) {
                            mIsHandShakeSuccess = mBluetoothHandShake
                                    .doServerHandshake(mBluetoothSocket);
                            if (!mIsHandShakeSuccess) {
                                mHandler.obtainMessage(
                                        2, -2, -1)
                                        .sendToTarget();
                                Logger.d(TAG,
                                        "AcceptThread Bluetooth server handshake failed in acc thread.");
                                // A failed handshake ends the thread instead of accepting again;
                                // the socket stays in mBluetoothSocket until cancel() closes it.
                                return;
                            } else {
                                mDiscoverInfo = mBluetoothHandShake.getDiscoverInfo();
                                Logger.d(TAG,
                                        "AcceptThread Bluetooth server handshake success.");
                            }
                        }

                        // Only a reference is kept on the thread; cancel() drops it, and closing
                        // mBluetoothSocket there is what ends the link.
                        mConnection = new BluetoothConnection(mBluetoothSocket);
                        connected(mBluetoothSocket.getRemoteDevice());
                        break;

                    // The state can change while accept() blocks, for example when ConnectThread
                    // reaches 3 or stop() resets it to 0, so a socket accepted then is closed.
                    case 0:
                    case 3:
                        // Either not ready or already connected. Terminate new
                        // socket.

                        try {
                            mBluetoothSocket.close();
                            Logger.d(TAG, "AcceptThread socket bluetoothSocket close");
                        } catch (IOException e) {
                            Logger.d(TAG, "AcceptThread socket bluetoothSocket close IOException: "
                                    + e);
                            // The close is tried once more; code -6 is posted after the retry
                            // whether or not it worked, and once more from the inner catch when it
                            // failed again.
                            try {
                                if (mBluetoothSocket != null) {
                                    mBluetoothSocket.close();
                                }
                            } catch (IOException e2) {
                                Logger.d(TAG, "AcceptThread socket bluetoothSocket close IOException2: "
                                        + e2);
                                mHandler.obtainMessage(2,
                                        -6,
                                        -1).sendToTarget();
                            }
                            mHandler.obtainMessage(2,
                                    -6,
                                    -1).sendToTarget();
                        } catch (NullPointerException e) {
                            Logger.d(TAG,
                                    "AcceptThread socket bluetoothSocket close NullPointerException: " + e);
                            return;
                        } catch (Exception e) {
                            Logger.d(TAG, "AcceptThread socket bluetoothSocket close Exception: "
                                    + e);
                            return;
                        }
                        break;
                }
            }

        }

    }

    /**
     * This thread runs while attempting to make an outgoing connection with a
     * device. It runs straight through; the connection either succeeds or fails.
     */
    public class ConnectThread extends Thread {
        private BluetoothConnection mConnection;
        private final BluetoothDevice mBluetoothDevice;
        private BluetoothSocket mBluetoothSocket;
        private BluetoothHandShake mBluetoothHandShake;
        private boolean mIsHandShakeSuccess = false;

        /**
         * Only creates the socket; no radio traffic happens until run() calls connect().
         */
        public ConnectThread(BluetoothDevice bluetoothDevice, boolean isAndroid) {
            mBluetoothDevice = bluetoothDevice;
            try {
                if (isAndroid) {
                    // Rebuilding the UUID from its string gives an equal value, so this is the
                    // same service id the listener registers.
                    mBluetoothSocket = mBluetoothDevice
                            .createRfcommSocketToServiceRecord(UUID.fromString(UUID_ANDROID_DEVICE
                                    .toString()));
                    Logger.d(TAG, "ConnectThread isAndroid mBluetoothSocket: " + mBluetoothSocket);
                } else {
                    mBluetoothSocket = mBluetoothDevice
                            .createRfcommSocketToServiceRecord(UUID.fromString(UUID_OTHER_DEVICE
                                    .toString()));

                    Logger.d(TAG, "ConnectThread notAndroid mBluetoothSocket: " + mBluetoothSocket);

                }

            } catch (IOException e) {
                // After this failure mBluetoothSocket stays null, so run() posts code -2 a second
                // time and returns.
                mHandler.obtainMessage(2, -2, -1)
                        .sendToTarget();
                Logger.d(TAG, "ConnectThread isAndroid IOException", e);
            }
            // Created even when socket creation failed; run() returns before using it in that
            // case.
            mBluetoothHandShake = new BluetoothHandShake(mHandler);

        }

        /**
         * The handshake is aborted first; closing the socket then makes a blocked connect() in
         * run() throw IOException, which posts code -2 and returns.
         */
        public void cancel() {
            if (mBluetoothHandShake != null) {
                mBluetoothHandShake.cancelHandshake();
                mBluetoothHandShake = null;
            }

            try {
                Logger.d(TAG, "ConnectThread cannel");

                if (mBluetoothSocket != null) {
                    Logger.d(TAG, "ConnectThread cannel close");

                    mBluetoothSocket.close();
                }
            } catch (IOException e) {
                Logger.d(TAG, "IOException cancel e: " + e);
                mHandler.obtainMessage(2, -6, -1)
                        .sendToTarget();
            }
            if (mConnection != null) {
                mConnection = null;
            }
        }

        private LinkProxyError mLinkProxyError = new LinkProxyError() {

            @Override
            public boolean onError(int error) {
                Logger.d(TAG, "mLinkProxyError onError:" + error);
                mHandler.obtainMessage(2, error, -1).sendToTarget();
                return true;
            }
        };

        public void run() {

            Logger.d(TAG, "ConnectThread running");
            if (mBluetoothSocket == null) {
                {
                    Logger.d(TAG, "ConnectThread isAndroid mBluetoothSocket == null");
                    mHandler.obtainMessage(2,
                            -2,
                            -1).sendToTarget();
                    return;
                }
            } else {
                try {
                    // Discovery is stopped before connecting, since an active scan competes with
                    // the connection attempt; any exception here, including one from a null
                    // adapter, is ignored.
                    mBluetoothAdapter.cancelDiscovery();
                } catch (Exception e) {

                }

                try {
                    Logger.d(TAG, "ConnectThread connect");
                    if (mBluetoothSocket != null) {
                        // Blocks until the remote listener accepts or the attempt fails; cancel()
                        // closing the socket also ends the wait.
                        mBluetoothSocket.connect();
                    }

                } catch (IOException exception) {
                    Logger.d(TAG, "ConnectThread connect IOException", exception);
                    mHandler.obtainMessage(2, -2, -1)
                            .sendToTarget();
                    try {
                        if (mBluetoothSocket != null) {
                            Logger.d(TAG, "ConnectThread connect IOException close");
                            mBluetoothSocket.close();
                        }
                    } catch (IOException e2) {
                        Logger.d(TAG, "IOException connectThread e2: " + e2);
                        mHandler.obtainMessage(2,
                                -6,
                                -1).sendToTarget();
                    }
                    return;
                } catch (NullPointerException e) {
                    // This path ends the thread without posting anything to the handler.
                    Logger.d(TAG, "ConnectThread connect NullPointerException");
                    return;
                }

                /** 握手操作 */
                if (mBluetoothHandShake != null) {
                    // Client half of the exchange; a peer running AcceptThread answers with
                    // doServerHandshake on its end of the socket.
                    mIsHandShakeSuccess = mBluetoothHandShake
                            .doClientHandshake(mBluetoothSocket);
                    if (!mIsHandShakeSuccess) {
                        // 回调到界面，告诉handshake操作失败
                        mHandler.obtainMessage(2,
                                -2,
                                -1).sendToTarget();
                        Logger.d(TAG,
                                "Bluetooth server handshake failed in conn thread.");
                        // The socket is left open here; it stays referenced until cancel() closes
                        // it.
                        return;
                    } else {
                        // The shared field is written by whichever thread completes a handshake,
                        // and connected() reads it right after.
                        mDiscoverInfo = mBluetoothHandShake.getDiscoverInfo();
                    }
                }

                mConnection = new BluetoothConnection(mBluetoothSocket);
                // Reports the device given to connect(), whereas AcceptThread reports the socket's
                // remote device.
                connected(mBluetoothDevice);
                Logger.d(TAG, "Bluetooth server connect success.");

            }

        }
    }

    /**
     * Set by either worker thread after a successful handshake and read by connected() on that
     * same thread; stop() does not reset it.
     */
    private DiscoverInfo mDiscoverInfo;
}
