// Stand-in for the device-security SDK's IOnMaSDKDecodeInfo (its native engine is not to be had here): only the members the project calls.
package com.alipay.mobile.mascanengine;

public interface IOnMaSDKDecodeInfo {
}
