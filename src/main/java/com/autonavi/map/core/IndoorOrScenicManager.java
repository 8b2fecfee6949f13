package com.autonavi.map.core;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the map enters or leaves an indoor building (or a scenic area).
 */
public class IndoorOrScenicManager {
    public static volatile IndoorOrScenicManager sInstance;

    public final Listeners listeners = new Listeners();

    /** Hears whether the map now shows an indoor building. */
    public interface IIndoorOrScenicListener {
        void onIndoorChanged(boolean isIndoor);
    }

    /** The registered listeners; a notifier is handed each of them in turn. */
    public static final class Listeners {
        private final CopyOnWriteArrayList<IIndoorOrScenicListener> mListeners = new CopyOnWriteArrayList<>();

        public void add(IIndoorOrScenicListener listener) {
            mListeners.addIfAbsent(listener);
        }

        public void remove(IIndoorOrScenicListener listener) {
            mListeners.remove(listener);
        }

        public void notifyListeners(IndoorChangedNotifier notifier) {
            for (IIndoorOrScenicListener listener : mListeners) {
                notifier.notify(listener);
            }
        }
    }
}
