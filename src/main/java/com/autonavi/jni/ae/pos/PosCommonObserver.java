package com.autonavi.jni.ae.pos;

/**
 * Pos C++的回调上来的事件与Java对象的桥梁
 */
public interface PosCommonObserver {
    /**
     * 需要进行信号采集
     *
     * @param bNeedCollect 是否需要信号采集   true:需要信号采集  false:停止信号采集
     * @param nCDataType   需要进行信号采集的信号类型    见EnumCollectData_Type 定义
     */
    public void onCollectSignal(boolean bNeedCollect, int nCDataType);

    /**
     * 场景更新
     *
     * @param nSceneCategory 场景种类  见EnumSceneCategory 定义
     * @param nSceneLabel    场景标签
     */
    public void onSceneUpdate(int nSceneCategory, int nSceneLabel);

    /**
     * 感知信息更改
     *
     * @param category 信息分类
     * @param type     信息类别
     * @param info     信息
     * @param var0     扩展参数
     * @param param    扩展参数
     */
    public void onPosPerceptionChanged(int category, int type, String info, String var0, int param);

    /**
     * onPassSpecificRoadSegment 通过特殊含义路段
     *
     * @param nRoadType  道路类型
     * @param wBeginLon  开始经度
     * @param wBeginLat  开始纬度
     * @param wEndLon    终点经度
     * @param wEndLat    终点纬度
     */
    void onPassSpecificRoadSegment(int nRoadType, double wBeginLon, double wBeginLat, double wEndLon, double wEndLat);

    /**
     * SDK主动请求某些信息，有SDK进行赋值，而后通过回调送回
     *
     * @param fileKey  字符串 key
     * @param nameKey  信息索引
     * @param content  请求内容
     */
    void onSdkRequestInfo(String fileKey, int nameKey, String content);

    /**
     * 车辆上下电状态 0->狗休模式（关机准备），1->正常上电模式（ON DA模式），2->关机模式（OFF模式）
     * @param nPowerStatus 上下电状态
     */
    void onOnOffCarStatusChange(int nPowerStatus);
}
