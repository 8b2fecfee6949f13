package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

/**
 * 电子眼路口信息
 */
public class RouteCamera3d {
    public double longitude;                // Description : 经度
    public double latitude;                 // Description : 维度
    public double zLevel;                   // Description : z
    public int cameraType;                  // Description : 测速摄像机类型
    public int cameraSpeed;                 // 电子眼限速
    public long segmentIndex;               // Description : 路段索引
    public long linkIndex;                  // Description : Link索引
    public short[] carSpeedLimit;           // Description : 小车限速
    public short[] truckSpeedLimit;         // Description : 货车限速
    /**
     * Test the validity bit with a mask, not by equality, since other bits may be set.
     */
    public short flags;                     // Description : 位掩码：电子眼有效标志 ：0-电子眼无效,1-电子眼有效

    static {
        try {
            // Loads RouteRegister before use; a ClassNotFoundException is printed and otherwise
            // ignored.
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
