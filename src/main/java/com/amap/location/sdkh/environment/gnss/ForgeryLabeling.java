/*
 * Scores a location fix for signs of forgery and returns a code: -1 when no rule hits, otherwise a
 * number from 1 to 8 naming the first rule that matched. Vendor-specific rules run first, chosen
 * by SystemHelper device checks and gated by cloud flags read once in the private constructor.
 * Generic rules follow when the common flag is on, and the nested NoMoveRecognizer runs last. A
 * flagged fix is kept so a later fix with the same scaled position and accuracy can be flagged as
 * a repeat. The single instance is built lazily with double-checked locking.
 */
package com.amap.location.sdkh.environment.gnss;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.type.location.AmapLocation;

import org.json.JSONObject;

public class ForgeryLabeling {
    private static final String TAG = "ForgeryLabeling";
    private static Object sLock = new Object();
    private static volatile ForgeryLabeling sInstance;
    /**
     * Off by default, and the generic rules in hitForgery run only when the cloud JSON turns it
     * on.
     */
    private boolean mCommonlEnable = false;
    private AmapLocation mLastForgeryLocation;
    private final NoMoveRecognizer mNoMoveRecognizer = new NoMoveRecognizer();
    /**
     * Of the two vendor flags, this one defaults on and the next defaults off; the cloud JSON may
     * override both.
     */
    private boolean mVivoEnable = true;
    private boolean mXiaomiEnable = false;

    /**
     * Flags runs of identical fast fixes: when consecutive fixes above speed 5.5 repeat latitude,
     * longitude, accuracy, altitude, speed and bearing exactly, a counter climbs, and reaching the
     * threshold marks the fix as fake.
     */
    public static class NoMoveRecognizer {
        private AmapLocation mLastGps;
        private final int mMaxNoMoveCount;
        private int mCount = 0;

        public NoMoveRecognizer() {
            // Threshold from cloud key gnssfilter_nmsize, default 0; zero or below disables the
            // recognizer, and 1 to 4 are raised to 5, so 3 becomes 5 while 8 stays 8.
            int size = CloudHelper.getInstance().getCloud("gnssfilter_nmsize", 0);
            if (size > 0 && size < 5) {
                size = 5;
            }
            this.mMaxNoMoveCount = size;
        }

        public boolean addGnssAndReturnIsFake(AmapLocation location) {
            if (this.mMaxNoMoveCount <= 0) {
                return false;
            }
            AmapLocation amapLocation = this.mLastGps;
            // A null fix, no reference fix, or speed of 5.5 or less ends any run: the counter
            // resets and the fix becomes the new reference. The recovery log fires only if the
            // counter had gone past the threshold.
            if (location == null || amapLocation == null || location.getSpeed() <= 5.5d) {
                if (this.mCount > this.mMaxNoMoveCount) {
                    LogUtils.s(ForgeryLabeling.TAG, "gnss-nomove recover");
                }
                this.mCount = 0;
            } else if (location.getLatitude() == amapLocation.getLatitude() && location.getLongitude() == amapLocation.getLongitude() && location.getAccuracy() == amapLocation.getAccuracy() && location.getAltitude() == amapLocation.getAltitude() && location.getSpeed() == amapLocation.getSpeed() && location.getBearing() == amapLocation.getBearing()) {
                // Trace with threshold 5: repeats 1 to 4 return false and update the reference;
                // repeat 5 logs the filter line and returns true; repeat 6 onward also returns
                // true, without logging.
                int i = this.mCount + 1;
                this.mCount = i;
                if (i < this.mMaxNoMoveCount) {
                    this.mLastGps = location;
                    return false;
                }
                if (this.mCount == this.mMaxNoMoveCount) {
                    // Coordinates are logged as truncated micro-degrees, so latitude 39.5 appears
                    // as 39500000.
                    LogUtils.s(ForgeryLabeling.TAG, "gnss-nomove filter:" + this.mCount + "#" + ((int) (location.getLatitude() * 1000000.0d)) + "#" + ((int) (location.getLongitude() * 1000000.0d)));
                }
                return true;
            }
            this.mLastGps = location;
            return false;
        }

        /**
         * Does nothing while disabled; otherwise drops the reference fix and counter so the next
         * fix starts a new comparison.
         */
        public void reset() {
            if (this.mMaxNoMoveCount <= 0) {
                return;
            }
            this.mLastGps = null;
            this.mCount = 0;
        }
    }

    /**
     * The volatile field plus the second null check inside the lock keeps concurrent first calls
     * from building two instances.
     */
    public static ForgeryLabeling getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new ForgeryLabeling();
                }
            }
        }
        return sInstance;
    }

    /**
     * Compares accuracy, latitude and longitude after scaling by 1e7 and truncating to int, so
     * differences past the seventh decimal are ignored: 39.12345678 and 39.12345679 both give
     * 391234567. A null on either side gives false. The float-to-int cast saturates, so accuracies
     * above about 214.7 all become Integer.MAX_VALUE and compare equal.
     */
    private boolean isSameLocation(AmapLocation amapLocation, AmapLocation amapLocation2) {
        boolean z = true;
        if (amapLocation == null || amapLocation2 == null) {
            return false;
        }
        int accuracy = (int) (amapLocation.getAccuracy() * 1.0E7f);
        int latitude = (int) (amapLocation.getLatitude() * 1.0E7d);
        int longitude = (int) (amapLocation.getLongitude() * 1.0E7d);
        int accuracy2 = (int) (amapLocation2.getAccuracy() * 1.0E7f);
        int latitude2 = (int) (amapLocation2.getLatitude() * 1.0E7d);
        int longitude2 = (int) (amapLocation2.getLongitude() * 1.0E7d);
        if (accuracy != accuracy2 || latitude != latitude2 || longitude != longitude2) {
            z = false;
        }
        return z;
    }

    public int hitForgery(AmapLocation location) {
        if (location == null) {
            return -1;
        }
        // A null fix or a device reporting isLocationDim returns -1 before any rule runs, and the
        // no-move recognizer is not fed.
        if (LocationContext.getSignal().getDevice().isLocationDim()) {
            return -1;
        }
        int result = -1;
        // The else-if chain lets at most one vendor branch run. The first branch flags subtype 768
        // as code 1 with no cloud flag; the other two need their flags, and a device matching the
        // second vendor with its flag off falls through to the third vendor test.
        if (SystemHelper.isHuawei() || SystemHelper.isHonor()) { // 华为
            if (location.getSubType() == 768) {
                result = 1;
            }
        } else if (SystemHelper.isXiaomi() && this.mXiaomiEnable) {
            if (location.getAccuracy() >= 1000.0f) {
               result = 2;
            }
        } else if (SystemHelper.isVivo() && this.mVivoEnable) {
            int satellite = location.getSatelliteCount();
            // Code 3 needs a satellite count of exactly 1 or 31, altitude exactly 0, and accuracy
            // of at least 40 or exactly 25, 29 or 30.
            if ((satellite == 1 || satellite == 31) && location.getAltitude() == 0.0d && (location.getAccuracy() >= 40.0f || location.getAccuracy() == 25.0f || location.getAccuracy() == 29.0f || location.getAccuracy() == 30.0f)) {
                result = 3;
            }
        }
        // Subtypes 769 and 771 match values LocationNmeaTypeDetector.updateInsState sets: 769 for
        // a GGA fix quality of 0, and 771 when no usable GGA sentence was found.
        if (mCommonlEnable && result == -1) {
            int subtype = location.getSubType();
            if (subtype == 769) {
                result = 4;
            } else if (subtype == 771 && location.getAccuracy() > 1000.0f) {
                result = 5;
            } else if (location.getSatelliteCount() == 0 && location.getSpeed() == 0.0f && location.getBearing() == 0.0f) {
                result = 6;
            } else if (isSameLocation(this.mLastForgeryLocation, location)) {
                result = 7;
            }
        }

        // The recognizer sees only fixes that no earlier rule flagged, so its reference fix and
        // counter skip flagged fixes.
        if (result == -1 && this.mNoMoveRecognizer.addGnssAndReturnIsFake(location)) {
            LogUtils.addCount(102410);
            result = 8;
        }
        // A fix returning -1 leaves the earlier flagged fix in place for the next code 7 check.
        if (result != -1) {
            this.mLastForgeryLocation = location;
        }
        return result;
    }

    /**
     * Absent keys keep the field defaults; if reading fails, the exception is logged and the flags
     * keep the values set before the failure.
     */
    private ForgeryLabeling() {
        try {
            JSONObject obj = CloudHelper.getInstance().getCloud("forgery", new JSONObject());
            this.mXiaomiEnable = obj.optBoolean("xiaomi", this.mXiaomiEnable);
            this.mVivoEnable = obj.optBoolean("vivo", this.mVivoEnable);
            this.mCommonlEnable = obj.optBoolean("common", this.mCommonlEnable);
            LogUtils.i(TAG, "eanble:" + "," + (this.mXiaomiEnable ? 1 : 0) + "," + (this.mVivoEnable ? 1 : 0) + "," + (this.mCommonlEnable ? 1 : 0));
        } catch (Exception e) {
            LogUtils.d(e);
        }
    }

    /**
     * Clears only the no-move recognizer; the last flagged fix survives, so code 7 can still match
     * after a reset.
     */
    public void reset() {
        this.mNoMoveRecognizer.reset();
    }
}
