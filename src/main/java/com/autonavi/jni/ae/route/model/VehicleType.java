package com.autonavi.jni.ae.route.model;

public interface VehicleType {
    /**
     * Values are single bits, so types combine with bitwise OR, e.g. SMALL|LIGHT = 10.
     */
    static final int VEHICLETYPEPULL 		= 64;		///< 挂车；联合使用 7-9 为单轴载重从左至右递增
    static final int VEHICLETYPEALL 		= 1;		///< 全部 3-5 为车长从左至右递增
    static final int VEHICLETYPESMALL 		= 2;		///< 小型车；联合使用 6-9 为车牌标识从左至右递增
    static final int VEHICLETYPEMINI 		= 4;		///< 微型车；联合使用 10-10 为排放标准
    static final int VEHICLETYPELIGHT 		= 8;		///< 轻型货车
    static final int VEHICLETYPEMEDIUM 	    = 16;		///< 中型货车
    static final int VEHICLETYPEHEAVY 		= 32;		///< 重型货车
    static final int VEHICLETYPEPRESERVE 	= 128;		///< 保留
}
