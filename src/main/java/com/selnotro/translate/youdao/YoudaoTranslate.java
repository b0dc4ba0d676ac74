/*
 * Youdao backend: builds a signed GET URL for the text and target language and fetches it on the
 * shared AsyncTask pool. It then passes the first entry of the reply's translation list to the
 * listener, or null on failure. Credentials and base URL come from the BeeWorks config only when
 * AtworkConfig.TEXT_TRANSLATE_SDK is set. init does nothing, and fromLang is ignored because the
 * URL always sends from=auto.
 */
package com.selnotro.translate.youdao;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.selnotro.atwork.api.sdk.chat.TranslateLanguageResponse;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.api.sdk.util.NetGsonHelper;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.support.VoipConfig;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.encryption.MD5Utils;
import com.selnotro.translate.OnResultListener;
import com.selnotro.translate.TranslateStrategy;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

public class YoudaoTranslate implements TranslateStrategy {


    @Override
    public void init(Context context, String key) {

    }

    @Override
    public void translate(final String text, @Nullable final String fromLang, final String toLang, final OnResultListener listener) {

        String url = getTranslateUrl(text, toLang);
        getTranlateLanguage(url, listener);

    }


    /**
     * Returns the complete request URL. Each call draws a fresh UUID salt, so repeated calls for
     * the same text produce different salt and sign values.
     */
    public String getTranslateUrl(String text, String lang) {

        String appKey = "";
        String noncestr = "";
        String appSecret = "";
        String youdaoBaseUrl = "";
        // Unless both configs are present, appKey and appSecret stay blank and the default host is
        // used.
        if (AtworkConfig.TEXT_TRANSLATE_SDK != null && BeeWorks.getInstance().config.beeWorkTextTranslate != null) {

            appKey = BeeWorks.getInstance().config.beeWorkTextTranslate.mYoudao.mAppId;
            appSecret = BeeWorks.getInstance().config.beeWorkTextTranslate.mYoudao.mAppSecret;
            // The configured Youdao URL goes through VoipConfig.underApiUrl before it serves as
            // the base.
            youdaoBaseUrl = VoipConfig.underApiUrl(BeeWorks.getInstance().config.beeWorkTextTranslate.mYoudao.mTranslateUrl);
        }

        LogUtil.d("[youdao] appKey: " + appKey);

        String baseUrl = TextUtils.isEmpty(youdaoBaseUrl) ? "https://openapi.youdao.com" : youdaoBaseUrl;

        StringBuilder partialUrl = new StringBuilder(baseUrl)
                .append("/api?q=%s&from=auto&to=%s&appKey=%s&salt=%s&sign=%s");

        noncestr = UUID.randomUUID().toString();

        // The sign is the lowercase hex MD5 of appKey + raw text + salt + appSecret, taken over
        // the unencoded text. For example, appKey "k", text "hi", salt "s" and secret "x" hash the
        // string "khisx".
        String sign = MD5Utils.md5ToHex(appKey + text + noncestr + appSecret).toLowerCase();

        String urlText = new String();
        try {
            // Spaces become %20 instead of +, and then %3A and %2F are turned back into : and /.
            // Only the query text is changed, not the whole URL. For example, "a b/c" encodes to
            // a+b%2Fc, then a%20b%2Fc, then a%20b/c.
            urlText = URLEncoder.encode(text, "UTF-8").replaceAll("\\+", "%20");
            //替换两处字符; 而不是整个url
            urlText = urlText.replaceAll("%3A", ":").replaceAll("%2F","/");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, urlText stays empty and the q parameter is sent blank.
            e.printStackTrace();
        }

        // Placeholders are filled in order: q, to, appKey, salt, sign.
        String url = String.format(partialUrl.toString(), urlText, lang, appKey, noncestr, sign);

        return url;

    }

    /**
     * Runs the GET on AsyncTaskThreadPool and parses the reply in onPostExecute on the main
     * thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void getTranlateLanguage(final String url, final OnResultListener listener) {
        new AsyncTask<Void, Void, HttpResult>() {

            @Override
            protected HttpResult doInBackground(Void... voids) {
                HttpResult result = HttpURLConnectionComponent.getInstance().getHttp(url);
                return result;
            }

            @Override
            protected void onPostExecute(HttpResult httpResult) {
                // A non-success reply, or one with an empty translation list, ends in
                // onResult(null). A good reply hands over only the first translation.
                if (httpResult.isNetSuccess()) {
                    TranslateLanguageResponse response = NetGsonHelper.fromNetJson(httpResult.result, TranslateLanguageResponse.class);

                    if (!ListUtil.isEmpty(response.translation)) {
                        LogUtil.e("test", response.translation.get(0));
                        listener.onResult(response.translation.get(0));
                        return;
                    }
                }

                //翻译失败
                listener.onResult(null);

            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());

    }

}
