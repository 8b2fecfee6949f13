// Stand-in for the face-verification SDK's IFlowCheck (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.verify;

public class IFlowCheck {
    public IFlowCheck() {
    }
    public boolean gotoNextFlow(android.content.Context a0, java.lang.String a1, java.lang.String a2, java.util.Map<java.lang.String,java.lang.Object> a3) {
        return false;
    }
}
