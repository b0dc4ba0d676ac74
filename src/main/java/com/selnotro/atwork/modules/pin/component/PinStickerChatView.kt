/*
 * Shows a sticker chat message as an image and opens the sticker viewer when it is tapped. The
 * Context constructor inflates the layout and attaches the click listener. setData stores the
 * message and loads the image through refreshGif. Stickers with body type Sticker load from an
 * asset URI built from the theme name and the bare sticker name. Other stickers load from a URL
 * that the message derives from the configured sticker image URL.
 */
package com.selnotro.atwork.modules.pin.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils

@SuppressLint("ViewConstructor")
class PinStickerChatView : RelativeLayout {
    /**
     * This stays null until setData is called, and the click handler ignores taps while it is
     * null.
     */
    private var message: StickerChatMessage? = null
    private var mIvContent: ImageView? = null

    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        mContext = context
        findView()
        registerListener()
    }

    private fun findView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val view = inflater.inflate(R.layout.view_pin_sticker_chat, this)
        mIvContent = view.findViewById(R.id.sticker_content) as ImageView?
    }


    /**
     * This expects message to be set already; setData assigns it before calling here.
     */
    private fun refreshGif() {
        val options = RequestOptions()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .fallback(R.mipmap.loading_gray_holding)
                .error(R.mipmap.loading_gray_holding)

        val url = if (BodyType.Sticker == message!!.mBodyType) {
            var stickName =  message!!.stickerName
            // The split uses an escaped dot, because an unescaped "." regex would match every
            // character. Only the text before the first dot is kept: "smile.gif" becomes "smile"
            // and "a.b.png" becomes "a".
            if (stickName.contains(".")) {
                stickName =  stickName.split("\\.".toRegex()).toTypedArray()[0]
            }
            AtWorkDirUtils.getInstance().getAssetStickerUri(message!!.themeName, stickName)
        } else {
            // For other body types, the message builds its own URL from this sticker image URL and
            // the context.
            val imageUrl = UrlConstantManager.getInstance().stickerImageUrl
            message!!.getChatStickerUrl(mContext, imageUrl)
        }

        Log.e("loadurl ", "left load url = $url")
        Glide.with(context).load(url)
                .apply(options)
                .into(mIvContent!!)
    }

    private fun registerListener() {
        // The non-null assertion relies on findView having run first, which the Context
        // constructor guarantees by its call order.
        mIvContent!!.setOnClickListener {
            if (message == null){
                return@setOnClickListener
            }
            // The intent is built from the message stored at tap time, so it follows the latest
            // setData.
            val intent: Intent = StickerViewActivity.getIntent(mContext, message!!)
            mContext.startActivity(intent)
        }
    }

    fun setData(message: StickerChatMessage){
        this.message = message
        refreshGif()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
    }
}
