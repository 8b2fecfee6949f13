/*
 * Tracks the PCD fields of the location stream, which AssembleLocation's original-location
 * observer feeds in. A new location is taken in only when its PCD info string differs from the
 * stored one; its type and confidence then decide whether isMock reports true. The first ten
 * changes are logged as warnings, and later ones as info.
 */
package com.cynetia.navisdk.assembly.business;

import com.amap.api.services.support.BusinessLog;
import com.amap.api.services.support.KeyLog;
import com.amap.location.type.location.Location;

public class CynetiaLocationPcdManager {
    private static final String TAG = "sctxPcd";

    private int mPcdinfoLogTimes = 0;
    private static final int MAX_PCDINFO_LOG = 10;
    /**
     * Starts as "000000" with type 0, so isMock is false until a differing PCD info arrives.
     */
    private String mPcdInfo = "000000";
    private int mPcdType = 0;
    private int mPcdConfidence = 0;
    private int mPcdFreshness = 0;
    private boolean mIsMock = false;

    private CynetiaLocationPcdManager() {
    }

    /**
     * 获取单例
     */
    public static CynetiaLocationPcdManager getInstance() {
        return CynetiaLocationPcdManager.SingletonHolder.INSTANCE;
    }
    /**
     * 单例持有类
     */
    public static class SingletonHolder {
        private static final CynetiaLocationPcdManager INSTANCE = new CynetiaLocationPcdManager();

        private SingletonHolder() {
        }
    }

    private void updateIsMock() {
        // Type 0 clears the flag and types 1 to 29 set it; type 30 or more sets it only at
        // confidence 50 or more. For example, type 40 with confidence 30, or a negative type,
        // leaves the earlier value unchanged.
        if (mPcdType == 0) {
            mIsMock = false;
        } else if (mPcdType > 0 && mPcdType < 30) {
            mIsMock = true;
        } else if (mPcdType >= 30 && mPcdConfidence >= 50) {
            mIsMock = true;
        }
    }

    public String getPcdInfo() {
        return mPcdInfo;
    }

    public boolean isMock() {
        return mIsMock;
    }

    public void onLocationChanged(Location location) {
        // Both stored and incoming type 0 means nothing to record, so the location is ignored even
        // if its info string differs.
        if ((mPcdType == 0) && (location.getPcdType() == 0)) {
            return;
        }
        if (!mPcdInfo.equals(location.getPcdInfo())) {
            // Only the first 10 changes go through KeyLog.warn; later ones go to BusinessLog.info.
            if (mPcdinfoLogTimes++ < MAX_PCDINFO_LOG) {
                KeyLog.warn(TAG, "onPcdInfoChanged", mPcdInfo + "=>" + location.getPcdInfo());
            } else {
                BusinessLog.info(TAG, "onPcdInfoChanged", mPcdInfo + "=>" + location.getPcdInfo());
            }
            // All PCD fields and the mock flag are refreshed together, and only when the info
            // string changed.
            mPcdInfo = location.getPcdInfo();
            mPcdType = location.getPcdType();
            mPcdConfidence = location.getPcdConfidence();
            mPcdFreshness = location.getPcdFreshness();
            updateIsMock();
        }
    }
}
