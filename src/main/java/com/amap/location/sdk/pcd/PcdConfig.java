/*
 * Process-wide pcd switches; testMode is overwritten from cloud config and enables extra logging.
 */
package com.amap.location.sdk.pcd;

public class PcdConfig {
    public static boolean testMode = false;//测试模式
    public static int threshold = 5;
}
