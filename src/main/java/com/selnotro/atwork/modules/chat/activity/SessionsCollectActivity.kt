/*
 * Hosts SessionsCollectFragment. getIntent is the entry point and packs the collect type and the
 * source domain id as extras.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.chat.fragment.SessionsCollectFragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * 按CollectType汇集会话的Activity
 */
class SessionsCollectActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return SessionsCollectFragment()
    }

    companion object {
        /**
         * 构建跳转Intent
         */
        @JvmStatic
        fun getIntent(context: Context, collectType: CollectType, domainId: String): Intent {
            return Intent(context, SessionsCollectActivity::class.java).apply {
                // An enum is Serializable, so this extra must be read back as a Serializable under
                // the same key. @JvmStatic lets Java callers use getIntent without going through
                // Companion.
                putExtra("DATA_COLLECT_TYPE", collectType)
                putExtra("DATA_SOURCE_DOMAIN_ID", domainId)
            }
        }
    }
}
