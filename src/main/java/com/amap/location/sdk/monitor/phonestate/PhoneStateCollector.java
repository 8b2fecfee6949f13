/*
 * Reports the device's phone and location state as an up-tunnel event. On each trigger,
 * recordState fills a PhoneStateBuilder with airplane mode, GNSS, device status, fine network
 * type, location permission, Bluetooth and location-dim values. It turns them into a string and
 * reports it when the string differs from the last one or when a full refresh is requested.
 * Triggers come from the phone-status listener, the message-center listener and start. start and
 * stop are posted to a handler on the given looper, which registers or removes both listeners
 * there. Construction also posts a one-off report of the GNSS hardware model and the CPU hardware
 * line.
 */
package com.amap.location.sdk.monitor.phonestate;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.common.ContextHolder;
import com.amap.location.common.looper.LooperAdapter;
import com.amap.location.feature.status.DeviceStatus;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.amap.location.signal.impl.util.SystemServerHelper;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.sdkh.base.tools.io.FileUtils;
import com.amap.location.sdkh.base.tools.common.TextUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class PhoneStateCollector {
    private PhoneStateBuilder stateBuilder = new PhoneStateBuilder();
    private Handler handler = null;
    /**
     * Last reported state string; it is null until the first recordState, so the first call always
     * reports.
     */
    private String lastState;
    private Context context = ContextHolder.getContext();


    private PhoneStatListener phoneStatListener = new PhoneStatListener() {
        @Override
        public void onChange(long action, JSONObject detail) {
            // These are the bits in the mask returned below; any other action is ignored.
            if (action == 1L || action == 16L || action == 256L
                    || action == 8L || action == 128L) {
                dispatchAction(PhoneStateCollector.this, action);
            }
        }

        @Override
        public long getAction() {
            // Bit mask of the actions handled above: 1 | 8 | 16 | 128 | 256
            return 409L;
        }
    };

    public MessageCenterListener messageCenterListener = new MessageCenterListener() {
        @Override
        public void onChange(int state) {
            try {
                // ACTION_FORCE still goes through the change check in recordState, so state 1
                // arriving while MessageCenter reports foreground produces a report only if some
                // value changed.
                if (state == 1 && MessageCenter.onForeground()) {
                    dispatchAction(PhoneStateCollector.this, ACTION_FORCE);
                }
            } catch (Exception e) {
                ALLog.e("phone_state_coll", e);
            }
        }

        @Override
        public long getAction() {
            return 1L;
        }
    };

    /**
     * ACTION_ALL is the only action that bypasses the change check; it is used when start runs.
     * Negative values cannot clash with the positive status bits.
     */
    private static final long ACTION_ALL = -1;
    private static final long ACTION_FORCE = -2;


    public PhoneStateCollector(Looper looper) {
        init(looper);
    }

    private void collectState() {
        stateBuilder.setAirplaneMode(AmapContext.getSignalManager().getPhoneStat().isAirplaneModeOn() ? 1 : 0);
        stateBuilder.setGnssEnabled(AmapContext.getSignalManager().getGnss().isGnssEnable() ? 1 : 0);
        stateBuilder.setStatusEnabled(DeviceStatus.isEnabled() ? 1 : 0);
        stateBuilder.setNetworkType(getNetworkType());

        // 2 = fine, 1 = coarse, 0 = no location permission
        int permission = 0;
        if (AmapContext.getSignalManager().getPhoneStat().hasFineLocationPermission()) {
            permission = 2;
        } else if (AmapContext.getSignalManager().getPhoneStat().hasCoarseLocationPermission()) {
            permission = 1;
        }
        stateBuilder.setLocationPermission(permission);

        stateBuilder.setBluetoothEnabled(AmapContext.getSignalManager().getBluetooth().isBluetoothEnable() ? 1 : 0);
        stateBuilder.setLocationDim(LocationManagerProxy.getInstance().isLocationDim() ? 1 : 0);
    }

    private int getNetworkType() {
        return AmapContext.getSignalManager().getTelephony().getNetworkFineType();
    }

    /**
     * Returns early without a handler; init sets the handler before calling this, so the report is
     * posted at construction.
     */
    private void postDeviceInfo() {
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The GNSS hardware model is queried only on Android P (API 28) and later, and
                    // an empty model is not reported.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        String model = SystemServerHelper.getLocaitionManager().getGnssHardwareModelName();
                        if (!TextUtils.isEmpty(model)) {
                            UpTunnel.reportBlockData(102133, model.getBytes());
                        }
                    }

                    // If the file cannot be read, only the CPU report is skipped; the GNSS model
                    // may already have been sent.
                    List<String> lines = FileUtils.readLines(new File("/proc/cpuinfo"));
                    if (lines == null) {
                        return;
                    }
                    // Scans from the last line backwards, so the last line containing "Hardware"
                    // is the one reported, as bytes in the platform charset.
                    for (int i = lines.size() - 1; i >= 0; i--) {
                        String line = lines.get(i);
                        if (line.contains("Hardware")) {
                            UpTunnel.reportBlockData(102134, line.getBytes());
                            break;
                        }
                    }
                } catch (Exception e) {
                    ALLog.d(e);
                }
            }
        });
    }


    /**
     * Both start and stop only post a message, so listener changes happen on the looper thread in
     * posting order.
     */
    public void stop() {
        handler.sendEmptyMessage(2);
    }

    public void start() {
        handler.sendEmptyMessage(1);
    }


    private void init(Looper looper) {
        final AmapLooper al = new LooperAdapter(looper);
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        try {
                            // Listeners are registered on this looper, and then a full refresh
                            // reports the current state even if it matches the last report.
                            AmapContext.getSignalManager().getPhoneStat().addStatusListener(phoneStatListener, al);
                            MessageCenter.addStatListener(messageCenterListener);
                            dispatchAction(PhoneStateCollector.this, ACTION_ALL);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                        break;
                    case 2:
                        try {
                            MessageCenter.removeStatListener(messageCenterListener);
                            AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneStatListener);
                            // Also drops anything still queued on this handler, including the
                            // device-info task if it has not run yet.
                            removeCallbacksAndMessages(null);
                        } catch (Exception e) {
                            ALLog.d(e);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        postDeviceInfo();
    }

    public static void dispatchAction(PhoneStateCollector stateCollector, long action) {
        stateCollector.recordState(action);
    }

    /**
     * Example: at start, action -1 reports "phone status:<state>,action=-1". A later phone-status
     * change with action 16 reports only if the rebuilt string differs from the stored one.
     */
    private void recordState(long action) {
        try {
            collectState();
            String old = lastState;
            lastState = stateBuilder.toString();

            if (action == ACTION_ALL || !lastState.equals(old)) {
                UpTunnel.reportEvent(110131, new StringBuilder("phone status:").append(lastState).append(",action=").append(action).toString().getBytes());
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
    }


}
