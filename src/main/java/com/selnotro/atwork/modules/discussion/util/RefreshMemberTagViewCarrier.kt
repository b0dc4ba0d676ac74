/*
 * Adds a discussion id and a user id to the tag refresh carrier, and passes the key, text views
 * and remaining width (default -1) to the base class.
 */
package com.selnotro.atwork.modules.discussion.util

import android.widget.TextView
import com.selnotro.atwork.modules.chat.component.chat.RefreshTagViewCarrier

class RefreshMemberTagViewCarrier(

    override val keyId: String,

    val discussionId: String,

    val userId: String,

    override val tvTagList: List<TextView>,

    override val widthRemain:Int = -1): RefreshTagViewCarrier(keyId, tvTagList, widthRemain)
