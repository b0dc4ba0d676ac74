/*
 * Google backend: init stores the key on RemoteTranslator, and translate runs RemoteTranslator's
 * request on the shared AsyncTask pool. The translated text, or null when no response came back,
 * is then handed to the listener.
 */
package com.selnotro.translate.google;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.selnotro.translate.OnResultListener;
import com.selnotro.translate.TranslateStrategy;
import com.selnotro.translate.google.model.ResultResponse;

public class GoogleTranslate implements TranslateStrategy {

    @Override
    public void init(Context context, String key) {
        RemoteTranslator.getInstance().setKey(key);
    }

    @Override
    public void translate(final String text, @Nullable final String fromLang, final String toLang, final OnResultListener listener) {
        // The blocking request runs in doInBackground on AsyncTaskThreadPool, and onPostExecute
        // delivers the outcome on the main thread.
        new AsyncTask<Void, Void, ResultResponse>() {
            @Override
            protected ResultResponse doInBackground(Void... voids) {
                return RemoteTranslator.getInstance().translate(text, fromLang, toLang);
            }

            @Override
            protected void onPostExecute(ResultResponse resultResponse) {
                // A null response is reported as onResult(null), so the listener must accept null.
                if (resultResponse != null) {
                    listener.onResult(resultResponse.getTranslatedText());

                } else {
                    listener.onResult(null);
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());

    }
}
