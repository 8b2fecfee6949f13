// Stand-in for the face-verification SDK's ProtocolContent (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class ProtocolContent {
    public int androidClientConfig;
    public java.lang.Object sampleMode;
    public java.lang.Object token;
    public java.lang.Object type;
    public ProtocolContent() {
    }
    public boolean hasNextProtocol() {
        return false;
    }
}
