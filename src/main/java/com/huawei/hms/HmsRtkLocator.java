/*
 * Converts high-accuracy fused locations into AmapLocation objects and reports them, decrypting
 * coordinates when the extras mark them as encrypted. The constructor fixes the priority to
 * PRIORITY_HD_ACCURACY and reads a hex key string from cloud config. getKey converts that string
 * to bytes lazily and converts it again whenever the string changes. reportLocation copies the
 * basic fields, then reads the extras bundle to set the satellite count, type and subtype, handle
 * security types 1 to 3 and bump usage counters. Any early return in that part drops the location
 * without calling report.
 */
package com.huawei.hms;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import org.json.JSONObject;

import unnamed.HexUtil;

public class HmsRtkLocator extends HmsLocator {

    /**
     * These are counter ids passed to UpTunnel.addCount in reportLocation.
     */
    private static final int COUNT_HWSDK_ALL_SCENE_RTK = 100716;
    private static final int COUNT_HWSDK_NAVI_RTK = 100718;
    private static final int COUNT_HWSDK_ALL_RTK_ACC2 = 100720;
    private static final int COUNT_HWSDK_NAVI_RTK_ACC2 = 100721;
    private static final String ENCODING = "UTF-8";

    private byte[] mKey;
    /**
     * This is the fallback value passed to getCloud when no cloud entry exists; getKey parses
     * whichever string results as hex.
     */
    public String mKeyString = "YOUR_RTK_KEY";
    /**
     * It starts equal to the default, so getKey parses again only when mKey is null or mKeyString
     * has changed since the last parse.
     */
    private String mLastKeyString = mKeyString;

    public HmsRtkLocator() {
        super(PRIORITY_HD_ACCURACY);
        this.mTag += "_rtk";
        this.mKeyString = AmapCloudManager.getInstance().getCloud("huaweirtkkey", mKeyString);
    }

    /**
     * mLastKeyString is updated before parsing. If parsing fails while an older key is cached,
     * that old key stays in use until the string changes again. If no key is cached yet, every
     * call retries the parse.
     */
    private byte[] getKey() {
        if (this.mKey == null || (this.mKeyString != null && !this.mKeyString.equals(this.mLastKeyString))) {
            try {
                this.mLastKeyString = this.mKeyString;
                this.mKey = HexUtil.toBytes(mLastKeyString);
            } catch (Exception e) {
                ALLog.e(mTag, e);
            }
        }
        return this.mKey;
    }

    @Override
    public void reportLocation(Location location) {
        // The latitude and longitude copied below may later be replaced by decrypted or ordinary
        // coordinates.
        AmapLocation amapLocation = new AmapLocation("gps", 0, -999);

        try {
            amapLocation.setSource("hmsloc");
            amapLocation.setLatitude(location.getLatitude());
            amapLocation.setLongitude(location.getLongitude());
            amapLocation.setLocationUtcTime(location.getTime());
            // getElapsedRealtimeNanos exists only from API 17, so on older devices the tick time
            // is left unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                amapLocation.setLocationTickTime(location.getElapsedRealtimeNanos());
            }

            amapLocation.setAltitude(location.getAltitude());
            amapLocation.setAccuracy(location.getAccuracy());
            amapLocation.setBearing(location.getBearing());
            amapLocation.setSpeed(location.getSpeed());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                try {
                    // The satellite count is cast to byte; for example, 200 is stored as -56.
                    amapLocation.putOptAttr("satelliteCount", ((byte) bundle.getInt("satellites", 0)));
                    int sourceType = bundle.getInt("SourceType", -1);
                    // A non-negative sourceType with bit 8 set selects type 14 when it equals 41
                    // (32+8+1) and type 15 otherwise, for example 9, both with subtype 514.
                    // Exactly 128 lacks bit 8 and sets only subtype 768. A missing value (-1)
                    // changes neither.
                    if (sourceType >= 0 && (sourceType & 8) == 8) {
                        amapLocation.setType(sourceType == 41 ? 14 : 15);
                        amapLocation.setSubType(514);
                    } else if (sourceType == 128) {
                        amapLocation.setSubType(768);
                    }

                    int securityType = bundle.getInt("HDSecurityType", 0);
                    int hdEncryptType = bundle.getInt("HDEncryptType", 0);
                    // These default to the plain coordinates already copied and are used as they
                    // are when no decryption happens.
                    double latitude = amapLocation.getLatitude();
                    double longitude = amapLocation.getLongitude();
                    byte[] key = this.getKey();
                    String latString;
                    String lngString;
                    // security types 1 and 3 carry encrypted coordinates
                    if (securityType == 1 || securityType == 3) {
                        // Encrypted types need both a nonzero encrypt type and a parsed key; if
                        // either is missing, the location is dropped.
                        if (hdEncryptType == 0 || key == null) {
                            ALLog.e(mTag, "coorinate decode error as：" + hdEncryptType);
                            return;
                        }

                        latString = bundle.getString("HDEncryptLat", "");
                        lngString = bundle.getString("HDEncryptLng", "");

                        try {
                            // Each string is hex-decoded, decrypted with the key, read as UTF-8
                            // text and parsed as a double. Any failure, or a result outside the
                            // valid range, drops the location.
                            latitude = Double.parseDouble(new String(CoordinateSecurity.decrypt(key, HexUtil.toBytes(latString)), ENCODING));
                            longitude = Double.parseDouble(new String(CoordinateSecurity.decrypt(key, HexUtil.toBytes(lngString)), ENCODING));
                            if (!latlngVaild(latitude, longitude)) {
                                ALLog.e(mTag, "decode latlng invalid:" + latString + '&' + lngString + '&' + latitude + '&' + longitude);
                                return;
                            }
                        } catch (Exception e) {
                            ALLog.e(mTag, "decode latlng exception:" + latString + '&' + lngString, e);
                            return;
                        }
                    }

                    // security types 1 and 2 report GCJ coordinates together with the ordinary location
                    if (securityType == 1 || securityType == 2) {
                        // The decrypted coordinates (type 1) or plain coordinates (type 2),
                        // together with the current accuracy, speed, bearing and altitude, are
                        // saved as high-accuracy attributes before the ordinary location can
                        // overwrite the main fields.
                        amapLocation.putOptAttr("hasgcj", true);
                        amapLocation.putOptAttr("gcjlat", latitude);
                        amapLocation.putOptAttr("gcjlng", longitude);
                        amapLocation.putOptAttr("highacc", amapLocation.getAccuracy());
                        amapLocation.putOptAttr("highspeed", amapLocation.getSpeed());
                        amapLocation.putOptAttr("highang", amapLocation.getBearing());
                        amapLocation.putOptAttr("highalt", amapLocation.getAltitude());
                        // latString is reused here to hold the OrdinaryLocation JSON.
                        latString = bundle.getString("OrdinaryLocation", "");
                        boolean ordinaryValid = false;

                        try {
                            if (!TextUtils.isEmpty(latString)) {
                                JSONObject js = new JSONObject(latString);
                                double lat = js.optDouble("mLatitude", -1000.0);
                                double lng = js.optDouble("mLongitude", -1000.0);
                                if (latlngVaild(lat, lng)) {
                                    amapLocation.setLatitude(lat);
                                    amapLocation.setLongitude(lng);
                                    // JSON fields that are missing keep the values already set on
                                    // amapLocation.
                                    amapLocation.setAccuracy((float) js.optDouble("mHorizontalAccuracyMeters", amapLocation.getAccuracy()));
                                    amapLocation.setSpeed((float) js.optDouble("mSpeed", amapLocation.getSpeed()));
                                    amapLocation.setBearing((float) js.optDouble("mBearing", amapLocation.getBearing()));
                                    amapLocation.setAltitude(js.optDouble("mAltitude", amapLocation.getAltitude()));
                                    ordinaryValid = true;
                                }
                            }
                        } catch (Exception e) {
                            ALLog.d(e);
                        }

                        // These counters run even when the ordinary location is invalid. The
                        // accuracy tested is the ordinary one if it was applied, otherwise the
                        // original one.
                        UpTunnel.addCount(COUNT_HWSDK_ALL_SCENE_RTK);
                        if (amapLocation.getAccuracy() <= 2.0F) {
                            UpTunnel.addCount(COUNT_HWSDK_ALL_RTK_ACC2);
                        }

                        if (AmapContext.sOnNavi) {
                            UpTunnel.addCount(COUNT_HWSDK_NAVI_RTK);
                            if (amapLocation.getAccuracy() <= 2.0F) {
                                UpTunnel.addCount(COUNT_HWSDK_NAVI_RTK_ACC2);
                            }
                        }

                        // Without a valid ordinary location the report is dropped, after the
                        // counters above have been updated.
                        if (!ordinaryValid) {
                            ALLog.e(mTag, "origin gps lat lng invalid:" + latString);
                            return;
                        }
                    } else {
                        // Every security type other than 1 and 2 writes the coordinates straight
                        // to the main fields; for type 3 these are the decrypted values.
                        amapLocation.setLatitude(latitude);
                        amapLocation.setLongitude(longitude);
                    }
                } catch (Exception e) {
                    // Exceptions from the extras handling are logged, and the location is still
                    // reported with whatever fields were set so far.
                    ALLog.w(mTag, "", e);
                }
            }
        } catch (Throwable e) {
            ALLog.w(mTag, "", e);
        }

        // This line is reached after normal processing or after a caught exception; only the early
        // returns above skip it.
        this.report(amapLocation);
    }

    /**
     * The range check is inclusive; NaN fails every comparison and is therefore rejected.
     */
    private static boolean latlngVaild(double lat, double lng) {
        return lat >= -90.0 && lat <= 90.0 && lng >= -180.0 && lng <= 180.0;
    }
}
