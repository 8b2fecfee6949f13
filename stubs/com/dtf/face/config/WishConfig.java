// Stand-in for the face-verification SDK's WishConfig (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class WishConfig {
    public WishConfig() {
    }
    public static com.dtf.face.config.WishConfig parse(com.dtf.face.config.WishConfig a0, java.lang.Object a1) {
        return null;
    }
}
