/*
 * Declares the contract for a cloud-sync service that extends ISingletonService. Callers log in as
 * a guest or a user, start or query syncing, read and write synced items keyed by uid and type
 * name, read and store map settings, and register listeners. Most write operations return an int
 * whose meaning is left to the implementing class. Many boolean flags come as setter/getter pairs
 * on the same instance, so a value one caller sets is what every other holder of that instance
 * reads back.
 */
package com.autonavi.common.cloudsync;

import com.amap.api.services.support.CloudSyncCacheListener;
import com.autonavi.common.ISingletonService;
import com.autonavi.common.cloudsync.inter.SyncDataSuccessListener;

import java.util.List;

public interface ISyncManager extends ISingletonService{

    /**
     * doLogin, update and updateCache take no arguments and return nothing, so they give the
     * caller no direct result; outcomes can only be observed through the listener, notify and flag
     * methods declared below.
     */
    public abstract void doLogin();

    public abstract void update();

    public abstract void updateCache();

    /**
     * 游客登陆
     */
    public abstract int loginGuest();

    /**
     * 用户登陆
     * @param uid uid
     */
    public abstract int loginUser(String uid);

    /**
     * 游客登陆, 不同步
     */
    public abstract int loginGuestWithoutSync();

    /**
     * 用户登陆, 不同步
     * @param uid uid
     */
    public abstract int loginUserWithoutSync(String uid);

    /**
     * 开始同步
     */
    public abstract int startSync();

    /**
     * notifyUserLogin takes a passport string while loginUser takes a uid; this interface does not
     * relate the two identifiers.
     */
    public abstract void notifyUserLogin(String passport);

    /**
     * getUid and getSyncCurrentUid are declared separately; the contract does not require them to
     * return the same value.
     */
    public abstract String getUid();

    public abstract boolean isUserJustLogin();

    /**
     * Flag pair: isUserJustLogin is the getter matching this setter, and the interface itself
     * specifies no automatic reset.
     */
    public abstract void setUserJustLogin(boolean justLogin);

    public abstract boolean isSyning();

    public abstract boolean isLogin();

    /**
     * 清理某个uid下指定类型的数据
     * @param uid uid
     * @param typeName 类型名称
     * @param code 清理代码
     */
    public abstract int clearData(String uid, String typeName, int code);

    /**
     * @param ClassifyName 类型名称（用来区分不同的类型）
     */
    public abstract int setDataForUser(String uid,String ClassifyName, String Key, String data);

    /**
     * Same setter/getter pattern as setUserJustLogin, also used by setIsFromFavorite,
     * setSyncUpdateDataChange, setIsSyncAction, setDataNeededToMerge and the setShow pairs at the
     * end.
     */
    public void setIsFirstLoadFavorites(boolean b);

    public boolean isFirstLoadFavorites();

    public void setIsFromFavorite(boolean b);

    public boolean isFromFavorite();

    /**
     * keylen is passed as a plain int next to uid and sync type name; its unit is not defined in
     * this contract.
     */
    public abstract String getPath(String uid, String syncTypeName, int keylen);

    public abstract void setSyncUpdateDataChange(boolean changed);

    public abstract boolean isSyncUpdateDataChange();

    /**
     * operation is an int code and infoJson carries the item as a JSON string; the accepted
     * operation values are not enumerated here.
     */
    public abstract void addAmapMessage(String uid, String syncTypeName, int operation, String infoJson);

    /**
     * setSyncDataItem and updateSyncDataItem share one parameter list (uid, type name, JSON
     * payload, int length) and both return an int code, so only the method chosen tells them apart
     * at this level.
     */
    public abstract int setSyncDataItem(String uid, String syncTypeName, String infoJson, int len);

    public int updateSyncDataItem(String uid, String syncTypeName, String infoJson, int len);

    /**
     * The getters returning List<String> hand back ids or entries as strings; the interface does
     * not say whether an empty list or null marks no data, so callers should handle both.
     */
    public abstract String getDataItem(String type, String key);

    public abstract List<String> getTypeIds(String type);

    public abstract List<String> getPoiIds();

    public abstract List<String> getSnapshotIdsByType(String type);

    public abstract List<String> getRouteIds();

    public abstract List<String> getTrailIds();

    public abstract List<String> getCustomLabels();

    public abstract List<String> getClassifications();

    /**
     * getCars takes a page_size limit, as getSyncSearchHistory and getNaviSearchHistory take a
     * size argument.
     */
    public abstract List<String> getCars(int page_size);

    /**
     * The listener type CloudSyncCacheListener is taken as declared; pair each add with removeCacheServiceListener.
     */
    public abstract void addCacheServiceListener(
            final CloudSyncCacheListener cacheServiceListener);

    public abstract void removeCacheServiceListener(CloudSyncCacheListener listener);

    public abstract String getTrailDetail(String type);

    public abstract String getTrailImageUrl(String uid);

    /**
     * setSilentMergeFlag returns a String, removeSilentMergeFlag accepts a String flag and reports
     * a boolean, and hasSilentMergeFlag queries without arguments.
     */
    public abstract void clearSilentMergeFlag();

    public abstract boolean removeSilentMergeFlag(String flag);

    public abstract String setSilentMergeFlag();

    public abstract boolean hasSilentMergeFlag();

    public abstract boolean isSyncAction();

    public abstract void setIsSyncAction(boolean isSync);

    public abstract List<String> getPoiIdsByClassification(String type1);

    public abstract int getTotalDistance(String typeName);

    public abstract int getTotalDuration(String typeName);

    public abstract String getSnaptshotItemById(String id,int type);

    public abstract void notifyICloudMerges();

    public abstract void onWantToMergeReceived();

    public abstract void setEventWantUserMergeReceived(boolean received);

    public abstract List<String> getPoiIdsByLabel(String label);

    public abstract List<String> getPoiIdsByCityName(String poiCityName);

    public abstract List<String> getTagCityNames();

    /**
     * Map Setting Data Related Functions
     */
    public abstract void putMapSettingToDataJson(String dataKey, int dataValue);
    

    /**
     * Map Setting Data Related Functions
     */
    public abstract void putMapSettingToDataJson(String dataKey, String dataValue);

    /**
     * Map Setting Data Related Functions
     */
    public abstract void putMapSettingToDataJsonNoSync(String dataKey, int dataValue);

    /**
     * Map settings are read by key through typed getters: int, boolean and String values each come
     * from their own method, matching the int and String overloads of putMapSettingToDataJson.
     */
    public abstract boolean getMapModeDefault();

    public abstract boolean getMapModeBus();

    public abstract int getMapSettingDataInt(String settingKey);

    public abstract boolean getMapSettingDataJson(String settingKey);

    public abstract String getMapSettingDataString(String settingKey);

    public abstract int setSyncSearchHistoryData(String historyType, String poiJson, int historySize);

    public abstract List<String> getSyncSearchHistory(int pageSize);

    /**
     * add and remove form a pair; registerSyncDataSuccessListener further down is a separate
     * method taking the same listener type.
     */
    public abstract void addSyncDataSuccessListener(SyncDataSuccessListener listener);

    public abstract void removeSyncDataSuccessListener(SyncDataSuccessListener listener);

    /**
     * notifySyncDataSuccess, notifySyncDataFail and notifySyncMergeEnd are public, so any holder
     * of the manager can call them.
     */
    public abstract void notifySyncDataSuccess();

    /**
     * action is an int event code whose values are not listed in this interface.
     */
    public abstract void notifySyncEvent(int action);

    public abstract void setDataNeededToMerge(boolean needMergeData);

    public abstract boolean isDataNeededToMerge();

    public abstract void showDialog();

    public abstract void clearFavoritesHomeList(int keyLen);

    public abstract void clearFavoritesCompanyList(int keyLen);

    public abstract int getDataCountByType(String uid);

    public abstract List<String> getItemIdsByType(String uid);

    public abstract String getSyncCurrentUid();

    public abstract List<String> getNaviSearchHistory(String historyType, int historySize);

    public abstract int confirmMerge(boolean needMerge);

    /**
     * beginTransactionForChangeData and endTransactionForChangeData are declared as a pair, each
     * returning int; nothing in the interface enforces calling them in that order.
     */
    public abstract int beginTransactionForChangeData();

    public abstract int endTransactionForChangeData();

    public abstract void mergeMapData();

    public abstract void notifySyncDataFail();

    public abstract void notifySyncMergeEnd(boolean needSyncUpate);

    public abstract void registerSyncDataSuccessListener(SyncDataSuccessListener syncDataSuccessListener);

    /**
     * Display flags for sync success, sync failure, personal-info restore and another user's
     * login; each setShow method is the setter matching its isShow getter.
     */
    public abstract boolean isShowSyncSuccess();

    public abstract void setShowSyncSuccess(boolean isShow);

    public abstract boolean isShowSyncFail();

    public abstract void setShowSyncFail(boolean isShow);

    public abstract boolean isShowRestorePesonInfoSuccess();

    public abstract void setShowRestorePesonInfoSuccess(boolean isShow);

    public abstract boolean isShowOtherUserLogin();

    public abstract void setShowOtherUserLogin(boolean isShow);

}
