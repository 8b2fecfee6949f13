// Stand-in for the device-security SDK's MdapService (its native engine is not to be had here): only the members the project calls.
package com.alipay.alipaysecuritysdk.api.service;

public class MdapService {
    public MdapService() {
    }
}
