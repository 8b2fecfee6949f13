// Stand-in for the IM SDK's AIMImageDimensions (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.aim;

public class AIMImageDimensions {
    public AIMImageDimensions() {
    }
}
