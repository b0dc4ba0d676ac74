/*
 * Sends an HTTP request described by NetRequestParams over HttpURLConnection and wraps the outcome
 * in an HttpResult instead of throwing. requestFromCordova tags the request with a random id,
 * merges hook-supplied headers into the additional headers and lets the hook rewrite the URL.
 * doRequestFromCordova then configures and opens the connection, and nextToHandleResult writes any
 * body and reads the response as text or raw bytes. A static counter shared by every request
 * tracks socket timeouts since the last 200 response.
 */
package com.selnotro.atwork.api.sdk.net;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.selnotro.atwork.api.sdk.net.model.NetRequestParams;
import com.selnotro.atwork.api.sdk.net.spi.HookHttpRequestHandler;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.MapUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 通过 {@link HttpURLConnection} 来做http 请求
 * 主要是用于 cordova 的网络请求
 */
public class HttpURLConnectionCordovaComponent {

    /**
     * Incremented on each SocketTimeoutException in nextToHandleResult and reset to 0 only by a
     * 200 response, so non-200 replies leave it unchanged.
     */
    public static int sSTECount;


    /**
     * Mutates netRequestParams in place (request id, additional headers, possibly the URL), so the
     * caller's object ends up describing the request actually sent. The hook is asked for headers
     * before the URL rewrite, so it sees the original URL.
     */
    public static HttpResult requestFromCordova(NetRequestParams netRequestParams) {

        String requestId = UUID.randomUUID().toString();
        netRequestParams.setRequestId(requestId);

        Logger.i("http", "[http][cordova] requestId -> " + requestId + " url 开始请求 request url ------> \n" + netRequestParams.getUrl() + " method -> " + netRequestParams.getMethod());

        HookHttpRequestHandler hookHttpRequestHandler = HookHttpRequestHandler.INSTANCE;

        Map<String, List<String>> moreHeaderMap = hookHttpRequestHandler.requestHeader(netRequestParams.getUrl(), netRequestParams.getHeadersMap());

        assembleAdditionalHeader(netRequestParams, moreHeaderMap);

        if (netRequestParams.getAdditionalHeader() != null) {
            Logger.i("http", "[http][cordova] requestId -> " + requestId + " moreHeaderMap  ------> \n" + netRequestParams.getAdditionalHeader());
        }


        String originUrl = netRequestParams.getUrl();
        // The params are updated only when the hook returns a different URL; equals is called on
        // originUrl, so the URL must not be null here.
        String url = hookHttpRequestHandler.requestUrl(originUrl);
        if (!originUrl.equals(url)) {
            netRequestParams.setUrl(url);
            Logger.i("http", "[http] requestId -> " + requestId + "  被替换为 ------> \n" + url);
        }

        HttpResult httpResult =  doRequestFromCordova(netRequestParams);

        Logger.i("http", "[http][cordova] requestId -> " + requestId + " 请求返回 response <------ \n" + httpResult);

        return httpResult;
    }


    /**
     * Copies hook headers into the additional-header map, creating the map if absent. An existing
     * key is overwritten, except Cookie, whose old and new values are unioned through a HashSet:
     * [a=1, b=2] plus [b=2, c=3] gives three distinct values in no fixed order.
     */
    private static void assembleAdditionalHeader(NetRequestParams netRequestParams, Map<String, List<String>> moreHeaderMap) {
        // A null or empty hook result returns before the additional-header map is created.
        if(MapUtil.isEmpty(moreHeaderMap)) {
            return;
        }

        if(null == netRequestParams.getAdditionalHeader()) {
            netRequestParams.setAdditionalHeader(new HashMap<>());
        }

        moreHeaderMap.entrySet().stream().forEach(entry -> {
            // The key match is case-sensitive, so a hook key "cookie" takes the overwrite path
            // instead of the merge.
            if("Cookie".equals(entry.getKey()) && null != netRequestParams.getAdditionalHeader().get("Cookie")) {
                 List<String> previousCookies = netRequestParams.getAdditionalHeader().get("Cookie");

                 Set<String> mergedHeaderValues = new HashSet<>(previousCookies);
                 if (null != entry.getValue()) {
                     mergedHeaderValues.addAll(entry.getValue());
                 }

                netRequestParams.getAdditionalHeader().put("Cookie", new ArrayList<>(mergedHeaderValues));

            } else {
                // A null value list is stored as is; the ListUtil.isEmpty check in
                // doRequestFromCordova decides whether anything is sent for it.
                netRequestParams.getAdditionalHeader().put(entry.getKey(), entry.getValue());
            }


        });


    }

    /**
     * Order matters: the URL is finalized before the connection is created, headers are set before
     * the property snapshot, and the snapshot is taken before connect. Any exception becomes an
     * exception HttpResult, and a created connection is disconnected in finally only after
     * nextToHandleResult has read the whole response.
     */
    private static HttpResult doRequestFromCordova(NetRequestParams netRequestParams){
        HttpURLConnection connection = null;

        try {
            // reAssembleUrl runs before the connection is opened on the URL, because the URL of an
            // HttpURLConnection cannot change afterwards.
            if(!netRequestParams.needBody()){
                netRequestParams.reAssembleUrl();
            }

            // 处理 auth 的情况, 会 append tk 到 url query params
            if(netRequestParams.getNeedAuth()){
                connection = HttpUrlConnectionUtil.getInstance().handleUrlConnectionAssembleTk(netRequestParams.getUrl());
            }else {
                connection = HttpUrlConnectionUtil.getInstance().handleUrlConnection(netRequestParams.getUrl());
            }

            if(netRequestParams.needBody()){
                //key values will be like name=jim&password=123
                connection.setDoOutput(true);  //如果想要获得HttpURLConnection输出流写入数据到服务器必须setDoOutput(true)设置为允许向服务器写日数据

                connection.setDoInput(true);// 一般都是设置就是读取服务器传回的数据
            }

            // 连接超时 10s
            connection.setConnectTimeout(10000);

            // The read timeout comes from the params in milliseconds, while the connect timeout
            // above is fixed at 10000 ms.
            connection.setReadTimeout(netRequestParams.getTimeout());
            connection.setRequestMethod(netRequestParams.getMethod());
            connection.setUseCaches(false);  // 不缓存,直接强制从服务端获取
            connection.setInstanceFollowRedirects(true);  // http 自动处理重定向才是简洁的http 协议处理

            Map<String, String> headerMap = netRequestParams.getHeadersMap();

            if(!MapUtil.isEmpty(headerMap)){
                for(String key : headerMap.keySet()){
                    // setRequestProperty replaces any earlier value, so each key of the main
                    // header map ends up with one value; the additional headers below use
                    // addRequestProperty, which appends values instead.
                    connection.setRequestProperty(key, headerMap.get(key));
                }
            }

            if(!MapUtil.isEmpty(netRequestParams.getAdditionalHeader())) {

                for(String key : netRequestParams.getAdditionalHeader().keySet()) {
                    List<String> additionalHeaderValue = netRequestParams.getAdditionalHeader().get(key);
                    if(ListUtil.isEmpty(additionalHeaderValue)) {
                        continue;
                    }

                    for(String value : additionalHeaderValue) {
                        connection.addRequestProperty(key, value);
                    }
                }
            }

            if(netRequestParams.noContentType()){
                // setRequestProperty replaces any Content-Type value already set on the
                // connection.
                connection.setRequestProperty("Content-Type","application/json;charset=utf-8");
            }

            HttpURLConnectionKt.proceedRequestProperties(connection);

            // Taken before connect() because getRequestProperties throws IllegalStateException
            // once the connection is connected; handleCheckRedirect receives this snapshot.
            Map<String, List<String>> requestProperties = connection.getRequestProperties();

            // 建立连接
            connection.connect();

            return nextToHandleResult(netRequestParams, connection, requestProperties);
        }catch (Exception e){
            e.printStackTrace();
            return HttpResult.getInstance().exception(e.getLocalizedMessage());
        }finally {
            if (null != connection) {
                // 断开连接
                connection.disconnect();
            }
        }
    }


    /**
     * Reads the rest of the stream into a byte array, 1024 bytes per read, without closing it;
     * disconnect in doRequestFromCordova releases the connection.
     */
    private static byte[] readBytes(InputStream ins) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = ins.read(buffer)) > 0) {
            outStream.write(buffer, 0, len);
        }
        return outStream.toByteArray();
    }


    /**
     * 读取流返回 字符串
     */
    private static String readInput(BufferedReader reader) {
        char[] buffer = new char[1024];
        int len;
        StringBuffer result = new StringBuffer();
        try {
            // Reads the characters as sent, line terminators included. An IOException ends the
            // loop and keeps what was read so far.
            while ((len = reader.read(buffer)) != -1) {
                result.append(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs after a failed read too, and closing the reader also closes the wrapped
                // connection stream.
                reader.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        return result.toString();
    }


    /**
     * Returns the body text, or null when there is no raw data, in which case nextToHandleResult
     * opens no output stream.
     */
    @Nullable
    private static String typeConversion(NetRequestParams netRequestParams) {

        Object rawDataObj =  netRequestParams.getRawData();
        if(null == rawDataObj) {
            return null;
        }

        // result
        String result;

        // getDataMap must not return null, since isEmpty is called on it directly.
        Map<String, Object> dataMap = netRequestParams.getDataMap();

        // With form-urlencoded headers, the pairs are URL-encoded and joined with a trailing '&'.
        // For example, {name=jim} becomes "name=jim&". Otherwise the raw data's string form is sent.
        if(dataMap.isEmpty()){
            result = rawDataObj.toString();
        }else {
            if(isUrlencoded(netRequestParams)){
                StringBuilder builder = new StringBuilder();
                for(String paramKey : dataMap.keySet()){
                    // Uri.encode is applied to each key and value; a null value is sent as the
                    // text "null" through String.valueOf.
                    builder.append(Uri.encode(paramKey)).append("=").append(Uri.encode(String.valueOf(dataMap.get(paramKey)))).append("&");
                }

                result = builder.toString();
            }else {
                result = rawDataObj.toString();
            }
        }
        return result;
    }

    /**
     * 判断 content type 是否是 urlencoded 类型.
     */
    private static boolean isUrlencoded(NetRequestParams params){
        // Checks the values of all headers regardless of key for the substring
        // x-www-form-urlencoded; a null or empty map gives false.
        Map<String, String> headerMap = params.getHeadersMap();
        boolean urlencoded = false;
        if(!MapUtil.isEmpty(headerMap)){
            for(String key : headerMap.keySet()){
                if(headerMap.get(key) != null && headerMap.get(key).contains("x-www-form-urlencoded")){
                    urlencoded = true;
                    break;
                }
            }
        }
        return urlencoded;
    }




    /**
     * Writes the body if there is one, asks handleCheckRedirect for the connection whose response
     * is read, then maps status and content type to an HttpResult. An IOException becomes an
     * exception result, and a socket timeout gets the fixed message SocketTimeoutException.
     */
    private static HttpResult nextToHandleResult(NetRequestParams netRequestParams, HttpURLConnection connection, Map<String, List<String>> requestProperties) {


        DataOutputStream out = null;

        try {

            // body 模式
            if (netRequestParams.needBody()) {

                String data = typeConversion(netRequestParams);
                if (null != data) {
                    out = new DataOutputStream(connection.getOutputStream());
                    // getBytes() uses the platform default charset, which is UTF-8 on Android,
                    // matching the default Content-Type set in doRequestFromCordova.
                    out.write(data.getBytes());
                    out.flush();
                }

                // Logged even when data is null and nothing was written.
                Logger.i("http", "[http][cordova] requestId -> " + netRequestParams.getRequestId() + " 请求 body:  \n" + data);

            }

            HttpURLConnection checkConnection = HttpURLConnectionKt.handleCheckRedirect(connection, requestProperties);

            // 读取通过请求返回的内容
            int responseCode = checkConnection.getResponseCode();

            //请求正常
            if (HttpURLConnection.HTTP_OK == responseCode) {
                sSTECount = 0;
                // 文本类型读取为字符串, 其他类型原封不动读取字节
                if(null != checkConnection.getContentType() && (checkConnection.getContentType().contains("application/json")
                || checkConnection.getContentType().contains("application/xml")
                || checkConnection.getContentType().contains("application/xhtml+xml")
                || checkConnection.getContentType().contains("x-www-form-urlencoded")
                || checkConnection.getContentType().contains("text"))) {
                    // Text-like types are read as a string; the InputStreamReader decodes with the
                    // default charset, not a charset named in the Content-Type.
                    String responseBody = readInput(new BufferedReader(new InputStreamReader(checkConnection.getInputStream())));

                    return HttpResult.getInstance().header(checkConnection.getHeaderFields()).netStatsOK().result(responseBody);

                } else {
                    // Any other type, such as image/png, or a missing Content-Type, is returned as
                    // raw bytes.
                    byte[] rawBody = readBytes(checkConnection.getInputStream());

                    return HttpResult.getInstance().header(checkConnection.getHeaderFields()).netStatsOK().byteResult(rawBody);
                }

            } else {
                // Only an error status (4xx, 5xx) has an error stream; another status (201, 204, 304) keeps its body in the input stream.
                InputStream errorStream = checkConnection.getErrorStream();
                // A 404 with a body is read from the error stream; when getErrorStream returns
                // null, the input stream is read instead.
                String resultStr = readInput(new BufferedReader(new InputStreamReader(null != errorStream ? errorStream : checkConnection.getInputStream())));
                return HttpResult.getInstance().header(checkConnection.getHeaderFields()).result(resultStr).netStatusNot200(responseCode);
            }
        } catch (IOException e) {
            e.printStackTrace();

            // Timeouts are counted before returning so sSTECount grows until the next 200
            // response.
            if(e instanceof SocketTimeoutException){
                sSTECount ++;
                Logger.e("SOCKET_TIMEOUT", "SOCKET TIMEOUT EXCEPTION AND COUNT IS " +sSTECount);
                return HttpResult.getInstance().exception("SocketTimeoutException");
            }
            return HttpResult.getInstance().exception(e.getLocalizedMessage());
        } finally {
            try {
                // out is non-null only when a body was needed and typeConversion returned text.
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
