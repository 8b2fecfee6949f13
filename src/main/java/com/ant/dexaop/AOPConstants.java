/*
 * Holds one group name constant; SciExpService declares an equal value of its own.
 */
package com.ant.dexaop;

public class AOPConstants {

    public static final String GROUP_NAME = "paas.secmobileaspect";
}
