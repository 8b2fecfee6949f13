// Stand-in for the face-verification SDK's NetworkEnv (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class NetworkEnv {
    public java.lang.String appKey;
    public java.lang.String appSecret;
    public java.lang.String safHost;
    public NetworkEnv() {
    }
}
