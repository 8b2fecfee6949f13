// Stand-in for the content-security SDK's BaseNativeInitModel (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.client.smart.core.model;

public class BaseNativeInitModel {
    public BaseNativeInitModel() {
    }
}
