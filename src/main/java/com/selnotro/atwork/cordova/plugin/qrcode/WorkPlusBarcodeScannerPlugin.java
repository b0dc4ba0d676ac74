/*
 * A Cordova plugin with three actions for web pages: scan a code with the camera, or draw a
 * barcode or QR code and return it as a Base64 string. The two generators parse the JSON args with
 * NetGsonHelper and fill in any missing size. They then draw the bitmap on a shared background
 * pool and answer the callback from that thread. Scanning refuses during a VoIP call, asks for the
 * camera permission, and starts QrcodeScanActivity with request code 1. The scan result comes back
 * through onActivityResult, which replies to the callback stored in mCallbackContext.
 */
package com.selnotro.atwork.cordova.plugin.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.velbevan.qrcode.util.QrCodeUtils;
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor;
import com.velbevan.workplus.encryption.base64.Base64Util;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.cordova.plugin.qrcode.model.GenerateQrcodeRequest;
import com.selnotro.atwork.cordova.plugin.qrcode.model.GenerateQrcodeResponse;
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager;
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction;
import com.selnotro.atwork.infrastructure.utils.BitmapUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity;
import com.selnotro.atwork.modules.voip.utils.VoipHelper;
import com.selnotro.atwork.utils.AtworkUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkPlusBarcodeScannerPlugin extends CordovaPlugin {
    /**
     * Action names that execute compares with the incoming action string.
     */
    public static String SCANNER = "scanner";
    public static String GENERATE_BARCODE = "generateBarcode";
    public static String GENERATE_QRCODE = "generateQrcode";

    /**
     * Callback of the latest scanner call, kept so that onActivityResult can reply after the scan
     * activity has returned.
     */
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (action.equals(SCANNER)) {
            // Overwritten on every scanner call, so a scan result is delivered to the context of the
            // most recent scanner call.
            mCallbackContext = callbackContext;
            scanner(args, callbackContext);
            return true;
        } else if (action.equals(GENERATE_BARCODE)) {
            generateBarcode(args, callbackContext);
            return true;
        } else if (action.equals(GENERATE_QRCODE)) {
            generateQrcode(args, callbackContext);
            return true;
        }
        // Returning false tells Cordova that the action is unknown.
        return false;
    }

    private void generateBarcode(JSONArray args, CallbackContext callbackContext) {
        // The whole args array goes to fromCordovaJson; a null result means it could not be parsed
        // into a request.
        GenerateQrcodeRequest generateQrcodeRequest = NetGsonHelper.fromCordovaJson(args.toString(), GenerateQrcodeRequest.class);
        if (null == generateQrcodeRequest) {
            callbackContext.errorInvalidArguments();
            return;
        }

        String content = generateQrcodeRequest.getContent();
        if (StringUtils.isEmpty(content)) {
            callbackContext.errorInvalidArguments();
            return;
        }

        Integer width = generateQrcodeRequest.getWidth();
        Integer height = generateQrcodeRequest.getHeight();
        // A missing side is filled to keep width four times height: no size gives 500x125, width
        // 400 alone gives 400x100, and height 50 alone gives 200x50. The int cast truncates, so
        // width 10 gives height 2. When both sides are given, they are used as they are.
        if (width == null && height == null) {
            width = 500;
        }
        if (width != null && height == null) {
            height = (int) (width / 4.0f);
        }
        if (width == null) {
            width = (int) (height * 4.0f);
        }

        // Copies into effectively final locals so that the lambda can capture them.
        Integer finalWidth = width;
        Integer finalHeight = height;
        // Bitmap creation and Base64 encoding run off the calling thread, and the callback is
        // answered from the pool thread.
        HighPriorityCachedTreadPoolExecutor.getInstance().execute(() -> {
            Bitmap bitmap = QrCodeUtils.INSTANCE.createBarCode(content, finalWidth, finalHeight);
            if (null == bitmap) {
                callbackContext.error();
                return;
            } else {
                // The bitmap bytes are Base64-encoded and wrapped in GenerateQrcodeResponse as the
                // success payload.
                String barcodeData = Base64Util.encode(BitmapUtil.Bitmap2Bytes(bitmap));
                callbackContext.success(new GenerateQrcodeResponse(barcodeData));
                LogUtil.v("[barcodeData] -> " + barcodeData);
            }
        });

    }

    private void generateQrcode(JSONArray args, CallbackContext callbackContext) {
        GenerateQrcodeRequest generateQrcodeRequest = NetGsonHelper.fromCordovaJson(args.toString(), GenerateQrcodeRequest.class);
        if (null == generateQrcodeRequest) {
            callbackContext.errorInvalidArguments();
            return;
        }

        String content = generateQrcodeRequest.getContent();
        if (StringUtils.isEmpty(content)) {
            callbackContext.errorInvalidArguments();
            return;
        }

        Integer width = generateQrcodeRequest.getWidth();
        Integer height = generateQrcodeRequest.getHeight();
        // A missing side is made equal to the other: no size gives 500x500, width 300 alone gives
        // height 300, and height 200 alone gives width 200.
        if (width == null && height == null) {
            width = 500;
        }
        if (width != null && height == null) {
            height = (int) (width / 1.0f);
        }
        if (width == null) {
            width = height;
        }

        // createQRCode receives only the height, so with width 300 and height 200 the code is
        // drawn from 200.
        Integer finalHeight = height;
        HighPriorityCachedTreadPoolExecutor.getInstance().execute(() -> {
            Bitmap bitmap = QrCodeUtils.INSTANCE.createQRCode(content, finalHeight);
            if (null == bitmap) {
                callbackContext.error();
                return;
            } else {
                String barcodeData = Base64Util.encode(BitmapUtil.Bitmap2Bytes(bitmap));
                callbackContext.success(new GenerateQrcodeResponse(barcodeData));
                LogUtil.v("[barcodeData] -> " + barcodeData);
            }
        });

    }

    /**
     * Starts a scan only when no VoIP call is being handled and the camera permission is held or
     * granted.
     */
    private void scanner(JSONArray args, CallbackContext callbackContext) {
        // 语音通话或视频会议中禁止调用原生二维码扫描
        if (VoipHelper.isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip);
            // The toast explains the refusal to the user, while the page only gets a bare error.
            callbackContext.error();
            return;
        }

        // The intent is built inside onGranted, so the activity starts only once the permission is
        // available. On denial, a settings prompt is shown and the caller gets an error.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(cordova.getActivity(), new String[]{
                Manifest.permission.CAMERA
        }, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                try {
                    // The first argument is optional. A type of "native", in any case, sets
                    // DATA_IS_NATIVE_ACTION; a missing object or any other type leaves it false.
                    JSONObject obj = args.optJSONObject(0);
                    Intent intent = QrcodeScanActivity.getIntent(cordova.getActivity());
                    intent.putExtra("DATA_FROM_CORDOVA", true);
                    intent.putExtra("DATA_IS_NATIVE_ACTION", null != obj && "native".equalsIgnoreCase(obj.optString("type")));
                    // Passing this plugin makes Cordova send the result to onActivityResult here,
                    // and request code 1 is the value checked there.
                    cordova.startActivityForResult(WorkPlusBarcodeScannerPlugin.this, intent, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    callbackContext.error();
                }

            }

            @Override
            public void onDenied(String permission) {
                AtworkUtil.popAuthSettingAlert(cordova.getActivity(), permission);
                callbackContext.error();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result that carries data and has request code 1 replies, so a cancelled scan
        // sends nothing back to the page.
        if (null != data && resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The scanned text is read from the "result" extra and sent back as a plain string.
            String scannerContent = data.getStringExtra("result");
            mCallbackContext.success(scannerContent);
        }
    }

}
