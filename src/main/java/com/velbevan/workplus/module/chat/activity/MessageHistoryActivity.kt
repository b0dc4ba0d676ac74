/*
 * Hosts MessageHistoryFragment. getIntent packs the MessageHistoryViewAction under the same extra
 * key MessageByTagActivity uses and returns the intent without starting it.
 */
package com.velbevan.workplus.module.chat.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.chat.fragment.MessageHistoryFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class MessageHistoryActivity : SingleFragmentActivity() {
  override fun createFragment(): Fragment {
    return MessageHistoryFragment()
  }


  companion object {

    fun getIntent(ctx: Context, messageHistoryViewAction: BaseMessageHistoryActivity.MessageHistoryViewAction): Intent {

      val intent = Intent(ctx, MessageHistoryActivity::class.java).apply {
        putExtra("DATA_MESSAGE_HISTORY_VIEW_ACTION", messageHistoryViewAction)
      }
      return intent
    }


  }
}
