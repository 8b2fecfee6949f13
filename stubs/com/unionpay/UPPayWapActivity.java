// Stand-in for the outside SDK class UPPayWapActivity (not served by any registry reached here): only the members the project calls.
package com.unionpay;

public class UPPayWapActivity {
    public java.lang.Object dialog;
    public static int o00o0o0o;
    public java.lang.Object o00ooo00;
    public android.view.View o0oo00o0o00oo;
    public UPPayWapActivity() {
    }
    public static java.lang.Object o0o0o00o0o00oo(java.lang.String a0, java.lang.String a1, java.lang.Object a2) {
        return null;
    }
    public void setResult(int a0, android.content.Intent a1) {
    }
    public void finish() {
    }
    public void startActivity(android.content.Intent a0) {
    }
    public android.content.pm.PackageManager getPackageManager() {
        return null;
    }
}
