/*
 * Connects calls from a Cordova web view to the native beacon and Bluetooth layer in
 * IBeaconManager. execute picks a branch by action name. Most branches first run checkPermissions,
 * which asks for the bluetooth-admin permission and then location permission. Only when both are
 * granted does the branch parse the JSON argument array with Gson and pass the first parsed entry
 * to IBeaconManager. Each manager callback becomes a JSON object with code, message and usually
 * value keys, sent through that call's CallbackContext: an OK result when data came back, an ERROR
 * result otherwise. registerCode is state shared between the permission check, which writes it,
 * and the register branch, which reports it on refusal.
 */
package com.selnotro.atwork.cordova.plugin.ibeacon

import android.Manifest
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.model.ibeacon.JumpSettingResult
import com.selnotro.atwork.infrastructure.model.ibeacon.RegisterIbeaconResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnData
import com.selnotro.atwork.infrastructure.model.ibeacon.ReadSnResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanIbeaconResult
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsData
import com.selnotro.atwork.infrastructure.model.ibeacon.ScanPeripheralsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsData
import com.selnotro.atwork.infrastructure.model.ibeacon.SearchCharacteristicsResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMajorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteMinorResult
import com.selnotro.atwork.infrastructure.model.ibeacon.WriteStateData
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.plugin.ibeacon.IBeaconDataCallBack
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.modules.ibeacon.IBeaconManager
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.IntentUtil
import com.google.gson.Gson
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * Replies reach JavaScript only through the callbackContext captured by the callbacks built in
 * each branch. The only synchronous answer execute gives is whether the action name is known.
 */
class IBeaconPlugin : CordovaPlugin() {

    companion object {}

    private var callbackCtx : CallbackContext? = null

    /**
     * Shared by every branch that turns args into an array of request models. Each branch that
     * uses the parsed array reads only index 0 and ignores any further entries.
     */
    val gson = Gson()

    // -1 unchecked, -2 bluetooth denied, -3 location denied, 1 granted
    var registerCode = -1

    /**
     * Returns true once a known action has been dispatched, without waiting for the permission
     * dialogs or the Bluetooth work, and false for any other name, null included. The real outcome
     * is delivered later from the callbacks.
     */
    override fun execute(functionName : String?, args : JSONArray?, callbackContext : CallbackContext) : Boolean {
        // Overwritten on every call, so it holds only the context of the most recent action.
        callbackCtx=callbackContext

        when (functionName) {
            "startScanIbeacon" -> {
                // An anonymous function is passed rather than a lambda, so the bare return in the
                // refusal branch leaves only this function, not execute.
                checkPermissions(fun(granted) {
                    // A refused permission gets an ERROR result with code 0 and a fixed message.
                    // Every permission-guarded branch repeats this reply except registerIbeacon,
                    // which reports registerCode instead of 0.
                    if (!granted) {
                        val paramObjec = JSONObject()
                        paramObjec.put("code", 0)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }
                    // The args array is parsed, but startScan receives none of its entries, so
                    // the scan starts whether or not the array is empty.
                    var results = gson.fromJson(args.toString(), Array<ScanIbeaconResult>::class.java).toMutableList()
                    // Each device in the callback list becomes one object with device_id, major,
                    // minor and rssi keys, kept in list order.
                    IBeaconManager.startScan(cordova.activity, object : IBeaconDataCallBack<List<ScanPeripheralsData>>() {
                        override fun onResult(code : Int, message : String, devices : List<ScanPeripheralsData>?) {
                            // A null list and an empty list are both treated as failure. The
                            // manager's own code and message go back as an ERROR result, and this
                            // branch adds no value key.
                            if (devices != null && !devices.isEmpty()) {
                                val jsonArr = JSONArray()
                                // The range is inclusive: with three devices the indices 0, 1 and
                                // 2 are visited. The non-empty check above keeps the upper bound
                                // at zero or more.
                                for (index in 0..(devices.size - 1)) {
                                    val json = JSONObject()
                                    json.put("device_id", devices.get(index).deviceUuid)
                                    json.put("major", devices.get(index).devicemMajor)
                                    json.put("minor", devices.get(index).deviceMinor)
                                    json.put("rssi", devices.get(index).deviceRssi)
                                    jsonArr.put(json)
                                }

                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                // On success the manager's code is forwarded, but its message is
                                // replaced by a fixed text.
                                paramObjec.put("message", "返回成功")
                                paramObjec.put("value", jsonArr)

                                val result = PluginResult(PluginResult.Status.OK, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            } else {
                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                paramObjec.put("message", message)

                                val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            }
                        }
                    })
                })
                // Returned right after the permission check is started. Scan results arrive only
                // through the callback above.
                return true
            }
            "stopScanIbeacon" -> {
                checkPermissions(fun(granted) {
                    if (!granted) {
                        val paramObjec = JSONObject()
                        paramObjec.put("code", 0)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }
                    val results = gson.fromJson(args.toString(), Array<ScanIbeaconResult>::class.java).toMutableList()
                    // When permission is granted, the scan is stopped and success is sent.
                    IBeaconManager.stopScan()
                    // A granted stop request always answers with a plain success and no payload.
                    // This branch has no ERROR reply after permission is granted.
                    callbackContext.success()
                })
                return true
            }
            "registerIbeacon" -> {
                checkPermissions(fun(granted) {
                    if (!granted) {
                        val paramObjec = JSONObject()
                        // Reports registerCode, which checkPermissions sets just before calling
                        // back with false. This lets the JavaScript side tell whether the
                        // bluetooth request or the location request was refused.
                        paramObjec.put("code", registerCode)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }
                    val results = gson.fromJson(args.toString(), Array<RegisterIbeaconResult>::class.java).toMutableList()
                    // An empty argument array ends the call here, and this path sends no reply.
                    // The same holds in every branch that checks results.isEmpty().
                    if (results.isEmpty())
                        return

                    // Only the first parsed RegisterIbeaconResult is handed to the manager,
                    // together with the fixed -1 argument.
                    IBeaconManager.registerIBeacon(cordova.activity, -1, results[0], object : IBeaconDataCallBack<List<ScanPeripheralsData>>() {
                        override fun onResult(code : Int, message : String, devices : List<ScanPeripheralsData>?) {
                            if (devices != null && !devices.isEmpty()) {
                                val jsonArr = JSONArray()
                                for (index in 0..(devices.size - 1)) {
                                    val json = JSONObject()
                                    json.put("device_id", devices.get(index).deviceUuid)
                                    json.put("major", devices.get(index).devicemMajor)
                                    json.put("minor", devices.get(index).deviceMinor)
                                    json.put("rssi", devices.get(index).deviceRssi)
                                    jsonArr.put(json)
                                }

                                val paramObjec = JSONObject()
                                // On success the code is fixed at 1, whatever code the manager
                                // supplied. The failure path below forwards the manager's code
                                // unchanged.
                                paramObjec.put("code", 1)
                                paramObjec.put("message", "注册成功")
                                paramObjec.put("value", jsonArr)

                                val result = PluginResult(PluginResult.Status.OK, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            } else {
                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                paramObjec.put("message", message)
                                // On failure, value is an empty string. The start-scan failure
                                // reply leaves the value key out entirely.
                                paramObjec.put("value", "")

                                val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            }
                        }
                    })
                })
                return true
            }
            "scanPeripherals" -> {
                checkPermissions(fun(granted) {
                    if (!granted) {
                        val paramObjec = JSONObject()
                        paramObjec.put("code", 0)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }

                    var results = gson.fromJson(args.toString(), Array<ScanPeripheralsResult>::class.java).toMutableList()
                    if (results.isEmpty())
                        return
                    // The peripheral scan is driven by the first parsed ScanPeripheralsResult. Its
                    // result list uses the same ScanPeripheralsData type as the beacon branches.
                    IBeaconManager.scanPeripherals(cordova.activity, results[0], object : IBeaconDataCallBack<List<ScanPeripheralsData>>() {
                        override fun onResult(code : Int, message : String, devices : List<ScanPeripheralsData>?) {
                            if (devices != null && !devices.isEmpty()) {
                                val jsonArr = JSONArray()
                                for (index in 0..(devices.size - 1)) {
                                    val json = JSONObject()
                                    // Peripheral entries use different keys from the beacon
                                    // branches: each device's id, name, rssi and platform, with no
                                    // major or minor.
                                    json.put("device_id", devices.get(index).deviceId)
                                    json.put("device_name", devices.get(index).deviceName)
                                    json.put("device_rssi", devices.get(index).deviceRssi)
                                    json.put("device_platform", devices.get(index).devicePlatform)
                                    jsonArr.put(json)
                                }
                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                paramObjec.put("message", "返回成功")
                                paramObjec.put("value", jsonArr)

                                val result = PluginResult(PluginResult.Status.OK, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            } else {
                                val paramObjec = JSONObject()
                                // The failure code depends on the exact message text. If it equals
                                // the one literal compared here, code 1 is sent, otherwise 0, and
                                // the manager's own code is dropped. Any difference in wording,
                                // even one character, sends code 0.
                                if (message == "请打开蓝牙权限") {
                                    paramObjec.put("code", 1)
                                } else {
                                    paramObjec.put("code", 0)
                                }
                                paramObjec.put("message", message)
                                paramObjec.put("value", "")

                                val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            }
                        }
                    })
                })
                return true
            }
            "jumpToSetting" -> {
                // This branch skips the permission check and never writes to callbackContext. It
                // only opens a settings screen.
                val results = gson.fromJson(args.toString(), Array<JumpSettingResult>::class.java).toMutableList()
                // An empty array, or a type that is null or empty, opens location settings. Any
                // non-empty type opens Bluetooth settings, whatever its text: [{"type":"x"}] opens
                // Bluetooth settings, while [{}] parses with a null type and opens location
                // settings.
                if (results.isEmpty()||TextUtils.isEmpty(results[0].type)) {
                    IntentUtil.startLocationSetting(cordova.activity)
                } else {
                    IntentUtil.startBLESetting(cordova.activity)
                }
                return true
            }
            "readSNValue" -> {
                checkPermissions(fun(granted) {
                    if (!granted) {
                        val paramObjec = JSONObject()
                        paramObjec.put("code", 0)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }

                    var results = gson.fromJson(args.toString(), Array<ReadSnResult>::class.java).toMutableList()
                    if (results.isEmpty())
                        return
                    // The read is driven by the first parsed ReadSnResult, and the callback
                    // carries a single ReadSnData rather than a list.
                    IBeaconManager.readSNValue(cordova.activity, results[0], object : IBeaconDataCallBack<ReadSnData>() {
                        override fun onResult(code : Int, message : String, data : ReadSnData?) {
                            // A non-null ReadSnData is wrapped as a value object holding sn_value,
                            // inside an OK result with the manager's code and a fixed message. A
                            // null result means failure and forwards the manager's code and
                            // message.
                            if (data != null) {
                                val json = JSONObject()
                                json.put("sn_value", data.snValue)

                                val jsonPost = JSONObject()
                                jsonPost.put("code", code)
                                jsonPost.put("message", "读取成功")
                                jsonPost.put("value", json)

                                val result = PluginResult(PluginResult.Status.OK, jsonPost)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            } else {
                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                paramObjec.put("message", message)
                                paramObjec.put("value", "")

                                val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            }
                        }
                    })
                })
                return true
            }
            "writeSNValue" -> {
                checkPermissions(fun(granted) {
                    if (!granted) {
                        val paramObjec = JSONObject()
                        paramObjec.put("code", 0)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }

                    // The write request is parsed into the same ReadSnResult model that
                    // readSNValue uses.
                    var results = gson.fromJson(args.toString(), Array<ReadSnResult>::class.java).toMutableList()
                    if (results.isEmpty())
                        return
                    IBeaconManager.writeSn(cordova.activity, results[0], object : IBeaconDataCallBack<WriteStateData>() {
                        override fun onResult(code : Int, message : String, data : WriteStateData?) {
                            // For write actions the reply is built from the returned
                            // WriteStateData. Its code and message replace the callback's own, and
                            // the status is OK whenever data is non-null, whatever data.code
                            // holds.
                            if (data != null) {
                                val json = JSONObject()
                                json.put("code", data.code)
                                json.put("message", data.message)
                                json.put("value", "")

                                val result = PluginResult(PluginResult.Status.OK, json)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            } else {
                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                paramObjec.put("message", message)
                                paramObjec.put("value", "")

                                val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            }
                        }
                    })
                })
                return true
            }
            "writeMajor" -> {
                checkPermissions(fun(granted) {
                    if (!granted) {
                        val paramObjec = JSONObject()
                        paramObjec.put("code", 0)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }

                    // Same flow as writeSNValue, except the request is parsed as WriteMajorResult
                    // and passed to IBeaconManager.writeMajor.
                    var results = gson.fromJson(args.toString(), Array<WriteMajorResult>::class.java).toMutableList()
                    if (results.isEmpty())
                        return
                    IBeaconManager.writeMajor(cordova.activity, results[0], object : IBeaconDataCallBack<WriteStateData>() {
                        override fun onResult(code : Int, message : String, data : WriteStateData?) {
                            if (data != null) {
                                val json = JSONObject()
                                json.put("code", data.code)
                                json.put("message", data.message)
                                json.put("value", "")

                                val result = PluginResult(PluginResult.Status.OK, json)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            } else {
                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                paramObjec.put("message", message)
                                paramObjec.put("value", "")

                                val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            }
                        }
                    })
                })
                return true
            }
            "writeMinor" -> {
                checkPermissions(fun(granted) {
                    if (!granted) {
                        val paramObjec = JSONObject()
                        paramObjec.put("code", 0)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }

                    // Same flow as writeSNValue, except the request is parsed as WriteMinorResult
                    // and passed to IBeaconManager.writeMinor.
                    var results = gson.fromJson(args.toString(), Array<WriteMinorResult>::class.java).toMutableList()
                    if (results.isEmpty())
                        return
                    IBeaconManager.writeMinor(cordova.activity, results[0], object : IBeaconDataCallBack<WriteStateData>() {
                        override fun onResult(code : Int, message : String, data : WriteStateData?) {
                            if (data != null) {
                                val json = JSONObject()
                                json.put("code", data.code)
                                json.put("message", data.message)
                                json.put("value", "")

                                val result = PluginResult(PluginResult.Status.OK, json)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            } else {
                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                paramObjec.put("message", message)
                                paramObjec.put("value", "")

                                val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            }
                        }

                    })
                })
                return true
            }
            "searchCharacteristics" -> {
                checkPermissions(fun(granted) {
                    if (!granted) {
                        val paramObjec = JSONObject()
                        paramObjec.put("code", 0)
                        paramObjec.put("message", "定位无法使用！")
                        val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                        callbackContext.sendPluginResult(result)
                        callbackContext.success()
                        return
                    }

                    var results = gson.fromJson(args.toString(), Array<SearchCharacteristicsResult>::class.java).toMutableList()
                    if (results.isEmpty())
                        return
                    // The first parsed SearchCharacteristicsResult drives the lookup, and the
                    // callback yields a single SearchCharacteristicsData.
                    IBeaconManager.searchCharacteristics(cordova.activity, results[0], object : IBeaconDataCallBack<SearchCharacteristicsData>() {
                        override fun onResult(code : Int, message : String, data : SearchCharacteristicsData?) {
                            // A non-null result becomes a value object with majorId, minorId and
                            // sn_id keys. The keys mix camel case and underscore styles, so
                            // callers must read them exactly as written.
                            if (data != null) {
                                val json = JSONObject()
                                json.put("majorId", data.majorId)
                                json.put("minorId", data.minorId)
                                json.put("sn_id", data.snId)

                                val jsonPost = JSONObject()
                                jsonPost.put("code", code)
                                jsonPost.put("message", "获取成功")
                                jsonPost.put("value", json)

                                val result = PluginResult(PluginResult.Status.OK, jsonPost)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            } else {
                                val paramObjec = JSONObject()
                                paramObjec.put("code", code)
                                paramObjec.put("message", message)
                                paramObjec.put("value", "")

                                val result = PluginResult(PluginResult.Status.ERROR, paramObjec)
                                callbackContext.sendPluginResult(result)
                                callbackContext.success()
                            }

                        }

                    })
                })
                return true
            }
            else -> return false
        }
    }

    // Requests bluetooth, then location permission; reports the outcome to doAny
    private fun checkPermissions(doAny : (Boolean) -> Unit) {
        // Works in two stages. The location check starts only from onGranted, so a refused
        // bluetooth-admin permission never reaches the location request. Each of the three outcome
        // paths sets registerCode before it calls doAny, so a branch reading registerCode inside
        // doAny sees the current outcome.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(cordova.activity, arrayOf(Manifest.permission.BLUETOOTH_ADMIN), object : PermissionsResultAction() {
            override fun onGranted() {
                // As their bodies show, the first lambda is the refusal path and the second is the
                // granted path.
                AndroidPermission.checkRequestLocationPermissions(cordova.activity, {
                    registerCode = -3
                    // On refusal, popAuthSettingAlert receives the permission that was refused
                    // (fine location here). Only after that does doAny(false) let the branch send
                    // its error reply.
                    AtworkUtil.popAuthSettingAlert(cordova.activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    doAny(false)
                }, {
                    registerCode = 1
                    doAny(true)
                })
            }

            // Receives the name of the refused permission and passes it on to the alert unchanged.
            override fun onDenied(permission : String) {
                registerCode = -2
                AtworkUtil.popAuthSettingAlert(cordova.activity, permission)
                doAny(false)
            }
        })
    }

}
