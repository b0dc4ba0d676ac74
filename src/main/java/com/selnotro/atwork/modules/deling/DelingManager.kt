/*
 * Implements IDelingPlugin by forwarding every call, with its arguments unchanged, to a plugin
 * registered by class name and fetched from WorkplusPluginCore. Each method calls checkPlugin
 * first, so the first use of any of them loads the plugin and later calls reuse it.
 */
package com.selnotro.atwork.modules.deling

import android.content.Context
import com.selnotro.atwork.infrastructure.model.deling.DelingDeleteRecordsAction
import com.selnotro.atwork.infrastructure.model.deling.DelingOpenDoorAction
import com.selnotro.atwork.infrastructure.model.deling.DelingReadRecordsAction
import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.deling.IDelingPlugin
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusDeleteLockRecordsListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusGetLockRecordsListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusOpenDoorCallbackListener
import com.selnotro.atwork.infrastructure.plugin.deling.WorkplusScanDevicesListener

object DelingManager : IDelingPlugin {

    private var delingPlugin: IDelingPlugin? = null

    /**
     * Runs registration and lookup only while delingPlugin is null; an exception is printed and
     * leaves it null, so the next call tries again.
     */
    private fun checkPlugin() {
        if (delingPlugin == null) {
            try {
                WorkplusPluginCore.registerPresenterPlugin("com.workplus.deling.plugin.DelingPresenter")
                delingPlugin = WorkplusPluginCore.getPlugin(IDelingPlugin::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * If no plugin could be loaded, the call is skipped and the listener is never called from
     * here; the other three methods behave the same way.
     */
    override fun openDoor(context: Context, delingOpenDoorAction: DelingOpenDoorAction, listener: WorkplusOpenDoorCallbackListener) {
        checkPlugin()
        delingPlugin?.openDoor(context, delingOpenDoorAction, listener)
    }

    override fun scanDevices(context: Context, listener: WorkplusScanDevicesListener) {
        checkPlugin()
        delingPlugin?.scanDevices(context, listener)
    }

    override fun getLockRecords(context: Context, delingReadRecordsAction: DelingReadRecordsAction, listener: WorkplusGetLockRecordsListener) {
        checkPlugin()
        delingPlugin?.getLockRecords(context, delingReadRecordsAction, listener)
    }

    override fun deleteLockRecords(context: Context, delingDeleteRecordsRequest: DelingDeleteRecordsAction, listener: WorkplusDeleteLockRecordsListener) {
        checkPlugin()
        delingPlugin?.deleteLockRecords(context, delingDeleteRecordsRequest, listener)
    }
}
