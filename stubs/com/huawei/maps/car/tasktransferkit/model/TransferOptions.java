// Stand-in for the phone maker's SDK class TransferOptions (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.maps.car.tasktransferkit.model;

/** Where a transfer goes: the URI and the receiving app's package and activity. */
public class TransferOptions {
    private String uri;
    private String desActivityName;
    private String desPackageName;

    public TransferOptions() {
    }
    public void setUri(String uri) {
        this.uri = uri;
    }
    public void setDesActivityName(String desActivityName) {
        this.desActivityName = desActivityName;
    }
    public void setDesPackageName(String desPackageName) {
        this.desPackageName = desPackageName;
    }
}
