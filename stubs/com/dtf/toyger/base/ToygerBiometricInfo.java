// Stand-in for the face-verification SDK's ToygerBiometricInfo, what the face engine reports with its biometrics: only the members
// the project reads.
package com.dtf.toyger.base;

import java.util.HashMap;
import java.util.Map;

public class ToygerBiometricInfo {
    public Map<String, String> extras = new HashMap<>();
}
