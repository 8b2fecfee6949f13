package com.amap.api.services.support;

/**
 * One tag of a located place (Profile.labels).
 */
public final class Label {
    public String text;
}
