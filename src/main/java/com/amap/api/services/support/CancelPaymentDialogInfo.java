/*
 * Preset LocalizedText that fills the inherited fields with a cancel-payment question, "OK",
 * "CANCEL" and an "Information" label.
 */
package com.amap.api.services.support;

public final class CancelPaymentDialogInfo extends LocalizedText {
    public CancelPaymentDialogInfo() {
        this.displayName = "Are you sure you want to cancel the payment?";
        this.shortName = "OK";
        this.fullName = "CANCEL";
        this.label = "Information";
    }
}
