// Stand-in for the security-guard SDK's SecurityGuardManager (its native engine is not to be had here): only the members the project calls; the guard is never present, so getInstance answers null.
package com.alibaba.wireless.security.open;

public class SecurityGuardManager {
    public SecurityGuardManager() {
    }
    /** No security-guard engine is installed: there is no manager to hand out. */
    public static SecurityGuardManager getInstance(android.content.Context context) {
        return null;
    }
    public com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return null;
    }
}
