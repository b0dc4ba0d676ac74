/*
 * Inflates item_favorite_unknown and binds its favorite_text view. showContent writes nothing from
 * the JSON data, so the item shows only what the layout itself defines.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage

import org.json.JSONObject

class FavoriteUnknownItemView(context: Context) : FavoriteBaseItemView(context) {

    var ivText : TextView ?= null

    override fun findOtherView(view: View?) {
        ivText = view?.findViewById(R.id.favorite_text)
    }

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {

    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_unknown
    }

    override fun registerListener() {

    }
}
