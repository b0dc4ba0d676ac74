/*
 * Microsoft backend: init does nothing, and translate calls MicrosoftTranslator off the main
 * thread and passes the text of the first translation to the listener. fromLang is not forwarded;
 * only the text and target language reach the request.
 */
package com.selnotro.translate.microsoft;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.translate.OnResultListener;
import com.selnotro.translate.TranslateStrategy;
import com.selnotro.translate.microsoft.model.MicrosoftResult;

import java.util.List;

public class MicrosoftTranslate implements TranslateStrategy {

    @Override
    public void init(Context context, String key) {
    }

    @Override
    public void translate(final String text, @Nullable final String fromLang, final String toLang, final OnResultListener listener) {

        new AsyncTask<Void, Void, List<MicrosoftResult>>() {

            @Override
            protected List<MicrosoftResult> doInBackground(Void... voids) {

                return MicrosoftTranslator.getInstance().translate(text, toLang);
            }

            @Override
            protected void onPostExecute(List<MicrosoftResult> microsoftResult) {
                // Reads the first translation of the first result item. A null list, an empty list
                // or an item with no translations all yield null. For example, a reply parsed as
                // [{translations:[{text:"Hola"}]}] gives "Hola".
                if(null != microsoftResult && !ListUtil.isEmpty(microsoftResult) && !ListUtil.isEmpty(microsoftResult.get(0).mTranslations)) {
                    listener.onResult(microsoftResult.get(0).mTranslations.get(0).mText);
                }else {
                    listener.onResult(null);
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());

    }

}
