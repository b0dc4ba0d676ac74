package com.selnotro.atwork.api.sdk.sticker.responseJson;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.i18n.I18nInfo;

/**
 * One sticker of a sticker category, as the emoji/sticker panel hands it to its listener: the name
 * of its image file and its name in each language.
 */
public class StickerData implements I18nInfo {

    public String mOriginName;

    public String mName;

    public String mEnName;

    public String mTwName;

    /** The sticker's name in the app's current language. */
    public String getShowName(Context context) {
        return I18nInfo.Companion.getNameI18n(context, this);
    }

    @Override
    public String getStringName() {
        return mName;
    }

    @Override
    public String getStringEnName() {
        return mEnName;
    }

    @Override
    public String getStringTwName() {
        return mTwName;
    }
}
