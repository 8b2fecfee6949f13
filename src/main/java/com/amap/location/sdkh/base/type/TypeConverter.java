/*
 * Converts Android Wi-Fi, location and cell objects into the library's own AmapWifi, AmapLocation
 * and AmapCell types. Every method is static and keeps no state of its own; results depend on the
 * input, the boot clock, the API level and device-maker checks. Wi-Fi scan lists are converted
 * entry by entry and null results are dropped. Cell lists get MCC/MNC from parseMccMnc or from
 * each cell identity, then a per-technology branch, then getCellTimeStamp to put the cell time on
 * the elapsedRealtime base. Locations are copied field by field and then passed to the mock, NMEA
 * and forgery detectors, which can change their subtype.
 */
package com.amap.location.sdkh.base.type;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.CellSignalStrengthNr;
import android.telephony.SignalStrength;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.amap.location.sdkh.base.LocationGlobal;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.common.MacUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.ReflectUtils;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellNr;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.sdkh.base.type.wifi.AmapWifi;
import com.amap.location.sdkh.environment.device.dimloc.VivoDimLocator;
import com.amap.location.sdkh.environment.device.dimloc.XiaomiDimLocator;
import com.amap.location.sdkh.environment.gnss.ForgeryLabeling;
import com.amap.location.sdkh.environment.gnss.LocationNmeaTypeDetector;
import com.amap.location.sdkh.environment.gnss.MockHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TypeConverter {

    private static final String TAG = "FPSUtils";

    /**
     * hal->original type
     */
    private static AmapWifi convertScanResult(ScanResult scanResult) {
        // A null entry yields null, and convertScanResults drops those entries, so callers never
        // see null elements.
        if (scanResult != null) {
            AmapWifi wifi = new AmapWifi(false);
            wifi.mac = MacUtils.macToLong(scanResult.BSSID);
            wifi.rssi = (short) scanResult.level;
            wifi.ssid = scanResult.SSID;
            //api21 for 5g
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Below API 21 the frequency stays at AmapWifi's default value.
                wifi.frequency = scanResult.frequency;
            }
            //api17 has timestamp
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // ScanResult.timestamp is in microseconds since boot, so dividing by 1000 puts it
                // in milliseconds on the same base as elapsedRealtime; e.g. 5,000,000,000 µs
                // becomes 5,000,000 ms, and with the clock at 5,012,000 ms the freshness below is
                // 12 s.
                wifi.timestamp = scanResult.timestamp / 1000;
            } else {
                // Without a platform timestamp the scan is treated as seen now, which makes the
                // freshness 0.
                wifi.timestamp = SystemClock.elapsedRealtime();
            }
            wifi.freshness = (short) ((SystemClock.elapsedRealtime()
                    - wifi.timestamp) / 1000);
            // Clamps a negative age, which happens when the recorded timestamp is later than the
            // current clock.
            if (wifi.freshness < 0) {
                wifi.freshness = 0;
            }
            return wifi;
        }
        return null;
    }

    /**
     * hal->original type
     */
    public static List<AmapWifi> convertScanResults(List<ScanResult> scanResultList) {
        // The returned list is never null; a null or empty input gives an empty list.
        List<AmapWifi> wifiList = new ArrayList<>();
        if (scanResultList != null) {
            for (ScanResult scanResult : scanResultList) {
                AmapWifi wifi = convertScanResult(scanResult);
                if (wifi != null) {
                    wifiList.add(wifi);
                }
            }
        }
        return wifiList;
    }

    public static AmapWifi convertWifiInfo(WifiInfo wifiInfo) {
        // Returns null when there is no WifiInfo or when MacUtils.macToLong gives 0 for its BSSID;
        // the BSSID is converted a second time below.
        if (wifiInfo != null && 0 != MacUtils.macToLong(wifiInfo.getBSSID())) {
            // Built with true, while scan results use false, so the two sources stay
            // distinguishable in AmapWifi.
            AmapWifi wifi = new AmapWifi(true);
            //api21 for 5g
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                wifi.frequency = wifiInfo.getFrequency();
            }
            wifi.mac = MacUtils.macToLong(wifiInfo.getBSSID());
            wifi.rssi = wifiInfo.getRssi();
            wifi.ssid = wifiInfo.getSSID();
            // The connection info has no sample time, so it is stamped now and the freshness
            // worked out next is 0.
            wifi.timestamp = SystemClock.elapsedRealtime();
            wifi.freshness = (short) ((SystemClock.elapsedRealtime()
                    - wifi.timestamp) / 1000);
            if (wifi.freshness < 0) {
                wifi.freshness = 0;
            }
            return wifi;
        }
        return null;
    }

    //获取基站时间
    private static long getCellTimeStamp(long cellTimeStamp) {
        // Returns a time in elapsedRealtime milliseconds. It first finds how long ago the cell was
        // measured, guessing the unit and clock of the raw value from the integer quotient of a
        // current clock divided by that value.
        long currentTime = SystemClock.elapsedRealtime();// 当前系统时间
        long currNanoTime = System.nanoTime();
        long currentBelatedMilliSecondsTime = 0;
        // 0 and the two MAX_VALUE sentinels mean no usable time: the age stays 0 and the current
        // time is returned. The 0 check also keeps the long divisions below from throwing
        // ArithmeticException.
        if (cellTimeStamp != 0 && cellTimeStamp != Integer.MAX_VALUE && cellTimeStamp != Long.MAX_VALUE) {
            // The quotient is a long, so the test holds only when it equals exactly 1, i.e. when
            // the raw value lies in (currentTime/2, currentTime]; e.g. currentTime 100,000 and raw
            // 98,000 give an age of 2,000 ms and a result of 98,000.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    Math.abs(currentTime / cellTimeStamp - 1) < 0.01) {
                currentBelatedMilliSecondsTime = (long) ((currentTime - cellTimeStamp));
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q &&
                    (Math.abs((currentTime / cellTimeStamp) * 1E06 - 1) < 0.01)) {
                currentBelatedMilliSecondsTime = (long) ((currentTime - cellTimeStamp / 1000000.0));
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    (Math.abs((currNanoTime / cellTimeStamp) - 1) < 0.01)) {
                currentBelatedMilliSecondsTime = (long) ((currNanoTime - cellTimeStamp) / 1000000.0);
            } else {
                if (Math.abs((currentTime / cellTimeStamp) * 1E06 - 1) < 0.01) {
                    currentBelatedMilliSecondsTime = (long) ((currentTime - cellTimeStamp / 1000000.0));
                } else if (Math.abs((currentTime / cellTimeStamp) * 1000.0 - 1) < 0.01) {
                    currentBelatedMilliSecondsTime = (long) ((currentTime - cellTimeStamp / 1000.0));
                } else if (Math.abs((currentTime / cellTimeStamp) - 1) < 0.01){
                    currentBelatedMilliSecondsTime = (long) ((currentTime - cellTimeStamp));
                } else if (Math.abs((currNanoTime / cellTimeStamp) - 1) < 0.01){
                    currentBelatedMilliSecondsTime = (long) ((currNanoTime - cellTimeStamp) / 1000000.0);
                } else {
                    // When no ratio matches, the unit is chosen by API level alone: milliseconds
                    // from R, nanoseconds below Q.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        currentBelatedMilliSecondsTime = currentTime - cellTimeStamp;
                    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                        currentBelatedMilliSecondsTime = (long) ((currentTime - cellTimeStamp / 1000000.0));
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        currentBelatedMilliSecondsTime = 0;
                    } else {
                        currentBelatedMilliSecondsTime = (long) ((currNanoTime - cellTimeStamp) / 1000000.0);
                    }
                }
            }
        }
        // A negative age is clamped, so the result never exceeds the current elapsedRealtime.
        currentBelatedMilliSecondsTime = currentBelatedMilliSecondsTime < 0 ? 0 : currentBelatedMilliSecondsTime;
        return currentTime - currentBelatedMilliSecondsTime;
    }

    //获取华为扩展的tac码
    private static int getHwTac(CellIdentityNr nr) {
        // Reads a Huawei-specific TAC by reflection. Integer.MAX_VALUE is returned on other
        // makers, and it is kept when the reflective call throws.
        String methodName = "getHwTac";
        int hwtac = Integer.MAX_VALUE;
        if(SystemHelper.isHuawei()){
            try {
                hwtac = ReflectUtils.invokeIntMethod(nr, methodName);
            } catch (Exception e) {
                LogUtils.d(e);
            }
            if (LocationGlobal.DEBUG) {
                LogUtils.d(TAG, "huawei tac:" + hwtac);
            }
        }
        return hwtac;
    }

    /**
     * hal->original type
     */
    public static AmapLocation transLocation(Location location, String provider, int locMask,
                        int coordinateType, boolean dim, boolean isSave, long tickOffsetSec) {
        // Created before the try block, so a non-null object is always returned even if reading
        // the Location throws, for example on a null location; in that case only the constructor
        // values are set.
        AmapLocation amapLocation = new AmapLocation(provider, locMask, coordinateType);
        try {
            amapLocation.setLatitude(location.getLatitude());
            amapLocation.setLongitude(location.getLongitude());
            amapLocation.setLocationUtcTime(location.getTime());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                amapLocation.setLocationTickTime(location.getElapsedRealtimeNanos());
                // Replaces the fix's tick time with now once its age reaches tickOffsetSec
                // seconds; e.g. with tickOffsetSec 5, now 100,000 ms and a fix at 93,000 ms, the
                // age 7 s is at least 5, so it is replaced. -1 always replaces, because the
                // absolute age is never below -1, while 0 and other negatives never replace.
                if (tickOffsetSec > 0 || tickOffsetSec == -1) {
                    long nowTime = SystemClock.elapsedRealtime();
                    long offset = Math.abs(nowTime - location.getElapsedRealtimeNanos() / 1000000) / 1000;
                    if (offset >= tickOffsetSec) {
                        // tick时间改成当前时间
                        amapLocation.setLocationTickTime(nowTime * 1000000);
                    }
                }
            }
            // Records when the conversion happened, separate from when the fix was taken.
            amapLocation.setOsTickMillis(SystemClock.elapsedRealtime());
            amapLocation.setAltitude(location.getAltitude());
            amapLocation.setAccuracy(location.getAccuracy());
            // When dim is requested, the reported accuracy is overridden by the maker's DIM
            // locator if the device is of that maker and the locator reports DIM.
            if (dim) {
                //小米DIM伪装
                if (SystemHelper.isXiaomi() && XiaomiDimLocator.isDim()) {
                    amapLocation.setAccuracy(XiaomiDimLocator.getRealAccuracy());
                }
                //VIVO DIM伪装
                if (SystemHelper.isVivo() && VivoDimLocator.isDim()) {
                    amapLocation.setAccuracy(VivoDimLocator.getRealAccuracy(location.getExtras()));
                }
            }
            amapLocation.setBearing(location.getBearing());
            amapLocation.setSpeed(location.getSpeed());
            // The bearing, speed and vertical accuracy getters exist only from API 26, so older
            // fixes keep AmapLocation's defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                amapLocation.setBearingAccuracyDegrees(location.getBearingAccuracyDegrees());
                amapLocation.setSpeedAccuracyMetersPerSecond(location.getSpeedAccuracyMetersPerSecond());
                amapLocation.setVerticalAccuracyMeters(location.getVerticalAccuracyMeters());
            }
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                try {
                    amapLocation.setSatelliteCount(bundle.getInt("satellites", 0));
                    //华为和荣耀根据SourceType设置子类型
                    if ((SystemHelper.isHuawei() || SystemHelper.isHonor())) {
                        // SourceType 128 maps to subtype 0x300; a value with bit 1 set and bit 0
                        // clear maps to 0x302, e.g. 2 gives 0x302 while 3 gives nothing. A missing
                        // key gives -1, which has both bits set, so the subtype is left unchanged.
                        int sourceType = bundle.getInt("SourceType", -1);
                        if (sourceType == 128) {
                            amapLocation.setSubType(0x300);
                        } else if ((sourceType&2) == 2 && (sourceType&1) != 1){
                            amapLocation.setSubType(0x302);
                        }
                    }
                    //记录extras中的key列表
                    if (isSave) {
                        // Builds "oe_<key>#" for each extras key, e.g. "oe_satellites#", and cuts
                        // the result to 1000 characters. The order follows the Bundle's key set.
                        Set<String> keySet = bundle.keySet();
                        StringBuilder builder = new StringBuilder();
                        for (String key : keySet) {
                            builder.append("oe_");
                            builder.append(key);
                            builder.append("#");
                        }
                        String keys = builder.toString();
                        if (!TextUtils.isEmpty(keys)) {
                            if (keys.length() > 1000) {
                                keys = keys.substring(0, 1000);
                            }
                            amapLocation.setExtrasKeys(keys);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.w(TAG, "", e);
                }
            }
            if (MockHelper.isMock(location)) {
                amapLocation.setPcd(11, 100, 0);
            }
            // The detectors run after every field is filled, because they read the populated
            // AmapLocation.
            LocationNmeaTypeDetector.getInstance().updateInsState(amapLocation);
            int forgerType = ForgeryLabeling.getInstance().hitForgery(amapLocation);
            // -1 means no forgery hit. A hit logs a counter and the basic location log with the
            // type appended, then forces subtype 0x300, overriding any subtype set from SourceType
            // above.
            if (forgerType != -1) {
                LogUtils.addCount(100261);
                byte[] byteForgeryInfo =
                        (TextUtils.getLocationBasicLog(amapLocation) + "#" + forgerType).getBytes();
                LogUtils.addData(110102, byteForgeryInfo);
                amapLocation.setSubType(0x300);
            }
        } catch (Throwable e) {
            // Any other failure leaves the object partly filled but still returned.
            LogUtils.w(TAG, "", e);
        }
        return amapLocation;
    }

    /**
     * 基站相关mcc和mnc异常情况默认值设置为65535
     */
    private static final String[] DEFAULT_MCC_MNC = {"65535", "65535"};

    private static String[] parseMccMnc(String mccMnc) {
        // Inputs that are empty or shorter than 4 characters fall back to the default; otherwise
        // the first three characters are the MCC and the rest is the MNC, e.g. "46000" gives
        // {"460", "00"}.
        if (TextUtils.isEmpty(mccMnc) || mccMnc.length() < 4) {
            return DEFAULT_MCC_MNC;
        }
        return new String[]{mccMnc.substring(0, 3), mccMnc.substring(3)};
    }

    /**
     * hal->original type
     */
    public static List<AmapCell> transformNewCell(List<CellInfo> cellInfoList, String mccMnc) {
        List<AmapCell> cellList = new ArrayList<>();
        try {
            // Returns null below API 17 or for a null or empty list. Otherwise it returns a list,
            // which may be empty or, after a caught Throwable, hold only the cells converted so
            // far.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && cellInfoList != null && cellInfoList.size() > 0) {
                String[] mccMncArr = parseMccMnc(mccMnc);
                for (CellInfo cellInfo : cellInfoList) {
                    AmapCell cell = null;
                    if (cellInfo instanceof CellInfoCdma) {
                        CellInfoCdma info = (CellInfoCdma) cellInfo;
                        CellIdentityCdma identity = info.getCellIdentity();
                        // CDMA cells take MCC and MNC from the mccMnc argument, while the other
                        // technologies read them from their own cell identity.
                        cell = new AmapCellCdma(info.isRegistered(), true);
                        cell.mcc = mccMncArr[0];
                        cell.mnc = mccMncArr[1];
                        cell.latitude = identity.getLatitude();
                        cell.longitude = identity.getLongitude();
                        cell.sid = identity.getSystemId();
                        cell.nid = identity.getNetworkId();
                        cell.bid = identity.getBasestationId();
                        cell.signalStrength = info.getCellSignalStrength().getCdmaDbm();
                        cell.asuLevel = info.getCellSignalStrength().getAsuLevel();
                        cellList.add(cell);
                    } else if (cellInfo instanceof CellInfoGsm) {
                        CellInfoGsm info = (CellInfoGsm) cellInfo;
                        CellIdentityGsm identity = info.getCellIdentity();
                        cell = new AmapCellGsm(info.isRegistered(), true);
                        cell.mcc = String.valueOf(identity.getMcc());
                        cell.mnc = String.valueOf(identity.getMnc());
                        cell.lac = identity.getLac();
                        cell.cid = identity.getCid();
                        cell.signalStrength = info.getCellSignalStrength().getDbm();
                        cell.asuLevel = info.getCellSignalStrength().getAsuLevel();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cell.arfcn = identity.getArfcn();
                            cell.bsic = identity.getBsic();
                        }
                        // 时间提前量8.0获取
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            cell.timingAdvance = info.getCellSignalStrength().getTimingAdvance();
                        }
                        cellList.add(cell);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && cellInfo instanceof CellInfoWcdma) {
                        CellInfoWcdma info = (CellInfoWcdma) cellInfo;
                        CellIdentityWcdma identity = info.getCellIdentity();
                        cell = new AmapCellWcdma(info.isRegistered(), true);
                        cell.mcc = String.valueOf(identity.getMcc());
                        cell.mnc = String.valueOf(identity.getMnc());
                        cell.lac = identity.getLac();
                        cell.cid = identity.getCid();
                        cell.psc = identity.getPsc();
                        cell.signalStrength = info.getCellSignalStrength().getDbm();
                        cell.asuLevel = info.getCellSignalStrength().getAsuLevel();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cell.uarfcn = identity.getUarfcn();
                        }
                        cellList.add(cell);
                    } else if (cellInfo instanceof CellInfoLte) {
                        CellInfoLte info = (CellInfoLte) cellInfo;
                        CellIdentityLte identity = info.getCellIdentity();
                        cell = new AmapCellLte(info.isRegistered(), true);
                        cell.mcc = String.valueOf(identity.getMcc());
                        cell.mnc = String.valueOf(identity.getMnc());
                        cell.tac = identity.getTac();
                        cell.ci = identity.getCi();
                        cell.pci = identity.getPci();
                        cell.signalStrength = info.getCellSignalStrength().getDbm();
                        cell.asuLevel = info.getCellSignalStrength().getAsuLevel();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            cell.earfcn = identity.getEarfcn();
                        }
                        // 时间提前量4.2获取
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            cell.timingAdvance = info.getCellSignalStrength().getTimingAdvance();
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            cell.rsrp = info.getCellSignalStrength().getRsrp();
                            cell.rsrq = info.getCellSignalStrength().getRsrq();
                            cell.rssnr = info.getCellSignalStrength().getRssnr();
                        }
                        cellList.add(cell);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && cellInfo instanceof CellInfoNr) {
                        CellInfoNr info = (CellInfoNr) cellInfo;
                        CellIdentityNr identity = (CellIdentityNr) info.getCellIdentity();
                        CellSignalStrengthNr strengthNr
                                = (CellSignalStrengthNr) info.getCellSignalStrength();
                        cell = new AmapCellNr(info.isRegistered(), true);
                        //mcc和mnc可能为空，为空时设为"0"
                        cell.mcc = TextUtils.isEmpty(identity.getMccString()) ? "0" :
                                String.valueOf(identity.getMccString());
                        cell.mnc = TextUtils.isEmpty(identity.getMncString()) ? "0" :
                                String.valueOf(identity.getMncString());

                        cell.tac = identity.getTac();
                        // Integer.MAX_VALUE means the platform gave no TAC; on Huawei the vendor
                        // TAC is tried instead and may still be Integer.MAX_VALUE.
                        if (cell.tac == Integer.MAX_VALUE && SystemHelper.isHuawei()) {
                            cell.tac = getHwTac(identity);
                        }
                        cell.pci = identity.getPci();
                        cell.nci = identity.getNci();
                        // For NR the SS-RSRP value is stored as the signal strength.
                        cell.signalStrength = strengthNr.getSsRsrp();
                        cell.asuLevel = strengthNr.getAsuLevel();
                        cell.nrarfcn = identity.getNrarfcn();
                        cell.ssRsrq = strengthNr.getSsRsrq();
                        cell.ssSinr = strengthNr.getSsSinr();
                        cellList.add(cell);
                    }
                    // Cell types that match no branch leave cell null and are skipped. Matched
                    // cells are already in the list, and the same object gets its times here.
                    if (cell != null) {
                        // getTimeStamp is in nanoseconds since boot, so dividing by 1e6 gives
                        // milliseconds; e.g. 12,345,000,000 ns becomes 12,345 ms.
                        cell.lastUpdateSystemMills = cellInfo.getTimeStamp() / 1000000L;
                        // 获取基站时间
                        cell.timeStamp = getCellTimeStamp(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? cellInfo.getTimestampMillis() : cellInfo.getTimeStamp());
                    }
                }
            } else {
                return null;
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        return cellList;
    }

    /**
     * hal->original type
     */
    public static List<AmapCell> transformOldCell(CellLocation cellLocation,
                          SignalStrength signalStrength, String mccMnc) {
        List<AmapCell> cellList = new ArrayList<>();
        try {
            // A null or unrecognised cellLocation fails both instanceof checks, so an empty list
            // is returned.
            String[] mccMncArr = parseMccMnc(mccMnc);
            if (cellLocation instanceof GsmCellLocation) {
                GsmCellLocation location = (GsmCellLocation) cellLocation;
                AmapCell cell = new AmapCell(1, true, false);
                cell.mcc = mccMncArr[0];
                cell.mnc = mccMncArr[1];
                cell.lac = location.getLac();
                cell.cid = location.getCid();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    cell.psc = location.getPsc();
                }
                if (signalStrength != null) {
                    // getGsmSignalStrength returns an ASU value despite the variable name; 99
                    // means unknown and is stored as Integer.MAX_VALUE, while other values go
                    // through asu2Dbm.
                    int dbm = signalStrength.getGsmSignalStrength();
                    cell.signalStrength = dbm == 99 ? Integer.MAX_VALUE : asu2Dbm(dbm);
                }
                // The legacy API gives no sample time, so the cell is stamped with the current
                // elapsedRealtime.
                cell.lastUpdateSystemMills = SystemClock.elapsedRealtime();
                cellList.add(cell);
            } else if (cellLocation instanceof CdmaCellLocation) {
                CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                AmapCell cell = new AmapCell(2, true, false);
                cell.mcc = mccMncArr[0];
                cell.mnc = mccMncArr[1];
                cell.latitude = location.getBaseStationLatitude();
                cell.longitude = location.getBaseStationLongitude();
                cell.sid = location.getSystemId();
                cell.nid = location.getNetworkId();
                cell.bid = location.getBaseStationId();
                // Without a SignalStrength the cell keeps the default signal value set by
                // AmapCell.
                if (signalStrength != null) {
                    cell.signalStrength = signalStrength.getCdmaDbm();
                }
                cell.lastUpdateSystemMills = SystemClock.elapsedRealtime();
                cellList.add(cell);
            }
        } catch (Throwable e) {
            LogUtils.w(TAG, "", e);
        }
        return cellList;
    }

    public static int asu2Dbm(int asu) {
        // Linear GSM ASU to dBm mapping: ASU 0 gives -113 dBm, 20 gives -73 and 31 gives -51.
        return asu * 2 - 113;
    }
}
