// Stand-in for the face-verification SDK's BisBehavLog (its native engine and service are not to be had here): only the members the project calls; nothing is ever verified.
package com.dtf.face.network.model;

public class BisBehavLog {
    public BisBehavLog() {
    }
    public void setBehavCommon(com.dtf.face.network.model.BisBehavCommon a0) {
    }
    public void setBehavTask(java.util.ArrayList<com.dtf.face.network.model.BisBehavTask> a0) {
    }
    public void setBehavToken(com.dtf.face.network.model.BisBehavToken a0) {
    }
    public void setClientInfo(com.dtf.face.network.model.BisClientInfo a0) {
    }
}
