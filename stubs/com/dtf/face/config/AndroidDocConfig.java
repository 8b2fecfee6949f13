// Stand-in for the face-verification SDK's AndroidDocConfig (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.config;

public class AndroidDocConfig {
    public AndroidDocConfig() {
    }
    public Coll coll;

    public Coll getColl() {
        return coll;
    }
}
