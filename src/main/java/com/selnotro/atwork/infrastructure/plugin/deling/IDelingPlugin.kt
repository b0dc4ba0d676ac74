package com.selnotro.atwork.infrastructure.plugin.deling

import android.content.Context
import com.selnotro.atwork.infrastructure.model.deling.DelingDeleteRecordsAction
import com.selnotro.atwork.infrastructure.model.deling.DelingOpenDoorAction
import com.selnotro.atwork.infrastructure.model.deling.DelingReadRecordsAction
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

/**
 * The Deling door-lock plug-in (loaded by class name through WorkplusPluginCore): opens doors, scans
 * for locks nearby and reads or deletes a lock's records.
 */
interface IDelingPlugin : WorkplusPlugin {

    fun openDoor(context: Context, delingOpenDoorAction: DelingOpenDoorAction, listener: WorkplusOpenDoorCallbackListener)

    fun scanDevices(context: Context, listener: WorkplusScanDevicesListener)

    fun getLockRecords(context: Context, delingReadRecordsAction: DelingReadRecordsAction, listener: WorkplusGetLockRecordsListener)

    fun deleteLockRecords(context: Context, delingDeleteRecordsRequest: DelingDeleteRecordsAction, listener: WorkplusDeleteLockRecordsListener)
}
