package com.selnotro.atwork.infrastructure.model.translate;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The translation of a text message: running or done, shown or hidden, the translated text and
 * the language it was translated into.
 */
public class TextTranslateStatus implements Serializable {

    @Expose
    public boolean mTranslating;

    @Expose
    public boolean mVisible;

    @Expose
    public String mResult;

    @Expose
    public String mTranslationLanguage;
}
