/*
 * Callback contracts: OnQueryListener gets parsed instruction data or, through
 * NetWorkFailListener, a failure; OnSqlListener gets only a success flag.
 */
package com.selnotro.atwork.api.sdk.robot

import com.selnotro.atwork.api.sdk.NetWorkFailListener
import com.selnotro.atwork.api.sdk.robot.response.GetInstructResponse

interface RobotAsyncNetService {

    interface OnQueryListener : NetWorkFailListener {
        fun onSuccess(data: GetInstructResponse.Data)
    }

    interface OnSqlListener {
        fun onCallback(success: Boolean)
    }

}
