// Stand-in for the phone maker's mobile-services SDK (com.huawei.hmf.tasks.OnSuccessListener; only on that maker's phones): told a task's result.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
