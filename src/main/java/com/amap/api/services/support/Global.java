package com.amap.api.services.support;

/**
 * The texts of the pay page's leave dialog: asked when the user backs out of the pay flow.
 */
public final class Global {
    private static final Global INSTANCE = new Global();

    public final String title = "提示";
    public final String message = "确定要放弃本次支付吗？";
    public final String positiveText = "确定";
    public final String negativeText = "取消";

    private Global() {
    }

    public static Global getInstance() {
        return INSTANCE;
    }
}
