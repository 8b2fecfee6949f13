package com.amap.api.services.support;

public final class f10 {
    public static StringBuilder a(String start) {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        return sb;
    }
}
