/*
 * Supplies DoraemonKit's tool panel with a random-mode entry, given as the icon and label resource
 * ids that AbstractKit asks subclasses for.
 */
package com.selnotro.atwork.modules.test.doraemonkit

import android.app.Activity
import android.content.Context
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.velbevan.workplus.nanxing.R

class SkinThemeRandomDevKit() : AbstractKit() {


    override val icon: Int = R.mipmap.icon_random_mode

    override val name: Int = R.string.random_mode

    override fun onClick(activity: Activity?) {
    }

    override fun onAppInit(context: Context?) {

    }
}
