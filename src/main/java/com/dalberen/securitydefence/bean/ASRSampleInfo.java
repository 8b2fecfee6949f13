/*
 * Flag read by the service: false disables the ASR task and ignores ASR sample input.
 */
package com.dalberen.securitydefence.bean;

public class ASRSampleInfo {
    public boolean enable=false;
    public ASRSampleInfo() {
    }
}
