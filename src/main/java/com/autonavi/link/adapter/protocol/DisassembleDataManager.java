package com.autonavi.link.adapter.protocol;

import com.autonavi.link.adapter.engine.DispatcherEngine;
import com.autonavi.link.adapter.engine.OnDispatcherEngineListener;

import java.util.Arrays;

/**
 * The server end's reading of received frames: a valid frame is handed by its tag to the
 * listener (through a DispatcherEngine); others are dropped.
 */
public class DisassembleDataManager {
    private final DispatcherEngine mEngine = new DispatcherEngine();

    public void setOnDispatcherEngineListener(OnDispatcherEngineListener listener) {
        mEngine.setOnDispatcherEngineListener(listener);
    }

    /** The first len bytes of data are one frame. */
    public void disassembleData(byte[] data, int len) {
        byte[] packet = Arrays.copyOf(data, len);
        if (PacketUtil.isPacketValid(packet)) {
            mEngine.doInputData(packet, PacketUtil.getTag(packet));
        }
    }
}
