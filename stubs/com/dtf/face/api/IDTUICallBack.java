// Stand-in for the face-verification SDK's IDTUICallBack (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.api;

public class IDTUICallBack {
    public IDTUICallBack() {
    }
    public static class MessageBoxCallBack {
        public MessageBoxCallBack() {
        }
        public void onCancel() {
        }
        public void onOK() {
        }
    }
}
