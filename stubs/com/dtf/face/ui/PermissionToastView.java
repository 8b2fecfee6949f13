// Stand-in for the face-verification SDK's PermissionToastView (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.ui;

public class PermissionToastView {
    public PermissionToastView(android.app.Activity a0, java.lang.String a1, java.lang.String a2) {
    }
    public void setVisibility(int a0) {
    }
}
