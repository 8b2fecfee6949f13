package com.autonavi.jni.ae.pos;

/**
 * Plain data holder; short fields limit satellite counts and the type code to the short range.
 */
public class LocSoftGnssAttachment {
    public long ticktime;
    public short   validSatNumSpeed;  //可用卫星数，用于求网络路况状态
    public short   totalSatNum;   //当前卫星总数，用于平台参考，参与计算加权因子
    public double gpsSpeedAcc;//单位(m/s)
    public short    softGnssType; //软断卫星指示类别 1卫星不足 2卫星异常 3整形求取类 4隧道4 5全部卫星不可用
}
