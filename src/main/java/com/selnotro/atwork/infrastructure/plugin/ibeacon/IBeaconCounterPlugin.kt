package com.selnotro.atwork.infrastructure.plugin.ibeacon

import android.app.Activity
import android.content.Context
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnData
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnResult
import com.selnotro.atwork.infrastructure.model.ibeacon.RegisterIbeaconResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsData
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsData
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMajorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMinorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteStateData
import com.selnotro.atwork.infrastructure.plugin.WorkplusPlugin

/**
 * The beacon module (IBeaconPresenter, found by class name): scanning beacons, registering one,
 * and reading or writing its serial number, major and minor over Bluetooth.
 */
interface IBeaconCounterPlugin : WorkplusPlugin {

    fun scanPeripherals(context: Context, scanPeripheralsResult: ScanPeripheralsResult, callbacks: IBeaconDataCallBack<List<ScanPeripheralsData>>)

    fun searchCharacteristics(context: Context, searchCharacteristicsResult: SearchCharacteristicsResult, callbacks: IBeaconDataCallBack<SearchCharacteristicsData>)

    fun readSNValue(context: Context, readSnResult: ReadSnResult, callbacks: IBeaconDataCallBack<ReadSnData>)

    fun writeSn(context: Context, readSnResult: ReadSnResult, callbacks: IBeaconDataCallBack<WriteStateData>)

    fun writeMajor(context: Context, writeMajorResult: WriteMajorResult, callbacks: IBeaconDataCallBack<WriteStateData>)

    fun writeMinor(context: Context, writeMinorResult: WriteMinorResult, callbacks: IBeaconDataCallBack<WriteStateData>)

    /**
     * failCode: the code reported when the uuid is missing. Callers pass the permission check's
     * result (-1 granted, -2 Bluetooth admin denied, -3 location denied).
     */
    fun registerIBeacon(context: Activity, failCode: Int, registerIbeaconResult: RegisterIbeaconResult, callbacks: IBeaconDataCallBack<List<ScanPeripheralsData>>)

    fun startScan(context: Context, callbacks: IBeaconDataCallBack<List<ScanPeripheralsData>>)

    fun stopScan()

    fun release()
}
