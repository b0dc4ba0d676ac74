/*
 * Displays multi-message content passed as a raw string. startActivity stores it as a single
 * extra, onCreate captures the extras, and createFragment forwards them to
 * ShowMultiMessagesFragment as arguments.
 */
package com.velbevan.workplus.module.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.chat.fragment.ShowMultiMessagesFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class ShowMultiMessagesActivity : SingleFragmentActivity() {

  private lateinit var bundle : Bundle

  override fun onCreate(savedInstanceState: Bundle?) {
    // Throws if the screen is launched without extras; startActivity always supplies one.
    bundle = intent.extras!!
    super.onCreate(savedInstanceState)
  }

  override fun createFragment(): Fragment  {
    val fragment = ShowMultiMessagesFragment()
    fragment.arguments = bundle
    return fragment
  }

  companion object {
    fun startActivity(context: Context, msgContent: String) {
      val intent = Intent(context, ShowMultiMessagesActivity::class.java)
      intent.putExtra("DATA_MESSAGE_ACCUSATION_DETAIL", msgContent)
      context.startActivity(intent)
    }

  }

}
