/*
 * Fixed list holding one package name; Arrays.asList makes it fixed-size, so adding to it throws.
 */
package com.amap.api.services.support;

import java.util.Arrays;
import java.util.List;

public final class SupportedPackageList {
    public static final List<String> packageNames = Arrays.asList(
            "app.huawei.auto");
}
