package com.autonavi.jni.ae.pos;

public interface PosCommonInfoObserver {
    /**
     * 返回处理结果
     *
     * @param result   处理结果  0:无效  1:有效
     * @param category 信息分类
     * @param type     信息类别
     * @param var0     扩展参数
     * @param param    扩展参数
     */
    public int onInfoUpdate(int result, int category, int type, int var0, String param);

    /**
     * Returns the id identifying this observer to the module.
     */
    public int getModuleId();
}
