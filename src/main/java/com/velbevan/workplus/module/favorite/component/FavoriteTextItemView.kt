/*
 * Displays a plain-text favorite. findOtherView binds the layout's text view, and showContent
 * copies the JSON "content" string into it.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage

import org.json.JSONObject

class FavoriteTextItemView(context: Context) : FavoriteBaseItemView(context) {

    var ivText : TextView ?= null

    override fun findOtherView(view: View?) {
        ivText = view?.findViewById(R.id.favorite_text)
    }

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        // A missing "content" key shows an empty string. If the view was not found, the ?. call
        // skips the assignment.
        ivText?.text = data.optString("content", "")
    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_text
    }

    override fun registerListener() {

    }
}
