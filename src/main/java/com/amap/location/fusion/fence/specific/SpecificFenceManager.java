/*
 * Loads specific fences from a downloaded file and acts as a fusion locator. While running, it
 * starts and stops a set of locators for each fence as fixes enter or leave it. create reads the
 * cloud switch, registers extra locator plugin classes, and builds a manager only when the feature
 * is enabled. Each incoming fix goes through applyLocation. There, FenceFileLoader decides whether
 * to download, and every FenceSlot's FenceState is fed the fix. An entering state hands the
 * current fence to the slot's FenceLocatorManager, and a leaving state stops it. Fixes from all
 * slots meet in one FenceReportFilter, which reports them only while running. parseFence shares
 * fenceMap, lastLocation and lastLoadTime with the manager, and it changes fenceMap only under the
 * manager's lock.
 */
package com.amap.location.fusion.fence.specific;

import com.amap.api.services.support.StringValueConcat;
import com.amap.location.fusion.engine.FusionLocator;
import com.amap.location.fusion.fence.specific.locator.LocatorPlugin3;
import com.amap.location.fusion.fence.specific.locator.LocatorPlugin5;
import com.amap.location.fusion.fence.specific.locator.LocatorPlugin6;
import com.amap.location.fusion.util.LocationTracker;
import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.fence.FenceLoader;
import com.amap.location.support.fence.FenceState;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.icecream.PluginClassLoader;
import com.amap.location.sdkh.base.locator.AbstractLocator;
import com.amap.location.support.location.AbstractPriorityLocationFilter;
import com.amap.location.support.location.IPluginLocator;
import com.amap.location.support.location.LocationFilterCallback;
import com.amap.location.sdkh.base.locator.LocatorFactory;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class SpecificFenceManager extends FusionLocator {
    private static PluginClassLoader<IPluginLocator> pluginLoader;
    private final FenceFileLoader loader;
    private final AmapLooper looper;
    /**
     * Slots are keyed by fence locatorType. parseFence creates them; they are never removed, only
     * emptied.
     */
    private final Map<Integer, FenceSlot> fenceMap;
    private String url = "http://fence-data.example/specific-fence_v3/";
    private FenceReportFilter filter;
    /**
     * Wall-clock time of the last completed parse. It stays zero until the first load, which turns
     * off the ten-minute forced reload.
     */
    private long lastLoadTime;
    private boolean running;
    /**
     * Volatile because parseFence reads it outside the synchronized methods to compute fence
     * distances.
     */
    private volatile AmapLocation lastLocation;
    /**
     * When true, parseFence reads a fence file from local storage instead of the downloaded file,
     * if such a file exists.
     */
    private static boolean fenceEnabled;

    /**
     * Only create calls this. An empty url keeps the field's default value.
     */
    private SpecificFenceManager(String url, boolean city, AmapLooper looper) {
        String specificDir = FileUtils.getInnerStoragePath() + "/specific";
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
        this.looper = looper;
        fenceMap = new HashMap<Integer, FenceSlot>();
        loader = new FenceFileLoader("specific", specificDir, looper, city);
        filter = new FenceReportFilter(looper);
    }

    public static SpecificFenceManager create(AmapLooper looper) {
        SpecificFenceManager fenceManager = null;
        JSONObject cloudObj = null;
        long plugInCost = -1;
        try {
            cloudObj = AmapCloudManager.getInstance().getCloud("specific", new JSONObject());
            //默认关闭
            boolean enable = cloudObj.optBoolean("enable", false);
            String url = cloudObj.optString("url", "");
            // A url ending in a slash gets one of three suffixes, chosen by device-manufacturer
            // checks. Any other url is used as given.
            if (!TextUtils.isEmpty(url) && url.endsWith("/")) {
                if (ManuUtil.isHonor()) {
                    url += "honor";
                } else if (ManuUtil.isHuawei()) {
                    url += "hw";
                } else {
                    url += "other";
                }
            }
            boolean city = cloudObj.optBoolean("city", false);
            if (enable) {
                //配置下默认locator
                String locatorStr = cloudObj.optString("locator", "");
                // The locator string lists codes wrapped in underscores. For example, "_2_5_"
                // keeps code 2 and registers the plugin class for code 5. Without "_2_", code 2 is
                // removed from the factory.
                if (!locatorStr.contains("_2_")) {
                    LocatorFactory.getInstance().remove("2");
                    fenceEnabled = false;
                }
                if (locatorStr.contains("_3_")) {
                    LocatorFactory.getInstance().put("3", LocatorPlugin3.class);
                }
                if (locatorStr.contains("_5_")) {
                    LocatorFactory.getInstance().put("5", LocatorPlugin5.class);
                }
                if (locatorStr.contains("_6_")) {
                    LocatorFactory.getInstance().put("6", LocatorPlugin6.class);
                }

                //加载下plugin
                try {
                    long start = AmapContext.getPlatformStatus().getElapsedRealtime();
                    //预热
                    if (pluginLoader == null) {
                        // The plugin loader is static, so it is built once and reused by later
                        // create calls.
                        pluginLoader = new PluginClassLoader<>("locator");
                    }
                    IPluginLocator plugin = pluginLoader.getPluginLoader("indoor");
                    if (plugin != null) {
                        plugin.init();
                        // The cost is recorded only when the plugin loads; otherwise it stays -1,
                        // and it is only logged.
                        plugInCost = AmapContext.getPlatformStatus().getElapsedRealtime() - start;
                    }
                } catch (Throwable t) {
                    // Plugin failures are caught separately, so the manager is still created
                    // without the plugin.
                    ALLog.e("SpecificFenceManager", t);
                }

                fenceManager = new SpecificFenceManager(url, city, looper);
            }

        } catch (Exception e) {
            ALLog.d(e);
        }
        ALLog.s("SpecificFenceManager", "init, plugin cost:" + plugInCost + ",cloud:" + (cloudObj == null ? "null" : cloudObj.toString()) + ", dic:" + HeaderConfig.getDic());
        return fenceManager;
    }

    public static long setLastLoadTime(SpecificFenceManager manager, long l1) {
        manager.lastLoadTime = l1;
        return l1;
    }

    public static AmapLooper getLooper(SpecificFenceManager manager) {
        return manager.looper;
    }

    public static AmapLocation getLastLocation(SpecificFenceManager manager) {
        return manager.lastLocation;
    }

    public static Map getFenceMap(SpecificFenceManager manager) {
        return manager.fenceMap;
    }

    public static String getCloudUrl(SpecificFenceManager manager) {
        return manager.url;
    }

    @Override
    public void init() {

    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setOnline(boolean online) {

    }

    @Override
    public void resetCache(boolean clearAll) {

    }

    @Override
    public void setTag(String tag) {

    }

    @Override
    public void restart() {

    }

    @Override
    public void reset() {
        // Reloads only when the last completed parse is more than 20 seconds old. A lastLoadTime
        // of zero always passes this check.
        if (AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastLoadTime > 20 * 1000) {
            ALLog.i("SpecificFenceManager", "foregroud notice load fence");
            loader.loadFence();
        }
        //清理定位器状态
        AbstractLocator locator = LocatorRegistry.getInstance().get("2");
        // Stops registry locator "2" when it reports running while hasStart is false.
        if (locator != null && !locator.hasStart() && locator.isRunning()) {
            locator.stopLocation();
        }
    }

    @Override
    public void updateConfig(JSONObject config) {

    }

    @Override
    public void release() {
        stop();
    }

    @Override
    public synchronized void startLocation() {
        ALLog.s("SpecificFenceManager", "req spe loc");
        // A stored fix under 20 seconds old is replayed with easy entry, so fences can switch on
        // without waiting for the next update.
        if (lastLocation != null && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastLocation.getLocationUtcTime() < 20 * 1000) {
            applyLocation(lastLocation, true);
        }
        running = true;
    }

    @Override
    public synchronized void stopLocation() {
        ALLog.s("SpecificFenceManager", "remove spe loc");
        running = false;
        // Clears each slot's state and stops its locators. The loaded fences stay in fenceMap.
        for (FenceSlot slot : fenceMap.values()) {
            slot.state.clear();
            slot.manager.stop();
        }

    }

    @Override
    public synchronized void onLocationUpdate(AmapLocation location) {
        if (!isRunning()) {
            return;
        }
        applyLocation(location, false);
        // Forces a reload when the last completed parse is more than ten minutes old. This is
        // skipped until a first parse has set lastLoadTime.
        if (lastLoadTime > 0 && AmapContext.getPlatformStatus().getCurrentTimeMillis() - lastLoadTime > 10 * 60 * 1000) {
            ALLog.i("SpecificFenceManager", "force load fence");
            loader.loadFence();
        }
    }

    /**
     * easyFilter is true only for the replay from startLocation.
     */
    private void applyLocation(AmapLocation location, boolean easyFilter) {
        if (location == null) {
            return;
        }
        // Stored before the loader sees the fix, so a parse triggered here measures distances from
        // this fix.
        this.lastLocation = location;
        //检查下载
        loader.onLocationChanged(location);
        //检查状态
        for (FenceSlot slot : fenceMap.values()) {
            if (easyFilter) {
                slot.state.setEasyEnter();
            }
            // States other than 2 and 5 leave the slot's locators as they are.
            int state = slot.state.getState(location.getLatitude(), location.getLongitude());
            // 2: 进入围栏
            if (state == 2) {
                SpecificFence currFence = (SpecificFence) slot.state.getCurrentFence();
                // The current fence decides which locators start. An enter state with no current
                // fence is only logged.
                if (currFence != null) {
                    LocationTracker.getInstance().setInFence(true);
                    ALLog.s("SpecificFenceManager", slot.fenceId + " come in fence:" + currFence.poiId + "#" + currFence.entries);
                    //开启定位
                    slot.manager.updateFence(currFence);
                } else {
                    ALLog.i("SpecificFenceManager", slot.fenceId + " come in fence?");
                }
            }
            // 5: 离开围栏
            if (state == 5) {
                // Leaving any slot clears the tracker's in-fence flag, even if another slot is
                // still inside a fence.
                LocationTracker.getInstance().setInFence(false);
                ALLog.s("SpecificFenceManager", slot.fenceId + " come out of fence");
                //关闭定位
                slot.manager.stop();
            }
        }
    }

    @Override
    public void setPowerSave(boolean save) {

    }

    @Override
    public void setNavigationMode(boolean navi) {

    }

    public static FenceReportFilter getFilter(SpecificFenceManager manager) {
        return manager.filter;
    }

    public static boolean isFenceEnabled() {
        return fenceEnabled;
    }

    public class FenceFileLoader extends FenceLoader {
        private boolean city;

        public FenceFileLoader(String fileName, String path, AmapLooper looper, boolean city) {
            super(fileName, path, looper);
            this.city = city;
        }

        @Override
        public String getUrl() {
            // The url is read on each request, so the url chosen in create is used for every
            // download.
            return getCloudUrl(SpecificFenceManager.this);
        }

        @Override
        public boolean isCityFence() {
            return city;
        }

        @Override
        public void parseFence(File file, AmapLocation location) {
            try {
                //测试兼容下手动文件
                if (SpecificFenceManager.isFenceEnabled()) {
                    // Two fixed locations are checked, the relative "sdcard" path first. A file
                    // found there replaces the downloaded one.
                    File testFile = new File("sdcard", "specific_fence.txt");
                    if (!testFile.exists()) {
                        testFile = new File(FileUtils.getExternalStoragePath(), "specific_fence.txt");
                    }
                    if (testFile.exists()) {
                        file = testFile;
                    }
                }
                List<String> lines = FileUtils.readLines(file);
                Map<Integer, List<SpecificFence>> tmpMaps = new HashMap<>();
                // Distances are measured from the last fix that applyLocation stored.
                double currLat = getLastLocation(SpecificFenceManager.this).getLatitude();
                double currLon = getLastLocation(SpecificFenceManager.this).getLongitude();
                // Only the first line that fails to parse is logged.
                boolean elog = false;
                for (String line : lines) {
                    SpecificFence fence = SpecificFence.parse(line);
                    if (fence != null) {
                        fence.updateDistance(currLat, currLon);
                        // Fences are grouped by locatorType, and that value becomes the slot id.
                        List<SpecificFence> fences = tmpMaps.get(fence.locatorType);
                        if (fences == null) {
                            fences = new ArrayList<>();
                            tmpMaps.put(fence.locatorType, fences);
                        }
                        fences.add(fence);
                    } else if (!elog) {
                        ALLog.w("SpecificFenceManager", "load error:" + line);
                        elog = true;
                    }
                }

                // Slot updates run under the manager lock, so they cannot interleave with
                // startLocation, stopLocation or onLocationUpdate.
                synchronized (SpecificFenceManager.this) {
                    for (int fenceId : tmpMaps.keySet()) {
                        List<SpecificFence> fences = tmpMaps.get(fenceId);
                        Collections.sort(fences);
                        //只使用距离最近的
                        int end = Math.min(20, fences.size());
                        FenceSlot slot = (FenceSlot) getFenceMap(SpecificFenceManager.this).get(fenceId);
                        if (slot == null) {
                            // A slot is created the first time its type appears, with its own
                            // FenceState and FenceLocatorManager.
                            slot = new FenceSlot(fenceId);
                            getFenceMap(SpecificFenceManager.this).put(fenceId, slot);
                        }
                        List<SpecificFence> target = fences.subList(0, end);
                        slot.state.updateFenceList(target);
                        ALLog.i("SpecificFenceManager", fenceId + " fence load over:" + target.size());
                    }

                    //没有新围栏的则清理一下
                    for (int fenceId : (Set<Integer>) getFenceMap(SpecificFenceManager.this).keySet()) {
                        // Types missing from the new file get an empty list, so their slots remain
                        // but hold no fences.
                        if (tmpMaps.get(fenceId) == null) {
                            ((FenceSlot) getFenceMap(SpecificFenceManager.this).get(fenceId)).state.updateFenceList(Collections.<SpecificFence>emptyList());
                        }
                    }
                }
                // Set only after a parse succeeds. An exception leaves it unchanged, so the reload
                // checks in reset and onLocationUpdate keep firing.
                lastLoadTime = AmapContext.getPlatformStatus().getCurrentTimeMillis();
            } catch (Exception e) {
                ALLog.e("SpecificFenceManager", e);
            }
        }
    }

    public class FenceSlot {
        private final int fenceId;
        private final FenceState state;
        private final FenceLocatorManager manager;

        public FenceSlot(int fenceId) {
            this.fenceId = fenceId;
            state = new FenceState(StringValueConcat.concat("specific_", fenceId), 2, 3);
            // The slot id is passed as the callback's priority, so each slot's fixes enter the
            // shared FenceReportFilter with their type number as priority.
            manager = new FenceLocatorManager(state, new LocationFilterCallback(fenceId, getFilter(SpecificFenceManager.this)), getLooper(SpecificFenceManager.this));
        }

        public static FenceState getFenceState(FenceSlot slot) {
            return slot.state;
        }

        public static FenceLocatorManager getManager(FenceSlot slot) {
            return slot.manager;
        }

        public static int getFenceId(FenceSlot slot) {
            return slot.fenceId;
        }
    }

    public class FenceReportFilter extends AbstractPriorityLocationFilter {
        public FenceReportFilter(AmapLooper looper) {
            // Passes the same 3000L to the base filter as LocatorReportFilter does.
            super(3000L, looper);
        }

        @Override
        public void onLocationReport(AmapLocation location) {
            // Fixes that arrive after stopLocation are dropped, and null fixes are never reported.
            if (!isRunning()) {
                return;
            }
            if (location != null) {
                report(location);
            }
        }

        @Override
        public void onSubLocationReport(AmapLocation location) {

        }

        /**
         * Timeouts are ignored at this level; locators are restarted by each LocatorReportFilter
         * instead.
         */
        @Override
        public void onTimeoutReport() {

        }
    }
}
