/*
 * Classifies the device's active network using ConnectivityManager and TelephonyManager. Results
 * come either as numeric codes (0 for no network or an unavailable service, 4 for Wi-Fi, 1, 2, 3
 * or 5 for mobile generations, 99 for unrecognised mobile) or as names ("WiFi", "2G" to "5G",
 * "unknown", "NETWORK_NONE"). getNetworkCode and getNetworkName sit on top of getNetworkTypeCode
 * and getActiveConnectedNetwork. The two mobile helpers apply the same grouping of
 * TelephonyManager network types. The operator name is cached in a static field after its first
 * non-empty lookup.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.autonavi.utils.device.NetworkUtil;

import java.util.concurrent.atomic.AtomicReference;

public class NetworkUtils {
    /**
     * Empty until getOperatorName stores a non-empty result.
     */
    public static String operatorName = "";

    public NetworkUtils() {
    }

    /**
     * Does not check isConnected, unlike getNetworkName, so a network that is present but not
     * connected is still classified.
     */
    public static int getNetworkTypeCode(Context context, AtomicReference<NetworkInfo> networkReference) {
        if (context == null) {
            return 0;
        } else {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return 0;
            } else {
                NetworkInfo info;
                try {
                    // Any exception from this call turns into 0.
                    info = cm.getActiveNetworkInfo();
                } catch (Exception e) {
                    return 0;
                }

                if (info == null) {
                    return 0;
                } else {
                    // The reference receives the NetworkInfo only when one exists, so on a 0
                    // result it keeps its earlier value.
                    if (networkReference != null) {
                        networkReference.set(info);
                    }

                    // Type 1 is ConnectivityManager.TYPE_WIFI and type 0 is TYPE_MOBILE. Any other
                    // type, such as Ethernet, yields 0.
                    if (info.getType() == 1) {
                        return 4;
                    } else {
                        return info.getType() == 0 ? getMobileNetworkCode(context, info) : 0;
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for a null context or info, and 99 when TelephonyManager is missing or throws.
     */
    public static int getMobileNetworkCode(Context context, NetworkInfo info) {
        if (context != null && info != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    int networkType = telephonyManager.getNetworkType();
                    // Platform network types grouped by generation. For example, 13 (LTE) returns
                    // 3 and 20 (NR) returns 5.
                    switch(networkType) {
                        case 1:
                        case 2:
                        case 4:
                        case 7:
                        case 11:
                        case 16:
                            return 1;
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
                            return 2;
                        case 13:
                        case 18:
                            return 3;
                        case 20:
                            return 5;
                        default:
                            // For a type not listed above, the subtype name decides. For example,
                            // an unlisted type with subtype "WCDMA" returns 2, and anything else
                            // returns 99.
                            String subTypeName = info.getSubtypeName();
                            if (!"TD-SCDMA".equalsIgnoreCase(subTypeName) && !"WCDMA".equalsIgnoreCase(subTypeName) && !"CDMA2000".equalsIgnoreCase(subTypeName)) {
                                return 99;
                            } else {
                                return 2;
                            }
                    }
                }
            } catch (Exception ignored) {
            }

            return 99;
        } else {
            return 0;
        }
    }

    public static String getOperatorName(Context context) {
        // Only a non-empty result is kept, so an empty answer is looked up again on the next call.
        if (TextUtils.isEmpty(operatorName)) {
            operatorName = NetworkUtil.getOperatorName(context);
        }

        return operatorName;
    }

    public static NetworkInfo getActiveConnectedNetwork(Context context) {
        // A null context throws inside the try and so returns null, as does any other failure.
        try {
            ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }

            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                return info;
            }
        } catch (Exception ignored) {
        }

        return null;

    }

    /**
     * Uses the same grouping as getMobileNetworkCode, but returns names. An unlisted type with an
     * unmatched subtype gives "unknown " plus the raw number, such as "unknown 0".
     */
    public static String getMobileNetworkGeneration(TelephonyManager telephonyManager, NetworkInfo info) {
        if (telephonyManager == null) {
            return "unknown";
        } else {
            try {
                int networkType = telephonyManager.getNetworkType();
                switch(networkType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return "2G";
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
                        return "3G";
                    case 13:
                    case 18:
                        return "4G";
                    case 20:
                        return "5G";
                    default:
                        // A null info throws here and ends in the catch, which returns "unknown".
                        String subTypeName = info.getSubtypeName();
                        if (!"TD-SCDMA".equalsIgnoreCase(subTypeName) && !"WCDMA".equalsIgnoreCase(subTypeName) && !"CDMA2000".equalsIgnoreCase(subTypeName)) {
                            return "unknown " + telephonyManager.getNetworkType();
                        }

                        return "3G";
                }
            } catch (Exception e) {
                return "unknown";
            }
        }
    }

    public static int getNetworkCode(Context context) {
        // Same classification, without capturing the NetworkInfo.
        return getNetworkTypeCode(context, null);
    }

    public static String getNetworkName(Context context) {
        NetworkInfo networkInfo = getActiveConnectedNetwork(context);
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == 1) {
                return "WiFi";
            } else {
                // A connected network that is neither Wi-Fi nor mobile is reported as "unknown".
                return networkInfo.getType() == 0 ? getMobileNetworkGeneration((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE), networkInfo) : "unknown";
            }
        } else {
            // Returned when getActiveConnectedNetwork finds no connected network or fails.
            return "NETWORK_NONE";
        }
    }
}
