// Stand-in for the phone maker's SDK class TransferOptions (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.maps.car.tasktransferkit.model;

public class TransferOptions {
    public TransferOptions() {
    }
    public void setDesActivityName(java.lang.Object a0) {
    }
    public void setDesPackageName(java.lang.Object a0) {
    }
}
