// Stand-in for the pedometer SDK's Pedometer (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.datasource;

public class Pedometer extends com.alibaba.health.pedometer.core.datasource.feature.SpecifiedBrandAbility {
    public Pedometer() {
    }
    public java.lang.CharSequence getDataSource() {
        return null;
    }
}
