package com.amap.api.services.support;

public final class LabelValueConcat {
    public static String concat(String label1, Object value1, String label2, Object value2) {
        return label1 + value1 + label2 + value2;
    }
}
