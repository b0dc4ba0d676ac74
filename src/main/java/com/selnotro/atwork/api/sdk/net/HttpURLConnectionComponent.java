/*
 * Sends blocking HTTP requests with a text body and reads the reply as UTF-8 text into an
 * HttpResult. Every public GET, DELETE and POST overload funnels into request, which first lets
 * HookHttpRequestHandler rewrite the url and add headers, then writes the body, reads the status
 * and hands the body to readText. Passing a listener switches readText from one buffered read to
 * line-by-line delivery for streamed replies. Exceptions raised while connecting, writing or
 * reading come back as an exception result rather than being thrown, and any opened connection is
 * disconnected before returning.
 */
package com.selnotro.atwork.api.sdk.net;

import com.selnotro.atwork.api.sdk.net.spi.HookHttpRequestHandler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 通过 {@link HttpURLConnection} 来做 app 的 http 请求 (JSON body, text response).
 */
public class HttpURLConnectionComponent {

    /**
     * Milliseconds allowed to establish the connection; unlike the read timeout, no caller can
     * override it.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    /**
     * Read timeout in milliseconds, used whenever a caller passes a null timeout.
     */
    private static final int DEFAULT_READ_TIMEOUT = 30000;

    /**
     * Shared instance; the class has no instance fields, so all per-request state lives in
     * request's locals.
     */
    private static final HttpURLConnectionComponent sInstance = new HttpURLConnectionComponent();

    public static HttpURLConnectionComponent getInstance() {
        return sInstance;
    }

    /** Receives each line of a streamed response body. */
    public interface OnStreamingDataListener {
        void onData(String data);
    }

    public HttpResult getHttp(String url) {
        return getHttp(url, null, null);
    }

    public HttpResult getHttp(String url, Integer timeout) {
        return getHttp(url, timeout, null);
    }

    /**
     * timeout is the read timeout in milliseconds (null means DEFAULT_READ_TIMEOUT); header
     * entries are set with setRequestProperty, replacing any earlier value of the same name.
     */
    public HttpResult getHttp(String url, Integer timeout, Map<String, String> header) {
        return request(url, "GET", null, timeout, header, null);
    }

    /**
     * A body of null means request writes nothing and leaves output off.
     */
    public HttpResult deleteHttp(String url) {
        return request(url, "DELETE", null, null, null, null);
    }

    public HttpResult postHttp(String url, String body) {
        return postHttp(url, body, null, null);
    }

    public HttpResult postHttp(String url, String body, Integer timeout) {
        return postHttp(url, body, timeout, null);
    }

    public HttpResult postHttp(String url, String body, Integer timeout, Map<String, String> header) {
        // A null body becomes an empty string so the POST still opens the output stream and sends
        // a zero-length body; request skips writing only when the body is null.
        return request(url, "POST", null == body ? "" : body, timeout, header, null);
    }

    /**
     * GET or DELETE whose body is handed line by line to listener as it arrives (server-sent
     * streams); the returned result holds the whole body.
     */
    public HttpResult getOrDeleteHttp(String url, String method, Integer timeout, Map<String, String> header, OnStreamingDataListener listener) {
        // The method string goes unchanged to setRequestMethod, and with no body nothing is
        // written.
        return request(url, method, null, timeout, header, listener);
    }

    /**
     * Posts the entries of bizMap as multipart/form-data fields.
     */
    public HttpResult postForMultiFormData(String url, Map<String, String> bizMap) {
        // A random UUID with its dashes stripped makes the boundary unlikely to occur inside any
        // field value.
        String boundary = "----w6s" + UUID.randomUUID().toString().replace("-", "");
        StringBuilder body = new StringBuilder();
        if (null != bizMap) {
            for (Map.Entry<String, String> entry : bizMap.entrySet()) {
                // Each field is the delimiter line, a Content-Disposition line, a blank line, then
                // the value and CRLF; a null value becomes an empty field.
                body.append("--").append(boundary).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"\r\n\r\n")
                        .append(null == entry.getValue() ? "" : entry.getValue()).append("\r\n");
            }
        }
        // The closing delimiter ends in an extra "--"; for a null or empty map the body is only
        // this line.
        body.append("--").append(boundary).append("--\r\n");
        // The boundary must be named in Content-Type so the server can split the body; because the
        // caller supplies Content-Type, request does not add its JSON default.
        return request(url, "POST", body.toString(), null,
                java.util.Collections.singletonMap("Content-Type", "multipart/form-data; boundary=" + boundary), null);
    }

    private HttpResult request(String originUrl, String method, String body, Integer timeout, Map<String, String> header, OnStreamingDataListener listener) {
        // originUrl is kept for the hook's header lookup, while the rewritten url is what gets
        // opened, logged and reported on failure.
        String url = HookHttpRequestHandler.INSTANCE.requestUrl(originUrl);
        Log.i("http", "[http] " + method + " ------> " + url);

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(null == timeout ? DEFAULT_READ_TIMEOUT : timeout);
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            connection.setDoInput(true);

            // Tracks, case-insensitively, whether the caller set Content-Type so the JSON default
            // below does not replace it; headers added by the hook are not counted.
            boolean hasContentType = false;
            if (null != header) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                    hasContentType |= "Content-Type".equalsIgnoreCase(entry.getKey());
                }
            }
            // The hook sees the original url and the caller's headers; its values are added rather
            // than set, so one name can end up with several values.
            Map<String, List<String>> moreHeader = HookHttpRequestHandler.INSTANCE.requestHeader(originUrl, header);
            if (null != moreHeader) {
                for (Map.Entry<String, List<String>> entry : moreHeader.entrySet()) {
                    for (String value : entry.getValue()) {
                        connection.addRequestProperty(entry.getKey(), value);
                    }
                }
                // several Cookie values travel as one header
                List<String> cookies = connection.getRequestProperties().get("Cookie");
                // For example, a caller Cookie of "a=1" plus a hook Cookie of "b=2" become the
                // single header "a=1; b=2".
                if (null != cookies && cookies.size() > 1) {
                    connection.setRequestProperty("Cookie", String.join("; ", cookies));
                }
            }
            if (!hasContentType) {
                connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            }

            // setDoOutput must be true before getOutputStream; a null body (GET, DELETE) leaves
            // output off entirely.
            if (null != body) {
                connection.setDoOutput(true);
                DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                out.write(body.getBytes(StandardCharsets.UTF_8));
                out.flush();
                out.close();
            }

            // getResponseCode sends the request if it has not gone out yet and blocks until the
            // status line arrives.
            int responseCode = connection.getResponseCode();
            HttpResult httpResult = HttpResult.getInstance().header(connection.getHeaderFields());
            // Only exactly 200 takes the success path and may stream to the listener; any other
            // code, including other 2xx codes, goes to netStatusNot200.
            if (HttpURLConnection.HTTP_OK == responseCode) {
                httpResult.netStatsOK().result(readText(connection.getInputStream(), listener));
            } else {
                // The error stream can be null when the server sends no body, which gives an empty
                // result; error bodies never reach the listener.
                InputStream errorStream = connection.getErrorStream();
                httpResult.netStatusNot200(responseCode).result(null == errorStream ? "" : readText(errorStream, null));
            }
            Log.i("http", "[http] <------ " + httpResult);
            return httpResult;

        } catch (SocketTimeoutException e) {
            // Both connect and read timeouts land here with a fixed message and are not logged;
            // this catch must come before the general one to be reached.
            return HttpResult.getInstance().exception("SocketTimeoutException");

        } catch (Exception e) {
            Log.e("http", "[http] " + url + " failed: " + e);
            return HttpResult.getInstance().exception(e.getLocalizedMessage());

        } finally {
            if (null != connection) {
                connection.disconnect();
            }
        }
    }

    private static String readText(InputStream inputStream, OnStreamingDataListener listener) throws IOException {
        // Without a listener the raw bytes are collected and decoded once, so a multibyte UTF-8
        // character split across two 4096-byte reads still decodes correctly.
        if (null == listener) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            inputStream.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }

        // Each line reaches the listener without its terminator as soon as it is read; the
        // returned copy ends every line with "\n", so "a\r\nb" comes back as "a\nb\n".
        StringBuilder all = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                all.append(line).append('\n');
                listener.onData(line);
            }
        }
        return all.toString();
    }
}
