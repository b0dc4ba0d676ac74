/*
 * Holds the text translation service type and its key. The fields start at a default enum value
 * and an empty key, and parse replaces them from a Properties object; there are no setters.
 */
package com.selnotro.atwork.infrastructure.support;

import com.selnotro.atwork.infrastructure.model.translate.TextTranslateSdkType;
import com.selnotro.atwork.infrastructure.utils.EnumLookupUtil;

import java.util.Properties;

/**
 * 文本翻译配置: 使用哪家翻译服务及其 key, 来自 atwork.properties 的 TEXT_TRANSLATE_SDK / TEXT_TRANSLATE_KEY
 */
public class TextTranslateConfig extends BaseConfig {

    private TextTranslateSdkType sdkType = TextTranslateSdkType.YOUDAO;

    private String key = "";

    public TextTranslateSdkType getSdkType() {
        return sdkType;
    }

    public String getKey() {
        return key;
    }

    @Override
    public void parse(Properties pro) {
        // The lookup gives null for a missing or unrecognised TEXT_TRANSLATE_SDK value, and in
        // that case the type already held is kept.
        TextTranslateSdkType type = EnumLookupUtil.lookup(TextTranslateSdkType.class, pro.getProperty("TEXT_TRANSLATE_SDK"));
        if (null != type) {
            sdkType = type;
        }
        // The key is kept only when the property is absent; a property that is present but empty
        // replaces it with an empty string.
        key = pro.getProperty("TEXT_TRANSLATE_KEY", key);
    }
}
