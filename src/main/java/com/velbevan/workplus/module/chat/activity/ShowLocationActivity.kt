/*
 * Shows one shared location. startActivity packs the location body, the originating message and
 * the session id into a Bundle. onCreate captures the extras, and createFragment hands them to
 * ShowLocationFragment as arguments.
 */
package com.velbevan.workplus.module.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.chat.fragment.ShowLocationFragment
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.support.SingleFragmentActivity

class ShowLocationActivity : SingleFragmentActivity() {

    private var bundle: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike the sibling screens this is nullable, so a launch without extras gives the
        // fragment null arguments instead of throwing. It is read before super.onCreate so
        // createFragment can see it if called during that call.
        bundle = intent.extras
        super.onCreate(savedInstanceState)
    }


    override fun createFragment(): Fragment {
        val fragment = ShowLocationFragment()
        fragment.arguments = bundle
        return fragment
    }


    companion object {

        /**
         * @param noShowTransfer : 是否隐藏 转发功能
         * */
        fun startActivity(context: Context, sessionId: String, message: ChatPostMessage?, locationBody: ShareChatMessage.LocationBody, vararg noShowTransfer: Boolean) {

            val intent = Intent(context, ShowLocationActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("BUNDLE_LOCATION_INFO", locationBody)
            // The message may be null, in which case a null value is stored under this key.
            bundle.putSerializable("BUNDLE_SHARE_MESSAGE", message)
            bundle.putString("BUNDLE_SESSION_ID", sessionId)
            // Transfer is hidden only when the first passed value is true; passing nothing
            // shows it.
            bundle.putBoolean("BUNDLE_NO_SHOW_TRANSFER", noShowTransfer.firstOrNull() ?: false)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
