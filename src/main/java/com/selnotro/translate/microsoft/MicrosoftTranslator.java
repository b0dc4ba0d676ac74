/*
 * Posts one text to the Microsoft Translator v3 translate endpoint and parses the JSON array reply
 * into MicrosoftResult objects. The subscription key comes from AtworkConfig and the region and
 * base URL from the BeeWorks config. When either config is absent, no auth headers are sent and
 * the default public host is used. Any failure returns null.
 */
package com.selnotro.translate.microsoft;

import android.text.TextUtils;

import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.translate.microsoft.model.MicrosoftResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class MicrosoftTranslator {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static volatile MicrosoftTranslator sInstance = new MicrosoftTranslator();

    public static final MicrosoftTranslator getInstance() {
        return sInstance;
    }

    public List<MicrosoftResult> translate(String text, String toLang) {

        Map<String, String> headers = new HashMap<>();

        String msBaseUrl = "";
        // Both configs must be present; otherwise headers stay empty and msBaseUrl stays blank,
        // which selects the default host below.
        if (AtworkConfig.TEXT_TRANSLATE_SDK != null && BeeWorks.getInstance().config.beeWorkTextTranslate != null) {

            headers.put("Ocp-Apim-Subscription-Key", AtworkConfig.TEXT_TRANSLATE_SDK.getKey());
            headers.put("Ocp-Apim-Subscription-Region", BeeWorks.getInstance().config.beeWorkTextTranslate.mMicrosoft.mRegion);

            msBaseUrl = BeeWorks.getInstance().config.beeWorkTextTranslate.mMicrosoft.mTranslateUrl;

        }

        // The body is a one-element array, e.g. [{"Text":"hello"}] for text "hello".
        JSONArray requestBody = new JSONArray();
        JSONObject item = new JSONObject();
        List<String> toLangList = new ArrayList<>();

        try {
            //请求json
            item.put("Text", text);
            requestBody.put(item);

            String baseUrl = TextUtils.isEmpty(msBaseUrl) ? "https://api.cognitive.microsofttranslator.com" : msBaseUrl;

            // The %s is filled with toLang as given, e.g. toLang "fr" gives
            // .../translate?api-version=3.0&to=fr.
            String url = new StringBuilder(baseUrl)
                    .append("/translate?api-version=3.0&to=%s").toString();


            HttpResult result = HttpURLConnectionComponent.getInstance().postHttp(String.format(url, toLang), requestBody.toString(), null, headers);
            // A non-success response falls through to return null; exceptions from JSON building,
            // the request or Gson parsing are printed and also end in null.
            if(result.isNetSuccess()) {
                Type listType = new TypeToken<List<MicrosoftResult>>() {
                }.getType();

                return new Gson().fromJson(result.result, listType);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

}
