// Stand-in for the face-verification SDK's ToygerLandActivity (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.ui;

public class ToygerLandActivity {
    public ToygerLandActivity() {
    }
}
