/*
 * Shows a sticker from a chat message full screen: getIntent stores the StickerChatMessage under
 * STICKER_MESSAGE, and createFragment copies that extra into the arguments of a
 * StickerViewFragment.
 */
package com.velbevan.workplus.module.sticker.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.velbevan.workplus.module.sticker.activity.fragment.StickerViewFragment
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.skin.SkinWorkplusStatusBarHelper
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.support.SingleFragmentActivity

class StickerViewActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        val intent = intent
        // A missing extra gives null here, and that null is passed on unchanged into the fragment
        // arguments.
        val stickerChatMessage = intent.getSerializableExtra(STICKER_MESSAGE)
        val args = Bundle().apply {
            putSerializable(STICKER_MESSAGE, stickerChatMessage)
        }
        return StickerViewFragment().apply {
            arguments = args
        }
    }

    /**
     * Applies the shared full-screen status-bar style, using skin_common_background0 as its
     * colour.
     */
    override fun changeStatusBar() {
        SkinWorkplusStatusBarHelper.setCommonFullScreenStatusBar(this, R.color.skin_common_background0)
    }

    companion object {
        /**
         * The launch intent and the fragment arguments share this key, so both sides must use this
         * constant.
         */
        val STICKER_MESSAGE = "STICKER_MESSAGE"

        fun getIntent(activity: Context, stickerChatMessage: StickerChatMessage): Intent {
            val intent = Intent()
            intent.putExtra(STICKER_MESSAGE, stickerChatMessage)
            intent.setClass(activity, StickerViewActivity::class.java)
            return intent
        }
    }
}
