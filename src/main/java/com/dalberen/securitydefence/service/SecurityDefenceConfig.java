/*
 * Settings passed to the service's asyncLoad: recorder attributes, the delegate bundle, a working
 * directory and the ASR sampling flag. asyncLoad rejects a config with a missing delegate or an
 * empty workDir. It clears workDir/temp before requesting the model, and uses the flag to decide
 * whether the ASR task is filtered.
 */
package com.dalberen.securitydefence.service;

import com.dalberen.securitydefence.bean.ASRSampleInfo;
import com.dalberen.securitydefence.bean.AudioRecorderAttributes;

public class SecurityDefenceConfig {

    public AudioRecorderAttributes attributes;
    public SecurityDefenceDelegate securityDefenceDelegate;
    public String workDir;
    public ASRSampleInfo asrSampleInfo;

    public SecurityDefenceConfig(AudioRecorderAttributes attributes, SecurityDefenceDelegate securityDefenceDelegate, ASRSampleInfo asrSampleInfo, String workDir) {
        this.attributes = attributes;
        this.securityDefenceDelegate = securityDefenceDelegate;
        this.workDir = workDir;
        this.asrSampleInfo = asrSampleInfo;
    }

    public SecurityDefenceConfig(AudioRecorderAttributes attributes, SecurityDefenceDelegate securityDefenceDelegate, String workDir) {
        this.attributes = attributes;
        this.securityDefenceDelegate = securityDefenceDelegate;
        this.workDir = workDir;
        // The three-argument form supplies a default ASRSampleInfo whose enable is false, so ASR
        // sampling stays off and ASRTask is put on the disabled list.
        this.asrSampleInfo=new ASRSampleInfo();
    }

    public ASRSampleInfo getAsrSampleInfo() {
        return asrSampleInfo;
    }

    public AudioRecorderAttributes getAttributes() {
        return attributes;
    }
}
