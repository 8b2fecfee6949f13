/*
 * Classifies the active network under two separate numeric schemes. getNetworkTypeWithInfo returns
 * 4 for Wi‑Fi, and for mobile it delegates to getNetworkClass, which maps the telephony radio type
 * to 1, 2, 3, 5 or 99. getNetworkTypeCode instead gives 1 for Wi‑Fi, 3 for non-roaming mobile
 * UMTS, 2 for GPRS/EDGE/CDMA and 4 otherwise. isNetworkConnected and its aliases check for a
 * connected network of one of five transport types, and the SIM helpers return the operator code
 * raw or as a display name.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 网络类型工具类
 */
public class NetworkTypeUtil {

    /**
     * The value 4 means Wi‑Fi in getNetworkTypeWithInfo but "other" in getNetworkTypeCode, so
     * results from the two methods must not be mixed.
     */
    private static final int NETWORK_TYPE_UNKNOWN = 0;
    /**
     * wifi
     */
    private static final int NETWORK_TYPE_WIFI = 4;
    /**
     * 3g网络
     */
    private static final int NETWORK_TYPE_MOBILE = 3;
    /**
     * 2g网络
     */
    private static final int NETWORK_TYPE_2G = 2;
    /**
     * getNetworkTypeCode 中的 wifi
     */
    private static final int NETWORK_CODE_WIFI = 1;
    /**
     * getNetworkTypeCode 中的其他网络
     */
    private static final int NETWORK_CODE_OTHER = 4;
    /**
     * getNetworkClass results; 4 is not among them, so a mobile class never equals the Wi‑Fi value
     * 4 from getNetworkTypeWithInfo.
     */
    private static final int NETWORK_CLASS_UNKNOWN = 99;
    private static final int NETWORK_CLASS_2_G = 1;
    private static final int NETWORK_CLASS_3_G = 2;
    private static final int NETWORK_CLASS_4_G = 3;
    private static final int NETWORK_CLASS_5_G = 5;

    /**
     * 获取当前网络类型
     */
    public static int getNetworkClass(final Context ctx, final NetworkInfo networkInfo) {
        // Null inputs give 0, not the class-unknown 99.
        if (ctx == null || networkInfo == null) {
            return NETWORK_TYPE_UNKNOWN;
        }
        try {
            final TelephonyManager telephonyManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != telephonyManager) {
                // The class comes from TelephonyManager.getNetworkType, not from networkInfo;
                // networkInfo is used only for the subtype-name fallback.
                switch (telephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        return NETWORK_CLASS_2_G;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return NETWORK_CLASS_3_G;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                    // IWLAN is counted as 4G here.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NETWORK_CLASS_4_G;

                    case TelephonyManager.NETWORK_TYPE_NR:
                        return NETWORK_CLASS_5_G;
                    default:
                        // For radio types not listed, the subtype name decides: "TD-SCDMA",
                        // "WCDMA" or "CDMA2000" in any letter case give 3G, anything else gives
                        // 99.
                        final String subtypeName = networkInfo.getSubtypeName();
                        if ("TD-SCDMA".equalsIgnoreCase(subtypeName)) {
                            return NETWORK_CLASS_3_G;
                        } else if ("WCDMA".equalsIgnoreCase(subtypeName)) {
                            return NETWORK_CLASS_3_G;
                        } else if ("CDMA2000".equalsIgnoreCase(subtypeName)) {
                            return NETWORK_CLASS_3_G;
                        }
                        break;
                }
            }
        } catch (Exception e) {
        }

        // Reached when the telephony service is missing, the type is not recognised or a telephony
        // call threw.
        return NETWORK_CLASS_UNKNOWN;
    }

    /** Whether a network is connected; same as {@link #isNetworkConnected(Context)}. */
    public static boolean isInternetConnected(final Context ctx) {
        return isNetworkConnected(ctx);
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkConnected(final Context ctx) {
        if (ctx == null) {
            return false;
        }

        try {
            final ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                int status = 0;
                // The do-while(false) lets the state check break out with status still 0.
                do {
                    if (!(NetworkInfo.State.CONNECTED == networkInfo.getState())) {
                        break;
                    }

                    final int type = networkInfo.getType();
                    // Only these five transport types count; any other type returns false even
                    // when connected.
                    if (type == ConnectivityManager.TYPE_MOBILE
                            || type == ConnectivityManager.TYPE_WIFI
                            || type == ConnectivityManager.TYPE_WIMAX
                            || type == ConnectivityManager.TYPE_ETHERNET
                            || type == ConnectivityManager.TYPE_BLUETOOTH) {
                        status = 1;
                    }
                } while (false);
                // With no active network, control falls through to the final false.
                return (0 < status);
            }
        } catch (final Exception e) {
            Logger7.logException(e);
        }
        return false;
    }

    /**
     * 获取网络类型
     * @param context 上下文
     * @return 类型值
     */
    public static int getNetworkTypeCode(Context context) {
        // The literal 0 equals NETWORK_TYPE_UNKNOWN.
        if (context == null) {
            return 0;
        }

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (cm == null || telephonyManager == null) {
            return NETWORK_TYPE_UNKNOWN;
        }
        NetworkInfo networkInfo = null;
        try {
            networkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Logger7.logException(e);
        }

        if (networkInfo == null) {
            return NETWORK_TYPE_UNKNOWN;
        }

        // Starts at 4 ("other"), which is also the result if reading the type or subtype throws.
        int networkType = NETWORK_CODE_OTHER;
        try {
            int type = networkInfo.getType();
            int subType = networkInfo.getSubtype();
            // For example, mobile UMTS while roaming skips the 3 branch and, not being
            // GPRS/EDGE/CDMA, gets 4. The 2G test checks only the subtype, not the transport type.
            if (type == ConnectivityManager.TYPE_WIFI) {
                networkType = NETWORK_CODE_WIFI;
            } else if (type == ConnectivityManager.TYPE_MOBILE
                    && (subType == TelephonyManager.NETWORK_TYPE_UMTS)
                    && !telephonyManager.isNetworkRoaming()) {
                networkType = NETWORK_TYPE_MOBILE;
            } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                    || subType == TelephonyManager.NETWORK_TYPE_EDGE
                    || subType == TelephonyManager.NETWORK_TYPE_CDMA) {
                //gprs、edge、cdma
                networkType = NETWORK_TYPE_2G;
            } else {
                networkType = NETWORK_CODE_OTHER;
            }
        } catch (Throwable e) {
            Logger7.logException(e);
        }

        return networkType;
    }

    /**
     * 获取当前网络链接信息
     *
     * @return 连接信息，如果没有连接，则返回null
     */
    public static NetworkInfo getConnectedNetworkInfo(Context context) {
        // A null context throws inside the try, so the method returns null.
        try {
            ConnectivityManager cmgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cmgr == null) {
                return null;
            }
            NetworkInfo networkInfo = cmgr.getActiveNetworkInfo();
            // Requires isConnected, unlike getNetworkTypeWithInfo, which classifies the active
            // network whatever its connection state.
            if (networkInfo != null && networkInfo.isConnected()) {
                return networkInfo;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取网络类型
     * @param context 上下文
     * @return 类型值
     */
    public static int getNetworkType(Context context) {
        // Passing null means the active NetworkInfo is not handed back.
        return getNetworkTypeWithInfo(context, null);
    }

    /**
     * 获取网络类型
     * @param context 上下文
     * @param networkInfo 参数由外部传入
     * @return 类型值
     */
    public static int getNetworkTypeWithInfo(Context context, AtomicReference<NetworkInfo> networkInfo) {
        if (context == null) {
            return NETWORK_TYPE_UNKNOWN;
        }
        ConnectivityManager conectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conectivityManager == null) {
            return NETWORK_TYPE_UNKNOWN;
        }
        NetworkInfo activeNetwork;
        try {
            activeNetwork = conectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {

            return NETWORK_TYPE_UNKNOWN;
        }
        if (activeNetwork == null) {
            return NETWORK_TYPE_UNKNOWN;
        }
        // The holder is filled before classification, so it gets the network for Wi‑Fi, mobile and
        // other types alike. It is left unchanged when there is no active network.
        if (networkInfo != null) {
            networkInfo.set(activeNetwork);
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_TYPE_WIFI;
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            // For example an LTE radio gives class 3.
            return getNetworkClass(context, activeNetwork);
        } else {
            // Other transports, such as Ethernet, give 0.
            return NETWORK_TYPE_UNKNOWN;
        }

    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return 可以网络能否访问<br>
     * true：网络可用<br>
     * false：网络不可用
     */
    public static boolean isNetworkOnline(Context context) {
        return NetworkTypeUtil.isNetworkConnected(context);
    }

    public static String getSimOperatorName(Context context) {
        if (context != null) {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (mTelephonyManager == null) {
                return "";
            }
            // Without a ready SIM the result is an empty string.
            if (mTelephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return "";
            }
            String operator = mTelephonyManager.getNetworkOperator();
            if (TextUtils.isEmpty(operator)) {
                return "";
            }
            // Three fixed groups of operator codes map to display names; any code not listed
            // returns "".
            if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {
                return "中国联通";
            }
            if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {
                return "中国移动";
            }
            if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
                return "中国电信";
            }
        }
        return "";

    }

    /**
     * Unlike the others this is an instance method, and it returns the raw operator code, which
     * may be empty.
     */
    public String getSimOperator(Context context) {
        if (context == null) {
            return "";
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {

                return "";
            } else if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                return "";
            } else {
                return telephonyManager.getNetworkOperator();
            }
        }
    }

}
