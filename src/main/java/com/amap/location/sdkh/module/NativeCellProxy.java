package com.amap.location.sdkh.module;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.workthread.WorkLooper;
import com.amap.location.sdkh.base.type.cell.AmapCell;
import com.amap.location.sdkh.environment.cell.AmapCellListener;
import com.amap.location.sdkh.jni.NativeLocationRequst;

import java.util.List;

/**
 * Feeds cell readings to the native engine while it asks for them: on every change, and again when
 * none came within the requested period.
 */
public class NativeCellProxy extends WorkLooper {

    private boolean mStart;
    private int mPeriod = 3000;
    private long mLastSendTime;

    private final Runnable mChecker = new Runnable() {
        @Override
        public void run() {
            if (!mStart) {
                return;
            }
            if (System.currentTimeMillis() - mLastSendTime > mPeriod) {
                LocationContext.getSignal().getCell().requestCellUpdate();
                send(LocationContext.getSignal().getCell().getCellList());
            }
            getHandler().removeCallbacks(mChecker);
            getHandler().postDelayed(mChecker, Math.max(1000, mPeriod));
        }
    };

    private final AmapCellListener mCellListener = new AmapCellListener() {
        @Override
        public void onCellInfoChanged(List<AmapCell> list) {
            send(list);
        }

        @Override
        public void onDataConnectionStateChanged() {
        }

        @Override
        public void onSignalStrengthsChanged(int gsmDbm, int cdmaDbm, int lteDbm) {
        }
    };

    private void send(List<AmapCell> cells) {
        if (cells == null) {
            return;
        }
        mLastSendTime = System.currentTimeMillis();
        NativeLocationRequst.sendCell(cells.size(), cells.toArray(new AmapCell[0]),
                LocationContext.getSignal().getCell().getNetworkOperator());
    }

    public void initNativeCell() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                send(LocationContext.getSignal().getCell().getCellList());
            }
        });
    }

    public void request(boolean start, int period, boolean force) {
        mStart = start;
        mPeriod = period;
        if (start) {
            LocationContext.getSignal().getCell().addCellStatusListener(mCellListener, getHandler().getLooper());
            if (force) {
                mLastSendTime = 0;
            }
            getHandler().removeCallbacks(mChecker);
            getHandler().post(mChecker);
        } else {
            LocationContext.getSignal().getCell().removeCellStatusListener(mCellListener);
            getHandler().removeCallbacks(mChecker);
        }
    }
}
