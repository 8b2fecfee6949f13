package com.amap.api.services.support;

/**
 * Builders of strings that start from a given head: an engine name before its network
 * parameters, a directory before its file names.
 */
public final class ImConversationManager {
    private ImConversationManager() {
    }

    public static StringBuilder newBuilder(String head) {
        return new StringBuilder(String.valueOf(head));
    }

    public static StringBuilder newPathBuilder(String dir) {
        return new StringBuilder(String.valueOf(dir));
    }
}
