/*
 * Keeps one shared Translator that holds the backend chosen by setSdk and forwards translate calls
 * to it. setSdk must run before translate, because mTranslatorImpl starts null and translate
 * dereferences it without a check. The target language enum is turned into the code each backend
 * expects before the call is passed on.
 */
package com.selnotro.translate;

import com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType;
import com.selnotro.translate.google.GoogleTranslate;
import com.selnotro.translate.microsoft.MicrosoftTranslate;
import com.selnotro.translate.youdao.TranslateLanguageType;
import com.selnotro.translate.youdao.YoudaoTranslate;

/**
 * 文本翻译
 */
public class Translator {

    private static Translator sInstance;

    private TranslateStrategy mTranslatorImpl;

    private Translator() {

    }

    /**
     * Created on the first call and kept for the life of the process; no locking is done.
     */
    public static Translator getInstance() {
        if (sInstance == null) {
            sInstance = new Translator();
        }
        return sInstance;
    }

    /**
     * Returns null until setSdk has been called with a matching type.
     */
    public TranslateStrategy getTranslator() {
        return mTranslatorImpl;
    }


    /**
     * A type matching none of the three branches, including null, leaves the previously chosen
     * backend unchanged.
     */
    public void setSdk(TextTranslateSdkType type) {
        if (TextTranslateSdkType.YOUDAO == type) {
            mTranslatorImpl = new YoudaoTranslate();
        } else if (TextTranslateSdkType.GOOGLE == type) {
            mTranslatorImpl = new GoogleTranslate();
        } else if (TextTranslateSdkType.MICROSOFT == type) {
            mTranslatorImpl = new MicrosoftTranslate();
        }
    }


    public void translate(String text,String fromLang, TranslateLanguageType.TranslateLanguage toLang, OnResultListener listener) {

        // Microsoft receives toLang.getMsValue(); Youdao and Google both receive toLang.getName().
        String lang = Translator.getInstance().getTranslator() instanceof MicrosoftTranslate ? toLang.getMsValue() : toLang.getName();

        Translator.getInstance().getTranslator().translate(text, fromLang, lang, listener);
    }

}
