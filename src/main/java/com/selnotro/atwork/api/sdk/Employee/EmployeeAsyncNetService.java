package com.selnotro.atwork.api.sdk.Employee;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.infrastructure.model.Employee;

/**
 * Callbacks of the asynchronous employee lookups.
 */
public class EmployeeAsyncNetService {

    /** The employee looked up. */
    public interface QueryEmployeeInfoListener extends NetWorkFailListener {
        void onSuccess(Employee employee);
    }
}
