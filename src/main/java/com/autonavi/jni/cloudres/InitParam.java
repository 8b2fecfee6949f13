/*
 * Parameter object holding one long, assetsReader, which starts at zero.
 */
package com.autonavi.jni.cloudres;

public class InitParam {
    public long assetsReader;

    public InitParam() {
        assetsReader = 0l;
    }

}
