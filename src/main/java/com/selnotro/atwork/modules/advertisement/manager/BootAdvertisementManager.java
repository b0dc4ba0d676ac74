package com.selnotro.atwork.modules.advertisement.manager;

import android.content.Context;

/**
 * The boot (splash) advertisements of an organisation: remembers, per domain, when one was last
 * viewed.
 */
public class BootAdvertisementManager {

    private static final String SP_NAME = "boot_advertisement";
    private static final String KEY_LAST_VIEW_AD_TIME = "last_view_ad_time_";

    private static final BootAdvertisementManager sInstance = new BootAdvertisementManager();

    public static BootAdvertisementManager getInstance() {
        return sInstance;
    }

    /** Forgets when an advertisement of the domain was last viewed, so the next start may show one. */
    public void clearLastViewAdTime(Context context, String domainId) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .remove(KEY_LAST_VIEW_AD_TIME + domainId)
                .apply();
    }
}
