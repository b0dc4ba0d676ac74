package com.selnotro.atwork.modules.chat.adapter

import android.view.View
import com.selnotro.atwork.component.recyclerview.BaseViewHolder

/** A row of the message search list; item is the row's own view. */
class MessageItemHolder(val item: View) : BaseViewHolder(item)
