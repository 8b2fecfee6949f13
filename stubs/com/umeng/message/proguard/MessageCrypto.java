// Stand-in for the push SDK's MessageCrypto (its service is not to be had here): only the members the project calls; nothing is ever registered or delivered.
package com.umeng.message.proguard;

public class MessageCrypto {
    public MessageCrypto() {
    }
    public static String decrypt(java.lang.String a0, java.lang.Object a1, java.lang.Object a2, java.lang.String a3, boolean a4) {
        return null;
    }
}
