/*
 * Tracks the device's current connection in static volatile fields: generation or Wi-Fi type, APN
 * name, SSID, HTTP proxy and connected flag. It notifies weakly held listeners when the type, APN
 * or SSID changes. registerNetworkReceiver installs a connectivity broadcast receiver once and
 * takes an immediate snapshot. Each broadcast runs updateNetworkState, and so does any
 * isNetworkConnected call whose live answer disagrees with the cached flag. That method rebuilds
 * the snapshot under the class lock, compares it with the previous values, and on a difference
 * notifies live listeners and prunes collected ones.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.AppInterfaces;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.cynetia.navisdk.utils.AdapterEnv;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class NetworkMonitor {
   /**
    * These fields are volatile so that readers on any thread see the latest values written by
    * updateNetworkState.
    */
   public static volatile NetworkType2 networkType;
   public static volatile String apnType;
   public static volatile String ssid;
   public static volatile Pair<String, Integer> proxy;
   public static volatile boolean isWifi;
   public static volatile boolean connected;
   /**
    * Synchronized list of weak references; entries whose listener has been collected are pruned
    * after each change notification.
    */
   public static final List<WeakReference<NetworkMonitor.NetworkChangeListener>> listeners;
   public static volatile boolean receiverRegistered;
   public static Application application;
   public static ConnectivityManager connectivityManager;
   public static volatile WifiManager wifiManager;
   public static TelephonyManager telephonyManager;
   public static final BroadcastReceiver networkReceiver;
   public static volatile boolean firstWifiRecorded;
   /**
    * Zero-length array used only as the monitor for recordFirstWifi. It is taken while
    * updateNetworkState already holds the class lock.
    */
   public static final Byte[] lock;

   static {
      networkType = NetworkMonitor.NetworkType2.NONE;
      apnType = "";
      ssid = "";
      proxy = null;
      isWifi = false;
      connected = false;
      listeners = Collections.synchronizedList(new ArrayList<>());
      receiverRegistered = false;
      firstWifiRecorded = false;
      networkReceiver = new BroadcastReceiver() {
         @Override
         public final void onReceive(Context context, Intent intent) {
            NetworkMonitor.updateNetworkState(context);
         }
      };
      lock = new Byte[0];
   }

   public static void registerNetworkReceiver() {
      // Fast unlocked check; the repeat check inside the class lock keeps two racing callers from
      // registering the receiver twice.
      if (!receiverRegistered) {
         application = AdapterEnv.getApplication();
         if (application != null) {
            synchronized(NetworkMonitor.class) {
               if (!receiverRegistered) {
                  IntentFilter filter = new IntentFilter();
                  filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                  try {
                     application.registerReceiver(networkReceiver, filter);
                     receiverRegistered = true;
                  } catch (Throwable e) {
                     // A failed registration leaves the flag false, so the next call tries again.
                     receiverRegistered = false;
                  }
               }
            }

            // Runs whenever the flag was false on entry, including after a failed registration, so
            // the snapshot is filled without waiting for a broadcast.
            updateNetworkState(application);
         }
      }

   }

   /**
    * Lowercases the input and returns the first known APN name it contains, checking the wap names
    * before the net names. For example, "CMWAP:GPRS" becomes "cmwap". Null, empty or unmatched
    * input gives "unknown".
    */
   public static String parseApnType(String extraInfo) {
      String result = "unknown";
      if (!TextUtils.isEmpty(extraInfo)) {
         String lower = extraInfo.toLowerCase(Locale.US);
         if (lower.contains("cmwap")) {
            result = "cmwap";
         } else if (lower.contains("uniwap")) {
            result = "uniwap";
         } else if (lower.contains("3gwap")) {
            result = "3gwap";
         } else if (lower.contains("ctwap")) {
            result = "ctwap";
         } else if (lower.contains("cmnet")) {
            result = "cmnet";
         } else if (lower.contains("uninet")) {
            result = "uninet";
         } else if (lower.contains("3gnet")) {
            result = "3gnet";
         } else if (lower.contains("ctnet")) {
            result = "ctnet";
         } else {
            result = "unknown";
         }
      }

      return result;
   }

   /**
    * The result depends only on info.getSubtype(). On API level N and above, the telephony service
    * is also fetched and cached in telephonyManager.
    */
   public static NetworkMonitor.NetworkType2 getNetworkType(Context context, NetworkInfo info) {
      int subtype;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
         if (telephonyManager == null) {
            telephonyManager = (TelephonyManager)context.getSystemService("phone");
         }

         if (telephonyManager != null) {
            subtype = info.getSubtype();
         } else {
            subtype = info.getSubtype();
         }
      } else {
         subtype = info.getSubtype();
      }

      // Maps the mobile network subtype to its generation
      switch(subtype) {
      case 0:
         return NetworkMonitor.NetworkType2.UNKNOWN;
      case 1:
      case 2:
      case 4:
      case 7:
      case 11:
      case 16:
         return NetworkMonitor.NetworkType2.G2;
      case 3:
      case 5:
      case 6:
      case 8:
      case 9:
      case 10:
      case 12:
      case 14:
      case 15:
      case 17:
         return NetworkMonitor.NetworkType2.G3;
      case 13:
      case 18:
      case 19:
         return NetworkMonitor.NetworkType2.G4;
      case 20:
         return NetworkMonitor.NetworkType2.G5;
      default:
         // Unrecognised subtypes are reported before falling back
         HashMap<String, String> params = new HashMap<>();
         params.put("client_network_class", String.valueOf(subtype));
         AppInterfaces.getBehaviorService().customHit("amap.network.0.B002", params);
         // Unlisted subtypes above 20 map to G5, and any other unlisted value falls through to
         // UNKNOWN. For example, subtype 25 reports the event and returns G5.
         if (subtype > 20) {
            return NetworkMonitor.NetworkType2.G5;
         }
      }

      return NetworkMonitor.NetworkType2.UNKNOWN;
   }

   @Nullable
   public static NetworkInfo getActiveNetworkInfo(@NonNull Context context) {
      NetworkInfo info;
      try {
         // The connectivity service is fetched once from the application context and cached. Any
         // failure, including a null context, yields null instead of an exception.
         if (connectivityManager == null) {
            synchronized(NetworkMonitor.class) {
               if (connectivityManager == null) {
                  connectivityManager = (ConnectivityManager)context.getApplicationContext().getSystemService("connectivity");
               }
            }
         }

         info = connectivityManager.getActiveNetworkInfo();
      } catch (Throwable e) {
         info = null;
      }

      return info;
   }

   public static boolean isNetworkConnected() {
      registerNetworkReceiver();
      if (application == null) {
         application = AdapterEnv.getApplication();
      }

      NetworkInfo info = getActiveNetworkInfo(application);
      boolean isConnected = false;
      if (info != null) {
         isConnected = info.isConnected();
      }

      // A mismatch between the live answer and the cached connected flag triggers a full refresh,
      // so the cached fields and listeners catch up.
      if (isConnected != connected) {
         updateNetworkState(application);
      }

      return isConnected;
   }

   @Nullable
   @SuppressLint({"MissingPermission"})
   public static WifiInfo getWifiInfo(@NonNull Context context) {
      WifiInfo info;
      try {
         // Same lazy, cached lookup as the connectivity service; any failure returns null.
         if (wifiManager == null) {
            synchronized(NetworkMonitor.class) {
               if (wifiManager == null) {
                  wifiManager = (WifiManager)context.getApplicationContext().getSystemService("wifi");
               }
            }
         }

         info = wifiManager.getConnectionInfo();
      } catch (Throwable e) {
         info = null;
      }

      return info;
   }

   public static void updateNetworkState(Context context) {
      if (context == null) {
         new IllegalArgumentException("updateNetworkState fail, context is null.");
      } else {
         // Only the old type, APN and SSID are kept for comparison, so a change in the proxy alone
         // notifies no one.
         NetworkMonitor.NetworkType2 oldType = networkType;
         String oldApnType = apnType;
         String oldSsid = ssid;
         boolean changed = false;

         // Any exception during the rebuild is swallowed. Because changed is set only at the end,
         // a failure part-way skips notification.
         try {
            synchronized(NetworkMonitor.class) {
               NetworkInfo info = getActiveNetworkInfo(context);
               if (info != null && info.isConnected()) {
                  connected = true;
                  // Type 0 is handled as mobile data: the generation comes from getNetworkType and
                  // the APN from the network's extra info.
                  if (info.getType() == 0) {
                     isWifi = false;
                     networkType = getNetworkType(context, info);
                     apnType = "";
                     ssid = "";
                     proxy = null;
                     apnType = parseApnType(info.getExtraInfo());
                  } else if (info.getType() == 1) {
                     isWifi = true;
                     networkType = NetworkMonitor.NetworkType2.WIFI;
                     apnType = "";
                     ssid = "";
                     proxy = null;
                     WifiInfo wifiInfo = getWifiInfo(context);
                     if (wifiInfo == null) {
                        ssid = "";
                     } else {
                        String wifiSsid = wifiInfo.getSSID();
                        if (wifiSsid == null) {
                           wifiSsid = "";
                        }

                        ssid = wifiSsid;
                     }

                     Pair<String, Integer> proxyPair = null;

                     try {
                        String proxyHost = System.getProperty("http.proxyHost");
                        // A proxy is stored only when the host is non-empty and the port is
                        // present and parses as an integer. For example, a set host with port
                        // "abc" leaves proxy null.
                        if (!TextUtils.isEmpty(proxyHost)) {
                           String proxyPort = System.getProperty("http.proxyPort");
                           if (proxyPort != null) {
                              proxyPair = Pair.create(proxyHost, Integer.parseInt(proxyPort));
                           }
                        }
                     } catch (NumberFormatException e) {
                        proxyPair = null;
                     }

                     proxy = proxyPair;
                     recordFirstWifi();
                  } else {
                     isWifi = false;
                     networkType = NetworkMonitor.NetworkType2.UNKNOWN;
                     apnType = "";
                     ssid = "";
                     proxy = null;
                  }
               } else {
                  connected = false;
                  isWifi = false;
                  networkType = NetworkMonitor.NetworkType2.NONE;
                  apnType = "";
                  ssid = "";
                  proxy = null;
               }

               // APN and SSID are compared ignoring case, so a change in letter case alone does
               // not count as a change.
               if (networkType != oldType || !apnType.equalsIgnoreCase(oldApnType) || !ssid.equalsIgnoreCase(oldSsid)) {
                  changed = true;
               }
            }
         } catch (Throwable e) {
         }

         if (changed) {
            // Listeners are called over a copy of the list, so a callback can add or remove
            // listeners without disturbing the iteration. A throwing listener does not stop the
            // rest.
            Iterator<WeakReference<NetworkMonitor.NetworkChangeListener>> iterator = new ArrayList<>(listeners).iterator();

            while(iterator.hasNext()) {
               WeakReference<NetworkMonitor.NetworkChangeListener> reference = iterator.next();
               NetworkMonitor.NetworkChangeListener listener = reference.get();
               if (listener != null) {
                  try {
                     listener.onNetworkChanged(networkType);
                  } catch (Throwable e) {
                     Log.getStackTraceString(e);
                  }
               }
            }

            // A second pass over a fresh copy removes references whose listeners have been
            // garbage-collected.
            iterator = new ArrayList<>(listeners).iterator();

            while(iterator.hasNext()) {
               WeakReference<NetworkMonitor.NetworkChangeListener> reference = iterator.next();
               if (reference.get() == null) {
                  listeners.remove(reference);
               }
            }

            try {
               networkType.getLabel();
               if (!networkType.isMobileData()) {
                  networkType.isWifi();
               }

               registerNetworkReceiver();
               if (networkType == NetworkMonitor.NetworkType2.WIFI && proxy != null || networkType.isMobileData() && apnType.contains("wap")) {
                  if (networkType != null && (networkType != NetworkMonitor.NetworkType2.WIFI || proxy == null) && networkType.isMobileData() && apnType != null) {
                     apnType.contains("wap");
                  }

                  Pair<String, Integer> proxyPair = proxy;
                  if (proxyPair != null) {
                     String proxyHost = proxyPair.first;
                     Objects.toString(proxyPair.second);
                  }
               }
            } catch (Throwable e) {
            }
         }
      }
   }

   /**
    * Stores has_wifi in the first_wifi preferences only if it is absent, so an existing value is
    * never overwritten. The in-memory flag is set only after the store call returns, so a throwing
    * store is retried on the next Wi-Fi update.
    */
   public static void recordFirstWifi() {
      if (!firstWifiRecorded) {
         synchronized(lock) {
            if (firstWifiRecorded) {
               return;
            }

            try {
               MapSharePreference preference = new MapSharePreference("first_wifi");
               if (!preference.contains("has_wifi")) {
                  preference.putBooleanValue("has_wifi", true);
               }

               firstWifiRecorded = true;
            } catch (Throwable e) {
            }
         }
      }

   }

   /**
    * toString returns the numeric code while getLabel returns the name. For example, G4.toString()
    * is "3" and G4.getLabel() is "4G".
    */
   public static enum NetworkType2 {
      UNKNOWN(-1, "UNKNOWN"),
      NONE(0, "NONE"),
      G2(1, "2G"),
      G3(2, "3G"),
      G4(3, "4G"),
      WIFI(4, "WIFI"),
      G5(5, "5G");

      public final int code;
      public final String label;

      private NetworkType2(int code, String label) {
         this.code = code;
         this.label = label;
      }

      public static NetworkMonitor.NetworkType2[] getAll() {
         return new NetworkMonitor.NetworkType2[]{UNKNOWN, NONE, G2, G3, G4, WIFI, G5};
      }

      /**
       * UNKNOWN answers from the cached connected and isWifi flags: it counts as mobile data when
       * connected and not on Wi-Fi. The other constants answer by identity.
       */
      public boolean isMobileData() {
         if (this == UNKNOWN) {
            return NetworkMonitor.connected && !NetworkMonitor.isWifi;
         } else {
            return this == G2 || this == G3 || this == G4 || this == G5;
         }
      }

      public String getLabel() {
         return this.label;
      }

      public boolean isWifi() {
         // UNKNOWN returns the cached isWifi flag; every other constant is Wi-Fi only if it is
         // WIFI.
         return this == UNKNOWN ? NetworkMonitor.isWifi : this == WIFI;
      }

      @Override
      public String toString() {
         return String.valueOf(this.code);
      }
   }

   public interface NetworkChangeListener {
      void onNetworkChanged(NetworkMonitor.NetworkType2 type);
   }
}
