package com.selnotro.atwork.modules.qrcode.service;

import android.app.Activity;
import android.net.Uri;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.manager.qrcode.spi.QrcodeResultProcessChain;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.app.route.UrlRouteHelper;
import com.selnotro.atwork.modules.qrcode.spi.QrcodeResultProcessHandler;

/**
 * What a scanned (or recognised in a picture) QR code opens: a code a registered provider knows is
 * its, else a web address opens in the web view,
 * a link of the app's own routes (its scheme, tel:, sms:...) runs that route, anything else is
 * shown as text.
 */
public class QrcodeManager {

    private static final QrcodeManager sInstance = new QrcodeManager();

    public static QrcodeManager getInstance() {
        return sInstance;
    }

    public void handleSelfProtocol(Activity activity, String result) {
        if (StringUtils.isEmpty(result)) {
            AtworkToast.showResToast(R.string.recognize_fail);
            return;
        }

        // Providers of other modules (lite binding, VPN...) take their own codes first; one may
        // also rewrite the content for the handling below.
        QrcodeResultProcessChain chain = QrcodeResultProcessHandler.handle(activity, result, false, null);
        if (chain.getConsumed()) {
            return;
        }
        if (null != chain.getResultProcessed()) {
            result = chain.getResultProcessed();
        }

        String scheme = Uri.parse(result).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            UrlRouteHelper.routeUrl(activity, result);
            return;
        }

        if (UrlRouteHelper.isLegal(result) && UrlRouteHelper.routeSchemaUrl(activity, result)) {
            return;
        }

        new AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
                .setContent(result)
                .hideDeadBtn()
                .show();
    }
}
