package com.velbevan.workplus.module.chat.activity

import com.velbevan.workplus.module.chat.fragment.MessageByTypeFragment

/**
 * for getting and displaying message filter by type
 *
 * */
class MessageByTypeActivity : BaseMessageHistoryActivity() {
  /**
   * Returns the narrower fragment type, allowed as a covariant override.
   */
  override fun createFragment(): MessageByTypeFragment {
    return MessageByTypeFragment()
  }

  companion object {

  }

}
