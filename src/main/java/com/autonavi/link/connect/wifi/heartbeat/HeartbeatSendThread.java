/*
 * Keeps a connection alive by writing a single zero byte to the stream, flushing it, then sleeping
 * 500 ms. It repeats until interrupt() clears the running flag or a write throws.
 */
package com.autonavi.link.connect.wifi.heartbeat;

import com.autonavi.link.utils.Logger;

import java.io.OutputStream;

public class HeartbeatSendThread extends Thread {

    private static final String TAG = "HeartbeatSendThread";
    private boolean mIsRunning;
    private OutputStream mOutputStream;

    public HeartbeatSendThread(OutputStream mOutputStream){
        Logger.d("hehe", TAG + " , HeartbeatSendThread init ");
        this.mOutputStream = mOutputStream;
        mIsRunning = true;
    }

    @Override
    public void interrupt() {
        Logger.d("hehe" ,  TAG + " , HeartbeatSendThread interrupt ");
        mIsRunning = false;
        // super.interrupt() wakes run() from its sleep, so it sees the cleared flag without
        // waiting out the 500 ms.
        super.interrupt();
    }

    @Override
    public void run() {
        super.run();
        Logger.d("hehe" ,  TAG + " , run begin");
        byte data = 0x00;
        while (mIsRunning){
            // With a null stream the loop still sleeps and keeps running, but sends nothing.
            if( mOutputStream != null ){
                try {
                    Logger.d("hehe" ,  TAG + " , send data begin ");
                    mOutputStream.write(data);
                    mOutputStream.flush();
                    Logger.d("hehe" ,  TAG + " , send data success ");
                } catch (Exception e) {
                    Logger.d("hehe" ,  TAG + " , send data Exception--> " + e);
                    // Any write failure ends this thread for good, and a new instance is needed to
                    // resume.
                    mIsRunning = false;
                    break;
                }
            }

            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // interrupt() already clears mIsRunning, so the loop ends on its own
            }
        }

        Logger.d("hehe" ,  TAG + " , run end");
    }



}
