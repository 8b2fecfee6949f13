/*
 * Source keys that select which BizType range and list CustomOverlayBizTypeUtils uses, plus a
 * default scene id of "-1".
 */
package com.cynetia.solution.overlay.correlation;

public class CustomOverlayConstants {
    /**
     * BizType来自于服务端
     */
    public static final int FROM_SERVER = 1;
    /**
     * BizType来自于android端
     */
    public static final int FROM_CUSTOM = 0;
    /**
     * BizType来自于map端
     */
    public static final int FROM_MAP = 2;
    /**
     * 默认场景ID
     */
    public static final String SCENE_DEFAULT = "-1";
}
