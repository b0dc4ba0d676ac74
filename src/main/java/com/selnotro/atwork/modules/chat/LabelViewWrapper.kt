/*
 * Groups the views of one label: a parent view, one or two icon views, and a text view.
 */
package com.selnotro.atwork.modules.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView

 data class LabelViewWrapper @JvmOverloads constructor(val parentLabel: View, val ivLabel0: ImageView, val ivLabel1: ImageView? = null, val tvLabel: TextView){
}
