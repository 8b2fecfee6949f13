package com.autonavi.jni.ae.route.model;

import com.autonavi.jni.ae.nativeregister.RouteRegister;

/**
 * 施工区域：记录封路原因，如"因广场和景区路面产生移位裂缝，采取封闭式管理"
 *
 */
public class RouteIncident {
    public int id;              //Details     : 实况事件ID
    public int eventType;       //Details     : 实况事件类型
    public int type;            //Details     : 实况事件主类型
    public float longitude;     //Details     : 起始点经度
    public float latitude;      //Details     : 起始点纬度
    /**
     * Zero marks data without a link index, so valid indices start at 1.
     */
    public int linkIndex;       //Description : LINK索引 [1-65535]，0代表非索引数据
    public int segIndex;        //Details     : 目标Segment在路段列表中的索引
    /**
     * Zero falls outside the 1-255 range and so means no layer.
     */
    public int layerId;         //Description : LayerID 扩展实况特征 [1-255]
    public int layerTag;        //Description : LayerTag 扩展实况特征 [1-255]
    public int priority;        //Description : 优先级
    public String title;        //Description : 实况事件title[扩展]
    public String desc;         //Description : 实况事件描述

    //以下为播报信息结构字段
    public byte tipsType;       //Description : 播报类型，钉钉提醒的播报标志位，1表示跳转播报
    public short lane;          //Description : 车道级线路的车道规划参数位掩码
    public byte roadClass;      //Description : 针对播报，道路等级  1-11
    public byte source;         //Description : 事件来源，1--服务端实况引擎事件；2-- 本地事件；3--服务端TTS字段广播；4--动作路况数据
    /**
     * Reserved; expect 0.
     */
    public byte credibillity;   //Description : 事件可信度 - 保留项，默认为0

    static {
        // Loads RouteRegister so the native side can bind to this class first.
        try {
            Class.forName(RouteRegister.class.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
