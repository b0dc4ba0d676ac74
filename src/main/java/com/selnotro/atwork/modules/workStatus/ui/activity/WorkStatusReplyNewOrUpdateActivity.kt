/*
 * Opens an editor for a work status reply and returns the resulting reply to a calling fragment.
 * startActivity registers a result contract under a fixed key and launches it with the optional
 * existing reply. The contract puts that reply into the intent as an extra keyed by
 * DisplayWorkStatusReply's Class toString(), and on return reads the same key back.
 */
package com.selnotro.atwork.modules.workStatus.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

import com.velbevan.ktx.activity.registerActivityResultDirectly
import com.selnotro.atwork.modules.workStatus.ui.fragment.WorkStatusReplyNewOrUpdateFragment
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatusReply
import com.selnotro.atwork.support.SingleFragmentActivity

class WorkStatusReplyNewOrUpdateActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return WorkStatusReplyNewOrUpdateFragment()
    }

    companion object {
        fun startActivity(
            fragment: Fragment,
            item: DisplayWorkStatusReply? = null,
            block: (DisplayWorkStatusReply?) -> Unit,
        ) {
            // Unlike the icon picker, this callback also receives null results, so block has to
            // handle a cancelled edit.
            fragment.registerActivityResultDirectly("WorkStatusReplyNewOrUpdateActivityResultContract", WorkStatusReplyNewOrUpdateActivityResultContract()) {
                block(it)
            }.launch(item)
        }

        fun getIntent(context: Context, item: DisplayWorkStatusReply?): Intent {
            return Intent(context, WorkStatusReplyNewOrUpdateActivity::class.java).apply {
                // With a null item no extra is added, so the editor opens with no reply to update.
                item?.let {
                    putExtra(DisplayWorkStatusReply::class.java.toString(), item)
                }
            }
        }
    }

    class WorkStatusReplyNewOrUpdateActivityResultContract : ActivityResultContract<DisplayWorkStatusReply?, DisplayWorkStatusReply?>() {
        override fun createIntent(context: Context, input: DisplayWorkStatusReply?): Intent {
            return getIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): DisplayWorkStatusReply? {
            // The result is null when resultCode is not RESULT_OK, when there is no intent, or
            // when the extra is absent.
            return intent?.takeIf {
                Activity.RESULT_OK == resultCode
            }?.getParcelableExtra<DisplayWorkStatusReply?>(DisplayWorkStatusReply::class.java.toString())
        }

    }
}
