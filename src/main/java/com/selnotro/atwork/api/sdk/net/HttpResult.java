package com.selnotro.atwork.api.sdk.net;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

import java.util.List;
import java.util.Map;

/**
 * One HTTP exchange: the transport outcome (status/error), the HTTP code, the raw body and, once a
 * caller has parsed it, the server's response object. Built in chain style by the net components.
 */
public class HttpResult {

    /** Transport status: 0 when a response arrived, -1 when the request threw. */
    public int status = 0;

    /** Message of the exception that ended the request, when status is not 0. */
    public String error;

    /** The HTTP response code; -1 until a response arrives. */
    public int httpStatusCode = -1;

    /** The response body as text. */
    public String result;

    /** The response body as bytes, for non-text content types. */
    public byte[] byteResult;

    /** The response headers, by name in any case. */
    public Map<String, List<String>> header;

    /** The parsed body, set by the net services through {@link #result(BasicResponseJSON)}. */
    public BasicResponseJSON resultResponse;

    public static HttpResult getInstance() {
        return new HttpResult();
    }

    /** Header names are matched without regard to case, as HTTP has them (the status line is left out). */
    public HttpResult header(Map<String, List<String>> header) {
        java.util.TreeMap<String, List<String>> names = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        if (null != header) {
            for (Map.Entry<String, List<String>> entry : header.entrySet()) {
                if (null != entry.getKey()) {
                    names.put(entry.getKey(), entry.getValue());
                }
            }
        }
        this.header = names;
        return this;
    }

    public HttpResult netStatsOK() {
        this.status = 0;
        this.httpStatusCode = java.net.HttpURLConnection.HTTP_OK;
        return this;
    }

    public HttpResult netStatusNot200(int httpStatusCode) {
        this.status = 0;
        this.httpStatusCode = httpStatusCode;
        return this;
    }

    public HttpResult exception(String error) {
        this.status = -1;
        this.error = error;
        return this;
    }

    public HttpResult result(String result) {
        this.result = result;
        return this;
    }

    public HttpResult byteResult(byte[] byteResult) {
        this.byteResult = byteResult;
        return this;
    }

    public HttpResult result(BasicResponseJSON resultResponse) {
        this.resultResponse = resultResponse;
        return this;
    }

    /** The parsed body with the "status" read from the raw body (used when the body's class does not carry it). */
    public HttpResult result(BasicResponseJSON resultResponse, int resultStatus) {
        if (null != resultResponse) {
            resultResponse.status = resultStatus;
        }
        return result(resultResponse);
    }

    /** The request threw before a response arrived. */
    public boolean isNetError() {
        return 0 != status;
    }

    /** A response arrived with an HTTP code other than 200. */
    public boolean isNetFail() {
        return !isNetError() && java.net.HttpURLConnection.HTTP_OK != httpStatusCode;
    }

    /** A response arrived with HTTP 200. */
    public boolean isNetSuccess() {
        return !isNetError() && java.net.HttpURLConnection.HTTP_OK == httpStatusCode;
    }

    /** HTTP 200 and the parsed body reports status 0. */
    public boolean isRequestSuccess() {
        return isNetSuccess() && null != resultResponse && null != resultResponse.status && 0 == resultResponse.status;
    }

    @Override
    public String toString() {
        return "HttpResult{status=" + status + ", httpStatusCode=" + httpStatusCode + ", error='" + error + "', result='" + result + "'}";
    }
}
