// Stand-in for the face-verification SDK's APICallback (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network;

public class APICallback {
    public APICallback() {
    }
}
