/*
 * Kept only to wipe preferences left under the _SP_API_SETTING_ file name.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.PreferencesUtils;

/**
 * 已废弃的 API 设置 sp 工具类，只负责清除其 sp 中保存的设置
 */
@Deprecated
public class ApiSettingInfo {

    private static final String _SP_API_SETTING_ = "_SP_API_SETTING_";

    /**
     * Created eagerly when the class loads, so getInstance needs no lock and never returns null.
     */
    private static final ApiSettingInfo sInstance = new ApiSettingInfo();

    public static ApiSettingInfo getInstance() {
        return sInstance;
    }

    public void clear(Context context) {

        // Clears every key in that one preference file.
        PreferencesUtils.clear(context, _SP_API_SETTING_);
    }


}
