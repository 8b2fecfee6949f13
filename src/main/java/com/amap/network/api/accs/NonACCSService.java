/*
 * Provides a do-nothing IACCSService as a lazily created singleton whose calls never reach any
 * connection. Query and cancel methods answer false, and calls that would return a listener or
 * request ID answer an empty string. Listener removals are ignored, so callers get harmless
 * defaults instead of null or exceptions.
 */
package com.amap.network.api.accs;

import com.amap.network.api.accs.listener.IACCSEventListener;
import com.amap.network.api.accs.listener.IACCSRequestListener;
import com.amap.network.api.accs.model.ACCSRequest;

public class NonACCSService implements IACCSService {

    private NonACCSService() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE only when getInstance first touches this class, and
     * class initialization is thread-safe without locks.
     */
    public static class SingletonHolder {
        private static final NonACCSService INSTANCE = new NonACCSService();

        private SingletonHolder() {
        }
    }

    public static NonACCSService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public boolean isChildProcEnable() {
        return false;
    }

    @Override
    public String addEventListener(String mainType, String subType, int from, IACCSEventListener listener) {
        return "";
    }

    @Override
    public void removeEventListener(String listenerId) {

    }

    @Override
    public void removeAllEventListener(String mainType) {

    }

    @Override
    public String sendRequest(ACCSRequest request, IACCSRequestListener listener) {
        return "";
    }

    @Override
    public String sendData(ACCSRequest request) {
        return "";
    }

    @Override
    public boolean cancel(String requestId) {
        return false;
    }
}
