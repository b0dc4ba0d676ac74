/*
 * Static accessor resolving the IW6sBugFixManager plugin through WorkplusPluginCore, naming its
 * implementation by a fully qualified class string.
 */
package com.selnotro.atwork.infrastructure.manager.bugFix

import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.bugFix.IW6sBugFixManager

public class W6sBugFixManager {

    companion object {
        //获取W6sBugFix业务代码入口
       @JvmStatic
        public fun getInstance(): IW6sBugFixManager {
            // The cast is unchecked, so a null or mismatched returned instance throws here.
            return WorkplusPluginCore.getPluginAndCheckRegisterInstance(IW6sBugFixManager::class.java,
                "com.selnotro.atwork.modules.bugFix.manager.W6sBugFixCoreManager") as IW6sBugFixManager
        }

    }

}
