// Stand-in for the content-security SDK's AudioSequenceSample (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.wukong.model;

public class AudioSequenceSample extends CCRCRiskSample {
    public java.lang.Object extras;
    public AudioSequenceSample(java.lang.String a0, com.alibaba.security.wukong.model.AudioSample a1) {
    }
}
