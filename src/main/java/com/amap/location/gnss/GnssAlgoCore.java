/*
 * Runs one GNSS positioning pass per call: it takes a raw measurement event, converts it into an
 * observation, passes it with an anchor position and an option array to a native solver, and wraps
 * the output in a location inside a GnssAlgoResult. Static fields hold state shared by every call:
 * the last event time and clock discontinuity count, the anchor array, the position and solution
 * arrays given to the solver and read back afterwards, smoothing flags and a failure counter.
 * locateByMode chains locateRtk modes as fallbacks whenever a result has no location, and
 * locateBatch feeds a whole list through mode 4 and then decides whether smoothing continues. The
 * report methods turn result.status pairs into counters.
 */
package com.amap.location.gnss;

import com.amap.api.services.support.ListFromEndUtil;
import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.gnss.AmapGnssClock;
import com.amap.location.sdkh.base.type.gnss.AmapSatellite;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.amap.location.support.security.gnssrtk.SatObservation;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Gnss算法主程序逻辑
public class GnssAlgoCore {

    //解算结果里的接收机坐标，共6个double值，其中下标4为经度，下标5为纬度
    public static double[] lastPosition = new double[6];
    // 算法锚点（Anchor）
    private static double[] anchorLocation = new double[5];
    // 算法解算结果
    public static RtkSolM solution = new RtkSolM();
    // 标记是否启动平滑
    private static boolean filterEnabled = false;
    // 标记平滑重置时间
    private static long filterTime = 0L;
    // 最后一条数据的时钟不连续计数
    private static int lastClockDiscontinuity = -9999;
    // 最后一条定位时间
    private static long lastTime = 0L;
    // 解算异常计数，达到3次时重置
    private static int resetCount = 0;

    /**
     * 重置时钟状态
     */
    public static void resetClockState() {
        // Clearing lastTime to 0 makes the next locate call see a gap above 3000 ms.
        // resetFilter(0) sets filterTime to 1, so locateBatch then accepts any event stamped after
        // 1 ms.
        lastClockDiscontinuity = -9999;
        lastTime = 0L;
        resetFilter(0L);
    }

    /**
     * 错误是否可恢复状态
     */
    public static boolean isRecoverable(int[] status) {
        // Only these three exact pairs are recoverable; any other pair returns false. The caller
        // must pass an array with at least two entries.
        if (status[0] == -2 && status[1] == 1) {    // 2001
            return true;
        }
        if (status[0] == -3 && status[1] == 2) {    // 3002
            return true;
        }
        if (status[0] == -9 && status[1] == 1) {    // 9001
            return true;
        }
        return false;
    }


    /**
     * 是否Gnss无可用算法结果
     */
    public static boolean isFailure(int[] status) {
        // Only the sign of status[0] decides the answer; status[1] is ignored.
        return status[0] < 0;
    }

    /**
     * 发生异常，需要重置过去的结果
     */
    private static void resetFilter(long timeMillis) {
        filterEnabled = false;
        // locateBatch skips events with timeMillis <= filterTime, so after a reset it ignores
        // events stamped up to one millisecond past the reset moment.
        filterTime = timeMillis + 1;
        // Clears the state held on the native side and in GnssConvert, so the next solve starts
        // without earlier epochs.
        AmapContext.getNativeAbility().initState();
        GnssConvert.reset();
    }

    /**
     * 重置定位结果
     */
    private static void resetResult(GnssAlgoResult result) {
        // Run before each solve so that a failed solve cannot leave the previous epoch's
        // coordinates or status for the location builder; useType -1 means no solution type.
        Arrays.fill(lastPosition, 0);
        solution.clear();
        Arrays.fill(result.status, 0);
        result.useType = -1;
    }

    /**
     * RTK主流程
     */
    public static GnssAlgoResult locateByMode(int mode, long time, List<GnssMeasurementsEvent2> gnssList,
                                              AmapLocation anchor, AmapLocation lastGnss,
                                              boolean needQualityInspection) {
        // An unknown mode leaves this empty result, with a null location, as the return value.
        GnssAlgoResult result = new GnssAlgoResult();
        // Modes 0 to 4 solve only this single chosen event, while modes 5 and 6 start from the
        // whole list.
        GnssMeasurementsEvent2 gnss = selectEvent(gnssList);

        // Fallbacks run only while the result is non-null with a null location. A null result, for
        // example on an old system version or a null event, stops the chain. Mode 2 tries 0 then
        // 1; mode 3 adds 3 when quality inspection is on; mode 4 then adds 2; mode 6 replaces the
        // first step with a batch solve.
        switch (mode) {
            case 0:
                result = locateRtk(0, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                break;
            case 1:
                result = locateRtk(1, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                break;
            case 2:
                result = locateRtk(0, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                if (result != null && result.location == null) {
                    result = locateRtk(1, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                }
                break;
            case 3:
                result = locateRtk(0, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                if (result != null && result.location == null) {
                    result = locateRtk(1, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                    if (result != null && result.location == null && needQualityInspection) {
                        result = locateRtk(3, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                    }
                }
                break;
            case 4:
                result = locateRtk(0, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                if (result != null && result.location == null) {
                    result = locateRtk(1, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                    if (result != null && result.location == null && needQualityInspection) {
                        result = locateRtk(3, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                        if (result != null && result.location == null && needQualityInspection) {
                            result = locateRtk(2, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                        }
                    }
                }
                break;

            case 5:
                result = locateBatch(time, gnssList, anchor, lastGnss, needQualityInspection, false);
                break;
            case 6:
                result = locateBatch(time, gnssList, anchor, lastGnss, needQualityInspection, false);
                if (result != null && result.location == null) {
                    result = locateRtk(1, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                    if (result != null && result.location == null && needQualityInspection) {
                        result = locateRtk(3, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                        if (result != null && result.location == null && needQualityInspection) {
                            result = locateRtk(2, time, gnss, anchor, lastGnss, needQualityInspection, 0, null);
                        }
                    }
                }
                break;
        }

        return result;
    }

    /**
     * 3DMA定位
     */
    public static GnssAlgoResult locateAgnss(long time, List<GnssMeasurementsEvent2> gnssList, List<AmapSatellite> list, long utcOffset, AmapLocation anchor, long oldOffset) {
        GnssAlgoResult result = new GnssAlgoResult();
        // Holds the nine outputs read below: tick time, UTC time, longitude, latitude, altitude,
        // accuracy, speed, bearing and speed accuracy, in that order.
        double[] poserror = new double[9];
        GnssMeasurementsEvent2 gnss = selectEvent(gnssList);
        if (HeaderConfig.getSystemVersionInt() < 26 || gnss == null
                || gnss.measurements == null || gnss.clock == null) {
            if (HeaderConfig.getProductId() == 8) ALLog.d("gnssalgo_core", "return1");
            return null;
        }

        // Unlike locateRtk, every repeated timestamp is rejected here, not only the ones in mode
        // 4.
        if (time == lastTime) {
            if (HeaderConfig.getProductId() == 8) ALLog.d("gnssalgo_core", "return2");
            return null;
        }

        //时钟不连续或间隔超过3秒时重置状态
        if (time - lastTime > 3000 || lastClockDiscontinuity != gnss.clock.hardwareClockDiscontinuityCount) {
            // Example: lastTime 10000 and time 13500 give a 3500 ms gap above 3000, so clock and
            // native state are reset before this epoch.
            resetClockState();
        }

        // Updated after the gap check, so the next call measures its gap from this epoch.
        lastTime = time;
        lastClockDiscontinuity = gnss.clock.hardwareClockDiscontinuityCount;

        result.satelliteCount = gnss.measurements.size();

        // Used here only by countSystems; mode 0 with index 2 at 0 gives a base of 3.
        double[] rtkopt = {0, 15, 0, 2 * 3600, 0, 1, 0, 0};
        resetResult(result);
        // The last flag is false once resetCount reaches 3; resetCount is set back to 0 when the
        // third failure resets the filter.
        GnssObservation obs = GnssConvert.buildGnssObservation(gnss.measurements, gnss.clock, time, resetCount < 3);
        // No observation can be built, so the result returns with status -3/4 before the native
        // call.
        if (obs == null) {
            result.status[0] = -3;
            result.status[1] = 4;
            if (HeaderConfig.getProductId() == 8) ALLog.d("gnssalgo_core", "return aGnssAlgoInfo1");
            return result;
        } else {
            // Example: satellites G01, G05 and C12 form two systems, so the count is 3 + 2 = 5.
            // This path does not compare it with satNums.
            result.systemCount = countSystems(rtkopt, obs.satObservations);
        }

        result.satNums = obs.satNums;
        // Fills result.status and poserror; only a return value of 1 goes on to build a location.
        int err = AmapContext.getNativeAbility().get3DMA1(obs, gnss.elapsedRealtime, list, utcOffset, anchor, oldOffset, result.status, poserror);
        if (HeaderConfig.getProductId() == 8) ALLog.d("gnssalgo_core", "detect:" + err);

        // Gnss解算异常，需要重置
        if (result.status[0] == -3 &&
                result.status[1] == 5 &&
                ++resetCount >= 3) {

            // Because of short-circuit evaluation, resetCount grows only on status -3/5. Nothing
            // clears it on success, so any three such statuses trigger this reset and bring the
            // count back to 0.
            resetFilter(gnss.timeMillis);
            resetCount = 0;
            UpTunnel.addCount(100727);
        }

        // On failure the caller still gets the solver status and satellite counts, but no
        // location.
        if (err != 1) {
            if (HeaderConfig.getProductId() == 8) ALLog.d("gnssalgo_core", "return aGnssAlgoInfo2");
            return result;
        }

        // 构造定位结果
        solution.ticktime = (long) poserror[0];
        solution.gpstime = poserror[1];
        AmapLocation location = new AmapLocation("agnss", 13, 0);
        location.setProvider("agnss");
        location.setLocationUtcTime((long) poserror[1]);
        // From system version 29 the clock's nanosecond time is used; otherwise elapsedRealtime in
        // milliseconds is scaled to nanoseconds, for example 5000 ms becomes 5000000000.
        if (HeaderConfig.getSystemVersionInt() >= 29) {
            location.setLocationTickTime(gnss.clock.elapsedRealtimeNanos);
        } else {
            location.setLocationTickTime(gnss.elapsedRealtime * 1000000);
        }
        location.setLongitude(poserror[2]);
        location.setLatitude(poserror[3]);
        location.setAltitude(poserror[4]);
        location.setAccuracy((float) poserror[5]);
        location.setSpeed((float) poserror[6]);
        location.setBearing((float) poserror[7]);
        location.setSpeedAccuracyMetersPerSecond((float) poserror[8]);  // 速度精度
        location.putOptAttr("satelliteCount", (byte) result.satelliteCount);  // 使用卫星数
        // Fixed at 261, while locateRtk uses 256 + mode, giving 256 to 260 for modes 0 to 4.
        location.setSubType(261);
        location.putOptAttr("satunms", result.satNums);    // 解算卫星数
        result.location = location;
        result.useType = solution.useType;
        if (HeaderConfig.getProductId() == 8) ALLog.d("gnssalgo_core", "return aGnssAlgoInfo3");

        return result;

    }

    /**
     * RTK定位
     */
    public static GnssAlgoResult locateRtk(int mode, long time, GnssMeasurementsEvent2 gnss, AmapLocation anchor, AmapLocation lastGnss, boolean needQualityInspection, int extraMode, double[] value) {
        if (HeaderConfig.getSystemVersionInt() < 26 || gnss == null
                || gnss.measurements == null || gnss.clock == null) {
            // Without a supported system version, an event, measurements and a clock there is
            // nothing to solve, so null is returned and any locateByMode chain stops.
            return null;
        }

        // 模式4下同一时刻的数据不重复解算
        if (time == lastTime && mode == 4) {
            // Other modes may solve the same timestamp again, which locateByMode needs when it
            // tries several modes on one event.
            return null;
        }

        //时钟不连续或间隔超过3秒时重置状态
        if (time - lastTime > 3000 || lastClockDiscontinuity != gnss.clock.hardwareClockDiscontinuityCount) {
            // A gap above 3000 ms or a changed hardware discontinuity count drops all smoothing
            // state before this solve.
            resetClockState();
        }

        lastTime = time;
        lastClockDiscontinuity = gnss.clock.hardwareClockDiscontinuityCount;

        GnssAlgoResult result = new GnssAlgoResult();
        result.satelliteCount = gnss.measurements.size();
        //导航Link已过期
        if ((2 == mode || 3 == mode) && !NaviLinkManager.getInstance().checkExpired(time)) {
            // checkExpired returns false once the link is older than its timeout, and in that case
            // it also drops the stored link, so the solver gets null link info.
            result.status[0] = -3;
            result.status[1] = 3;
        }

        //选择锚点
        selectReference(anchor, lastGnss, result, time);
        // Modes 0 and 4 solve without an anchor. Other modes need selectReference to have found a
        // non-zero anchor; otherwise they end with status -3/1.
        if (mode == 0 || 4 == mode || (anchorLocation[0] != 0 || anchorLocation[1] != 0 || anchorLocation[2] != 0)) {
            // With extraMode above 0 the caller's anchor, with speed and bearing in radians,
            // replaces the selected one, so anchor must be non-null in that case.
            if (extraMode > 0) {
                Arrays.fill(anchorLocation, 0);
                anchorLocation[0] = anchor.getLatitude();
                anchorLocation[1] = anchor.getLongitude();
                anchorLocation[2] = anchor.getAltitude();
                anchorLocation[3] = anchor.getSpeed();
                anchorLocation[4] = Math.toRadians(anchor.getBearing());
            }

            //设置默认参数
            double[] rtkopt = {mode, 15, 0, 2 * 3600, 0, 1, 0, 0};
            // Index 0 carries the mode and index 3 defaults to 7200, halved to 1800 for mode 1.
            // For modes 0 and 4, extraMode 2 sets index 6 to 1, and extraMode 1 sets index 6 to 2
            // and index 7 to 1.
            switch (mode) {
                case 0:
                case 4:
                    rtkopt[5] = 1;
                    if (extraMode == 2) {
                        rtkopt[6] = 1;
                    } else if (extraMode == 1) {
                        rtkopt[6] = 2;
                        rtkopt[7] = 1;
                    }
                    break;
                case 1:
                    rtkopt[3] = 3600 * 0.5;
                    break;
                default:
                    break;
            }

            //重置解算空间和结果
            resetResult(result);

            //用传入的参数覆盖默认解算参数
            if (value != null) {
                // value[i] goes to rtkopt[i + 1], so index 0 keeps the mode; for example, value
                // {20} replaces the 15. More than seven values overrun the array.
                for (int i = 0; i < value.length; i++) {
                    rtkopt[i + 1] = value[i];
                }
            }

            //构建观测数据
            GnssObservation obs = GnssConvert.buildGnssObservation(gnss.measurements, gnss.clock, time, resetCount < 3);
            // lastTime has already moved to this epoch, so a repeated mode 4 call for the same
            // time will not retry.
            if (obs == null) {
                result.status[0] = -3;
                result.status[1] = 4;
                return result;
            } else {
                // Counted after any overrides, so a value that changes rtkopt[2] also changes this
                // threshold.
                result.systemCount = countSystems(rtkopt, obs.satObservations);
            }
            result.satNums = obs.satNums;
            int err = -1;
            // 卫星数过少
            if (obs.satNums < result.systemCount && mode != 4 && extraMode <= 0) {
                // Example: mode 1 with index 2 at 0 and G, R, E and C satellites needs 4 + 4 = 8,
                // so 7 satellites give status -4/5. err stays -1, so the method returns without a
                // location. Mode 4 and extraMode above 0 skip this check.
                result.status[0] = -4;
                result.status[1] = 5;
            } else {
                // Captured before the solve, so the result records the link that the solver
                // received.
                result.linkJson = NaviLinkManager.getInstance().getLinkJson();
                // The solver reads the anchor, options and link, and writes status, lastPosition
                // and solution; a return of 1 means a location can be built.
                err = AmapContext.getNativeAbility().rtknchip(obs, gnss.elapsedRealtime, anchorLocation, lastPosition, result.status, rtkopt,
                        solution, NaviLinkManager.getInstance().getLinkInfo());
            }

            //记录解算时间
            solution.ticktime = gnss.elapsedRealtime;

            // 连续异常达到3次时重置
            if (result.status[0] == -3 &&
                    result.status[1] == 5 &&
                    ++resetCount >= 3) {

                // Same counting as in locateAgnss: the third -3/5 status from either path resets
                // the filter and clears the counter.
                resetFilter(gnss.timeMillis);
                resetCount = 0;
                UpTunnel.addCount(100727);
            }

            if (extraMode > 0) {
                // With a caller-supplied anchor the reported count is the solver's valid-satellite
                // count, not the number of observed satellites.
                result.satNums = solution.valid_sat_nums;
            }


            //速度,航向,误差,定位后解算的卫星数
            if (err != 1) {
                // Failures still carry status and satNums, which callers pass to the report
                // methods.
                return result;
            }

            double bearing = 0;
            double speedPlane = 0;
            double speedAccuracy = 0;
            // Speed, bearing and speed accuracy are taken only when status[1] is 1; otherwise they
            // stay 0.
            if (result.status[1] == 1) {
                bearing = solution.bearing;
                speedPlane = solution.speed_plane;
                speedAccuracy = solution.speed_accuracy;
                // Multiplies the solver's clock-rate term by the speed of light in m/s, so 1e-8
                // becomes about 2.998 m/s.
                GnssConvert.referenceRateMps = solution.dtr[4] * 2.99792458E08;
                if (HeaderConfig.getProductId() == 8)
                    ALLog.d("gnssalgo_core", "soft gnss provide mdfr:" + GnssConvert.referenceRateMps);
            }


            AmapLocation location = new AmapLocation("agnss", 13, 0);
            location.setProvider("agnss");
            location.setLocationUtcTime((long) solution.gpstime);
            if (HeaderConfig.getSystemVersionInt() >= 29) {
                location.setLocationTickTime(gnss.clock.elapsedRealtimeNanos);
            } else {
                location.setLocationTickTime(gnss.elapsedRealtime * 1000000);
            }
            // Index 4 of lastPosition holds longitude and index 5 holds latitude.
            location.setLongitude(lastPosition[4]);
            location.setLatitude(lastPosition[5]);
            location.setAccuracy((float) solution.radius);
            location.setBearing((float) bearing);
            location.setSpeed((float) speedPlane);
            location.setSpeedAccuracyMetersPerSecond((float) speedAccuracy);
            location.putOptAttr("satelliteCount", (byte) result.satelliteCount);
            // For example, mode 4 gives subtype 260 and mode 1 gives 257.
            location.setSubType(256 + mode);
            location.putOptAttr("satunms", result.satNums);    // 解算卫星数


            result.location = location;
            result.useType = solution.useType;
            result.chipSpeedConfidence = solution.chipSpeedConfidence;


        } else {
            // No anchor was available, so the native solver and its state are left untouched.
            result.status[0] = -3;
            result.status[1] = 1;
            return result;

        }

        return result;
    }


    /**
     * 批量平滑RTK定位
     */
    public static GnssAlgoResult locateBatch(long time, List<GnssMeasurementsEvent2> gnssList, AmapLocation anchor, AmapLocation lastGnss, boolean needQualityInspection, boolean needResetAfterLocation) {
        if (HeaderConfig.getSystemVersionInt() < 26) {
            // gnssList is read with no null check, so the caller must always pass a list.
            return null;
        }

        boolean calculated = false;
        GnssAlgoResult result = new GnssAlgoResult();
        Arrays.fill(anchorLocation, 0);
        int gnssSize = gnssList.size();
        for (int i = 0; i < gnssSize; i++) {
            GnssMeasurementsEvent2 gnss = gnssList.get(i);
            // Example: with events at 1000, 2000 and 3000 ms and filterTime 2000, only the 3000 ms
            // event is solved, so overlapping lists are not solved twice.
            if (gnss.timeMillis <= filterTime) {
                continue;
            }

            // 平滑之后传递时间戳以延长平滑
            if (i + 1 < gnssSize || !needResetAfterLocation) {
                // Each event is solved in mode 4, so the smoothing state builds up over the batch.
                // Only the last event, and only when needResetAfterLocation is set, uses extraMode
                // 2 with the caller's anchor.
                result = locateRtk(4, gnss.timeMillis, gnss, anchor, lastGnss, needQualityInspection, 0, null);
            } else {
                result = locateRtk(4, gnss.timeMillis, gnss, anchor, lastGnss, needQualityInspection, 2, null);
            }
            calculated = true;
            // Keeps the latest solved timestamp; if no event is solved, time keeps the argument
            // and nothing below runs.
            time = gnss.timeMillis;
        }

        // 需要平滑
        if (calculated && solution.isFilter >= 1) {
            // solution.isFilter comes from the last solve; smoothing continues and the next batch
            // starts after this time.
            filterEnabled = true;
            filterTime = time;
        } else if (calculated && solution.isFilter < 1) {
            filterEnabled = false;
            // Gnss解算异常，未达到重置次数时保留平滑状态
            if (result != null &&
                    result.status[0] == -3 &&
                    result.status[1] == 5 &&
                    resetCount < 3) {
                // Below three -3/5 failures, the smoothing state is kept and only the window moves
                // forward.
                filterTime = time;
                return result;
            } else {
                // Any other failure clears native smoothing, and filterTime becomes time + 1.
                resetFilter(time);
            }
        }

        return result;
    }

    /**
     * 选择算法Anchor
     */
    private static void selectReference(AmapLocation anchor, AmapLocation lastGnss, GnssAlgoResult result, long time) {
        //优先使用20秒内的位置，其次使用10分钟内的位置
        int status = -1; // -1 无可用位置，0 Anchor ，1 上次GNSS
        // Preference order: anchor within 20 s, then lastGnss within 20 s, then anchor within 10
        // min, then lastGnss within 10 min. Example: an anchor 30 s old and a lastGnss 5 s old
        // pick lastGnss.
        if (isLocationFresh(anchor, 20 * 1000, time)) {
            status = 0;
        } else if (isLocationFresh(lastGnss, 20 * 1000, time)) {
            status = 1;
        } else if (isLocationFresh(anchor, 10 * 60 * 1000, time)) {
            status = 0;
        } else if (isLocationFresh(lastGnss, 10 * 60 * 1000, time)) {
            status = 1;
        }

        // Cleared first, so when no location qualifies the anchor stays all zeros, which locateRtk
        // treats as no anchor.
        Arrays.fill(anchorLocation, 0);
        if (status == 0) {
            anchorLocation[0] = anchor.getLatitude();
            anchorLocation[1] = anchor.getLongitude();
            anchorLocation[2] = anchor.getAltitude();
        } else if (status == 1) {
            anchorLocation[0] = lastGnss.getLatitude();
            anchorLocation[1] = lastGnss.getLongitude();
            anchorLocation[2] = lastGnss.getAltitude();
        }
        // -1 means no anchor, 0 the passed anchor, 1 the last GNSS fix.
        result.anchorMode = status;
    }

    /**
     * 计算解算所需的最少卫星数：按模式确定的基础数量加上观测到的卫星系统数
     */
    private static int countSystems(double[] rtkOption, ArrayList<SatObservation> obs) {
        // Modes 4 and any unlisted mode keep the base of 3.
        double mode = rtkOption[0];

        int baseSystem = 3;
        if (mode == 0) {
            baseSystem = rtkOption[2] == 1 ? 2 : 3;
        } else if (mode == 1) {
            baseSystem = rtkOption[2] != 1 ? 4 : 3;
        } else if (mode == 2) {
            baseSystem = 1;
        } else if (mode == 3) {
            baseSystem = 2;
        }

        Set<String> systems = new HashSet<>();
        for (SatObservation satObs : obs) {
            // contains matches the letter anywhere in the id, and the checks run in order, so G, J
            // and S ids count as one system, and an id matching several letters counts only once.
            if (satObs.satId.contains("G") || satObs.satId.contains("J") || satObs.satId.contains("S")) {
                systems.add("G");
            } else if (satObs.satId.contains("R")) {
                systems.add("R");
            } else if (satObs.satId.contains("E")) {
                systems.add("E");
            } else if (satObs.satId.contains("C")) {
                systems.add("C");
            }
        }

        // Example: mode 2 with only G and R satellites needs 1 + 2 = 3.
        return baseSystem + systems.size();
    }

    //检查坐标是否新鲜
    private static boolean isLocationFresh(AmapLocation location, long age, long reftime) {
        if (location == null)
            return false;

        // Zero latitude and longitude together count as no fix.
        if (location.getLatitude() == 0 && location.getLongitude() == 0) {
            return false;
        }

        // reftime and the location's UTC time are compared as milliseconds; a location stamped
        // after reftime gives a negative age and passes.
        if (reftime - location.getLocationUtcTime() > age) {
            return false;
        }

        return true;
    }

    /**
     * 选择原始GNSS
     */
    private static GnssMeasurementsEvent2 selectEvent(List<GnssMeasurementsEvent2> gnssList) {
        if (gnssList == null || gnssList.size() == 0) {
            // A null here makes locateRtk and locateAgnss return null.
            return null;
        }
        return (GnssMeasurementsEvent2) ListFromEndUtil.getFromEnd(gnssList, 1);
    }


    /**
     * 上报定位失败/成功的结果
     */
    public static void reportStatusDetailed(int[] status, boolean onlyBasicGnss) {
        // Example: status {-3, 5} with onlyBasicGnss false counts 100300 + 35 = 100335.
        UpTunnel.addCount((onlyBasicGnss ? 100400 : 100300) + (Math.abs(status[0]) * 10 + Math.abs(status[1])));
    }

    public static void reportStatus(int[] status) {
        // Example: status {-4, 5} counts 100900 + 45 = 100945.
        UpTunnel.addCount(100900 + (Math.abs(status[0]) * 10 + Math.abs(status[1])));
    }

    /**
     * 上报计数
     */
    public static void reportLinkType(int linkType, boolean onlyBasicGnss) {
        // Example: linkType 2 counts 100527, or 100549 when onlyBasicGnss is set.
        UpTunnel.addCount((onlyBasicGnss ? 100547 : 100525) + linkType);
    }
}
