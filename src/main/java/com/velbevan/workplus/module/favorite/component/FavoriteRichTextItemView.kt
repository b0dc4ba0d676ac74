/*
 * Renders a favorited rich-text item by passing the JSON "content" string to JsonToRichTextUtil,
 * which builds the views inside the layout's container. Clicks and long clicks on that content are
 * not handled here. Each one is sent on as a local broadcast that carries the Favorite, so a
 * receiver registered with LocalBroadcastManager decides the action. findOtherView must run before
 * showContent, because showContent dereferences the container with !!.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.modules.richtext.utils.JsonToRichTextUtil
import com.w6s.model.favorite.Favorite

import org.json.JSONObject

/**
 * The favorite is not stored in a field. The listener callbacks capture it and attach it as the
 * broadcast extra.
 */
class FavoriteRichTextItemView(context: Context, favorite: Favorite) : FavoriteBaseItemView(context) {

    var llContainer: LinearLayout? = null

    override fun findOtherView(view: View?) {
        llContainer = view?.findViewById(R.id.ll_container)
    }

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        // If the "content" key is missing, optString yields an empty string, which is passed on as
        // the content to render.
        JsonToRichTextUtil.showContentView(getContext(), llContainer!!, data.optString("content"), false, false, object : JsonToRichTextUtil.TextAndImgOnLongClickLister {
            override fun onLongClickText() {
                // Long clicks on text and on images send the same action and extra, so a receiver
                // cannot tell which one was pressed.
                val intent = Intent("ACTION_RICH_TEXT_LONG_CLICK")
                intent.putExtra("DATA_RICH_TEXT_CLICK", favorite)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }

            override fun onLongClickImg() {
                val intent = Intent("ACTION_RICH_TEXT_LONG_CLICK")
                intent.putExtra("DATA_RICH_TEXT_CLICK", favorite)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }

            override fun onClickText() {
                val intent = Intent("ACTION_RICH_TEXT_CLICK")
                intent.putExtra("DATA_RICH_TEXT_CLICK", favorite)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            }

            override fun onTitleExpand() {

            }

        })
    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_rich_text
    }

    override fun registerListener() {

    }
}
