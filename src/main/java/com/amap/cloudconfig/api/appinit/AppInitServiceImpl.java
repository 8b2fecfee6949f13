package com.amap.cloudconfig.api.appinit;

import com.autonavi.annotation.BundleInterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-init service: keeps the parties waiting for the app-init cloud configuration, each once,
 * until they remove themselves.
 */
@BundleInterface(IAppInitService.class)
public class AppInitServiceImpl implements IAppInitService {

    public final List<IAppInitConfigListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(IAppInitConfigListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(IAppInitConfigListener listener) {
        listeners.remove(listener);
    }
}
