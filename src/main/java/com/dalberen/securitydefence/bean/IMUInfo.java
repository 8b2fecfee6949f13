/*
 * Holds one IMU sample: three-axis accelerometer, gyroscope and magnetometer arrays plus a
 * timestamp. Arrays are stored and returned by reference, so a caller that later mutates its array
 * also changes this object. The no-argument constructor leaves every array null, so the sample
 * reads as unavailable until all three setters have received 3-element arrays.
 */
package com.dalberen.securitydefence.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * IMU信息bean
 */
public class IMUInfo implements Serializable {

    /**
     * 时间戳
     */
    private long timeStamp = 0;
    /**
     * 加速度
     */
    private float[] acc;
    /**
     * 角速度
     */
    private float[] gyr;
    /**
     * 磁场
     */
    private float[] mag;

    public IMUInfo() {
        this.timeStamp = 0;
    }

    /**
     * Constructor of IMUInfo.
     *
     * @param acc        加速度
     * @param gyr        角速度
     * @param mag        磁场
     * @param timeStamp sensor事件的时间戳
     */
    public IMUInfo(float[] acc, float[] gyr, float[] mag, long timeStamp) {
        this.acc = acc;
        this.gyr = gyr;
        this.mag = mag;
        this.timeStamp = timeStamp;
    }

    /**
     * imu 数据是否都有值
     */
    public boolean isAvailable(){
        // True only when all three arrays exist with exactly three values. Example: acc and gyr of
        // length 3 with mag null gives false, and a 4-element acc also gives false.
        return acc != null && acc.length == 3
                && gyr != null && gyr.length == 3
                && mag != null && mag.length == 3;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public float[] getAcc() {
        return acc;
    }

    public void setAcc(float[] acc) {
        this.acc = acc;
    }

    public float[] getGyr() {
        return gyr;
    }

    public void setGyr(float[] gyr) {
        this.gyr = gyr;
    }

    public float[] getMag() {
        return mag;
    }

    public void setMag(float[] mag) {
        this.mag = mag;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as "null", so partly filled samples can still be
        // printed.
        return "IMUInfo{" +
                "timeStamp=" + timeStamp +
                ", acc=" + Arrays.toString(acc) +
                ", gyr=" + Arrays.toString(gyr) +
                ", mag=" + Arrays.toString(mag) +
                '}';
    }
}
