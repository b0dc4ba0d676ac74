package com.selnotro.atwork.infrastructure.model.translate;

/**
 * The service that translates message text.
 */
public enum TextTranslateSdkType {
    GOOGLE,
    MICROSOFT,
    YOUDAO
}
