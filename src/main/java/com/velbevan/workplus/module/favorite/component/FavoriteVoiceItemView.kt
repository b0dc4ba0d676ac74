/*
 * Shows a voice favorite as its duration. findOtherView binds the text view, and showContent
 * formats the JSON "duration" value into it.
 */
package com.velbevan.workplus.module.favorite.component

import android.content.Context
import android.view.View
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage

import org.json.JSONObject

class FavoriteVoiceItemView(context: Context) : FavoriteBaseItemView(context) {

    var ivVoiceText : TextView ?= null

    override fun findOtherView(view: View?) {
        ivVoiceText = view?.findViewById(R.id.favorite_voice_text)
    }

    override fun showContent(context: Context, favId: String, data: JSONObject, message: PostTypeMessage?) {
        // The integer is followed by a double-quote mark, so a duration of 12 shows as 12" and a
        // missing key shows 0".
        ivVoiceText?.text = "${data.optInt("duration", 0)}\""
    }

    override fun getFavoriteLayout(): Int {
        return R.layout.item_favorite_voice
    }

    override fun registerListener() {

    }
}
