/*
 * Holds one image view and one text view, both null until assigned.
 */
package com.selnotro.atwork.modules.app.adapter

import android.widget.ImageView
import android.widget.TextView

class ViewHolder {
    var imageView: ImageView? = null
    var textView: TextView? = null

}
