// Stand-in for the pedometer SDK's SpecifiedBrandAbility (not to be had here): only the members the project calls.
package com.alibaba.health.pedometer.core.datasource.feature;

/** Marks a pedometer that reads the steps of one phone maker's health service. */
public interface SpecifiedBrandAbility {
}
