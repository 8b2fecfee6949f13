/*
 * Lazily picks one subclass by default locale: a locale string starting with "zh" gets
 * PaymentCancelDialogStrings, any other CancelPaymentDialogInfo.
 */
package com.amap.api.services.support;

import java.util.Locale;

public class LocalizedText {
    public static LocalizedText instance = null;
    public String displayName = "";
    public String shortName = "";
    public String fullName = "";
    public String label = "";

    public static LocalizedText getInstance() {
        if (instance == null) {
            instance = !Locale.getDefault().toString().startsWith("zh") ? new CancelPaymentDialogInfo() : new PaymentCancelDialogStrings();
        }
        return instance;
    }
}
