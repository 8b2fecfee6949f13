package com.amap.api.services.support;

import java.util.List;

public final class ListFromEndUtil {
    /**
     * The element at the given place counted from the end: 1 is the last one.
     */
    public static Object getFromEnd(List list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }
}
