/*
 * Holds one mobile-network cell reading for CDMA, GSM, LTE, WCDMA, NR or TD-SCDMA as plain public
 * fields, with subClassType choosing which identity fields count. getAreaID, getCellID, getKey and
 * valid each branch on subClassType to pick those fields, so a cell built with the no-argument
 * constructor (type 0) matches no branch. getKeyWithDifferentApi builds on getKey by prefixing the
 * newApi flag. clone copies every field including the private type, while cloneFrom copies only
 * the fields shared by all technologies.
 */
package com.amap.location.sdkh.base.type.cell;

import com.amap.location.sdkh.base.tools.log.LogUtils;

import java.io.Serializable;

public class AmapCell implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Values stored in subClassType; getKey and valid also compare against the literal 6, which
     * equals I_TDSCDMA.
     */
    public static final int I_GSM_T = 1;
    public static final int I_CDMA_T = 2;
    public static final int I_LTE_T = 3;
    public static final int I_WCDMA_T = 4;
    public static final int I_NR_T = 5;
    public static final int I_TDSCDMA = 6;

    /**
     * Kept as strings; getMccInt and getMncInt parse them and yield 0 for the empty default.
     */
    public String mcc = "";
    public String mnc = "";
    public int signalStrength = 99;
    public int asuLevel = Integer.MAX_VALUE;
    @Deprecated
    public long lastUpdateSystemMills = 0;
    public long lastUpdateUtcMills = 0;
    public int age = 0;

    public boolean main;
    /**
     * Becomes the leading "1#" or "0#" of getKeyWithDifferentApi.
     */
    public boolean newApi = true;

    // cdma
    public int sid = 0;
    public int nid = 0;
    public int bid = 0;
    public int latitude;
    public int longitude;

    // gsm wcdma tdscdma
    public int lac = 0;
    public int cid = 0;
    // wcdma
    public int psc = Integer.MAX_VALUE;
    // gsm wcdma
    public int arfcn = Integer.MAX_VALUE;
    // gsm
    public int bsic = Integer.MAX_VALUE;
    public int timingAdvance = Integer.MAX_VALUE;

    // lte
    public int tac = 0;
    public int ci = 0;
    public int pci = Integer.MAX_VALUE;
    public int earfcn = Integer.MAX_VALUE;

    public int rsrp = Integer.MAX_VALUE;
    public int rsrq = Integer.MAX_VALUE;
    public int rssnr = Integer.MAX_VALUE;

    // nr
    public long nci = 0;
    public int nrarfcn = Integer.MAX_VALUE;
    public int ssRsrq = Integer.MAX_VALUE;
    public int ssSinr = Integer.MAX_VALUE;

    // tdscdma
    public int cpid = Integer.MAX_VALUE;
    public int uarfcn = Integer.MAX_VALUE;

    // for private use
    private int subClassType = 0;

    public long timeStamp;

    /**
     * Type 0 matches no branch, so getKey returns "", getAreaID and getCellID return 0 and valid
     * returns false.
     */
    public AmapCell() {
        subClassType = 0;
    }

    public AmapCell(int subClassType, boolean main, boolean newApi) {
        this.subClassType = subClassType;
        this.main = main;
        this.newApi = newApi;
    }

    /**
     * Copies only the technology-independent fields; this cell's own ids (lac, tac, nci and so on)
     * and its type stay as they were, and a null source changes nothing.
     */
    public void cloneFrom(AmapCell ceit) {
        if (ceit == null) {
            return;
        }
        this.mcc = ceit.mcc;
        this.mnc = ceit.mnc;
        this.signalStrength = ceit.signalStrength;
        this.asuLevel = ceit.asuLevel;
        this.lastUpdateSystemMills = ceit.lastUpdateSystemMills;
        this.lastUpdateUtcMills = ceit.lastUpdateUtcMills;
        this.age = ceit.age;
        this.main = ceit.main;
        this.newApi = ceit.newApi;
        this.timeStamp = ceit.timeStamp;
    }

    /**
     * CDMA gives nid, GSM and WCDMA give lac, LTE and NR give tac; any type not listed yields 0.
     */
    public long getAreaID() {
        if (subClassType == I_CDMA_T) {
            return nid;
        } else if (subClassType == I_GSM_T) {
            return lac;
        } else if (subClassType == I_LTE_T) {
            return tac;
        } else if (subClassType == I_WCDMA_T) {
            return lac;
        } else if (subClassType == I_NR_T) {
            return tac;
        }
        return 0;
    }

    /**
     * Same pattern as getAreaID: CDMA bid, GSM and WCDMA cid, LTE ci, NR nci; other types yield 0.
     */
    public long getCellID() {
        if (subClassType == I_CDMA_T) {
            return bid;
        } else if (subClassType == I_GSM_T) {
            return cid;
        } else if (subClassType == I_LTE_T) {
            return ci;
        } else if (subClassType == I_WCDMA_T) {
            return cid;
        } else if (subClassType == I_NR_T) {
            return nci;
        }
        return 0;
    }

    /**
     * Example: a GSM cell (type 1) with mcc "460", mnc "0", lac 4096, cid 12345 gives
     * "1#460#0#4096#12345"; CDMA keys use sid, nid and bid without mcc or mnc, and an unmatched
     * type gives "".
     */
    public String getKey() {
        if (subClassType == I_CDMA_T) {
            return getType() + "#" + sid + "#" + nid + "#" + bid;
        } else if (subClassType == I_GSM_T) {
            return getType() + "#" + mcc + "#" + mnc + "#" + lac + "#" + cid;
        } else if (subClassType == I_LTE_T) {
            return getType() + "#" + mcc + "#" + mnc + "#" + tac + "#" + ci;
        } else if (subClassType == 6) {
            return getType() + "#" + mcc + "#" + mnc + "#" + lac + "#" + cid;
        } else if (subClassType == I_WCDMA_T) {
            return getType() + "#" + mcc + "#" + mnc + "#" + lac + "#" + cid;
        } else if (subClassType == I_NR_T) {
            return getType() + "#" + mcc + "#" + mnc + "#" + tac + "#" + nci;
        }
        return "";
    }

    /**
     * Example: the GSM key "1#460#0#4096#12345" with newApi true becomes "1#1#460#0#4096#12345";
     * an empty key stays empty rather than becoming "1#".
     */
    public String getKeyWithDifferentApi() {
        String key = getKey();
        if (key != null && key.length() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            int api = newApi ? 1 : 0;
            stringBuilder.append(api).append("#").append(key);
            return stringBuilder.toString();
        }
        return "";
    }

    public int getType() {
        return subClassType;
    }

    public int getMccInt() {
        return safeStrToInt(mcc);
    }

    public void setMccInt(int mcc) {
        this.mcc = String.valueOf(mcc);
    }

    public int getMncInt() {
        return safeStrToInt(mnc);
    }

    public void setMncInt(int mnc) {
        this.mnc = String.valueOf(mnc);
    }

    /**
     * Any parse failure is logged and turned into 0, so "abc" and "0" give the same result.
     */
    private static int safeStrToInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception ex) {
            LogUtils.d(ex);
            return 0;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AmapCell{");
        builder.append("subClassType=").append(subClassType);
        builder.append(", timeStamp=").append(timeStamp);
        builder.append(", mcc=").append(mcc);
        builder.append(", mnc=").append(mnc);
        builder.append(", signalStrength=").append(signalStrength);
        builder.append(", asuLevel=").append(asuLevel);
        builder.append(", lastUpdateSystemMills=").append(lastUpdateSystemMills);
        builder.append(", lastUpdateUtcMills=").append(lastUpdateUtcMills);
        builder.append(", age=").append(age);
        builder.append(", main=").append(main);
        builder.append(", newApi=").append(newApi);
        builder.append(", sid=").append(sid);
        builder.append(", nid=").append(nid);
        builder.append(", bid=").append(bid);
        builder.append(", latitude=").append(latitude);
        builder.append(", longitude=").append(longitude);
        builder.append(", lac=").append(lac);
        builder.append(", cid=").append(cid);
        builder.append(", psc=").append(psc);
        builder.append(", arfcn=").append(arfcn);
        builder.append(", bsic=").append(bsic);
        builder.append(", timingAdvance=").append(timingAdvance);
        builder.append(", tac=").append(tac);
        builder.append(", ci=").append(ci);
        builder.append(", pci=").append(pci);
        builder.append(", earfcn=").append(earfcn);
        builder.append(", nci=").append(nci);
        builder.append(", nrarfcn=").append(nrarfcn);
        builder.append(", cpid=").append(cpid);
        builder.append(", uarfcn=").append(uarfcn);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Checks the identity fields of the current type against fixed ranges, e.g. LTE needs tac in
     * 0..65535 and ci in 0..268435455 (0xFFFFFFF), NR allows a 24-bit tac and needs nci of at
     * least 4096, and CDMA needs sid above 0; unmatched types are invalid.
     */
    public boolean valid() {
        if (subClassType == I_CDMA_T) {
            return sid > 0 && sid <= 0x7FFF && nid >= 0 && nid <= 0xFFFF && bid >= 0 && bid <= 0xFFFF;
        }
        if (subClassType == I_GSM_T) {
            return lac >= 0 && lac <= 0xFFFF && cid >= 0 && cid <= 0xFFFFFFF;
        }
        if (subClassType == I_LTE_T) {
            return tac >= 0 && tac <= 0xFFFF && ci >= 0 && ci <= 0xFFFFFFF;
        }
        if (subClassType == 6) {
            return lac >= 0 && lac <= 0xFFFF && cid >= 0 && cid <= 0xFFFFFFF;
        }
        if (subClassType == I_WCDMA_T) {
            return lac >= 0 && lac <= 0xFFFF && cid >= 0 && cid <= 0xFFFFFFF;
        }
        if (subClassType == I_NR_T) {
            return tac >= 0 && tac <= 0xFFFFFF && nci >= 4096 && nci <= 0xFFFFFFFFFL;
        }
        return false;
    }

    @Override
    public AmapCell clone() {
        AmapCell cell = new AmapCell();
        cell.mcc = mcc;
        cell.mnc = mnc;
        cell.signalStrength = signalStrength;
        cell.asuLevel = asuLevel;
        cell.lastUpdateSystemMills = lastUpdateSystemMills;
        cell.lastUpdateUtcMills = lastUpdateUtcMills;
        cell.age = age;
        cell.main = main;
        cell.newApi = newApi;
        cell.timeStamp = timeStamp;

        cell.sid = sid;
        cell.nid = nid;
        cell.bid = bid;
        cell.latitude = latitude;
        cell.longitude = longitude;

        cell.lac = lac;
        cell.cid = cid;

        cell.psc = psc;

        cell.arfcn = arfcn;

        cell.bsic = bsic;
        cell.timingAdvance = timingAdvance;

        cell.tac = tac;
        cell.ci = ci;
        cell.pci = pci;
        cell.earfcn = earfcn;
        cell.rsrp = rsrp;
        cell.rsrq = rsrq;
        cell.rssnr = rssnr;

        cell.nci = nci;
        cell.nrarfcn = nrarfcn;
        cell.ssRsrq = ssRsrq;
        cell.ssSinr = ssSinr;

        cell.cpid = cpid;
        cell.uarfcn = uarfcn;

        cell.subClassType = subClassType;

        return cell;
    }
}
