package com.amap.api.services.support;

/**
 * Fixed Chinese texts for the cancel-payment confirmation dialog.
 */
public final class PaymentCancelDialogStrings extends LocalizedText {
    public PaymentCancelDialogStrings() {
        this.displayName = "确定要取消支付吗？";
        this.shortName = "确定";
        this.fullName = "取消";
        this.label = "提示";
    }
}
