/*
 * Collects Bluetooth listeners and keeps a single provider subscription for all of them, then
 * passes provider events back to them through callback. The subscribed type is the bitwise OR of
 * every listener's getBluetoothType, and the subscription is dropped when that OR is zero. iBeacon
 * listeners go through a separate nested dispatcher that subscribes once, at the smallest interval
 * any of them asks for. While that dispatcher has listeners, a phone-status listener renews its
 * request on each bluetooth mode change. Queries and scan calls go straight to the
 * BluetoothProvider singleton.
 */
package com.amap.location.signal.bluetooth;

import com.amap.location.signal.provider.BluetoothProvider;
import com.amap.location.support.AmapContext;
import com.amap.location.sdkh.base.type.bluetooth.AmapBluetooth;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.sdkh.environment.bluetooth.AmapBluetoothListener;
import com.amap.location.sdkh.environment.bluetooth.AmapIBeaconListener;
import com.amap.location.support.signal.bluetooth.IBluetoothManager;
import com.amap.location.support.signal.status.PhoneStatListener;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BluetoothSignalManager extends Dispatcher<AmapBluetoothListener> implements AmapBluetoothListener, IBluetoothManager {
  /**
   * Type from the previous onListenChanged, kept so a changed type can trigger a fresh provider
   * registration.
   */
  private int lastBluetoothType = 0;
  private int bluetoothType = 0;

  private final IBeaconDispatcher iBeaconDispatcher = new IBeaconDispatcher();
  private final PhoneStatBluetoothListener phoneStatListener = new PhoneStatBluetoothListener();

  @Override
  public boolean addBluetoothChangedListener(AmapBluetoothListener listener, AmapLooper looper) {
    return addListener(listener, looper);
  }

  @Override
  public int getBluetoothType() {
    return bluetoothType;
  }

  @Override
  public List<AmapBluetooth> getBondBluetooth() {
    return BluetoothProvider.getInstance().getBondBluetooth();
  }

  @Override
  public List<AmapBluetooth> getClassicBluetoothNow(int expiredTime) {
    return BluetoothProvider.getInstance().getClassicBluetoothNow(expiredTime);
  }

  @Override
  public List<AmapBluetooth> getIBeaconNow(int expiredTime) {
    return BluetoothProvider.getInstance().getIBeaconNow(expiredTime);
  }

  @Override
  public boolean hasBluetoothPermission() {
    return BluetoothProvider.getInstance().hasBluetoothPermission();
  }

  @Override
  public boolean isBluetoothEnable() {
    return BluetoothProvider.getInstance().isBluetoothEnable();
  }

  @Override
  public boolean isBluetoothOn() {
    return BluetoothProvider.getInstance().isBluetoothOn();
  }

  @Override
  public boolean isSupportBle() {
    return BluetoothProvider.getInstance().isSupportBle();
  }

  @Override
  public ListenerWrapper newListenInstance(Object o, AmapLooper looper) {
    return wrapListener((AmapBluetoothListener) o, looper);
  }

  @Override
  public void onBluetoothChanged(int type, List<AmapBluetooth> bluetooth) {
    // Provider events reach this method because onListenChanged registers this object with the
    // provider.
    callback(1, type, 0, bluetooth);
  }

  @Override
  public void onListenChanged() {
    // For example, listeners reporting 1 and 2 give 3. If the previous type was 1, this change
    // re-registers with the provider.
    bluetoothType = computeBluetoothType();
    // Zero means no listener wants any type, so the provider listener is removed. A negative OR
    // leaves the registration untouched.
    if (bluetoothType <= 0) {
      if (bluetoothType == 0) {
        mHasStart = false;
        BluetoothProvider.getInstance().removeBluetoothChangedListener(this);
      }
    } else if (!mHasStart || bluetoothType != lastBluetoothType) {
      // mHasStart records whether the provider accepted the registration, so a failed attempt is
      // retried on the next call even when the type is unchanged.
      mHasStart = BluetoothProvider.getInstance().addBluetoothChangedListener(this, AmapContext.getWorkLooper());
    }
    lastBluetoothType = bluetoothType;
    // The iBeacon subscription is re-evaluated on every call, whatever the outcome above.
    iBeaconDispatcher.onListenChanged();
  }

  @Override
  public boolean removeBluetoothChangedListener(AmapBluetoothListener listener) {
    return removeListener(listener);
  }

  @Override
  public boolean removeIBeaconUpdate(AmapIBeaconListener listener) {
    return this.iBeaconDispatcher.unregisterListener(listener);
  }

  @Override
  public boolean requestIBeaconUpdate(AmapIBeaconListener listener, AmapLooper looper) {
    return this.iBeaconDispatcher.registerListener(listener, looper);
  }

  @Override
  public boolean startScan(int scanType) {
    return BluetoothProvider.getInstance().startScan(scanType);
  }

  @Override
  public boolean stopScan(int scanType) {
    return BluetoothProvider.getInstance().stopScan(scanType);
  }

  public ListenerWrapper<AmapBluetoothListener> wrapListener(AmapBluetoothListener listener, AmapLooper looper) {
    return new BluetoothListenerWrapper(listener, looper);
  }

  private int computeBluetoothType() {
    int i = 0;
    for (AmapBluetoothListener listener : getListeners()) {
      i |= listener.getBluetoothType();
    }
    return i;
  }

  public class IBeaconDispatcher extends Dispatcher<AmapIBeaconListener>
  {
    /**
     * Long.MAX_VALUE means no interval is currently requested.
     */
    private long minInterval = Long.MAX_VALUE;
    private boolean iBeaconRequested = false;
    /**
     * This is the only listener registered with the provider. It reads minInterval at call time,
     * so updating that field before a request changes the interval it reports.
     */
    private AmapIBeaconListener beaconListener = new AmapIBeaconListener()
    {
      @Override
      public long getInterval() {
        return minInterval;
      }

      @Override
      public void onBluetoothChanged(int type, List<AmapBluetooth> bluetooth)
      {
        IBeaconDispatcher.this.callback(1, type, 0, bluetooth);
      }

      @Override
      public int getBluetoothType()
      {
        return 2;
      }
    };

    private IBeaconDispatcher() {  }

    public ListenerWrapper<AmapIBeaconListener> wrapIBeaconListener(AmapIBeaconListener listener, AmapLooper looper)
    {
      return new IBeaconListenerWrapper(listener, looper);
    }

    @Override
    public ListenerWrapper newListenInstance(Object o, AmapLooper looper)
    {
      return wrapIBeaconListener((AmapIBeaconListener)o, looper);
    }

    @Override
    public void onListenChanged() {
      // Listener-set changes pass true, so the request is renewed only when it is needed.
      applyIBeaconUpdate(true);
    }

    public boolean registerListener(AmapIBeaconListener listener, AmapLooper looper)
    {
      return addListener(listener, looper);
    }

    public boolean unregisterListener(AmapIBeaconListener listener)
    {
      return removeListener(listener);
    }

    // listenersChanged: skip re-requesting when nothing changed, and keep the phone status listener in step
    private void applyIBeaconUpdate(boolean listenersChanged)
    {
      if (getSize() > 0)
      {
        long interval = Long.MAX_VALUE;
        Iterator iterator = getListeners().iterator();
        while (iterator.hasNext())
        {
          AmapIBeaconListener listener = (AmapIBeaconListener)iterator.next();
          // For example, intervals 1000 and 5000 give 1000. Removing the 1000 listener gives 5000,
          // which differs from minInterval and forces a new request.
          interval = Math.min(interval, listener.getInterval());
        }
        // With listenersChanged false, which is the phone-status path, the request is always
        // renewed even when nothing else changed.
        if ((!listenersChanged) || (!this.iBeaconRequested) || (interval != this.minInterval))
        {
          this.minInterval = interval;
          // The old subscription is removed first, so beaconListener is registered afresh with the
          // updated minInterval.
          BluetoothProvider.getInstance().removeIBeaconUpdate(this.beaconListener);
          this.iBeaconRequested = BluetoothProvider.getInstance().requestIBeaconUpdate(this.beaconListener, AmapContext.getWorkLooper());
          if (listenersChanged) {
            // Only listener-set changes register or unregister the status listener. Its own
            // triggers pass false and leave it as it is.
            phoneStatListener.register();
          }
        }
      }
      else
      {
        // On a phone-status change with no listeners, the remove call runs even when nothing was
        // requested.
        if ((!listenersChanged) || (this.iBeaconRequested))
        {
          BluetoothProvider.getInstance().removeIBeaconUpdate(this.beaconListener);
          this.minInterval = Long.MAX_VALUE;
          if (listenersChanged) {
            phoneStatListener.unregister();
          }
        }
        // Cleared in every empty case, so the next listener added always causes a request.
        this.iBeaconRequested = false;
      }
    }
  }

  public class PhoneStatBluetoothListener implements PhoneStatListener
  {
    /**
     * Makes register and unregister idempotent, so repeated calls add the status listener at most
     * once.
     */
    private boolean started;

    private PhoneStatBluetoothListener()
    {
    }

    @Override
    public long getAction() {
      return 256L;
    }

    @Override
    public void onChange(long action, JSONObject data) {
      // Only the action this listener asks for through getAction triggers a renewed iBeacon
      // request. Any other action is ignored.
      if (action != 256L) return;
      ALLog.i("bluemgr", "bluetooth mode change");
      iBeaconDispatcher.applyIBeaconUpdate(false);
    }

    public void register() {
      if (this.started) return;
      AmapContext.getSignalManager().getPhoneStat().addStatusListener(this, AmapContext.getWorkLooper());
      this.started = true;
    }

    public void unregister() {
      if (!this.started) return;
      AmapContext.getSignalManager().getPhoneStat().removeStatusListener(this);
      this.started = false;
    }
  }
}
