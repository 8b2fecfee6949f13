// Stand-in for the pedometer SDK's SpecifiedBrandAbility (not to be had here): only the members the project calls; no step data is ever reported.
package com.alibaba.health.pedometer.core.datasource.feature;

public class SpecifiedBrandAbility {
    public SpecifiedBrandAbility() {
    }
}
