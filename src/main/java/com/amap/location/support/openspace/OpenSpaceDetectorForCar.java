/*
 * Judges from a stream of car fixes whether the vehicle is in open space. It keeps up to 30 recent
 * fixes and re-evaluates at most once per sample interval. updateStatus classifies the buffer by
 * its share of subtype-3 fixes. It then picks recent fixes of that class, spaced apart in time,
 * and tests them for jumps, spacing and outward motion. isOpenSpace returns the last result.
 */
package com.amap.location.support.openspace;

import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.location.AmapLocation;
import com.amap.location.support.log.ALLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class OpenSpaceDetectorForCar implements IOpenSpaceDetector {
    /**
     * These are in milliseconds. A gap over 120 s since the newest fix clears the buffer, and 20 s
     * is the minimum spacing between evaluations and between picks.
     */
    private int mValidTimeInterval = 120000;
    private int mSampleTimeInterval = 20000;
    private int mWindowSize = 4;
    private boolean mOpenSpace;
    private final LinkedList<AmapLocation> mLocations = new LinkedList<>();
    private long mLastUpdateTime = 0;
    private StringBuffer mLogger;

    @Override
    public boolean isOpenSpace() {
        return mOpenSpace;
    }

    @Override
    public synchronized void reset() {
        mLocations.clear();
        mLastUpdateTime = 0;
        mOpenSpace = false;
    }

    @Override
    public void setDebugLogger(StringBuffer logger) {
        mLogger = logger;
    }

    @Override
    public synchronized void updateStatus(AmapLocation location) {
        //清空太久的location
        if (mLocations.size() > 0 && location.getLocationUtcTime() - mLocations.peekLast().getLocationUtcTime() > mValidTimeInterval) {
            mLocations.clear();
        }
        // Caps the buffer at 30 fixes by dropping the oldest one first.
        if (mLocations.size() >= 30) mLocations.poll();
        mLocations.add(location);

        //如果时间距离上次有点远：可以检测是否属于开阔地了
        long current = location.getLocationUtcTime();
        // Evaluates only when more than 20 s have passed since the last evaluation, over 10 fixes
        // are stored, and they span over 60 s.
        if (current - mLastUpdateTime > mSampleTimeInterval && mLocations.size() > 10
                && mLocations.peekLast().getLocationUtcTime() - mLocations.peekFirst().getLocationUtcTime() > 60000) {
            Iterator<AmapLocation> iterator = mLocations.iterator();
            int count = 0;
            while (iterator.hasNext()) {
                if (iterator.next().getSubType() == 3) count++;
            }
            // For example, 7 subtype-3 fixes out of 12 gives 0.58, which is not above 0.6, so the
            // flag is false.
            boolean openSpaceFlag = (float) count / mLocations.size() > 0.6;

            //检测最近的mWindowSize个点
            ArrayList<AmapLocation> close = new ArrayList<>();
            // Walks from newest to oldest and stops before index 1, so the two oldest fixes are
            // never picked.
            for (int i = mLocations.size() - 1; i > 1; i--) {
                if (close.size() > 0 && (close.get(close.size() - 1).getLocationUtcTime() - mLocations.get(i).getLocationUtcTime()) < mSampleTimeInterval)
                    continue;
                if ((mLocations.get(i).getSubType() == 3) == openSpaceFlag) close.add(mLocations.get(i));
                if (close.size() >= mWindowSize) {
                    break;
                }
            }

            // Fewer than four picks keeps the previous result and does not stamp the evaluation
            // time.
            if (close.size() <= 3) return;

            //a.判断是否有突兀的定位信息，输出结果为true
            int count2 = 0;
            // Steps over 200 m count as jumps. When the flag is set, a step under 30 m zeroes the
            // count and ends the loop. With four picks, 2 jumps reach 4/2 and give true.
            for (int i = 1; i < close.size(); i++) {
                double dist = close.get(i).distanceTo(close.get(i - 1));
                if (dist > 200) {//有突兀的定位，直接取反为true
                    count2++;
                } else if (close.size() > 3 && openSpaceFlag && dist < 30) {
                    count2 = 0;
                    break;
                }
            }
            if (count2 >= close.size() / 2) {
                //c区分是否在开阔地
                mOpenSpace = true;
            } else if (close.size() < 3) {
                //如果太少的定位数据那其实想用也没什么的
                mOpenSpace = false;
            } else {
                //检测点的密度
                boolean openSpace = true;
                // Any consecutive pair of picks closer than 50 m means not open space.
                for (int i = 1; i < close.size(); i++) {
                    double dist = close.get(i).distanceTo(close.get(i - 1));
                    if (dist < 50) {
                        openSpace = false;
                        break;
                    }
                }

                //检测运动的趋势
                if (openSpace) {
                    // distances1 holds each pick's distance from the newest pick, and distances2
                    // holds step lengths, with index 0 left at 0.
                    double[] distances1 = new double[close.size() - 1];
                    for (int i = 0; i < distances1.length; i++)
                        distances1[i] = close.get(i + 1).distanceTo(close.get(0));
                    double[] distances2 = new double[close.size() - 1];
                    for (int i = 1; i < distances2.length; i++)
                        distances2[i] = close.get(i + 1).distanceTo(close.get(i));
                    // Distance from the newest pick must never shrink and must be at least that
                    // step's length.
                    for (int i = 1; i < distances1.length; i++) {
                        if (distances1[i] >= distances1[i - 1] && distances1[i] >= distances2[i]) continue;
                        openSpace = false;
                        break;
                    }
                }
                mOpenSpace = openSpace;
            }
            if (AmapContext.DEBUG) {
                ALLog.d("osdForCar", "res:" + mOpenSpace);
            }
            mLastUpdateTime = location.getLocationUtcTime();
        }
    }
}
