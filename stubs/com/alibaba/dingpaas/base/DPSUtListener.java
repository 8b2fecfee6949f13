// Stand-in for the IM SDK's DPSUtListener (its native engine is not to be had here): only the members the project calls; no session is ever signed in.
package com.alibaba.dingpaas.base;

public interface DPSUtListener {
    default void onStatRegister(String a0, String a1, java.util.ArrayList<String> a2, java.util.ArrayList<String> a3) {
    }
    default void onSuccessReport(String a0, String a1, java.util.HashMap<String, String> a2) {
    }
    default void onFailReport(String a0, String a1, int a2, String a3, java.util.HashMap<String, String> a4) {
    }
    default void onStatReport(String a0, String a1, java.util.HashMap<String, String> a2, java.util.HashMap<String, Double> a3) {
    }
    default void onCountReport(String a0, String a1, double a2, java.util.HashMap<String, String> a3) {
    }
}
