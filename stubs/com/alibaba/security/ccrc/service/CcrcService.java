// Stand-in for the content-security SDK's CcrcService (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.service;

public class CcrcService {
    public CcrcService() {
    }
    public void deActivate() {
    }
    public static com.alibaba.security.ccrc.service.CcrcService getService(java.lang.String a0) {
        return null;
    }
    public void enableRiskEncrypt(boolean a0) {
    }
    public void prepare() {
    }
    public void detect(com.alibaba.security.wukong.model.CCRCRiskSample a0) {
    }
    public boolean isActivate() {
        return false;
    }
    public void activate(com.alibaba.security.ccrc.service.CcrcService.Config a0, com.alibaba.security.ccrc.interfaces.OnCcrcCallback a1) {
    }
    public static class Config {
        public Config() {
        }
        public java.lang.String getPid() {
            return null;
        }
        public java.lang.Object getExtras() {
            return null;
        }
        public static class Builder {
            public Builder() {
            }
            public java.lang.Object setPid(java.lang.Object a0) {
                return null;
            }
        }
    }
}
