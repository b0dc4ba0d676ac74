/*
 * Cordova plugin that exposes the Zebra scanner manager to JavaScript. execute routes each action
 * name to a handler and returns false for unknown names. Barcode generation, connect and event
 * binding first pass through checkPermissions, which asks for BLUETOOTH_ADMIN and then location
 * permission before running the work. getScannerList and disconnect run at once. Arguments arrive
 * as a JSON string that NetGsonHelper parses into request models, a parse that yields null answers
 * with error. Results return through the CallbackContext as model objects, and event binding keeps
 * one callback open for every later scan or connection event.
 */
package com.selnotro.atwork.cordova.plugin.zebra

import android.Manifest
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.zebra.model.ZebraConnectStateChangeData
import com.selnotro.atwork.cordova.plugin.zebra.model.ZebraGeneratePairBarcodeRequest
import com.selnotro.atwork.cordova.plugin.zebra.model.ZebraGeneratePairBarcodeResponse
import com.selnotro.atwork.cordova.plugin.zebra.model.ZebraHandleConnectRequest
import com.selnotro.atwork.cordova.plugin.zebra.model.ZebraScanDataCollection
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraEventListener
import com.selnotro.atwork.infrastructure.plugin.zebra.OnZebraGetScannerListListener
import com.selnotro.atwork.infrastructure.plugin.zebra.ZebraConnectState
import com.selnotro.atwork.infrastructure.plugin.zebra.ZebraScannerInfoData
import com.selnotro.atwork.modules.androidPermission.AndroidPermission
import com.selnotro.atwork.modules.zebra.manager.ZebraManager
import com.selnotro.atwork.utils.AtworkUtil
import com.symbol.emdk.barcode.ScanDataCollection
import com.w6s.ctxApp
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

class ZebraCordovaPlugin: CordovaPlugin() {

    /**
     * Known actions return true right away, even when the work waits on a permission prompt and
     * answers the callback later.
     */
    override fun execute(action: String, args: String, callbackContext: CallbackContext): Boolean {
        when(action) {

            "generateResetBarcode" -> {
                generateResetBarcode(callbackContext)
            }

            "generatePairBarcode" -> {
                generatePairBarcode(args, callbackContext)
            }

            "getScannerList" -> {
                getScannerList(callbackContext)
            }

            "bindEventListener" -> {
                bindEventListener(callbackContext)
            }

            "connect" -> {
                connect(args, callbackContext)
            }

            "disconnect" -> {
                disconnect(args, callbackContext)
            }

            else -> return false
        }

        return true
    }


    private fun generateResetBarcode(callbackContext: CallbackContext) {
        checkPermissions {
            doGenerateResetBarcode(callbackContext)
        }
    }

    private fun doGenerateResetBarcode(callbackContext: CallbackContext) {
        // The same fixed string is rendered into the barcode image and returned as the command in
        // the response.
        val commandStr = "\u000392"

        val imgBase64 = ZebraManager.generatePairBarImage(ctxApp, commandStr)
        val imgUri = "base64://$imgBase64"

        callbackContext.success(ZebraGeneratePairBarcodeResponse(commandStr, imgUri))
    }

    private fun generatePairBarcode(args: String, callbackContext: CallbackContext) {
        checkPermissions {
            doGeneratePairBarcode(args, callbackContext)
        }
    }

    private fun doGeneratePairBarcode(args: String, callbackContext: CallbackContext) {
        // A null request means the args did not parse, and the caller gets an error with no
        // payload.
        val request: ZebraGeneratePairBarcodeRequest? = NetGsonHelper.fromCordovaJson(args, ZebraGeneratePairBarcodeRequest::class.java)
        if (null == request) {
            callbackContext.error()
            return
        }

        // The manager may return no key. In that case both the image and the URI stay null, yet
        // success is still sent with null fields.
        val key = ZebraManager.generatePairBarcode(ctxApp, request.bluetoothAddress)

        val imgBase64: String? = key?.let { ZebraManager.generatePairBarImage(ctxApp, key) }
        val imgUri: String? = key?.let { "base64://$imgBase64" }

        callbackContext.success(ZebraGeneratePairBarcodeResponse(key, imgUri))
    }


    private fun disconnect(args: String, callbackContext: CallbackContext) {
        val request: ZebraHandleConnectRequest? = NetGsonHelper.fromCordovaJson(args, ZebraHandleConnectRequest::class.java)
        if (null == request) {
            callbackContext.error()
            return
        }

        // Unlike connect, this runs without the permission check.
        ZebraManager.disconnect(request.scannerId)
    }

    private fun connect(args: String, callbackContext: CallbackContext) {
        checkPermissions {
            doConnect(args, callbackContext)
        }
    }

    private fun doConnect(args: String, callbackContext: CallbackContext) {
        val request: ZebraHandleConnectRequest? = NetGsonHelper.fromCordovaJson(args, ZebraHandleConnectRequest::class.java)
        if (null == request) {
            callbackContext.error()
            return
        }

        // Runs only after checkPermissions has granted both the Bluetooth and location
        // permissions.
        ZebraManager.connect(request.scannerId)
    }

    private fun getScannerList(callbackContext: CallbackContext) {
        ZebraManager.getScannerList(object : OnZebraGetScannerListListener{
            override fun onGetScanners(scanners: MutableList<ZebraScannerInfoData>?) {
                // A null scanner list is sent as an empty array, never as null.
                callbackContext.success(ArrayList(scanners ?: listOf()))
            }



        })

    }

    private fun bindEventListener(callbackContext: CallbackContext) {
        checkPermissions {
            doBindEventListener(callbackContext)
        }
    }

    private fun doBindEventListener(callbackContext: CallbackContext) {
        // The callback stays open so it can fire again on each later event.
        callbackContext.setNeedKeepCallback(true)
        ZebraManager.bindEventListener(object : OnZebraEventListener{
            override fun onScanned(data: ScanDataCollection.ScanData?) {
                // Null scan data is dropped without touching the callback.
                data ?: return
                callbackContext.success(ZebraScanDataCollection.ScanData(data))
            }

            override fun onConnectChange(state: ZebraConnectState, isForce: Boolean) {
                // Scans and connection changes share this one kept callback, so only the payload's
                // shape tells them apart.
                callbackContext.success(ZebraConnectStateChangeData(state, isForce))
            }
        })
    }


    /**
     * The permissions are asked for in sequence: BLUETOOTH_ADMIN first, then the location check
     * runs on grant, and doAny runs only inside that second check's callback. A denial shows the
     * settings alert, the action never runs, and its callback gets no reply.
     */
    private fun checkPermissions(doAny: () -> Unit) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(cordova.activity, arrayOf(Manifest.permission.BLUETOOTH_ADMIN), object : PermissionsResultAction() {
            override fun onGranted() {
                AndroidPermission.checkRequestLocationPermissions(cordova.activity) { doAny() }
            }

            override fun onDenied(permission: String) {
                AtworkUtil.popAuthSettingAlert(cordova.activity, permission)
            }
        })
    }
}
