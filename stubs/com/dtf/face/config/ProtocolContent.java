// Stand-in for the face-verification SDK's ProtocolContent (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class ProtocolContent {
    public AndroidClientConfig androidClientConfig;
    public String sampleMode;
    public String token;
    public String type;
    public AndroidDocConfig docConfig;
    public SolutionConfig solutionConfig;
    public OSSConfig dtOSSConfig;
    public ProtocolContent() {
    }
    public boolean hasNextProtocol() {
        return false;
    }
}
