// Stand-in for the face-verification SDK's DTFaceFacade (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.verify;

public class DTFaceFacade {
    public static final int S_EXTRAS = 1;
    public DTFaceFacade() {
    }
}
