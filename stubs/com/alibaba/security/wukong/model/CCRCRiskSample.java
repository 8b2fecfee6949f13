// Stand-in for the content-security SDK's CCRCRiskSample (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.wukong.model;

public class CCRCRiskSample extends com.alibaba.security.wukong.model.AudioSample {
    public CCRCRiskSample() {
    }
}
