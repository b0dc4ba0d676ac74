/*
 * Turns failed network calls into a status code and message pair and passes that pair to a failure
 * listener. Any Throwable becomes an HttpResult: either the one carried by an HttpResultException,
 * or a new one with status -1 and the exception message plus its stack trace as the error.
 * getHttpStatusInfo then picks the pair, and both toException and handleHttpError use it.
 */
package com.selnotro.atwork.api.sdk.util;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpResultException;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.Logger;

/**
 * 针对 网络 接口的返回值 统一处理 errorInfo
 */

public class NetworkHttpResultErrorHandler {

    public static HttpResultException toException(HttpResult result) {
        Pair<Integer, String> statusInfo = getHttpStatusInfo(result);

        return new HttpResultException(statusInfo.first, statusInfo.second, result);
    }

    public static HttpResult toHttpResult(Throwable ex) {
        if (ex instanceof HttpResultException) {
            HttpResult httpResult = toHttpResult((HttpResultException)ex);
            LogUtil.e("[error]", "[error] ex ===> httpResult: " + httpResult);

            return httpResult;

        } else {
            HttpResult result = new HttpResult();
            result.status = -1;
            result.error = ex.getMessage() + "\n" + Log.getStackTraceString(ex);

            return result;
        }
    }

    public static HttpResult toHttpResult(HttpResultException ex) {
        return ex.getHttpResult();
    }
    /**
     * 异常处理函数
     *
     * @param ex 发生的异常
     */
    public static void handleHttpError(Throwable ex, NetWorkFailListener netWorkFailListener) {
        Logger.e("[error]","[error] handleHttpError 异常  ex ->", ex);
        handleHttpError(toHttpResult(ex), netWorkFailListener);
    }


    public static void handleHttpError(HttpResult httpResult, NetWorkFailListener netWorkFailListener) {
        // With no listener nothing is reported, though the Throwable overload has already logged
        // the exception before it gets here.
        if(null == netWorkFailListener) {
            return;
        }

        Pair<Integer, String> statusInfo = getHttpStatusInfo(httpResult);

        netWorkFailListener.networkFail(statusInfo.first, statusInfo.second);
    }

    /**
     * 处理 httpResult, 优先级: netError > resultResponse
     */
    @NonNull
    public static Pair<Integer, String> getHttpStatusInfo(HttpResult httpResult) {
        // These defaults stay when no branch below applies, so a result with no net error, no
        // response and no net fail yields (-3, ""), while a null result yields (-4, "").
        int status = -3;
        String message = "";


        if(null == httpResult) {
            status = -4;

        }else if (httpResult.isNetError()) {
            // A net error takes priority, so its status and error text are used even when
            // resultResponse is also set.
            status = httpResult.status;
            message = httpResult.error;

        } else if (httpResult.resultResponse != null) {
            BasicResponseJSON responseJSON = httpResult.resultResponse;

            status = responseJSON.status;
            message = responseJSON.message;

        } else {
            if (httpResult.isNetFail()) {
                // Only the HTTP status code is taken here, and the message stays empty.
                status = httpResult.httpStatusCode;

            }
        }

        return new Pair<>(status, message);

    }


}
