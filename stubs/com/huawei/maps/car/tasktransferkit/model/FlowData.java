// Stand-in for the phone maker's SDK class FlowData (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.maps.car.tasktransferkit.model;

public class FlowData {
    public FlowData() {
    }
    public void setTransferType(int a0) {
    }
    public void setFlowAction(int a0) {
    }
    public void setClientName(java.lang.String a0) {
    }
}
