// Stand-in for Huawei HMS hmf tasks (not served by the registry): told when a Task fails.
package com.huawei.hmf.tasks;

public interface OnFailureListener {

    void onFailure(Exception e);
}
