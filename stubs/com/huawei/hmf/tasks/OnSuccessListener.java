// Stand-in for Huawei HMS hmf tasks (not served by the registry): told when a Task succeeds.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
