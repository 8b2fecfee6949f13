// Stand-in for the face-verification SDK's SceneEnv (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class SceneEnv {
    public java.lang.String sysTime;
    public SceneEnv() {
    }
}
