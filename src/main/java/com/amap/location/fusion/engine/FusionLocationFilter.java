/*
 * Runs up to three location sources (an optional GNSS fence locator, a sensor locator and a
 * network locator) and feeds their results into the inherited filter through
 * LocationFilterCallback objects, each built with its own value (500, 300 or 100). A fix the
 * filter accepts comes back through onLocationReport. It goes to the outer listener and is then
 * posted as message 1, so every locator and the LocationGuarder see the chosen fix on the looper's
 * thread. Sub-locations are posted as message 2 and reach only the guarder. startWithFlags starts
 * and stops sources from flag bits, and destroy stops everything before releasing the locators.
 */
package com.amap.location.fusion.engine;

import com.amap.api.services.support.StringBuilderStart;
import com.amap.location.fusion.fence.specific.SpecificFenceManager;
import com.amap.location.fusion.locator.network.NetworkLocator;
import com.amap.location.fusion.locator.sensor.SensorLocator;
import com.amap.location.networklocation.NetworkLocationClient;
import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fusion.RemoteProcessHelper;
import com.amap.location.support.guard.LocationGuarder;
import com.amap.location.support.guard.LocationGuarderListener;
import com.amap.location.support.guard.LocationGuarderStatus;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.location.AbstractPriorityLocationFilter;
import com.amap.location.support.location.LocationFilterCallback;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.common.listener.AmapLocationListener;

import org.json.JSONObject;

/**
 * 分类上报and过滤
 */
public class FusionLocationFilter extends AbstractPriorityLocationFilter {

    // 上报interval
    private long interval = 1000L;
    // 是否启用GPS定位
    private final boolean gnssEnabled;

    // gnss/slam定位
    private FusionLocator gnssLocator;
    // 传感器定位
    private final FusionLocator sensorLocator;
    // 网络定位
    private final FusionLocator networkLocator;
    // 上报loc
    private final AmapLocationListener listener;

    // 消息机制
    // 处理过滤定位/非过滤定位，因为位于同一个looper中，所以不存在线程安全的情况
    private final AmapHandler handler;

    // 处理过滤定位/非过滤定位
    private final OnHandleMessage messageHandler = new OnHandleMessage() {
        // Runs on the looper passed to the constructor, so the two message types are handled one
        // at a time.
        @Override
        public void handleMessage(int what, int arg1, int arg2, Object object) {
            switch (what) {
                // 过滤定位
                case 1:
                    // A null report is dropped here and never reaches the locators or the guarder.
                    if (object == null) {
                        break;
                    }

                    AmapLocation loc = (AmapLocation) object;
                    // 将定位结果传递给gnss/slam定位
                    if (gnssLocator != null) {
                        // gnssLocator is null when GNSS was disabled at construction or the fence
                        // factory returned null.
                        gnssLocator.onLocationUpdate(loc);
                    }

                    // 将定位结果传递给传感器定位
                    sensorLocator.onLocationUpdate(loc);

                    // 将定位结果传递给网络定位
                    networkLocator.onLocationUpdate(loc);

                    // 发送至守卫
                    LocationGuarder.getInstance().onSetLocation(loc);
                    // Every locator sees the chosen fix before the guarder does, so NetworkLocator
                    // can stop itself when the fix came from another source.
                    break;

                // 非过滤定位
                case 2:
                    if (object == null) {
                        break;
                    }

                    // 发送至守卫
                    LocationGuarder.getInstance().onSetSubLocation((AmapLocation) object);
                    break;
            }
        }
    };

    // 守卫回调
    private final LocationGuarderListener guarderListener = new LocationGuarderListener() {
        // Forwards guarder status to the remote status listener under the name "location_guarder",
        // with the type and GNSS error codes and the status as JSON.
        @Override
        public void onStatusChanged(LocationGuarderStatus status) {
            if (status == null) {
                return;
            }

            // Without a registered status listener, the change is ignored.
            if (RemoteProcessHelper.getStatusListener() != null) {
                JSONObject param = status.toJson();
                RemoteProcessHelper.getStatusListener().onStatusChanged("location_guarder",
                        status.typeCode, status.gnssErrorCode, param);
            }
        }
    };

    public FusionLocationFilter(boolean gnssEnabled, AmapLocationListener listener,
            JSONObject configInfo, AmapLooper looper) {
        // The base filter gets the same looper as the message handler below, so filter callbacks
        // and locator updates share one thread.
        super(5000L, looper);

        this.gnssEnabled = gnssEnabled;
        this.listener = listener;
        // Messages from onLocationReport and onSubLocationReport are queued here rather than
        // handled inline.
        this.handler =
                AmapContext.getHandlerThreadManager().createHandler(looper, messageHandler);

        // With GNSS disabled, no GNSS locator is created and all later GNSS calls are skipped.
        if (gnssEnabled) {
            // 初始化定位类
            this.gnssLocator = SpecificFenceManager.create(looper);
            // 初始化定位类、将回调传入定位类中
            if (this.gnssLocator != null) {
                // Passing this filter to the callback routes the locator's results back into the
                // filter.
                this.gnssLocator.setCallback(new LocationFilterCallback(100 * 5, this));
            }
        }

        // init sensor
        this.sensorLocator = new SensorLocator(gnssEnabled, looper);
        // The sensor and network locators always exist, so their later calls need no null check.
        this.sensorLocator.setCallback(new LocationFilterCallback(100 * 3, this));

        // init network
        this.networkLocator = new NetworkLocator(gnssEnabled, configInfo, looper);
        this.networkLocator.setCallback(new LocationFilterCallback(100, this));
    }

    /**
     * May return null, for the same reasons that gnssLocator can be null.
     */
    public static FusionLocator getGnssLocator(FusionLocationFilter f) {
        return f.gnssLocator;
    }

    public static FusionLocator getSensorLocator(FusionLocationFilter f) {
        return f.sensorLocator;
    }

    public static FusionLocator getNetworkLocator(FusionLocationFilter f) {
        return f.networkLocator;
    }

    /**
     * Only the network locator has an online state to set.
     */
    public void setOnline(boolean online) {
        networkLocator.setOnline(online);
    }

    @Override
    public void onLocationReport(AmapLocation location) { // 回调主工程中AMap中的onLocationChanged方法
        // With no listener, the fix is still posted to the locators and the guarder.
        if (listener != null) {
            listener.onLocationChanged(location);
        }

        // 将过滤定位结果发给子过滤器
        handler.sendMessage(1, location);
    }

    @Override
    public void onSubLocationReport(AmapLocation location) {
        // Sub-locations are not reported to the upper listener; they go only to the guarder.
        handler.sendMessage(2, location);
    }

    @Override
    public void onTimeoutReport() {
        // NetworkLocator.restart registers again only if the locator had been started, for example
        // after another source's fix stopped it.
        ALLog.i("oriloc", "no loc timeout");
        // 对于没有定位，超时后进行重试
        networkLocator.restart();
    }

    public synchronized void startWithFlags(int flags, long interval) {
        // 最小定位间隔是1s
        interval = Math.max(1000L, interval);
        // Flag bits: 1 starts the sensor locator, 2 the network locator and 4 the GNSS locator; a
        // clear bit stops that source. For example, flags 3 runs sensor and network and stops
        // GNSS.
        ALLog.s("oriloc", StringBuilderStart.of("start:", flags, ",s:")
                .append(gnssLocator != null && gnssLocator.isRunning()).append(",g:")
                .append(sensorLocator.isRunning()).append(",n:")
                .append(networkLocator.isRunning()).append(",i:").append(interval).toString());

        // 定位间隔变化
        if (this.interval != interval) {
            // A changed interval stops every source and pauses the filter so they all restart at
            // the new rate. For example, a request for 500 ms is raised to 1000; if 1000 was
            // already in use, nothing is stopped.
            ALLog.s("oriloc", "stop as interval changed:"
                    + interval + " last:" + this.interval);
            stopAll();
        }
        this.interval = interval;


        // 启动gnss或者slam进行定位
        if (gnssLocator != null) {
            if ((flags & 4) == 4) {
                gnssLocator.setInterval(interval);
                gnssLocator.start();
            } else {
                gnssLocator.stop();
            }
        }

        // 启动sensor进行定位
        if ((flags & 1) == 1) {
            // Uses the stored value, which equals the clamped interval set just above.
            sensorLocator.setInterval(this.interval);
            sensorLocator.start();
            // The guarder starts only when GNSS is enabled and the cloud switch "enablelocguarder"
            // is on; the switch defaults to true.
            boolean enableControl = gnssEnabled && AmapCloudManager.getInstance().
                    getCloud("enablelocguarder", true);
            if (enableControl) {
                LocationGuarder.getInstance().start(guarderListener);
            }
        } else {
            // The guarder is tied to the sensor bit, so clearing bit 1 also stops it.
            sensorLocator.stop();
            LocationGuarder.getInstance().stop();
        }

        // 启动网络定位
        if ((flags & 2) == 2) {
            networkLocator.setInterval(interval);
            networkLocator.start();
        } else {
            networkLocator.stop();
        }
    }

    public synchronized void destroy() {
        ALLog.s("oriloc", "destroy");
        // Sources are stopped before they are released.
        stopAll();

        networkLocator.release();
        sensorLocator.release();
        if (gnssLocator != null) {
            gnssLocator.release();
        }
    }

    public void resetGnss() {
        if (gnssLocator != null) {
            gnssLocator.reset();
        }
    }

    public void resetNetworkCache(boolean reset) {
        networkLocator.resetCache(reset);
    }

    public void setUseHttps(boolean useHttps) {
        // Sets a static option on NetworkLocationClient rather than on this filter's own client.
        NetworkLocationClient.setUseHttps(useHttps);
    }

    public void setNetworkPowerSave(boolean powerSave) {
        networkLocator.setPowerSave(powerSave);
    }

    /**
     * Also pauses the base filter. The stored interval is kept, so a later start with the same
     * interval does not stop everything again.
     */
    public synchronized void stopAll() {
        ALLog.s("oriloc", "stop");
        networkLocator.stop();
        sensorLocator.stop();
        if (gnssLocator != null) {
            gnssLocator.stop();
        }
        LocationGuarder.getInstance().stop();
        pauseFilter();
    }

    public void setNavigationMode(boolean isNavi) {
        // The GNSS locator is not told about navigation mode.
        sensorLocator.setNavigationMode(isNavi);
        networkLocator.setNavigationMode(isNavi);
    }

    public void setTag(String tag) {
        // Only the sensor locator receives the tag.
        sensorLocator.setTag(tag);
    }

    public void updateConfig(JSONObject params) {
        // Only the network locator receives config updates.
        networkLocator.updateConfig(params);
    }
}
