/*
 * Holds a process-wide overseas flag, false until setOversea changes it, and read through
 * isIsOversea.
 */
package com.cynetia.navisdk.utils;

/**
* @Description: 海外网络请求辅助类
*
*/
public class CynetiaNetOverseaHelper {
    private static boolean isOversea=false;

    public static boolean isIsOversea() {
        return isOversea;
    }

    public static void setOversea(boolean oversea) {
        isOversea = oversea;
    }
}
