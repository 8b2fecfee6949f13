package com.amap.location.networklocation;

import com.amap.location.fusion.config.LocatorSettings;
import com.amap.location.protocol.ApsRequestEncoder;
import com.amap.location.protocol.LocationResponseCallback;
import com.amap.location.protocol.LocationResponseParser;
import com.amap.location.protocol.ProtocolRequest;
import com.amap.location.protocol.buffer.LocationBuffer;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.network.HttpRequest;
import com.amap.location.support.nl.INetworkLocator;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.nl.NetworkLocatorParam;
import com.amap.location.support.signal.SignalManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Network location: the current cell and Wi-Fi scan goes to the location server in the network
 * location protocol (ApsRequestEncoder), and the answer (LocationResponseCallback) goes to the
 * listener on its looper. Updates repeat at the listener's interval. While power saving, or
 * when the config allows cached answers, an unchanged scan gets the last answer again without a
 * request; offline, only such answers come.
 */
public class NetworkLocationClient implements INetworkLocator {
    private static volatile boolean useHttps;

    private final ApsRequestEncoder encoder = new ApsRequestEncoder();
    private final Map<NetworkLocationListener, Session> sessions = new ConcurrentHashMap<>();
    private volatile LocatorConfig config;
    private String lastScanKey;
    private AmapLocationNetwork lastAnswer;

    public NetworkLocationClient(LocatorConfig config) {
        this.config = config;
    }

    public static void setUseHttps(boolean https) {
        useHttps = https;
    }

    public void initialize() {
        ALLog.i("nlclient", "init:" + config.protocolInfo);
    }

    public void updateConfig(LocatorConfig config) {
        this.config = config;
    }

    public void destroy() {
        for (NetworkLocationListener listener : sessions.keySet()) {
            removeUpdates(listener);
        }
    }

    @Override
    public void requestLocationOnce(NetworkLocationListener listener, AmapLooper looper, NetworkLocatorParam param) {
        if (param != null && param.forceRequest) {
            synchronized (this) {
                lastScanKey = null;
            }
        }
        Session session = new Session(listener, looper, false);
        session.handler.post(session);
    }

    @Override
    public void requestLocationUpdates(NetworkLocationListener listener, boolean forceRequest, AmapLooper looper) {
        removeUpdates(listener);
        Session session = new Session(listener, looper, true);
        sessions.put(listener, session);
        if (forceRequest) {
            synchronized (this) {
                lastScanKey = null;
            }
        }
        session.handler.post(session);
    }

    @Override
    public void removeUpdates(NetworkLocationListener listener) {
        Session session = sessions.remove(listener);
        if (session != null) {
            session.stopped = true;
            session.handler.removeCallbacks(session);
        }
    }

    private AmapFps currentScan() {
        AmapFps fps = new AmapFps();
        fps.time = AmapContext.getPlatformStatus().getCurrentTimeMillis();
        SignalManager signals = AmapContext.getSignalManager();
        List<AmapCell> cells = signals.getTelephony().getCellList();
        if (cells != null) {
            for (AmapCell cell : cells) {
                if (cell.main && fps.mainCell == null) {
                    fps.mainCell = cell;
                }
                fps.cells.add(cell);
            }
        }
        List<AmapWifi> wifis = signals.getWifi().getScanResults();
        if (wifis != null) {
            fps.wifis.addAll(wifis);
        }
        fps.connectedWifi = signals.getWifi().getConnectionInfo();
        return fps;
    }

    private static String scanKey(AmapFps fps) {
        StringBuilder key = new StringBuilder();
        if (fps.mainCell != null) {
            key.append(fps.mainCell.mcc).append(':').append(fps.mainCell.ci);
        }
        for (AmapWifi wifi : fps.wifis) {
            key.append(',').append(wifi.mac);
        }
        return key.toString();
    }

    /**
     * One listener's requests: each run asks once, and an update session runs again after the
     * listener's interval.
     */
    private final class Session implements Runnable {
        final NetworkLocationListener listener;
        final AmapHandler handler;
        final boolean repeat;
        volatile boolean stopped;

        Session(NetworkLocationListener listener, AmapLooper looper, boolean repeat) {
            this.listener = listener;
            this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
            this.repeat = repeat;
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            request();
            if (repeat) {
                handler.postDelayed(this, Math.max(1000, listener.getInterval()));
            }
        }

        private void request() {
            final LocatorConfig cfg = config;
            final AmapFps fps = currentScan();
            final String key = scanKey(fps);
            LocatorSettings settings = cfg.settings instanceof LocatorSettings ? (LocatorSettings) cfg.settings : null;
            boolean reuse = cfg.cacheValid || (settings != null && settings.isPowerSave());
            synchronized (NetworkLocationClient.this) {
                if (lastAnswer != null && key.equals(lastScanKey) && (reuse || !cfg.online)) {
                    deliver(lastAnswer, fps);
                    return;
                }
            }
            if (!cfg.online) {
                return;
            }
            ProtocolRequest request = new ProtocolRequest(fps,
                    cfg.extraConfig == null ? null : cfg.extraConfig.getBytes(), LocationBuffer.getInstance().getHistory(), null);
            if (cfg.protocolInfo != null) {
                request.setVersion(cfg.protocolInfo);
            }
            try {
                request.url = encoder.buildUrl(request, false, useHttps);
                ((HttpRequest) request).body = encoder.buildBody(request);
            } catch (Exception e) {
                ALLog.e("nlclient", e);
                return;
            }
            request.isPost = true;
            // The answer is read from its stream (LocationResponseParser).
            request.returnBytes = false;
            AmapContext.getNetwork().post(request, new LocationResponseCallback() {
                @Override
                public void onError(Exception error, int errorCode, ProtocolRequest request) {
                    ALLog.w("nlclient", "net loc error:" + errorCode);
                }

                @Override
                public void onLocationResult(LocationResponseParser result, ProtocolRequest request) {
                    AmapLocationNetwork location = result.getLocation();
                    synchronized (NetworkLocationClient.this) {
                        lastScanKey = key;
                        lastAnswer = location;
                    }
                    deliver(location, fps);
                }
            });
        }

        private void deliver(final AmapLocationNetwork location, final AmapFps fps) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!stopped || !repeat) {
                        listener.onLocationChanged(location, fps);
                    }
                }
            });
        }
    }
}
