// Stand-in for the phone maker's mobile-services SDK (com.huawei.hmf.tasks.OnFailureListener; only on that maker's phones): told why a task failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
