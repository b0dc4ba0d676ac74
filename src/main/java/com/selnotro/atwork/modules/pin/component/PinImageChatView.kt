/*
 * Shows an image message inside a pinned view and opens it full screen on tap. setData keeps the
 * ImageChatMessage and loads its media id into the ImageView. The click listener reads the kept
 * message and starts ImageSwitchInChatActivity with it.
 */
package com.selnotro.atwork.modules.pin.component

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.modules.app.adapter.AppTopAdvertsAdapter
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.utils.ImageCacheHelper
import com.w6s.ctxApp

class PinImageChatView : RelativeLayout {
    private lateinit var mContext: Context
    private var ivImage: ImageView? = null
    private var message: ImageChatMessage? = null

    /**
     * Only this constructor inflates the image view and attaches the listener; built through the
     * attrs constructor, ivImage stays null.
     */
    constructor(context: Context) : super(context) {
        this.mContext = context
        findView()
        registerListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val convertView = inflater.inflate(R.layout.view_pin_image_chat, this)
        ivImage = convertView!!.findViewById<View>(R.id.image_content) as ImageView?

    }

    private fun registerListener() {
        ivImage?.setOnClickListener {
            // The Elvis return makes taps before setData do nothing.
            showImageSwitchFragment(message ?: return@setOnClickListener)
        }
    }

    fun setData(message: ImageChatMessage) {
        this.message = message
        // Borrows the display options from AppTopAdvertsAdapter instead of building its own.
        ImageCacheHelper.displayImageByMediaId(message.mediaId, ivImage, AppTopAdvertsAdapter.getDisplayImageOptions())
    }

    /**
     * The message reaches the activity through its static sImageChatMessageList, which is cleared
     * first so it holds only this one image. The intent carries just the index and a flag.
     */
    private fun showImageSwitchFragment(message: ChatPostMessage) {
        ImageSwitchInChatActivity.sImageChatMessageList.clear()
        ImageSwitchInChatActivity.sImageChatMessageList.add(message)
        // With a single element the index is 0, and it is sent under the key image_count.
        val position = ImageSwitchInChatActivity.sImageChatMessageList.indexOf(message)
        val intent = Intent()
        intent.putExtra("image_count", position)
        intent.putExtra("DATA_HIDE_INDEX_POS_UI", true)
        // The component is resolved with the application context, but the activity is started from
        // the view's own context.
        intent.setClass(ctxApp, ImageSwitchInChatActivity::class.java)
        mContext.startActivity(intent)
    }
}
