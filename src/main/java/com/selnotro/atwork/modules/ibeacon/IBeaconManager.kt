/*
 * Exposes the IBeacon counter operations as a singleton that hands each call to a plugin
 * implementation obtained at runtime from WorkplusPluginCore. Every public method first calls
 * checkPlugin, which registers the presenter by class name and caches the fetched plugin in one
 * shared field; once that succeeds, calls go straight to the cached instance. Results come back
 * through IBeaconDataCallBack, and each method wraps the caller's callback so that code, message
 * and data pass through unchanged. registerIBeacon alone adds a step: it asks for Bluetooth admin
 * and then fine location permission before the plugin sees the request.
 */
package com.selnotro.atwork.modules.ibeacon

import android.Manifest
import android.app.Activity
import android.content.Context
import android.util.Log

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
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.plugin.WorkplusPluginCore
import com.selnotro.atwork.infrastructure.plugin.ibeacon.IBeaconCounterPlugin
import com.selnotro.atwork.infrastructure.plugin.ibeacon.IBeaconDataCallBack
import com.selnotro.atwork.utils.AtworkUtil

/**
 * Implements the same interface it delegates to, so callers can use this object anywhere an
 * IBeaconCounterPlugin is expected.
 */
object IBeaconManager : IBeaconCounterPlugin {

    /**
     * Null until checkPlugin succeeds. It stays null if registration throws or the lookup yields
     * null, and then every delegating method below does nothing and never invokes the caller's
     * callback.
     */
    private var iiBeaconPlugin: IBeaconCounterPlugin? = null
    private fun checkPlugin() {
        // The body runs only while the cache is empty, so a failed attempt is retried on the next
        // public call and a successful load happens once.
        if (iiBeaconPlugin == null)
            try {
                // The presenter is registered by its fully qualified class name before the lookup
                // below asks for it by interface type.
                WorkplusPluginCore.registerPresenterPlugin("com.selnotro.atwork.modules.ibeacon.IBeaconPresenter")
                // The nullable cast lets a null lookup pass through as null. An object of another
                // type would throw ClassCastException, which the catch below absorbs.
                iiBeaconPlugin = WorkplusPluginCore.getPlugin(IBeaconCounterPlugin::class.java) as IBeaconCounterPlugin?
                Log.e("ibeacon", "checkPlugin():测试上传问题")
            } catch (e: Exception) {
                // Exceptions are only printed, which leaves the cache null.
                e.printStackTrace()
            }
    }

    override fun scanPeripherals(context: Context, scanPeripheralsResult: ScanPeripheralsResult, callbacks:
    IBeaconDataCallBack<List<ScanPeripheralsData>>) {
        checkPlugin()
        // The anonymous callback forwards code, message and data exactly as received; the methods
        // below repeat this pattern.
        iiBeaconPlugin?.scanPeripherals(context, scanPeripheralsResult, object : IBeaconDataCallBack<List<ScanPeripheralsData>>() {
            override fun onResult(code: Int, message: String, data: List<ScanPeripheralsData>?) {
                callbacks.onResult(code, message, data)
            }
        })
    }

    override fun searchCharacteristics(context: Context, searchCharacteristicsResult: SearchCharacteristicsResult, callbacks: IBeaconDataCallBack<SearchCharacteristicsData>) {
        checkPlugin()
        iiBeaconPlugin?.searchCharacteristics(context, searchCharacteristicsResult,
                object : IBeaconDataCallBack<SearchCharacteristicsData>() {
                    override fun onResult(code: Int, message: String, data: SearchCharacteristicsData?) {
                        callbacks.onResult(code, message, data)
                    }
                })
    }

    override fun readSNValue(context: Context, readSnResult: ReadSnResult, callbacks: IBeaconDataCallBack<ReadSnData>) {
        checkPlugin()
        iiBeaconPlugin?.readSNValue(context, readSnResult, object : IBeaconDataCallBack<ReadSnData>() {
            override fun onResult(code: Int, message: String, data: ReadSnData?) {
                callbacks.onResult(code, message, data)
            }
        })
    }

    override fun writeSn(context: Context, readSnResult: ReadSnResult, callbacks: IBeaconDataCallBack<WriteStateData>) {
        checkPlugin()
        iiBeaconPlugin?.writeSn(context, readSnResult, object : IBeaconDataCallBack<WriteStateData>() {
            override fun onResult(code: Int, message: String, data: WriteStateData?) {
                callbacks.onResult(code, message, data)
            }
        })

    }


    override fun writeMajor(context: Context, writeMajorResult: WriteMajorResult, callbacks: IBeaconDataCallBack<WriteStateData>) {
        checkPlugin()
        iiBeaconPlugin?.writeMajor(context, writeMajorResult, object : IBeaconDataCallBack<WriteStateData>() {
            override fun onResult(code: Int, message: String, data: WriteStateData?) {
                callbacks.onResult(code, message, data)
            }
        })
    }

    override fun writeMinor(context: Context, writeMinorResult: WriteMinorResult, callbacks: IBeaconDataCallBack<WriteStateData>) {
        checkPlugin()
        iiBeaconPlugin?.writeMinor(context, writeMinorResult, object : IBeaconDataCallBack<WriteStateData>() {
            override fun onResult(code: Int, message: String, data: WriteStateData?) {
                callbacks.onResult(code, message, data)
            }
        })
    }

    override fun registerIBeacon(context: Activity, failCode: Int, registerIbeaconResult: RegisterIbeaconResult, callbacks: IBeaconDataCallBack<List<ScanPeripheralsData>>) {
        checkPlugin()
        // The plugin instance is captured here, so the permission callback, which can fire after
        // the user answers a prompt, calls this same instance.
        iiBeaconPlugin?.let {
            // Registration runs only when every permission is granted (result code -1), and the
            // plugin receives the caller's failCode. A denial is reported with its result code.
            checkPermissions(context) { code ->
                if (code != -1) return@checkPermissions callbacks.onResult(code, "", null)
                it.registerIBeacon(context, failCode, registerIbeaconResult, object : IBeaconDataCallBack<List<ScanPeripheralsData>>() {
                    override fun onResult(code: Int, message: String, data: List<ScanPeripheralsData>?) {
                        callbacks.onResult(code, message, data)
                    }
                })
            }
        }
    }

    override fun startScan(context: Context, callbacks: IBeaconDataCallBack<List<ScanPeripheralsData>>) {
        checkPlugin()
        iiBeaconPlugin?.startScan(context, object : IBeaconDataCallBack<List<ScanPeripheralsData>>() {
            override fun onResult(code: Int, message: String, data: List<ScanPeripheralsData>?) {
                callbacks.onResult(code, message, data)
            }
        })
    }

    override fun stopScan() {
        checkPlugin()
        // Stopping also releases the same plugin instance, so callers need not call release after
        // stopScan.
        iiBeaconPlugin?.let {
            it.stopScan()
            it.release()
        }
    }

    override fun release() {
        // On a first call this can register and load the plugin only to release it.
        checkPlugin()
        iiBeaconPlugin?.release()
    }

    // Result codes: -1 all granted, -2 bluetooth admin denied, -3 location denied
    private fun checkPermissions(activity: Activity, function: (index: Int) -> Unit) {
        // Permissions are requested one after another. The location request is made only from
        // inside the Bluetooth admin grant, so each call reports exactly one code, and a Bluetooth
        // denial ends it with -2.
        PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(activity, arrayOf(Manifest.permission.BLUETOOTH_ADMIN), object : PermissionsResultAction() {
                    override fun onGranted() {
                        PermissionsManager.getInstance()
                                .requestPermissionsIfNecessaryForResult(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), object : PermissionsResultAction() {
                                    override fun onGranted() {
                                        function.invoke(-1)
                                    }

                                    override fun onDenied(permission: String) {
                                        // Each denial shows a settings alert for the refused
                                        // permission before reporting its code.
                                        AtworkUtil.popAuthSettingAlert(activity, permission)
                                        function.invoke(-3)
                                    }
                                })
                    }

                    override fun onDenied(permission: String) {
                        AtworkUtil.popAuthSettingAlert(activity, permission)
                        function.invoke(-2)
                    }
                })
    }

}
