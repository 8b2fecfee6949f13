// Stand-in for the outside SDK class SecurityGuardManager (not served by any registry reached here): only the members the project calls.
package com.alibaba.wireless.security.open;

public class SecurityGuardManager {
    public SecurityGuardManager() {
    }
    public com.alibaba.wireless.security.open.staticdataencrypt.IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return null;
    }
}
