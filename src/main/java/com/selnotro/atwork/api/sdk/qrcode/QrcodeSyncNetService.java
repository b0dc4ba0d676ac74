/*
 * Fills the personal QR code address template with the user id and the login user's access token,
 * then fetches it with a blocking GET. Only a network success has its raw reply text parsed into a
 * PersonalQrcodeResponseJson. The single shared instance keeps no state between calls.
 */
package com.selnotro.atwork.api.sdk.qrcode;

import android.content.Context;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.qrcode.responseModel.PersonalQrcodeResponseJson;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/** QR codes the server issues. Blocking calls. */
public class QrcodeSyncNetService {

    private static final QrcodeSyncNetService sInstance = new QrcodeSyncNetService();

    public static QrcodeSyncNetService getInstance() {
        return sInstance;
    }

    /** The user's personal QR code; the answer is a {@link PersonalQrcodeResponseJson}. */
    public HttpResult getPersonalQrcode(Context context, String userId) {
        // The template takes the user id in its first slot and the access token in its second.
        String url = String.format(UrlConstantManager.getInstance().personalQrcode(), userId,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        HttpResult httpResult = HttpURLConnectionComponent.getInstance().getHttp(url);
        // On a network failure the result comes back unparsed, so the caller must check it before
        // reading the reply.
        if (httpResult.isNetSuccess()) {
            httpResult.result(NetGsonHelper.fromNetJson(httpResult.result, PersonalQrcodeResponseJson.class));
        }
        return httpResult;
    }
}
