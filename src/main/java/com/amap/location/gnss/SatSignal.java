/*
 * Maps one measurement's constellation, carrier frequency, code type and satellite number to a
 * two-character signal code, a channel name such as G12, a carrier frequency and a receive time
 * within the constellation's period. The constructor calls resolveCode, which picks a
 * per-constellation method. Those methods return the string "null" for frequencies they do not
 * match and store a default frequency when none was reported. After that, a reported frequency not
 * near zero replaces the stored one. floorDiv and floorMod round toward negative infinity, so
 * negative times still land inside the period.
 */
package com.amap.location.gnss;

import com.amap.api.services.support.StringFormatter;

import java.util.concurrent.TimeUnit;

public class SatSignal {
/*
    GPS L1 1575420000  C/A sig: 1C 标准码
    GPS L5 1176450000  I sig: 5I 数据
    GPS L5 1176450000  Q sig: 5Q 导频
    QZSS L1 1575420000  C/A sig: 1C
    QZSS L5 1176450000  I sig: 5I 数据
    QZSS L5 1176450000  Q sig: 5Q 导频
    GLO L1 1598062500  C/A sig: 1C
    BEI L1 1575420000  D1 sig: 1D 导航
    BEI L1 1575420000  D2 sig: 1D 导航
    BEI L3 1176450000  D sig: 5D 数据
    SBA L1 1575420000  C/A sig: 1C
    GAL E1 1575420000  C信号-主播-E1C sig: 1C 导频 主播
*/

    private static final int[] FREQ_CHANNEL_TABLE = {
        +1, -4, +5, +6, +1, -4, +5, +6,
        -2, -7, 0, -1, -2, -7, 0, -1,
        +4, -3, +3, +2, +4, -3, +3, +2
    };

    private static final long NANOS_PER_DAY = TimeUnit.DAYS.toNanos(1);
    private static final long NANOS_PER_WEEK = TimeUnit.DAYS.toNanos(7);

    /**
     * signalId stays the string "null" for an unrecognised signal; channelName stays null when
     * svid is not positive or the constellation is unknown.
     */
    private String signalId;
    private String channelName;
    private float carrierFreqHz;
    private long signalTimeNanos;

    public SatSignal(int constellation,float carrierFreqHz,String codeType,int svid,long seconds){
        this.signalId = "null";
        this.carrierFreqHz = 0.0F;
        this.signalTimeNanos = 0L;
        this.signalId = resolveCode(constellation, carrierFreqHz, codeType, svid, seconds);

        // Within 1 MHz of zero counts as unreported, so the default set during resolveCode is
        // kept; otherwise the reported value replaces it, the GLONASS channel frequency included.
        if(Math.abs(carrierFreqHz - 0.0F) < 1000000.0D) {
            return;
        }

        this.carrierFreqHz = carrierFreqHz;
    }

    public String getSignalId() {
        return this.signalId;
    }

    public float getCarrierFreqHz() {
        return this.carrierFreqHz;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public long getSignalTimeNanos() {
        return this.signalTimeNanos;
    }

    public String sbasCode(float carrierFreqHz, String codeType, int svid) {
        if (Math.abs(carrierFreqHz - 1575420000.0F) < 1000000.0D) {
            return "1C";
        } else if (Math.abs(carrierFreqHz - 0.0F) < 1000000.0D) {
            this.carrierFreqHz = 1575420000.0F;
            return "1C";
        }
        return "null";
    }

    /**
     * An unreported frequency falls back to the 2I band here, where most other systems fall back
     * to 1575.42 MHz.
     */
    public String beidouCode(float carrierFreqHz, String codeType, int svid) {
        if (Math.abs(carrierFreqHz - 1575420000.0F) < 1000000.0D) {
            return "1D";
        } else if (Math.abs(carrierFreqHz - 1561098000.0F) < 1000000.0D) {
            return "2I";
        } else if (Math.abs(carrierFreqHz - 1176450000.0F) < 1000000.0D) {
            return "5D";
        } else if (Math.abs(carrierFreqHz - 0.0F) < 1000000.0D) {
            this.carrierFreqHz = 1561098000.0F;
            return "2I";
        }
        return "null";
    }

    public String navicCode(float carrierFreqHz, String codeType, int svid) {
        if (Math.abs(carrierFreqHz - 1176450000.0F) < 1000000.0D) {
            return "5C";
        } else if (Math.abs(carrierFreqHz - 0.0F) < 1000000.0D) {
            this.carrierFreqHz = 1176450000.0F;
            return "5C";
        }
        return "null";
    }
    /**
     * Remainder with the sign of y: floorMod(-7, 2) is 1, where -7 % 2 is -1.
     */
    public static long floorMod(long x,long y) {
        return x - floorDiv(x, y) * y;
    }

    /**
     * seconds holds nanoseconds since the GPS epoch, reduced here by week or day; GLONASS and
     * BeiDou then add their fixed offsets.
     */
    public String resolveCode(int constellation,float carrierFreqHz,String codeType,int svid,long seconds) {
        if(svid <= 0) {
            return "null";
        }
        String result;
        long factor;
        switch (constellation) {
            case 1:
                this.channelName = StringFormatter.appendInt("G", svid);
                this.signalTimeNanos = floorMod(seconds, NANOS_PER_WEEK);
                result = this.gpsCode(carrierFreqHz, codeType, svid);
                break;
            case 2:
                // SBAS numbers 120 and above drop 100, e.g. 133 becomes S33.
                if(svid >= 120) {
                    svid -= 100;
                }
                this.channelName = StringFormatter.appendInt("S", svid);
                this.signalTimeNanos = floorMod(seconds, NANOS_PER_WEEK);
                result = this.sbasCode(carrierFreqHz, codeType, svid);
                break;
            case 3:
                this.channelName = StringFormatter.appendInt("R", svid);
                factor = floorMod(seconds, NANOS_PER_DAY);
                this.signalTimeNanos = factor + TimeUnit.SECONDS.toNanos(10782L);
                result = this.glonassCode(carrierFreqHz, codeType, svid);
                break;
            case 4:
                // QZSS numbers 193 and above drop 192, e.g. 193 becomes J1.
                if(svid >= 193) {
                    svid -= 192;
                }
                this.channelName = StringFormatter.appendInt("J", svid);
                this.signalTimeNanos = floorMod(seconds, NANOS_PER_WEEK);
                result = this.qzssCode(carrierFreqHz, codeType, svid);
                break;
            case 5:
                this.channelName = StringFormatter.appendInt("C", svid);
                factor = floorMod(seconds, NANOS_PER_WEEK);
                this.signalTimeNanos = factor - TimeUnit.SECONDS.toNanos(14L);
                result = this.beidouCode(carrierFreqHz, codeType, svid);
                break;
            case 6:
                this.channelName = StringFormatter.appendInt("E", svid);
                this.signalTimeNanos = floorMod(seconds, NANOS_PER_WEEK);
                result = this.galileoCode(carrierFreqHz, codeType, svid);
                break;
            case 7:
                this.channelName = StringFormatter.appendInt("I", svid);
                this.signalTimeNanos = floorMod(seconds, NANOS_PER_WEEK);
                result = this.navicCode(carrierFreqHz, codeType, svid);
                break;
            default:
                result = "null";
                break;
        }
        return result;
    }

    /**
     * The code type picks the variant: A at 1575.42 MHz gives 1A and Q at 1176.45 MHz gives 5Q;
     * any other value, null included, gives 1C or 5I.
     */
    public String galileoCode(float carrierFreqHz, String codeType, int svid) {
        if(Math.abs(carrierFreqHz - 1575420000.0F) < 1000000.0D) {
            if("A".equals(codeType)) {
                return "1A";
            }
            return "1C";
        } else if(Math.abs(carrierFreqHz - 1207140000.0F) < 1000000.0D) {
            return "7X";
        } else if(Math.abs(carrierFreqHz - 1176450000.0F) < 1000000.0D) {
            if("Q".equals(codeType)) {
                return "5Q";
            }
            return "5I";
        } else if(Math.abs(carrierFreqHz - 0.0F) < 1000000.0D) {
            this.carrierFreqHz = 1575420000.0F;
            return "1C";
        } else {
            return "null";
        }
    }

    public String qzssCode(float carrierFreqHz, String codeType, int svid) {
        if(Math.abs(carrierFreqHz - 1575420000.0F) < 1000000.0D) {
            return "1C";
        } else if(Math.abs(carrierFreqHz - 1176450000.0F) < 1000000.0D) {
            if("Q".equals(codeType)) {
                return "5Q";
            }
            return "5I";
        } else if(Math.abs(carrierFreqHz - 0.0F) < 1000000.0D) {
            this.carrierFreqHz = 1575420000.0F;
            return "1C";
        } else {
            return "null";
        }
    }

    /**
     * Frequencies that truncate to 1598 to 1605 MHz count as GLONASS L1. svid is at least 1 here,
     * so for svid up to 24 the table is indexed from 0: svid 1 with entry +1 gives 1602.5625 MHz.
     * Higher svid values get 0.
     */
    public String glonassCode(float carrierFreqHz, String codeType, int svid) {
        int carrierFreqMHz = (int)(carrierFreqHz / 1000000.0D);
        if(1598 <= carrierFreqMHz && carrierFreqMHz <= 1605) {
            if(svid <= 24) {
                this.carrierFreqHz = 1.602E9F + (float)FREQ_CHANNEL_TABLE[svid - 1] * 562500.0F;
            } else {
                this.carrierFreqHz = 0.0F;
            }
            return "1C";
        } else if(Math.abs(carrierFreqHz - 0.0F) < 1000000.0D) {
            this.carrierFreqHz = 1575420000.0F;
            return "1C";
        } else {
            return "null";
        }
    }
    /**
     * When the signs differ and the division is inexact, truncation is one too high, so it is
     * lowered: -7 / 2 gives -3, corrected to -4.
     */
    public static long floorDiv(long x,long y) {
        long r = x / y;
        if((x ^ y) < 0 && (r * y != x)) {
            r--;
        }
        return r;
    }
    public String gpsCode(float carrierFreqHz, String codeType, int svid) {
        if (Math.abs(carrierFreqHz - 1575420000.0F) < 1000000.0D) {
            return "1C";
        } else if (Math.abs(carrierFreqHz - 1176450000.0F) < 1000000.0D) {
            if ("Q".equals(codeType)) {
                return "5Q";
            }
            return "5I";
        } else if (Math.abs(carrierFreqHz - 0.0F) < 1000000.0D) {
            this.carrierFreqHz = 1575420000.0F;
            return "1C";
        } else {
            return "null";
        }
    }
}
