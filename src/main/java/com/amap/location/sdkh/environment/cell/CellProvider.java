/*
 * Reads cell towers and signal strength from the platform TelephonyManager and reports them to one
 * AmapCellListener. A PhoneStateListener subscription, started and stopped by
 * addCellStatusListener and removeCellStatusListener, feeds cell-info, cell-location,
 * data-connection and signal callbacks. On Android Q and later, requestCellUpdate can also trigger
 * a one-shot CellInfoCallback. Cell and location callbacks share a 500 ms throttle, then merge
 * new-API CellInfo records with the legacy CellLocation into AmapCell lists, using the last stored
 * SignalStrength for legacy entries. Most entry points check location permission first and swallow
 * exceptions, returning empty lists or false instead.
 */
package com.amap.location.sdkh.environment.cell;

import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.amap.location.sdkh.base.LocationContext;
import com.amap.location.sdkh.base.common.CloudHelper;
import com.amap.location.sdkh.base.common.SystemHelper;
import com.amap.location.sdkh.base.tools.log.LogUtils;
import com.amap.location.sdkh.base.tools.system.PermissionUtils;
import com.amap.location.sdkh.base.tools.system.ThreadUtils;
import com.amap.location.sdkh.base.type.TypeConverter;
import com.amap.location.sdkh.base.type.cell.AmapCell;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CellProvider implements ICellManager {
    public static final String TAG = "syscellprd";
    /**
     * The single receiver of converted events; each add call replaces it, and removal does not
     * clear it.
     */
    private AmapCellListener mAmapCellListener;
    /**
     * Created only on Android Q and later; below that it stays null, and requestCellUpdate never
     * uses it there.
     */
    private TelephonyManager.CellInfoCallback mCellInfoCallback;
    private ConnectivityManager mConnectivityManager = SystemHelper.getConnectivityManager();
    /**
     * Cloud-configured switch, false by default, that lets getCellLocation skip the legacy lookup
     * when a registered CellInfo exists.
     */
    private boolean mPriorityNewApi;
    /**
     * Shared throttle timestamp for the cell-info, cell-location and CellInfoCallback paths: an
     * event within 500 ms of the last accepted one from any of them is dropped. For example, after
     * an accepted event at 1000 ms, one at 1300 ms is dropped (300 < 500) and one at 1600 ms is
     * accepted.
     */
    private long mLastCallbackTime = 0;
    private TelephonyManager mTelephonyManager = SystemHelper.getTelephonyManager();
    /**
     * May still be null right after construction when it is built through the main looper;
     * addCellStatusListener then returns false.
     */
    private PhoneStateListener mPhoneStateListener;
    /**
     * Latest SignalStrength from the listener, used in legacy-cell conversion; null until the
     * first signal callback.
     */
    private SignalStrength mSignalStrength = null;

    public class MyPhoneStateListener extends PhoneStateListener {
        private MyPhoneStateListener() {
        }

        @Override // android.telephony.PhoneStateListener
        public void onCellInfoChanged(final List<CellInfo> list) {
            if (System.currentTimeMillis() - CellProvider.this.mLastCallbackTime < 500) {
                return;
            }
            CellProvider.this.mLastCallbackTime = System.currentTimeMillis();
            // Conversion runs on the shared executor, not on the thread delivering the platform
            // callback.
            ThreadUtils.getExector().execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CellLocation cellLocation = CellProvider.this.getCellLocation(list);
                    List cellList = CellProvider.this.getCellList(list, cellLocation);
                    if (cellList != null && cellList.size() > 0 && CellProvider.this.mAmapCellListener != null) {
                        CellProvider.this.mAmapCellListener.onCellInfoChanged(cellList);
                    }
                }
            });
        }

        @Override // android.telephony.PhoneStateListener
        public void onCellLocationChanged(final CellLocation cellLocation) {
            if (System.currentTimeMillis() - CellProvider.this.mLastCallbackTime < 500) {
                return;
            }
            CellProvider.this.mLastCallbackTime = System.currentTimeMillis();
            ThreadUtils.getExector().execute(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    List<CellInfo> list;
                    try {
                        // The legacy callback supplies only a CellLocation, so current CellInfo is
                        // fetched here; on failure the list is null and only the legacy location
                        // is converted.
                        list = CellProvider.this.mTelephonyManager.getAllCellInfo();
                    } catch (SecurityException e) {
                        LogUtils.w(CellProvider.TAG, "", e);
                        list = null;
                    } catch (Exception e) {
                        LogUtils.w(CellProvider.TAG, "", e);
                        list = null;
                    }
                    List cellList = CellProvider.this.getCellList(list, cellLocation);
                    // getCellList never returns null, so the size check alone is enough here.
                    if (cellList.size() > 0 && CellProvider.this.mAmapCellListener != null) {
                        CellProvider.this.mAmapCellListener.onCellInfoChanged(cellList);
                    }
                }
            });
        }

        @Override // android.telephony.PhoneStateListener
        public void onDataConnectionStateChanged(int state) {
            // Passes no state along; receivers query whatever they need themselves.
            if (CellProvider.this.mAmapCellListener != null) {
                CellProvider.this.mAmapCellListener.onDataConnectionStateChanged();
            }
        }

        @Override // android.telephony.PhoneStateListener
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            // Stored before the null check, so a null update also clears the value that later
            // legacy conversions use.
            CellProvider.this.mSignalStrength = signalStrength;
            if (signalStrength != null) {
                try {
                    if (CellProvider.this.mAmapCellListener != null) {
                        // GSM strength arrives in ASU and is converted; the CDMA value is used as
                        // returned.
                        int asu2Dbm = TypeConverter.asu2Dbm(signalStrength.getGsmSignalStrength());
                        int cdmaDbm = signalStrength.getCdmaDbm();
                        // 99 is kept on Android Q and later, where the reflective getLteDbm call
                        // is not attempted, and whenever that call fails.
                        int lteDbm = 99;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            try {
                                lteDbm = ((Integer) SignalStrength.class.getDeclaredMethod("getLteDbm", new Class[0]).invoke(signalStrength, new Object[0])).intValue();
                            } catch (Exception e) {
                                LogUtils.d(e);
                            }
                        }
                        CellProvider.this.mAmapCellListener.onSignalStrengthsChanged(asu2Dbm, cdmaDbm, lteDbm);
                    }
                } catch (Exception e) {
                    LogUtils.d(e);
                }
            }
        }
    }

    public CellProvider() {
        this.mPriorityNewApi = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The platform invokes this on the executor given in requestCellUpdate; conversion
            // runs inline and is throttled like the listener callbacks.
            this.mCellInfoCallback = new TelephonyManager.CellInfoCallback() {
                @Override
                public void onCellInfo(List<CellInfo> list) {
                    if (System.currentTimeMillis() - CellProvider.this.mLastCallbackTime < 500) {
                        return;
                    }
                    CellProvider.this.mLastCallbackTime = System.currentTimeMillis();
                    CellLocation cellLocation = CellProvider.this.getCellLocation(list);
                    List cellList = CellProvider.this.getCellList(list, cellLocation);
                    if (cellList.size() > 0 && CellProvider.this.mAmapCellListener != null) {
                        CellProvider.this.mAmapCellListener.onCellInfoChanged(cellList);
                    }
                }
            };
        }
        if (Looper.myLooper() == null) {
            // PhoneStateListener needs a looper, so create it on the main thread
            LocationContext.postInMainLooper(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    CellProvider.this.mPhoneStateListener = new MyPhoneStateListener();
                }
            });
        } else {
            this.mPhoneStateListener = new MyPhoneStateListener();
        }
        // Read last, so the cloud value replaces the false default before any callback reads it.
        this.mPriorityNewApi = CloudHelper.getInstance().getCloud("sys_priorityNewApi", this.mPriorityNewApi);
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public boolean addCellStatusListener(AmapCellListener amapCellListener, Looper looper) {
        // Without fine location permission, nothing is subscribed and the listener is not stored.
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            LogUtils.w(TAG, "addCellStatusListener: no loc permission");
            return false;
        }
        this.mAmapCellListener = amapCellListener;
        boolean started = false;
        // Base event mask; it is replaced by 1360 on JELLY_BEAN_MR1 and later, unless the device
        // runs Android S or later and lacks READ_PHONE_STATE.
        int events = 336;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.READ_PHONE_STATE")) {
                    LogUtils.w(TAG, "no phone state");
                } else {
                    events = 1360;
                }
            }
            // Null while main-looper creation is still pending; no events are requested and false
            // is returned.
            if (this.mPhoneStateListener != null) {
                this.mTelephonyManager.listen(this.mPhoneStateListener, events);
                started = true;
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
        }
        // Platform callbacks arrive on the looper the PhoneStateListener was created on; the
        // looper argument plays no part here.
        return started;
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public List<AmapCell> getCellList() {
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            LogUtils.w(TAG, "getCellList: no loc permission");
            // Returns an empty, never null, list when permission is missing or any lookup fails.
            return new ArrayList();
        }
        try {
            List<CellInfo> allCellInfo = this.mTelephonyManager.getAllCellInfo();
            return getCellList(allCellInfo, getCellLocation(allCellInfo));
        } catch (SecurityException e) {
            LogUtils.w(TAG, "", e);
            return new ArrayList();
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            return new ArrayList();
        }
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public String getNetworkOperator() {
        // No permission check here; the result comes straight from TelephonyManager.
        return this.mTelephonyManager.getNetworkOperator();
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public boolean removeCellStatusListener(AmapCellListener amapCellListener) {
        // Requires coarse location; without it the subscription stays active and false is
        // returned.
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.ACCESS_COARSE_LOCATION")) {
            LogUtils.w(TAG, "removeCellStatusListener: no loc permission");
            return false;
        }
        try {
            if (this.mPhoneStateListener != null) {
                // An empty event mask stops all callbacks to this listener.
                this.mTelephonyManager.listen(this.mPhoneStateListener, 0);
            }
            return true;
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            // Reports true even when unregistering threw.
            return true;
        }
    }

    @Override // com.amap.location.sdkh.environment.cell.ICellManager
    public boolean requestCellUpdate() {
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            LogUtils.w(TAG, "requestCellUpdate: no loc permission");
            return false;
        }
        try {
            // Before Q there is no on-demand refresh, so false tells the caller none was
            // requested; on Q and later the result arrives in mCellInfoCallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.mTelephonyManager.requestCellInfoUpdate(ThreadUtils.customerExecutor, this.mCellInfoCallback);
                return true;
            }
            return false;
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            return false;
        }
    }

    /**
     * Returns the legacy CellLocation to merge with list, or null when permission is missing, a
     * lookup throws, or the preferred new API already has a registered cell. For example, with
     * mPriorityNewApi true and one registered entry in list, the result is null and only
     * CellInfo-based cells are produced.
     */
    private CellLocation getCellLocation(List<CellInfo> list) {
        if (!PermissionUtils.checkPermission(LocationContext.getContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            LogUtils.w(TAG, "getCellLocation: no loc permission");
            return null;
        }
        try {
            if (!this.mPriorityNewApi || list == null || list.size() <= 0) {
                return this.mTelephonyManager.getCellLocation();
            }
            // With the new API preferred, skip the legacy location once a registered cell is known
            Iterator<CellInfo> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    CellInfo next = it.next();
                    if (next != null && next.isRegistered()) {
                        return null;
                    }
                } else {
                    return this.mTelephonyManager.getCellLocation();
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, "", e);
            return null;
        }
    }

    /**
     * Builds the result in a fixed order: cells converted from CellInfo first, then those from the
     * legacy CellLocation, each skipped when its input or its conversion is null. Either input may
     * be null; the result is then shorter, possibly empty, but never null.
     */
    private List<AmapCell> getCellList(List<CellInfo> list, CellLocation cellLocation) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            List<AmapCell> transformNewCell = TypeConverter.transformNewCell(list, getNetworkOperator());
            if (transformNewCell != null) {
                arrayList.addAll(transformNewCell);
            }
        }
        if (cellLocation != null) {
            List<AmapCell> transformOldCell = TypeConverter.transformOldCell(cellLocation, this.mSignalStrength, getNetworkOperator());
            if (transformOldCell != null) {
                arrayList.addAll(transformOldCell);
            }
        }
        // The age estimator receives every built list, empty ones included, before callers filter
        // on size.
        LocationContext.getSignal().getAgeEstimator().updateCell(arrayList);
        return arrayList;
    }
}
