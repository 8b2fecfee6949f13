/*
 * Wraps a NetworkLocationClient as a fusion locator. The constructor builds a LocatorConfig from
 * HeaderConfig values and the params JSON, then creates, registers and initializes the client.
 * startLocation registers the listener on the looper, and stopLocation removes it and clears the
 * jitter filter. Outside navigation mode each valid network fix is jitter-filtered; every valid
 * fix is then buffered, tagged "amapnl", reported upward, used to update the indoor state and
 * counted by type. A chosen fix from another source stops the updates.
 */
package com.amap.location.fusion.locator.network;

import com.amap.location.fusion.config.FusionConfig;
import com.amap.location.fusion.config.LocatorSettings;
import com.amap.location.fusion.engine.FusionLocator;
import com.amap.location.fusion.util.LocationFilter;
import com.amap.location.networklocation.LocatorConfig;
import com.amap.location.networklocation.NetworkLocationClient;
import com.amap.location.protocol.buffer.LocationBuffer;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import org.json.JSONObject;

public class NetworkLocator extends FusionLocator {
    /**
     * Keeps history across fixes until stopLocation resets it.
     */
    private LocationFilter filter = new LocationFilter();
    // 运行状态
    private boolean running;
    // 上次状态
    private int lastCode = -1;
    // 是否进入导航
    private boolean navigating = false;
    // 是否处于室内
    private boolean indoor = false;

    // 是否是第一次进行定位请求
    private boolean firstRequest = true;
    private NetworkLocationClient locationClient;
    private LocatorConfig config;

    // 结果回调
    private NetworkLocationListener listener = new NetworkLocationListener(1) {
        // Called on the looper passed to requestLocationUpdates.
        @Override
        public void onLocationChanged(AmapLocationNetwork networkLocation, AmapFps curFps) {
            // 网络定位结果
            String log = TextUtils.getLocationLog(networkLocation);
            // An invalid fix is counted and logged, then dropped without being reported or used
            // for the indoor state.
            if (networkLocation == null || !networkLocation.isCorrect()) {
                // 记录收到错误网络定位结果
                UpTunnel.addCount(112);
                ALLog.i("netloc", "receive wrong net loc:" + log);
                return;
            }

            // 进入导航模式时仅更新
            if (isNavigating(NetworkLocator.this)) {

                // 进入导航模式，直接上报
                filter.update(networkLocation);
            } else {
                // 非导航模式
                long locationTime = networkLocation.getLocationUtcTime();
                // 过滤抖动
                networkLocation = filter.filter(networkLocation);
                // The code is read after filter() so it describes the decision just made.
                int code = filter.getCode();

                // 过滤抖动后的定位结果
                if (networkLocation != null && networkLocation.getLocationUtcTime() != locationTime) {
                    // A changed UTC time shows the filter returned a different fix from the one
                    // received. For example, an input stamped T2 that comes back stamped T1 is
                    // treated as shake and marked.
                    networkLocation.setLast(true);
                    networkLocation.setFilterOther(true);

                    // 记录抖动过滤次数
                    UpTunnel.addCount(100231);
                    ALLog.i("netloc", "net loc filter shake:" + log);

                    // The event is reported only when the code differs from the one in the
                    // previous non-navigation fix, so repeats of the same code are not reported
                    // again.
                    if (code != lastCode) {
                        UpTunnel.reportEvent(110113,
                                new StringBuffer().append("code:").append(code).append(
                                        "|").append(log).append("|"
                                        ).append(TextUtils.getLocationLog(networkLocation))
                                        .toString().getBytes());
                    }
                }

                // 将上次code缓存
                lastCode = code;
            }

            // The buffer gets the fix after filtering and before the source tag is set.
            LocationBuffer.getInstance().onLocation(networkLocation);

            // 定位模块
            networkLocation.setSource("amapnl");

            // 回调到上层
            NetworkLocator.this.report(networkLocation);
            // 处理室内外状态变化
            handleNetworkLocation(NetworkLocator.this, networkLocation);

            // code count
            int type = networkLocation.getLocType();

            // Types 2 and 3 each add their own count plus the shared 107; a type outside 1 to 4
            // adds no count.
            switch (type) {
                case 1:
                    UpTunnel.addCount(108);
                    break;

                case 2:
                    UpTunnel.addCount(100042);
                    UpTunnel.addCount(107);
                    break;

                case 3:
                    UpTunnel.addCount(100048);
                    UpTunnel.addCount(107);
                    break;

                case 4:
                    UpTunnel.addCount(100044);
                    break;
            }
        }
    };
    private AmapLooper looper;

    public NetworkLocator(boolean gnssEnabled, JSONObject params, AmapLooper looper) {
        this.looper = looper;
        // 网络定位的配置
        config = new LocatorConfig();
        config.license = HeaderConfig.getLicense();
        config.mapkey = HeaderConfig.getMapkey();
        // Product id 0 always uses the fixed process name instead of the header's.
        config.processName = HeaderConfig.getProductId() == 0 ? "AmapSS_v2.0_R131029" :
                HeaderConfig.getProcessName();
        config.productVersion = HeaderConfig.getProductVersion();
        config.collVersion = HeaderConfig.getCollVersion();

        // extra 参数
        if (HeaderConfig.getProductId() == 0 || HeaderConfig.getProductId() == 3
                || HeaderConfig.getProductId() == 8) {
            // Extra config is parsed only for product ids 0, 3 and 8, here and in updateConfig.
            config.extraConfig = FusionConfig.parseExtra(params);
        }

        // protocol 参数
        config.protocolInfo = FusionConfig.buildProtocolInfo();

        // settings 参数
        config.settings = new LocatorSettings(gnssEnabled);

        // wifi cache设置
        config.cacheValid = false;

        // start as online
        config.online = true;

        // 根据配置项进行更新
        FusionConfig.applyConfig(params, config.options, (LocatorSettings) config.settings);

        // 网络定位
        locationClient = new NetworkLocationClient(config);

        // The client is registered with AmapContext before it is initialized.
        AmapContext.initNetworkLocator(locationClient);

        locationClient.initialize();
    }

    /**
     * Returns the code it stored so a caller can use it inline.
     */
    public static int setLastCode(NetworkLocator locator, int code) {
        locator.lastCode = code;
        return code;
    }

    public static LocationFilter getFilter(NetworkLocator locator) {
        return locator.filter;
    }

    public static int getLastCode(NetworkLocator locator) {
        return locator.lastCode;
    }

    public static boolean isNavigating(NetworkLocator locator) {
        return locator.navigating;
    }

    // 其他来源的定位结果到达时停止网络定位
    @Override
    public void onLocationUpdate(AmapLocation amapLocation) {
        // Fixes tagged "amapnl" come from this locator, so only another source's fix stops network
        // updates.
        if (amapLocation != null && !"amapnl".equals(amapLocation.getSource())) {
            if (hasStart()) {
                stopLocation();
            }
        }
    }

    @Override
    public void setOnline(boolean online) {
        // Only sets the field on the config object; no call reaches the client here.
        config.online = online;
    }

    @Override
    public void setTag(String tag) {
        // DO NOTHING
    }

    @Override
    public void reset() {
        // DO NOTHING
    }

    @Override
    public void init() {
        // DO NOTHING
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void release() {
        locationClient.destroy();
    }

    @Override
    public void startLocation() {
        // A repeated start does nothing, so the listener is never registered twice.
        if (running) {
            return;
        }
        running = true;

        // The interval is narrowed from long to int for the listener.
        listener.setInterval((int) getInterval());
        listener.setOnlayOnline(false);
        configWifiInterval();
        // firstRequest is true only for the first registration after construction.
        locationClient.requestLocationUpdates(listener,firstRequest, looper);
        firstRequest = false;
        ALLog.i("netloc", "req net update");
    }

    @Override
    public void stopLocation() {
        if (!running) {
            return;
        }

        running = false;
        // Removing the listener and clearing the filter keeps stale history out of the next start.
        locationClient.removeUpdates(listener);
        // clear filter
        filter.reset();
    }

    @Override
    public void restart() {
        // Because startLocation returns early while running, this has an effect only after
        // stopLocation has run, for example when another source's fix stopped updates.
        if (hasStart()) {
            startLocation();
        }
    }

    /**
     * cacheValid is set to false whatever the argument is.
     */
    @Override
    public void resetCache(boolean reset) {
        // forbid cache
        config.cacheValid = false;
    }

    /**
     * Refreshes the credentials, reapplies the params and rebuilds the protocol info before
     * pushing the whole config to the client.
     */
    @Override
    public void updateConfig(JSONObject params) {
        // 状态参数
        config.license = HeaderConfig.getLicense();
        config.mapkey = HeaderConfig.getMapkey();

        FusionConfig.applyConfig(params, config.options, (LocatorSettings) config.settings);

        // protocol参数
        config.protocolInfo = FusionConfig.buildProtocolInfo();

        // extra参数
        if (HeaderConfig.getProductId() == 0 || HeaderConfig.getProductId() == 3
                || HeaderConfig.getProductId() == 8) {
            config.extraConfig = FusionConfig.parseExtra(params);
        }

        locationClient.updateConfig(config);
    }

    @Override
    public void setPowerSave(boolean powerSave) {
        ((LocatorSettings) config.settings).setPowerSave(powerSave);
    }

    @Override
    public void setNavigationMode(boolean isNavi) {
        // The flag makes the listener skip jitter filtering and only update the filter.
        navigating = isNavi;
        ((LocatorSettings) config.settings).setNavigationMode(isNavi);
        // Wifi intervals are reapplied because they depend on the navigation state read from
        // MessageCenter.
        configWifiInterval();
    }

    public static void handleNetworkLocation(NetworkLocator f, AmapLocationNetwork amapLocation) {
        f.updateIndoorState(amapLocation);
    }

    private void updateIndoorState(AmapLocationNetwork amapLocation) {
        if (amapLocation == null) {
            return;
        }

        // 根据指纹位置类型判断是否处于室内
        String retype = amapLocation.getRetype();
        String resubtype = amapLocation.getResubtype();

        // A fix counts as indoor only when retype is "-1" and resubtype is "3"; settings are
        // updated only when the state changes.
        boolean newIndoor = "-1".equals(retype) && "3".equals(resubtype);
        if (newIndoor != indoor) {
            ((LocatorSettings) config.settings).setIndoor(newIndoor);
            indoor = newIndoor;
        }
    }

    private void configWifiInterval() {
        // 设置wifi扫描间隔
        listener.setWifiScanInterval(3000);
        // The connected-scan interval is 3000 ms during navigation and 10000 ms otherwise, while
        // the scan interval is always 3000 ms.
        listener.setWifiConnectScanInterval(MessageCenter.onNavi() ? 3000 : 10000);
    }
}
