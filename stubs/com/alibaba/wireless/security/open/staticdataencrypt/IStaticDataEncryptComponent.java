// Stand-in for the outside SDK class IStaticDataEncryptComponent (not served by any registry reached here): only the members the project calls.
package com.alibaba.wireless.security.open.staticdataencrypt;

public class IStaticDataEncryptComponent {
    public IStaticDataEncryptComponent() {
    }
    public byte[] staticBinarySafeEncrypt(int a0, java.lang.String a1, byte[] a2, java.lang.String a3) {
        return null;
    }
    public byte[] staticBinarySafeDecrypt(int a0, java.lang.String a1, byte[] a2, java.lang.String a3) {
        return null;
    }
}
