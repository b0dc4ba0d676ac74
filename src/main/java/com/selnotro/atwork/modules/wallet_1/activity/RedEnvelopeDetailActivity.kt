/*
 * Shows the details of a red envelope. It reads a RedPacket and a "should check account bind" flag
 * from the intent before the base onCreate. It shows a one-to-one fragment when the packet comes
 * from a user conversation and a group fragment in every other case. The status bar is transparent
 * and full-screen.
 */
package com.selnotro.atwork.modules.wallet_1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.infrastructure.model.wallet_1.RedPacket
import com.selnotro.atwork.modules.wallet_1.fragment.RedEnvelopeDetailP2NFragment
import com.selnotro.atwork.modules.wallet_1.fragment.RedEnvelopeDetailP2PFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class RedEnvelopeDetailActivity : SingleFragmentActivity() {

    private var redPacketInfo: RedPacket? = null
    private var shouldCheckAccountBind: Boolean? = false
    override fun onCreate(savedInstanceState: Bundle?) {
        redPacketInfo = intent.extras?.getParcelable("red_packet_detail_info")
        // getBoolean yields false when the key is missing; the field is null only when the intent
        // has no extras.
        shouldCheckAccountBind = intent.extras?.getBoolean("should_check_account_bind")
        super.onCreate(savedInstanceState)
    }

    override fun createFragment(): Fragment {
        // A missing redPacketInfo counts as not from a user, so the group (P2N) fragment is shown.
        return if (fromUser()) {
            RedEnvelopeDetailP2PFragment()
        } else {
            RedEnvelopeDetailP2NFragment()
        }
    }

    private fun fromUser(): Boolean {

        // A null anywhere in the chain gives false.
        return redPacketInfo?.redPacket?.fromUserConversation() ?: false
    }

    override fun changeStatusBar() {
        /** 透明导航栏  */
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(this, false)
    }

    companion object {
        /**
         * The extra keys must match the ones onCreate reads.
         */
        fun start(context: Context, redPacket: RedPacket, shouldCheckAccountBind : Boolean?) {
            val intent = Intent(context, RedEnvelopeDetailActivity::class.java)
                .putExtra("red_packet_detail_info", redPacket)
                .putExtra("should_check_account_bind",shouldCheckAccountBind)
            context.startActivity(intent)
        }
    }
}
