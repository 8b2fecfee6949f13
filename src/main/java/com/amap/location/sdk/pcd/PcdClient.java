/*
 * Singleton that attaches a pcd verdict to main-channel locations by running a cloud-configured
 * list of strategies, then notifies one registered listener. The constructor reads the "VALoc"
 * cloud config, initialises the native core, builds strategies from the "stagy" codes and re-arms
 * computation whenever the app comes to the foreground. Each onLocation call first feeds every
 * strategy. Then, for a pcd-style location (type 0, subtype -999) while needCalc is set, it takes
 * a synchronous pick. If that pick is usable, the listener-driven strategies are started and their
 * answer comes back through internalListener, which stops them and dispatches. The flags needCalc,
 * noPcdCount and thresholdReached are shared by onLocation, reset, the foreground callback and
 * that async listener.
 */
package com.amap.location.sdk.pcd;

import android.text.TextUtils;

import com.amap.location.api.listener.IPcdListener;
import com.amap.location.sdk.fuse.result.FuseResult;
import com.amap.location.sdk.fuse.strategy.ListenerStrategy;
import com.amap.location.sdk.fuse.strategy.LocationStrategy;
import com.amap.location.sdk.pcd.strategy.DiagnosisStrategy;
import com.amap.location.sdk.pcd.strategy.FixedPcdOnceStrategy;
import com.amap.location.sdk.pcd.strategy.NativePcdLoopStrategy;
import com.amap.location.sdk.pcd.strategy.NativePcdRetryStrategy;
import com.amap.location.sdk.pcd.strategy.NativePcdStrategy;
import com.amap.location.sdk.pcd.strategy.NetworkPcdStrategy;
import com.amap.location.sdk.pcd.strategy.OnceNativePcdAltStrategy;
import com.amap.location.sdk.pcd.strategy.OnceNativePcdRetryStrategy;
import com.amap.location.sdk.pcd.strategy.OnceNativePcdStrategy;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.autonavi.jni.location.security.NativeCore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * 逻辑处理中心
 */
public class PcdClient {
    private static final String TAG = "PcdClient";

    /**
     * When true, the next pcd location runs calculatePcd. It is cleared after every pcd location
     * and set again by reset, by a foreground switch, or by a threshold crossing.
     */
    private boolean needCalc = true;//数据是否过期，重新计算
    /**
     * With the default Integer.MAX_VALUE no freshness can reach it, so threshold re-arming only
     * happens when the cloud config supplies "reset".
     */
    private int resetThreshold = Integer.MAX_VALUE;//重新计算pcd的阈值，当第一次大于阈值，触发计算
    /**
     * Kept in config order, which sets priority in both pick methods because the first strategy
     * with a positive type wins.
     */
    private final List<LocationStrategy> strategies = new CopyOnWriteArrayList<>();

    /**
     * The subset of strategies that are ListenerStrategy; only these are started and stopped
     * around an async calculation.
     */
    private final List<ListenerStrategy> controlledStrategies = new CopyOnWriteArrayList<>();

    private final AmapLooper workLooper = AmapContext.getWorkLooper();
    private AmapHandler handler = AmapContext.getHandlerThreadManager().createHandler(workLooper, null);
    private IPcdListener listener;
    private boolean enabled;
    /**
     * Makes the threshold re-arm fire once; only stopStrategies clears it.
     */
    private boolean thresholdReached;
    /**
     * Counts consecutive non-pcd main-channel locations; reset to 0 by any pcd location, by reset
     * and by the foreground switch.
     */
    private int noPcdCount;//连续多次无pcd位置，触发重新计算


    /**
     * Passed to NetworkPcdStrategy as its callback. It stops every controlled strategy before
     * dispatching, so one async answer ends the whole round. Positive types are also reported as
     * event 102407 with the FuseResult text.
     */
    private final IPcdListener internalListener = new IPcdListener() {
        @Override
        public String getName() {
            return "risk";
        }

        @Override
        public void onResult(int type, int confidence, int freshness, String message) {
            try {
                stopStrategies();
                dispatchResult(type, confidence, freshness);
                if (type > 0) {
                    FuseResult alc = new FuseResult();
                    alc.set(type, confidence, freshness, message);
                    UpTunnel.reportEvent(102407, alc.toString().getBytes());
                }
            } catch (Exception e) {
                ALLog.e(TAG, e);
            }
        }
    };


    public static PcdClient getInstance() {
        return Holder.INSTANCE;
    }

    private PcdClient() {
        //云控
        JSONObject config = AmapCloudManager.getInstance().getCloud("VALoc", new JSONObject());

        // A disabled client returns early with empty strategy lists, and every public method then
        // becomes a no-op.
        enabled = config.optInt("enable", 1) == 1;
        if (!enabled) {
            ALLog.i(TAG, "pcd is close");
            return;
        }

        // Example: "11,31" builds DiagnosisStrategy and NetworkPcdStrategy, and only the latter is
        // added to controlledStrategies. Unknown codes return null from createStrategy and are
        // skipped.
        String[] locationType = config.optString("stagy", "11,13,21,22,23,24,31").split(",");
        PcdConfig.testMode = config.optBoolean("test", PcdConfig.testMode);
        resetThreshold = config.optInt("reset", resetThreshold);

        String apps = config.optString("apps", "");

        String optStringG = config.optString("gextras", "");

        String optStringN = config.optString("nextras", "");

        String optStringN12 = config.optString("nextras12", "");
        NativeCore.initPcd(new String[]{apps, optStringG, optStringN, optStringN12});

        strategies.clear();
        controlledStrategies.clear();
        for (String type : locationType) {
            LocationStrategy strategy = createStrategy(type);
            if (strategy == null) {
                continue;
            }
            strategies.add(strategy);
            if (strategy instanceof ListenerStrategy) {
                controlledStrategies.add((ListenerStrategy) strategy);
            }
        }

        // If no configured code was recognised, the client disables itself rather than run with
        // nothing to pick from.
        if (strategies.size() == 0) {
            enabled = false;
            ALLog.i(TAG, "list size is 0");
            return;
        }
        //添加监听
        MessageCenter.addStatListener(new MessageCenterListener() {
            @Override
            public long getAction() {
                return 1L;
            }

            @Override
            public void onChange(int action) {
                switch (action) {
                    case 1:
                        // Only a switch to foreground re-arms calculation; a switch to background
                        // is ignored.
                        if (MessageCenter.onForeground()) {//置为前台，才能触发
                            needCalc = true;
                            noPcdCount = 0;

                            UpTunnel.addCount(102403);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The code string also becomes the strategy's type, which is what later appears as the pcd
     * type on locations.
     */
    private LocationStrategy createStrategy(String type) {
        switch (type) {
            case "11":
                return new DiagnosisStrategy(11);
            case "12":
                return new NativePcdLoopStrategy(12);
            case "13":
                return new NativePcdStrategy(13);
            case "14":
                return new NativePcdRetryStrategy(14);
            case "21":
                return new OnceNativePcdStrategy(21);
            case "22":
                return new OnceNativePcdAltStrategy(22);
            case "23":
                return new OnceNativePcdRetryStrategy(23);
            case "24":
                return new FixedPcdOnceStrategy(24);
            case "31":
                return new NetworkPcdStrategy(internalListener, workLooper, 31);
            default:
                return null;
        }
    }

    /**
     * Ignored when disabled, so a disabled client never dispatches anything.
     */
    public void setListener(IPcdListener listener) {
        if (!enabled) {
            return;
        }
        this.listener = listener;
    }

    /**
     * 1 尝试计算 pcd 包括同步、异步策略
     * 2 取结果，给location
     * 3 收集counter
     */
    public void onLocation(AmapLocation location) {
        if (!enabled) {
            return;
        }

        // Only main-channel locations are considered at all; others neither feed strategies nor
        // change counters.
        if (!AmapLocation.isMainChannelLocation(location)) {
            return;
        }

        try {
            //调用策略
            onLocationForStrategy(location);
            // Strategies are fed before this test, so their state already reflects the current
            // location when the picks run.
            boolean pcd = isPcdLocation(location);
            if (pcd) {//当前位置是否pcd
                if (needCalc) {
                    //重新计算并分发pcd
                    calculatePcd();
                }

                // Stamped onto every pcd location, not just when recalculating. Counter 102404
                // counts every stamped result; 102405 counts types 1 to 30 and 102406 counts type
                // 31.
                FuseResult fuseResult = pickAsyncResult();
                if (fuseResult != null) {
                    location.setPcd(fuseResult.type, fuseResult.confidence, fuseResult.freshness);

                    UpTunnel.addCount(102404);
                    //分类
                    int type = fuseResult.type;
                    if (type > 0 && type < 31) {
                        UpTunnel.addCount(102405);
                    } else if (type == 31) {
                        UpTunnel.addCount(102406);
                    }
                }
                // Calculation runs at most once per arming; later pcd locations only read results.
                needCalc = false;
                noPcdCount = 0;
                // Example: with "reset" set to 60, the first usable result whose freshness reaches
                // 60 re-arms needCalc once. thresholdReached then blocks repeats until
                // stopStrategies clears it.
                if (fuseResult != null && fuseResult.isUsable() && fuseResult.freshness >= resetThreshold) {
                    if (!thresholdReached) {
                        needCalc = true;
                        thresholdReached = true;
                    }
                }
            } else {
                //给标识：强制处理逻辑设置为0
                location.setPcd(0, 100, 0);
                // Each non-pcd location is stamped type 0 with confidence 100.
                noPcdCount++;
                // While still armed, the listener gets type 0 exactly on the third consecutive
                // non-pcd location. Later ones pass 3 and do not dispatch again.
                if (needCalc && noPcdCount == 3) {//尝试3次
                    dispatchResult(0, 100, 0);
                }
            }
        } catch (Throwable e) {
            ALLog.e(TAG, e);
        }
    }

    private boolean isPcdLocation(AmapLocation location) {
        // The same type/subtype test that DiagnosisStrategy uses to keep its location.
        return location.getType() == 0
                && location.getSubType() == -999;
    }

    public void reset() {
        if (!enabled) {
            return;
        }
        // Re-arms calculation for the next pcd location and counts the request as 102401.
        needCalc = true;
        noPcdCount = 0;
        UpTunnel.addCount(102401);
    }

    /**
     * 策略评估
     */
    private void calculatePcd() {
        ALLog.s(TAG, "calculatePcd");
        // If the sync pick is usable, async strategies start and the answer waits for
        // internalListener. Otherwise the pick, possibly an empty type-0 result, is dispatched at
        // once, and positive types are reported as 102407.
        FuseResult fuseResult = pickSyncResult();
        if (fuseResult.isUsable()) {
            //同步结果可用时，启动异步策略
            startStrategies();
            return;
        }
        if (fuseResult.type > 0) {
            UpTunnel.reportEvent(102407, fuseResult.toString().getBytes());
        }

        dispatchResult(fuseResult.type, fuseResult.confidence, fuseResult.freshness);

    }

    /**
     * 异步结果，后续onlocation 触发
     */
    private void startStrategies() {
        //异步任务段，触发一下这部分启动
        for (ListenerStrategy strategy : controlledStrategies) {
            if (strategy == null) {
                continue;
            }
            // Restarts each controlled strategy for this round; their results come back through
            // the listener they were built with.
            strategy.start();
        }
    }


    private void stopStrategies() {
        for (ListenerStrategy strategy : controlledStrategies) {
            if (strategy == null) {
                continue;
            }
            strategy.stop();
        }
        // Clearing this allows one more threshold re-arm after the next round.
        thresholdReached = false;
    }

    /**
     * Returns the first strategy, in list order, with a non-null result of non-zero type, or a new
     * empty FuseResult. Example: if 11 gives type 0 and 13 gives type 13, the result is 13's. In
     * test mode the loop keeps going only to log every strategy; it still keeps the first hit.
     */
    private FuseResult pickSyncResult() {
        FuseResult bestResult = null;
        for (int i = 0; i < strategies.size(); i++) {
            LocationStrategy strategy = strategies.get(i);
            FuseResult pcdResult = strategy.getFuseResult();
            if (PcdConfig.testMode) {
                ALLog.s(TAG, "sync" + strategy.type + "#" + pcdResult.toString());
            }
            if (pcdResult == null) {
                continue;
            }
            if (pcdResult.type == 0) {
                continue;
            }
            if (bestResult != null) {
                continue;
            }
            //第一个有数据
            bestResult = pcdResult;
            if (!PcdConfig.testMode) {
                break;
            }

        }
        if (bestResult == null) {
            return new FuseResult();
        }
        return bestResult;
    }

    /**
     * 依次取各策略的恢复结果，遇到第一个有效类型即停止，否则返回最后一个策略的结果
     */
    private FuseResult pickAsyncResult() {
        FuseResult bestResult = new FuseResult();
        for (int i = 0; i < strategies.size(); i++) {
            LocationStrategy strategy = strategies.get(i);
            // Each iteration overwrites the pick, so with no positive type the last strategy's
            // recover result is returned. The initial empty result survives only when the list is
            // empty. The caller checks for null.
            bestResult = strategy.getRecoverResult();
            if (bestResult != null && bestResult.type > 0) {
                break;
            }

        }
        return bestResult;
    }

    /**
     * Does nothing without a listener. The message is always empty, and each delivery is counted
     * as 102402.
     */
    private void dispatchResult(int type, int confidence, int freshness) {
        if (listener != null) {
            listener.onResult(type, confidence, freshness, "");
            UpTunnel.addCount(102402);
        }
    }

    private void onLocationForStrategy(AmapLocation location) {
        // Every strategy sees every main-channel location, including non-pcd ones, which Diagnosis
        // and Network strategies use to clear or update their state.
        for (LocationStrategy strategy : strategies) {
            if (strategy == null) {
                continue;
            }
            strategy.onLocation(location);
        }

        sendChipGps(location);
    }

    private void sendChipGps(AmapLocation location) {
        // Only pcd locations are forwarded to the native core.
        if (!isPcdLocation(location)) {
            return;
        }

        ArrayList<String> filteredList = new ArrayList<>();


        String extrasKeys = location.getOptAttrString("extrasKeys", "");
        if (!TextUtils.isEmpty(extrasKeys)) {
            // Keys are '#'-separated and empty pieces are dropped, e.g. "a##b" gives [a, b].
            String[] extras = extrasKeys.split("#");
            for (String s : extras) {
                if (!TextUtils.isEmpty(s)) {
                    filteredList.add(s);
                }
            }
        }

        NativeCore.sendChipGps(location.getLocationUtcTime(), location.getLatitude(),
                location.getLongitude(), location.getAccuracy(), filteredList);
    }

    /**
     * Class-loading holder, so the client is built on the first getInstance call.
     */
    public static class Holder {
        private static final PcdClient INSTANCE = new PcdClient();
    }

}
