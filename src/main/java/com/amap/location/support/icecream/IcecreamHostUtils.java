package com.amap.location.support.icecream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands signals of the host (wifi scans, road links, ...) to the plug-ins that subscribed to their
 * type bits.
 */
public class IcecreamHostUtils {

    public interface SignalReceiver {
        /** Mask of the signal types it wants. */
        long getSignalMask();

        void onSignal(long type, Object... data);
    }

    private static final List<SignalReceiver> sReceivers = new CopyOnWriteArrayList<>();

    public static void register(SignalReceiver receiver) {
        if (receiver != null) {
            sReceivers.add(receiver);
        }
    }

    public static void unregister(SignalReceiver receiver) {
        sReceivers.remove(receiver);
    }

    public static void sendSignal(long type, Object... data) {
        for (SignalReceiver receiver : sReceivers) {
            if ((receiver.getSignalMask() & type) != 0) {
                receiver.onSignal(type, data);
            }
        }
    }
}
