package com.selnotro.atwork.api.sdk.setting;

import android.content.Context;

import com.selnotro.atwork.api.sdk.UrlConstantManager;
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/** Fetches the newest release of the app. */
public class AppUpgradeNetService {

    private static final AppUpgradeNetService sInstance = new AppUpgradeNetService();

    public static AppUpgradeNetService getInstance() {
        return sInstance;
    }

    /**
     * Downloads the newest package of packageName to apkFilePath in the background; the media
     * download listeners of downloadId hear how it goes.
     */
    public void onAppUpgrade(Context context, String downloadId, String packageName, String apkFilePath) {
        String url = String.format(UrlConstantManager.getInstance().appUpgrade(), packageName,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context));
        new MediaCenterNetManager(context).downloadFile(DownloadFileParamsMaker.Companion.newRequest()
                .setDownloadId(downloadId)
                .setDownloadUrl(url)
                .setDownloadPath(apkFilePath));
    }
}
