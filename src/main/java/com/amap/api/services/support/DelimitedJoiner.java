/*
 * Joins array values with a separator and prints null elements after the first as empty strings.
 * For example, ";" with [1, null, "a"] gives "1;;a".
 */
package com.amap.api.services.support;

/**
 *   通过分隔符合并对象数组，null 元素按空串处理
 */
public final class DelimitedJoiner {
    public static String join(String separator, Object[] values) {
        StringBuilder sb = new StringBuilder();
        if (values.length > 0) {
            // The first element skips the null check, so a null there is appended as "null".
            sb.append(values[0]);
        }
        for (int i = 1; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                value = "";
            }
            sb.append(separator);
            sb.append(value);
        }
        return sb.toString();
    }
}
