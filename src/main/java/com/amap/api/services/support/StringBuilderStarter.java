package com.amap.api.services.support;

public final class StringBuilderStarter {
    public static StringBuilder a(String start) {
        StringBuilder sb = new StringBuilder();
        sb.append(start);
        return sb;
    }
}
