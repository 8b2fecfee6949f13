/*
 * Declares a parallel set of cloud-sync calls, each with a Temp suffix and mirroring a method in
 * ISyncManager, such as startSyncTemp beside startSync. Unlike ISyncManager it does not extend
 * ISingletonService, and it declares fewer operations. Every method carries @Deprecated, so code
 * calling them compiles with deprecation warnings.
 */
package com.autonavi.common.cloudsync;

import com.autonavi.common.cloudsync.inter.SyncDataSuccessListener;

import java.util.List;

public interface ITempCloudSync {

    @Deprecated
    public abstract void updateTemp();

    @Deprecated
    public abstract void doLoginTemp();

    @Deprecated
    public abstract int startSyncTemp();

    @Deprecated
    public abstract String getUidTemp();

    @Deprecated
    public abstract String getSyncCurrentUidTemp();

    @Deprecated
    public abstract  boolean isLoginTemp();

    @Deprecated
    public abstract int confirmMergeTemp(boolean isMerge);

    /**
     * Only position and type (String, String, int) match ISyncManager.clearData; the parameter
     * names differ.
     */
    @Deprecated
    public abstract int clearDataTemp(String uid, String merge, int type);

    @Deprecated
    public abstract int setDataForUserTemp(String uid, String key, String value, String fontCode);

    /**
     * The last int parameter is named error here, where the ISyncManager counterparts call it len.
     */
    @Deprecated
    public abstract int setSyncDataItemTemp(String uid, String key, String value, int error);

    @Deprecated
    public abstract int updateSyncDataItemTemp(String uid, String key, String value, int error);

    @Deprecated
    public abstract String getDataItemTemp(String group, String fontCode);

    @Deprecated
    public abstract List<String> getRouteIdsTemp();

    @Deprecated
    public abstract List<String> getPoiIdsTemp();

    @Deprecated
    public abstract int getDataCountByTypeTemp(String group);

    @Deprecated
    public abstract List<String> getSyncSearchHistoryTemp(int limit);

    @Deprecated
    public abstract int setSyncSearchHistoryDataTemp(String historyType, String poiJson, int historySize);

    @Deprecated
    public abstract List<String> getNaviSearchHistoryTemp(String group, int limit);

    @Deprecated
    public abstract void registerSyncDataSuccessListenerTemp(SyncDataSuccessListener listener);

    @Deprecated
    public abstract boolean isSyncUpdateDataChangeTemp();

    @Deprecated
    public abstract void setSyncUpdateDataChangeTemp(boolean changed);

    @Deprecated
    public abstract boolean getMapModeBusTemp();

    @Deprecated
    public abstract boolean getMapModeDefaultTemp();

    @Deprecated
    public abstract int getMapSettingDataIntTemp(String key);

    /**
     * These two omit public abstract, but interface methods are implicitly both, so they are
     * declared the same as the rest.
     */
    @Deprecated
    void putMapSettingToDataJsonTemp(String dataKey, int dataValue);

    @Deprecated
    boolean getMapSettingDataJsonTemp(String settingKey);
}
