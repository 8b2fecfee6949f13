// Stand-in for the face-verification SDK's Meta (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class Meta {
    public com.dtf.face.network.model.Meta.CollectInfo collectInfo;
    public java.lang.Object score;
    public java.lang.Object serialize;
    public java.lang.Object type;
    public Meta() {
    }
    public static class CollectInfo {
        public CollectInfo() {
        }
        public void put(java.lang.String a0, java.util.List<java.lang.String> a1) {
        }
        public void put(java.lang.String a0, com.dtf.face.network.model.RuntimeInfo a1) {
        }
    }
}
