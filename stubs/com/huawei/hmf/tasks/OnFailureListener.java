// Stand-in for the phone maker's SDK class OnFailureListener (only on that maker's phones; not to be had here): only the members the project calls; it reports the service as not available.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    default void onFailure(Exception a0) {
    }
}
