package com.amap.api.services.support;

public final class StringBuilderStarter {
    public static StringBuilder newBuilder(String start) {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        return sb;
    }
}
