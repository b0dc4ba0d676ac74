/*
 * Starts the activity hosting WorkStatusNewOrUpdateFragment, either bare or carrying an existing
 * work status. startActivity picks a typed intent builder by the runtime class of status. That
 * builder stores the status as an extra keyed by its class's toString(). A null status, or any
 * WorkStatus that is neither user nor system, gets an intent with no extra.
 */
package com.selnotro.atwork.modules.workStatus.ui.activity

import android.content.Context
import android.content.Intent

import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatus
import com.selnotro.atwork.modules.workStatus.ui.fragment.WorkStatusNewOrUpdateFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class WorkStatusNewOrUpdateActivity : SingleFragmentActivity() {
    override fun createFragment() = WorkStatusNewOrUpdateFragment()

    companion object {
        fun startActivity(
            context: Context,
            status: WorkStatus? = null
        ) {
            // The when is needed because each public overload takes one concrete type. For
            // example, a UserWorkStatus lands under the UserWorkStatus key and never under the
            // SystemWorkStatus one.
            val intent = when (status) {
                is UserWorkStatus -> {
                    getIntent(context, status)
                }

                is SystemWorkStatus -> {
                    getIntent(context, status)

                }

                else -> {
                    getIntent(context)
                }
            }
            context.startActivity(intent)
        }

        // A null userWorkStatus adds no extra, which gives the same intent as the bare builder.
        fun getIntent(context: Context, userWorkStatus: UserWorkStatus?): Intent {
            return getIntent(context).apply {
                userWorkStatus?.let {
                    putExtra(UserWorkStatus::class.java.toString(), userWorkStatus)
                }
            }
        }

        fun getIntent(context: Context, systemWorkStatus: SystemWorkStatus?): Intent {
            return getIntent(context).apply {
                systemWorkStatus?.let {
                    putExtra(SystemWorkStatus::class.java.toString(), systemWorkStatus)
                }
            }
        }

        // Private base builder shared by both overloads. Outside callers must go through a typed
        // overload, and either overload accepts null.
        private fun getIntent(context: Context): Intent {
            return Intent(context, WorkStatusNewOrUpdateActivity::class.java)
        }

    }

}
