// Stand-in for the face-verification SDK's NetworkEnv (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class NetworkEnv {
    public java.lang.Object appKey;
    public java.lang.Object appSecret;
    public int safHost;
    public NetworkEnv() {
    }
}
