// Stand-in for the content-security SDK's CCRCRiskSample (its engine and service are not to be had here): one sample handed to the risk detection.
package com.alibaba.security.wukong.model;

public class CCRCRiskSample {
    public CCRCRiskSample() {
    }
}
