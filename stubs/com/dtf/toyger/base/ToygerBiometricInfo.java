// Stand-in for the face-verification SDK's ToygerBiometricInfo (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.toyger.base;

public class ToygerBiometricInfo {
    public int extras;
    public ToygerBiometricInfo() {
    }
}
