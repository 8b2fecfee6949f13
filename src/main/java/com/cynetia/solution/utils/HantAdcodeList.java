/*
 * Fallback prefix list HantChecker matches adcodes against when no cloud Hant config exists.
 */
package com.cynetia.solution.utils;

import java.util.ArrayList;

/**
 * description：默认支持繁体的 adcode 前缀
 */
public class HantAdcodeList extends ArrayList<String> {
    public HantAdcodeList() {
        add("81");
        add("82");
    }
}
