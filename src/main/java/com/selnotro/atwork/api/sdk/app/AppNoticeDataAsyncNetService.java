package com.selnotro.atwork.api.sdk.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.app.model.AppNoticeData;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.notice.NoticeSyncNetService;
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler;
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper;
import com.velbevan.threadGear.AsyncTaskThreadPool;

/**
 * The badge data of a light app's entry, asked from the app's own notice URL with a user ticket
 * (the "ticket" parameter) by which the app knows the user. The listener is called on the main
 * thread.
 */
public class AppNoticeDataAsyncNetService {

    private static final AppNoticeDataAsyncNetService sInstance = new AppNoticeDataAsyncNetService();

    public static AppNoticeDataAsyncNetService getInstance() {
        return sInstance;
    }

    public interface OnLightNoticeListener extends NetWorkFailListener {
        void onSuccess(AppNoticeData appNoticeJson);
    }

    /**
     * circleApiUrl: the colleague circle's API; its notice URL is asked the same way, the caller
     * keys its answer by the circle's app id.
     */
    @SuppressLint("StaticFieldLeak")
    public void getAppNoticeData(Context context, String noticeUrl, String circleApiUrl, String ticket, OnLightNoticeListener listener) {
        String url = UrlHandleHelper.addParam(noticeUrl, "ticket", ticket);
        new AsyncTask<Void, Void, HttpResult>() {
            @Override
            protected HttpResult doInBackground(Void... voids) {
                return NoticeSyncNetService.INSTANCE.queryNoticeData(url);
            }

            @Override
            protected void onPostExecute(HttpResult httpResult) {
                if (httpResult.isRequestSuccess() && httpResult.resultResponse instanceof AppNoticeData) {
                    listener.onSuccess((AppNoticeData) httpResult.resultResponse);
                    return;
                }
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener);
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }
}
