// Stand-in for DoKit (io.github.didi.dokit:dokitx; its served artifact needs libraries that are not
// served): a developer tool entry with an icon, a name, a click action and an app-start hook.
package com.didichuxing.doraemonkit.kit

import android.app.Activity
import android.content.Context

abstract class AbstractKit {

    abstract val icon: Int

    abstract val name: Int

    abstract fun onClick(activity: Activity?)

    abstract fun onAppInit(context: Context?)
}
