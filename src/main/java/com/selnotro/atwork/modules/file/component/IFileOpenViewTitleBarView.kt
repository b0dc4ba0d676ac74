/*
 * Declares the title text, back icon and more icon that a title-bar presenter works with.
 */
package com.selnotro.atwork.modules.file.component

import android.widget.ImageView
import android.widget.TextView

public interface IFileOpenViewTitleBarView {

    public fun tvTitle(): TextView

    public fun ivBack(): ImageView

    public fun ivMore(): ImageView


}
