// Stand-in for DoKit (io.github.didi.dokit:dokitx; its served artifact needs libraries that are not
// served): install() keeps the app's tool entries and runs their app-start hooks; the floating
// tool panel is not part of this stand-in.
package com.didichuxing.doraemonkit

import android.app.Application
import com.didichuxing.doraemonkit.kit.AbstractKit

object DoraemonKit {

    private val kits = ArrayList<AbstractKit>()

    var productId: String? = null
        private set

    @JvmStatic
    fun install(app: Application, listKits: List<AbstractKit>, productId: String) {
        this.productId = productId
        kits.clear()
        kits.addAll(listKits)
        kits.forEach { it.onAppInit(app) }
    }

    @JvmStatic
    fun getKits(): List<AbstractKit> = kits
}
