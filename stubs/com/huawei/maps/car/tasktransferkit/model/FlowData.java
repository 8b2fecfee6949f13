// Stand-in for the phone maker's SDK class FlowData (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.maps.car.tasktransferkit.model;

/** What is handed to the car: the target URI, its kind and the destination. */
public class FlowData {
    private String uri;
    private int transferType;
    private String destinationName;
    private int flowAction;
    private String clientName;

    public FlowData() {
    }
    public void setUri(String uri) {
        this.uri = uri;
    }
    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }
    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }
    public void setFlowAction(int flowAction) {
        this.flowAction = flowAction;
    }
    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
