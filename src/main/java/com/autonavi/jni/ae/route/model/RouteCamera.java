package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

/**
 * 电子眼路口信息
 */
public class RouteCamera {
    public double longitude;                // Description : 电子眼经度坐标
    public double latitude;                 // Description : 电子眼纬度坐标
    public long distance;                   // Description : 距起点的距离
    public int cameraType;                  // Description : 电子眼类型
    public int distToEnd;                   // Description : 距离终点的距离
    public int cameraSpeed;                 // Description : 电子眼限速
    public long matchID;                    // Details     : MatchInfoid
    public long segmentIndex;               // Description : 路段索引
    public long linkIndex;                  // Description : Link索引
    /**
     * Array may be null or empty when no user limit was entered.
     */
    public short[] carSpeedLimit;           // Description : 小车限速，用户输入
    public short[] truckSpeedLimit;         // Description : 货车限速，用户输入
    /**
     * Read bit 0 only; other bits of this mask may be set independently.
     */
    public short flags;                     // Description : 位掩码：电子眼有效标志 ：
                                            // 0-电子眼无效,1-电子眼有效
    public long[] breakRuleSubType;         // Details     : 违章子类型，{DrivingRestrict，92,...}

    static {
        try {
            // Forces RouteRegister to load first so native bindings exist before these fields are
            // filled or read.
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
