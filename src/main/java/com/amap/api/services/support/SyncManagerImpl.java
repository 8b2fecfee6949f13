/*
 * Map setting reads and writes pass through mapSettings as text. The int put variants turn numbers
 * into strings, and the int and boolean reads parse that text back, so settings written as numbers
 * read back through any getter. Listeners given to addSyncDataSuccessListener go into the
 * listeners pool, and notifySyncDataSuccess passes a new SyncSuccessNotifier to that pool, which
 * calls updateSuccess on what it receives. Each boolean flag is set only by its setter and
 * returned by its getter. Login, merge, transaction and sync methods change no state, so no call
 * order is required.
 */
package com.amap.api.services.support;

import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.common.cloudsync.ISyncManager;
import com.autonavi.common.cloudsync.inter.SyncDataSuccessListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.WeakObjectPool;

/**
 * Implements ISyncManager without a cloud behind it: the map settings are kept on the device, the
 * other query methods return 0, false, "" or an empty list, and the other action methods do nothing.
 * Only the map settings, the listener pool, the single registered listener and the boolean flags
 * below hold state.
 */
public final class SyncManagerImpl implements ISyncManager {
    /**
     * The map settings (layers, map modes, offline choices), each kept as text under its setting
     * key, e.g. "103" = "1" while the traffic layer is on.
     */
    public final MapSharePreference mapSettings = new MapSharePreference("map_setting_data");
    /**
     * Holds listeners from addSyncDataSuccessListener until removeSyncDataSuccessListener removes
     * them. notifySyncDataSuccess is the only method that notifies through it.
     */
    public final WeakObjectPool<SyncDataSuccessListener> listeners = new WeakObjectPool<>();
    /**
     * Set by registerSyncDataSuccessListener, each call replacing the previous value, null
     * included. It is kept apart from the listeners pool, so a listener set only here is not
     * reached by notifySyncDataSuccess.
     */
    public SyncDataSuccessListener syncDataSuccessListener;
    /**
     * Each flag below is read by its matching is-method and written by its matching setter, and no
     * other method here changes it. All start false except firstLoadFavorites.
     */
    public boolean dataNeededToMerge = false;
    public boolean syncAction = false;
    public boolean firstLoadFavorites = true;
    public boolean fromFavorite = false;
    public boolean userJustLogin = false;
    public boolean showRestorePesonInfoSuccess = false;
    public boolean showSyncSuccess = false;
    public boolean syncUpdateDataChange = false;
    public boolean showSyncFail = false;

    @Override
    public final void addAmapMessage(String messageId, String content, int type, String extra) {

    }

    @Override
    public final void addCacheServiceListener(CloudSyncCacheListener listener) {

    }

    @Override
    public final void addSyncDataSuccessListener(SyncDataSuccessListener listener) {
        // Adds to the pool that notifySyncDataSuccess uses; syncDataSuccessListener is left as it
        // is.
        this.listeners.addWeak(listener);
    }

    @Override
    public final int beginTransactionForChangeData() {
        // Transactions, clears, merges and synced data writes all return 0 and store nothing, so
        // getDataItem and getDataCountByType never see what setSyncDataItem was given.
        return 0;
    }

    @Override
    public final int clearData(String type, String key, int flag) {
        return 0;
    }

    @Override
    public final void clearFavoritesCompanyList(int flag) {

    }

    @Override
    public final void clearFavoritesHomeList(int flag) {

    }

    @Override
    public final void clearSilentMergeFlag() {

    }

    @Override
    public final int confirmMerge(boolean merge) {
        return 0;
    }

    @Override
    public final void doLogin() {

    }

    @Override
    public final int endTransactionForChangeData() {
        return 0;
    }

    @Override
    public final List<String> getCars(int type) {
        // Collections.emptyList is an immutable list, so a caller that adds to it gets
        // UnsupportedOperationException. The same holds for every method here that returns
        // emptyList.
        return Collections.emptyList();
    }

    @Override
    public final List<String> getClassifications() {
        return Collections.emptyList();
    }

    @Override
    public final List<String> getCustomLabels() {
        return Collections.emptyList();
    }

    @Override
    public final int getDataCountByType(String type) {
        return 0;
    }

    @Override
    public final String getDataItem(String type, String id) {
        return "";
    }

    @Override
    public final boolean getMapModeBus() {
        // Both map mode getters return false without reading mapSettings, so storing a mode
        // setting does not change them.
        return false;
    }

    @Override
    public final boolean getMapModeDefault() {
        return false;
    }

    @Override
    public final int getMapSettingDataInt(String key) {
        try {
            // Integer.parseInt neither trims nor accepts decimals. "1" gives 1 and "-2" gives -2,
            // while " 1", "1.0" or "" all end in 0.
            return Integer.parseInt(getMapSettingDataString(key));
        } catch (NumberFormatException e) {
            // a setting never stored, or one kept as other text
            return 0;
        }
    }


    /**
     * Any value other than exactly 1 reads as off: "2" parses to 2 and "true" falls back to 0, so
     * both give false.
     */
    @Override
    public final boolean getMapSettingDataJson(String key) {
        // A switch setting is on while it holds 1.
        return getMapSettingDataInt(key) == 1;
    }

    @Override
    public final String getMapSettingDataString(String key) {
        // The single read path for settings; "" is passed as the value to use when the key is
        // absent.
        return mapSettings.getStringValue(key, "");
    }

    @Override
    public final List<String> getNaviSearchHistory(String type, int count) {
        return Collections.emptyList();
    }

    @Override
    public final List<String> getItemIdsByType(String type) {
        return Collections.emptyList();
    }

    @Override
    public final String getPath(String type, String id, int flag) {
        return "";
    }

    @Override
    public final List<String> getPoiIds() {
        return Collections.emptyList();
    }

    @Override
    public final List<String> getPoiIdsByCityName(String cityName) {
        return Collections.emptyList();
    }

    @Override
    public final List<String> getPoiIdsByClassification(String classification) {
        return Collections.emptyList();
    }

    @Override
    public final List<String> getPoiIdsByLabel(String label) {
        return Collections.emptyList();
    }

    @Override
    public final List<String> getRouteIds() {
        // Unlike the other list getters, this returns a new mutable ArrayList on each call, so a
        // caller may add to it.
        return new ArrayList<>();
    }

    @Override
    public final String getSnaptshotItemById(String id, int type) {
        return "";
    }

    @Override
    public final List<String> getSnapshotIdsByType(String type) {
        return Collections.emptyList();
    }

    @Override
    public final String getSyncCurrentUid() {
        // Returns null while getUid returns "", so callers must handle both forms of an absent id.
        return null;
    }

    @Override
    public final List<String> getSyncSearchHistory(int count) {
        return Collections.emptyList();
    }

    @Override
    public final int getTotalDistance(String type) {
        return 0;
    }

    @Override
    public final int getTotalDuration(String type) {
        return 0;
    }

    @Override
    public final List<String> getTagCityNames() {
        return Collections.emptyList();
    }

    @Override
    public final String getTrailDetail(String id) {
        return "";
    }

    @Override
    public final String getTrailImageUrl(String id) {
        return "";
    }

    @Override
    public final List<String> getTrailIds() {
        return Collections.emptyList();
    }

    @Override
    public final List<String> getTypeIds(String type) {
        return Collections.emptyList();
    }

    @Override
    public final String getUid() {
        return "";
    }

    @Override
    public final boolean hasSilentMergeFlag() {
        return false;
    }

    @Override
    public final boolean isDataNeededToMerge() {
        return this.dataNeededToMerge;
    }

    @Override
    public final boolean isFirstLoadFavorites() {
        return this.firstLoadFavorites;
    }

    @Override
    public final boolean isFromFavorite() {
        return this.fromFavorite;
    }

    @Override
    public final boolean isLogin() {
        // Stays false, because the login methods below return 0 and set no state.
        return false;
    }

    @Override
    public final boolean isShowOtherUserLogin() {
        return false;
    }

    @Override
    public final boolean isShowRestorePesonInfoSuccess() {
        return this.showRestorePesonInfoSuccess;
    }

    @Override
    public final boolean isShowSyncFail() {
        return this.showSyncFail;
    }

    @Override
    public final boolean isShowSyncSuccess() {
        return this.showSyncSuccess;
    }

    @Override
    public final boolean isSyning() {
        return false;
    }

    @Override
    public final boolean isSyncAction() {
        return this.syncAction;
    }

    @Override
    public final boolean isSyncUpdateDataChange() {
        return this.syncUpdateDataChange;
    }

    @Override
    public final boolean isUserJustLogin() {
        return this.userJustLogin;
    }

    @Override
    public final int loginGuest() {
        return 0;
    }

    @Override
    public final int loginGuestWithoutSync() {
        return 0;
    }

    @Override
    public final int loginUser(String uid) {
        return 0;
    }

    @Override
    public final int loginUserWithoutSync(String uid) {
        return 0;
    }

    @Override
    public final void mergeMapData() {

    }

    @Override
    @Deprecated
    public final void notifyICloudMerges() {

    }

    @Override
    public final void notifySyncDataFail() {

    }

    @Override
    public final void notifySyncDataSuccess() {
        // A new SyncSuccessNotifier is handed to the pool on each call. Its onNotify casts what it
        // receives to SyncDataSuccessListener and calls updateSuccess. Neither
        // syncDataSuccessListener nor the showSyncSuccess flag is touched.
        this.listeners.notifyListeners(new SyncSuccessNotifier());
    }

    @Override
    public final void notifySyncEvent(int event) {

    }

    @Override
    public final void notifySyncMergeEnd(boolean success) {

    }

    @Override
    public final void notifyUserLogin(String uid) {

    }

    @Override
    public final void onWantToMergeReceived() {

    }

    @Override
    public final void putMapSettingToDataJson(String key, int value) {
        // Stores the int as decimal text; for example, 1 becomes "1", which getMapSettingDataJson
        // then reads as on.
        putMapSettingToDataJson(key, String.valueOf(value));
    }

    @Override
    public final void putMapSettingToDataJson(String key, String value) {
        // Every setting write, from all three put methods, ends in this call.
        mapSettings.putStringValue(key, value);
    }

    @Override
    public final void putMapSettingToDataJsonNoSync(String key, int value) {
        // Nothing is synced here, so this keeps the setting as putMapSettingToDataJson does.
        putMapSettingToDataJson(key, value);
    }

    @Override
    public final void registerSyncDataSuccessListener(SyncDataSuccessListener listener) {
        this.syncDataSuccessListener = listener;
    }

    @Override
    public final void removeCacheServiceListener(CloudSyncCacheListener listener) {

    }

    @Override
    public final boolean removeSilentMergeFlag(String flag) {
        return false;
    }

    @Override
    public final void removeSyncDataSuccessListener(SyncDataSuccessListener listener) {
        // Removes from the pool only; a listener set through registerSyncDataSuccessListener stays
        // in syncDataSuccessListener.
        this.listeners.removeValue(listener);
    }

    @Override
    public final int setDataForUser(String uid, String type, String id, String data) {
        return 0;
    }

    @Override
    public final void setDataNeededToMerge(boolean dataNeededToMerge) {
        this.dataNeededToMerge = dataNeededToMerge;
    }

    @Override
    public final void setEventWantUserMergeReceived(boolean received) {

    }

    @Override
    public final void setIsFirstLoadFavorites(boolean firstLoadFavorites) {
        this.firstLoadFavorites = firstLoadFavorites;
    }

    @Override
    public final void setIsFromFavorite(boolean fromFavorite) {
        this.fromFavorite = fromFavorite;
    }

    @Override
    public final void setIsSyncAction(boolean syncAction) {
        this.syncAction = syncAction;
    }

    @Override
    public final void setShowOtherUserLogin(boolean show) {

    }

    @Override
    public final void setShowRestorePesonInfoSuccess(boolean showRestorePesonInfoSuccess) {
        this.showRestorePesonInfoSuccess = showRestorePesonInfoSuccess;
    }

    @Override
    public final void setShowSyncFail(boolean showSyncFail) {
        this.showSyncFail = showSyncFail;
    }

    @Override
    public final void setShowSyncSuccess(boolean showSyncSuccess) {
        this.showSyncSuccess = showSyncSuccess;
    }

    @Override
    public final String setSilentMergeFlag() {
        return "";
    }

    @Override
    public final int setSyncDataItem(String type, String id, String data, int flag) {
        return 0;
    }

    @Override
    public final int setSyncSearchHistoryData(String type, String data, int flag) {
        return 0;
    }

    @Override
    public final void setSyncUpdateDataChange(boolean syncUpdateDataChange) {
        this.syncUpdateDataChange = syncUpdateDataChange;
    }

    @Override
    public final void setUserJustLogin(boolean userJustLogin) {
        this.userJustLogin = userJustLogin;
    }

    @Override
    public final void showDialog() {

    }

    @Override
    public final int startSync() {
        return 0;
    }

    @Override
    public final void update() {

    }

    @Override
    public final void updateCache() {

    }

    @Override
    public final int updateSyncDataItem(String type, String id, String data, int flag) {
        return 0;
    }
}
