/*
 * Forwards each cloud-sync call to a sync service looked up once from the service manager, so
 * callers can use one shared proxy whether or not that service is registered. When the lookup
 * found nothing, each method does nothing and returns a fixed default: 0 for ints, false for
 * booleans, null for lists and most strings, and an empty string from getMapSettingDataString.
 * Each method whose name ends in Temp calls its counterpart on this class, so it gets the same
 * null handling. Only the two snapshot lookups also turn a thrown error into null.
 */
package com.amap.api.services.support;

import com.valdevia.global.AMapAppGlobal;
import com.autonavi.amap.manager.AMapServiceManager;
import com.autonavi.common.cloudsync.ISyncManager;
import com.autonavi.common.cloudsync.ITempCloudSync;
import com.autonavi.common.cloudsync.inter.SyncDataSuccessListener;

import java.util.List;

/**
 * 云端数据同步相关接口的代理类
 */
public final class SyncManagerProxy
        implements ISyncManager, ITempCloudSync {

    /**
     * Set once in the constructor and never reassigned; it is null when no sync service was
     * registered at that moment, which is why every method checks it before forwarding.
     */
    public final ISyncManager delegate;

    /**
     * Because delegate is fixed when this instance is built, a service missing at that point
     * leaves the shared proxy forwarding nothing for as long as it is kept.
     */
    public static SyncManagerProxy instance;

    public static SyncManagerProxy getInstance() {
        if (instance == null) {
            synchronized (SyncManagerProxy.class) {
                // Checked again under the class lock so two threads that both saw null outside it
                // do not each build a proxy and look the service up twice.
                if (instance == null) {
                    instance = new SyncManagerProxy();
                    AMapAppGlobal.getApplication().getFilesDir();
                }
            }
        }
        return instance;
    }

    public SyncManagerProxy() {
        // The lookup is not retried later, so a service registered after this point is never seen
        // by this instance.
        this.delegate = AMapServiceManager.getService(ISyncManager.class);
    }

    @Override
    public final void addAmapMessage(final String key, final String val, final int needLoginFlag, String userId) {
        // Void forwarders like this one drop the call when there is no delegate; the message is
        // not queued or stored here for later.
        if (delegate != null) {
            delegate.addAmapMessage(key, val, needLoginFlag, userId);
        }
    }

    @Override
    public final void addCacheServiceListener(final CloudSyncCacheListener listener) {
        // The listener goes straight to the delegate; with no delegate it is not stored, so a
        // later removeCacheServiceListener has nothing to undo.
        if (delegate != null) {
            delegate.addCacheServiceListener(listener);
        }
    }

    @Override
    public final void addSyncDataSuccessListener(final SyncDataSuccessListener listener) {
        // Takes the same listener type as registerSyncDataSuccessListener but reaches a different
        // delegate method; this proxy does not relate the two.
        if (delegate != null) {
            delegate.addSyncDataSuccessListener(listener);
        }
    }

    @Override
    public final int beginTransactionForChangeData() {
        // Gives 0 without a delegate, a value a caller cannot tell apart from a delegate that
        // itself returned 0.
        return delegate != null ? delegate.beginTransactionForChangeData() : 0;
    }

    @Override
    public final int clearData(final String userType, final String key, final int dataType) {
        // The three arguments pass through unchanged and in the same order; clearDataTemp reuses
        // this method rather than reaching the delegate itself.
        return delegate != null ? delegate.clearData(userType, key, dataType) : 0;
    }

    @Override
    public final int clearDataTemp(final String userType, final String key, final int dataType) {
        // Going through clearData keeps the null check in one place, so this also gives 0 without
        // a delegate.
        return clearData(userType, key, dataType);
    }

    @Override
    public final void clearFavoritesCompanyList(final int dataType) {
        // dataType is forwarded without any check, so any limits on its value are left to the
        // delegate.
        if (delegate != null) {
            delegate.clearFavoritesCompanyList(dataType);
        }
    }

    @Override
    public final void clearFavoritesHomeList(final int dataType) {
        if (delegate != null) {
            delegate.clearFavoritesHomeList(dataType);
        }
    }

    @Override
    public final void clearSilentMergeFlag() {
        // Without a delegate this does nothing, hasSilentMergeFlag and removeSilentMergeFlag
        // report false, and setSilentMergeFlag returns null.
        if (delegate != null) {
            delegate.clearSilentMergeFlag();
        }
    }

    @Override
    public final int confirmMerge(final boolean mergeAfterSyncSuc) {
        // The flag passes through untouched; confirmMergeTemp calls here, so both give 0 without a
        // delegate.
        return delegate != null ? delegate.confirmMerge(mergeAfterSyncSuc) : 0;
    }

    @Override
    public final int confirmMergeTemp(final boolean mergeAfterSyncSuc) {
        return confirmMerge(mergeAfterSyncSuc);
    }

    @Override
    public final void doLogin() {
        // Nothing is returned, so a caller cannot learn from this call whether a login was started
        // or skipped for lack of a delegate.
        if (delegate != null) {
            delegate.doLogin();
        }
    }

    @Override
    public final void doLoginTemp() {
        doLogin();
    }

    @Override
    public final int endTransactionForChangeData() {
        // Forwarded independently of beginTransactionForChangeData; this proxy keeps no count of
        // open transactions, so matching the two calls is left to callers and the delegate.
        return delegate != null ? delegate.endTransactionForChangeData() : 0;
    }

    @Override
    public final List<String> getCars(final int dataType) {
        // List getters give null, not an empty list, when there is no delegate, so callers need a
        // null check before iterating.
        return delegate != null ? delegate.getCars(dataType) : null;
    }

    @Override
    public final List<String> getClassifications() {
        return delegate != null ? delegate.getClassifications() : null;
    }

    @Override
    public final List<String> getCustomLabels() {
        return delegate != null ? delegate.getCustomLabels() : null;
    }

    @Override
    public final int getDataCountByType(final String userType) {
        // A count of 0 comes back both when the delegate reports none and when there is no
        // delegate.
        return delegate != null ? delegate.getDataCountByType(userType) : 0;
    }

    @Override
    public final int getDataCountByTypeTemp(final String userType) {
        return getDataCountByType(userType);
    }

    @Override
    public final String getDataItem(final String key, final String dataType) {
        // key and dataType reach the delegate in the order received; null means either no delegate
        // or the delegate's own null.
        return delegate != null ? delegate.getDataItem(key, dataType) : null;
    }

    @Override
    public final String getDataItemTemp(final String key, final String dataType) {
        return getDataItem(key, dataType);
    }

    @Override
    public final List<String> getItemIdsByType(final String type) {
        return delegate != null ? delegate.getItemIdsByType(type) : null;
    }

    @Override
    public final boolean getMapModeBus() {
        // The && stops before the delegate is touched when it is null, so the result is false and
        // no exception is thrown.
        return delegate != null && delegate.getMapModeBus();
    }

    @Override
    public final boolean getMapModeBusTemp() {
        return getMapModeBus();
    }

    @Override
    public final boolean getMapModeDefault() {
        return delegate != null && delegate.getMapModeDefault();
    }

    @Override
    public final boolean getMapModeDefaultTemp() {
        return getMapModeDefault();
    }

    @Override
    public final int getMapSettingDataInt(final String key) {
        // Gives 0 without a delegate, which looks the same as a setting whose stored value is 0.
        return delegate != null ? delegate.getMapSettingDataInt(key) : 0;
    }

    @Override
    public final int getMapSettingDataIntTemp(final String key) {
        return getMapSettingDataInt(key);
    }

    @Override
    public final boolean getMapSettingDataJson(final String jsonKey) {
        // Returns a boolean despite the key being a JSON key; false without a delegate.
        return delegate != null && delegate.getMapSettingDataJson(jsonKey);
    }

    @Override
    public final boolean getMapSettingDataJsonTemp(final String jsonKey) {
        return getMapSettingDataJson(jsonKey);
    }

    @Override
    public final String getMapSettingDataString(final String key) {
        // The only getter here whose fallback is an empty string instead of null; a delegate's own
        // null is still passed on unchanged.
        return delegate != null ? delegate.getMapSettingDataString(key) : "";
    }

    @Override
    public final List<String> getNaviSearchHistory(final String userId, final int type) {
        return delegate != null ? delegate.getNaviSearchHistory(userId, type) : null;
    }

    @Override
    public final List<String> getNaviSearchHistoryTemp(final String userId, final int type) {
        return getNaviSearchHistory(userId, type);
    }

    @Override
    public final String getPath(final String pathId, final String pathType, final int type) {
        // All three lookup arguments pass through unchanged; there is no default path when the
        // delegate returns null.
        return delegate != null ? delegate.getPath(pathId, pathType, type) : null;
    }

    @Override
    public final List<String> getPoiIds() {
        return delegate != null ? delegate.getPoiIds() : null;
    }

    @Override
    public final List<String> getPoiIdsByCityName(final String cityName) {
        // The city, classification and label lookups share one shape: forward the single filter
        // value, or give null without a delegate.
        return delegate != null ? delegate.getPoiIdsByCityName(cityName) : null;
    }

    @Override
    public final List<String> getPoiIdsByClassification(final String classification) {
        return delegate != null ? delegate.getPoiIdsByClassification(classification) : null;
    }

    @Override
    public final List<String> getPoiIdsByLabel(final String label) {
        return delegate != null ? delegate.getPoiIdsByLabel(label) : null;
    }

    @Override
    public final List<String> getPoiIdsTemp() {
        // Reaches the delegate through getPoiIds, so both give null without a delegate.
        return getPoiIds();
    }

    @Override
    public final List<String> getRouteIds() {
        return delegate != null ? delegate.getRouteIds() : null;
    }

    @Override
    public final List<String> getRouteIdsTemp() {
        return getRouteIds();
    }

    @Override
    public final List<String> getSnapshotIdsByType(final String type) {
        // Any Throwable from the delegate, errors included, is swallowed and becomes null, so a
        // caller cannot tell a failed lookup from a missing delegate.
        try {
            return delegate != null ? delegate.getSnapshotIdsByType(type) : null;
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public final String getSnaptshotItemById(final String id, final int type) {
        try {
            // Guarded the same way as the snapshot id lookup: anything thrown by the delegate
            // turns into null.
            return delegate != null ? delegate.getSnaptshotItemById(id, type) : null;
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public final String getSyncCurrentUid() {
        // Separate from getUid; each reaches its own delegate method and both give null without a
        // delegate.
        return delegate != null ? delegate.getSyncCurrentUid() : null;
    }

    @Override
    public final String getSyncCurrentUidTemp() {
        return getSyncCurrentUid();
    }

    @Override
    public final List<String> getSyncSearchHistory(final int searchType) {
        return delegate != null ? delegate.getSyncSearchHistory(searchType) : null;
    }

    @Override
    public final List<String> getSyncSearchHistoryTemp(final int searchType) {
        return getSyncSearchHistory(searchType);
    }

    @Override
    public final List<String> getTagCityNames() {
        return delegate != null ? delegate.getTagCityNames() : null;
    }

    @Override
    public final int getTotalDistance(final String trailId) {
        // Trail totals come back as the delegate's plain ints, 0 without a delegate; no units are
        // converted here.
        return delegate != null ? delegate.getTotalDistance(trailId) : 0;
    }

    @Override
    public final int getTotalDuration(final String trailId) {
        return delegate != null ? delegate.getTotalDuration(trailId) : 0;
    }

    @Override
    public final String getTrailDetail(final String trailId) {
        // The trail detail and image URL both pass trailId unchanged and give null without a
        // delegate.
        return delegate != null ? delegate.getTrailDetail(trailId) : null;
    }

    @Override
    public final List<String> getTrailIds() {
        return delegate != null ? delegate.getTrailIds() : null;
    }

    @Override
    public final String getTrailImageUrl(final String trailId) {
        return delegate != null ? delegate.getTrailImageUrl(trailId) : null;
    }

    @Override
    public final List<String> getTypeIds(final String ucid) {
        return delegate != null ? delegate.getTypeIds(ucid) : null;
    }

    @Override
    public final String getUid() {
        return delegate != null ? delegate.getUid() : null;
    }

    @Override
    public final String getUidTemp() {
        return getUid();
    }

    @Override
    public final boolean hasSilentMergeFlag() {
        // Reads false without a delegate even if setSilentMergeFlag was called earlier, because
        // that call also did nothing.
        return delegate != null && delegate.hasSilentMergeFlag();
    }

    @Override
    public final boolean isDataNeededToMerge() {
        return delegate != null && delegate.isDataNeededToMerge();
    }

    @Override
    public final boolean isFirstLoadFavorites() {
        return delegate != null && delegate.isFirstLoadFavorites();
    }

    @Override
    public final boolean isFromFavorite() {
        return delegate != null && delegate.isFromFavorite();
    }

    @Override
    public final boolean isLogin() {
        // Reports false when there is no delegate, so code that checks login treats a missing sync
        // service as logged out.
        return delegate != null && delegate.isLogin();
    }

    @Override
    public final boolean isLoginTemp() {
        return isLogin();
    }

    @Override
    public final boolean isShowOtherUserLogin() {
        return delegate != null && delegate.isShowOtherUserLogin();
    }

    @Override
    public final boolean isShowRestorePesonInfoSuccess() {
        return delegate != null && delegate.isShowRestorePesonInfoSuccess();
    }

    @Override
    public final boolean isShowSyncFail() {
        return delegate != null && delegate.isShowSyncFail();
    }

    @Override
    public final boolean isShowSyncSuccess() {
        return delegate != null && delegate.isShowSyncSuccess();
    }

    @Override
    public final boolean isSyncAction() {
        return delegate != null && delegate.isSyncAction();
    }

    @Override
    public final boolean isSyncUpdateDataChange() {
        return delegate != null && delegate.isSyncUpdateDataChange();
    }

    @Override
    public final boolean isSyncUpdateDataChangeTemp() {
        return isSyncUpdateDataChange();
    }

    @Override
    public final boolean isSyning() {
        // False without a delegate, so a missing service always reads as not syncing.
        return delegate != null && delegate.isSyning();
    }

    @Override
    public final boolean isUserJustLogin() {
        return delegate != null && delegate.isUserJustLogin();
    }

    @Override
    public final int loginGuest() {
        // Login calls return the delegate's int unchanged; the WithoutSync forms differ only in
        // which delegate method they reach.
        return delegate != null ? delegate.loginGuest() : 0;
    }

    @Override
    public final int loginGuestWithoutSync() {
        return delegate != null ? delegate.loginGuestWithoutSync() : 0;
    }

    @Override
    public final int loginUser(String str) {
        // The single string argument is forwarded as given, with no empty or null check here.
        return delegate != null ? delegate.loginUser(str) : 0;
    }

    @Override
    public final int loginUserWithoutSync(final String userId) {
        return delegate != null ? delegate.loginUserWithoutSync(userId) : 0;
    }

    @Override
    public final void mergeMapData() {
        if (delegate != null) {
            delegate.mergeMapData();
        }
    }

    @Override
    public final void notifyICloudMerges() {
        if (delegate != null) {
            delegate.notifyICloudMerges();
        }
    }

    @Override
    public final void notifySyncDataFail() {
        if (delegate != null) {
            delegate.notifySyncDataFail();
        }
    }

    @Override
    public final void notifySyncDataSuccess() {
        if (delegate != null) {
            delegate.notifySyncDataSuccess();
        }
    }

    @Override
    public final void notifySyncEvent(final int event) {
        // The event code is forwarded unchanged; this class defines no event values of its own.
        if (delegate != null) {
            delegate.notifySyncEvent(event);
        }
    }

    @Override
    public final void notifySyncMergeEnd(final boolean result) {
        if (delegate != null) {
            delegate.notifySyncMergeEnd(result);
        }
    }

    @Override
    public final void notifyUserLogin(final String userId) {
        if (delegate != null) {
            delegate.notifyUserLogin(userId);
        }
    }

    @Override
    public final void onWantToMergeReceived() {
        if (delegate != null) {
            delegate.onWantToMergeReceived();
        }
    }

    @Override
    public final void putMapSettingToDataJson(final String key, final int val) {
        if (delegate != null) {
            // Two overloads take an int or a String value; Java picks one by the argument's static
            // type, and each reaches the matching delegate overload.
            delegate.putMapSettingToDataJson(key, val);
        }
    }

    @Override
    public final void putMapSettingToDataJson(final String key, final String val) {
        if (delegate != null) {
            delegate.putMapSettingToDataJson(key, val);
        }
    }

    @Override
    public final void putMapSettingToDataJsonNoSync(final String key, final int val) {
        if (delegate != null) {
            // A separate delegate method from putMapSettingToDataJson; the proxy only chooses
            // which one is called, not what either does.
            delegate.putMapSettingToDataJsonNoSync(key, val);
        }
    }

    @Override
    public final void putMapSettingToDataJsonTemp(final String key, final int val) {
        // Only the int overload has a Temp form; it resolves to the int putMapSettingToDataJson
        // above, not the NoSync one.
        putMapSettingToDataJson(key, val);
    }

    @Override
    public final void registerSyncDataSuccessListener(final SyncDataSuccessListener listener) {
        if (delegate != null) {
            delegate.registerSyncDataSuccessListener(listener);
        }
    }

    @Override
    public final void registerSyncDataSuccessListenerTemp(final SyncDataSuccessListener listener) {
        // Calls the proxy's own method, so with no delegate the listener is dropped here as well.
        registerSyncDataSuccessListener(listener);
    }

    @Override
    public final void removeCacheServiceListener(final CloudSyncCacheListener listener) {
        if (delegate != null) {
            delegate.removeCacheServiceListener(listener);
        }
    }

    @Override
    public final boolean removeSilentMergeFlag(final String userId) {
        // Gives false without a delegate; otherwise it returns the delegate's own answer for
        // userId.
        return delegate != null && delegate.removeSilentMergeFlag(userId);
    }

    @Override
    public final void removeSyncDataSuccessListener(final SyncDataSuccessListener listener) {
        if (delegate != null) {
            delegate.removeSyncDataSuccessListener(listener);
        }
    }

    @Override
    public final int setDataForUser(final String type, final String subType, final String data, final String pass) {
        if (delegate != null) {
            // The delegate's int result is thrown away and 0 is returned in every case, so the
            // return value never tells whether the write took effect.
            delegate.setDataForUser(type, subType, data, pass);
        }
        return 0;
    }

    @Override
    public final int setDataForUserTemp(final String type, final String subType, final String data, final String pass) {
        // Also returns 0 in every case, both by ignoring setDataForUser's result and through its
        // own return.
        setDataForUser(type, subType, data, pass);
        return 0;
    }

    @Override
    public final void setDataNeededToMerge(final boolean needed) {
        if (delegate != null) {
            // isDataNeededToMerge reads false without a delegate, whatever value is passed here.
            delegate.setDataNeededToMerge(needed);
        }
    }

    @Override
    public final void setEventWantUserMergeReceived(final boolean received) {
        if (delegate != null) {
            delegate.setEventWantUserMergeReceived(received);
        }
    }

    @Override
    public final void setIsFirstLoadFavorites(final boolean isFirst) {
        if (delegate != null) {
            delegate.setIsFirstLoadFavorites(isFirst);
        }
    }

    @Override
    public final void setIsFromFavorite(final boolean isFrom) {
        if (delegate != null) {
            delegate.setIsFromFavorite(isFrom);
        }
    }

    @Override
    public final void setIsSyncAction(final boolean isSyncHttpEngine) {
        if (delegate != null) {
            // The boolean is forwarded unchanged; isSyncAction still reads false without a
            // delegate whatever is passed.
            delegate.setIsSyncAction(isSyncHttpEngine);
        }
    }

    @Override
    public final void setShowOtherUserLogin(final boolean isShow) {
        if (delegate != null) {
            delegate.setShowOtherUserLogin(isShow);
        }
    }

    @Override
    public final void setShowRestorePesonInfoSuccess(final boolean isShow) {
        if (delegate != null) {
            delegate.setShowRestorePesonInfoSuccess(isShow);
        }
    }

    @Override
    public final void setShowSyncFail(final boolean isShowSyncFail) {
        if (delegate != null) {
            delegate.setShowSyncFail(isShowSyncFail);
        }
    }

    @Override
    public final void setShowSyncSuccess(final boolean isShowSyncSuccess) {
        if (delegate != null) {
            delegate.setShowSyncSuccess(isShowSyncSuccess);
        }
    }

    @Override
    public final String setSilentMergeFlag() {
        // Returns the delegate's string, or null without a delegate; the value is not kept by this
        // proxy.
        return delegate != null ? delegate.setSilentMergeFlag() : null;
    }

    @Override
    public final int setSyncDataItem(final String data, final String subType, final String type, final int retryCount) {
        // data, subType, type and retryCount pass through in that order; retryCount is not acted
        // on here, so no retrying happens in this class.
        return delegate != null ? delegate.setSyncDataItem(data, subType, type, retryCount) : 0;
    }

    @Override
    public final int setSyncDataItemTemp(final String data, final String subType, final String type, final int retryCount) {
        return setSyncDataItem(data, subType, type, retryCount);
    }

    @Override
    public final int setSyncSearchHistoryData(final String poiId, final String poiName, final int searchType) {
        // poiId, poiName and searchType are forwarded untouched; getSyncSearchHistory reads null
        // without a delegate, so nothing saved here is visible then.
        return delegate != null ? delegate.setSyncSearchHistoryData(poiId, poiName, searchType) : 0;
    }

    @Override
    public final int setSyncSearchHistoryDataTemp(final String poiId, final String poiName, final int searchType) {
        return setSyncSearchHistoryData(poiId, poiName, searchType);
    }

    @Override
    public final void setSyncUpdateDataChange(final boolean isChange) {
        if (delegate != null) {
            delegate.setSyncUpdateDataChange(isChange);
        }
    }

    @Override
    public final void setSyncUpdateDataChangeTemp(final boolean isChange) {
        setSyncUpdateDataChange(isChange);
    }

    @Override
    public final void setUserJustLogin(final boolean isUserJustLogin) {
        if (delegate != null) {
            delegate.setUserJustLogin(isUserJustLogin);
        }
    }

    @Override
    public final void showDialog() {
        if (delegate != null) {
            delegate.showDialog();
        }
    }

    @Override
    public final int startSync() {
        // Returns the delegate's status code, or 0 without a delegate; this proxy does not track
        // whether a sync is running.
        return delegate != null ? delegate.startSync() : 0;
    }

    @Override
    public final int startSyncTemp() {
        return startSync();
    }

    @Override
    public final void update() {
        if (delegate != null) {
            // update and updateCache reach separate delegate methods; neither returns anything, so
            // a skipped call cannot be detected.
            delegate.update();
        }
    }

    @Override
    public final void updateCache() {
        if (delegate != null) {
            delegate.updateCache();
        }
    }

    @Override
    public final int updateSyncDataItem(final String data, final String subType, final String latest, final int retryCount) {
        // Works like setSyncDataItem but its third argument is passed as latest; values pass
        // through untouched and 0 comes back without a delegate.
        return delegate != null ? delegate.updateSyncDataItem(data, subType, latest, retryCount) : 0;
    }

    @Override
    public final int updateSyncDataItemTemp(final String data, final String subType, final String latest, final int retryCount) {
        return updateSyncDataItem(data, subType, latest, retryCount);
    }

    @Override
    public final void updateTemp() {
        // Reaches the delegate through update, so it also does nothing when there is no delegate.
        update();
    }

}
