package com.amap.api.services.support;

/**
 * Indoor locator for HONOR devices (locator type "10"): fused location at the indoor priority,
 * through the same HMS client as the Huawei locators, with its own log tag.
 */
public final class HonorLocator extends HuaweiLocator {
    public HonorLocator() {
        super(300);
        tag = tag + "_honor";
    }
}
