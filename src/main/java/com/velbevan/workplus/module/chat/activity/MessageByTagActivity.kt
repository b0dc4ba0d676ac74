/*
 * Opens message history filtered by tag and hosts a MessageByTagFragment; getIntent attaches the
 * MessageHistoryViewAction as a Parcelable extra for the caller to start.
 */
package com.velbevan.workplus.module.chat.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.chat.fragment.MessageByTagFragment

/**
 * for getting and displaying message filter by tag
 *
 * */
class MessageByTagActivity : BaseMessageHistoryActivity() {


  override fun createFragment(): Fragment {
    return MessageByTagFragment()
  }

  companion object {
    fun getIntent(context: Context, messageHistoryViewAction: BaseMessageHistoryActivity.MessageHistoryViewAction): Intent {
      val intent = Intent(context, MessageByTagActivity::class.java)
      // This is the same extra key that MessageHistoryActivity.getIntent uses, so one action
      // object can launch either screen.
      intent.putExtra("DATA_MESSAGE_HISTORY_VIEW_ACTION", messageHistoryViewAction)
      return intent
    }
  }
}
