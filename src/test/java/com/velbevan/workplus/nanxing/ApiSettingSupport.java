package com.velbevan.workplus.nanxing;

import android.content.Context;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTab;
import com.selnotro.atwork.infrastructure.shared.dev.BeeWorksTestApiData;

import org.robolectric.RuntimeEnvironment;

/**
 * Points the app at a server the way a person does with the developer API setting: a BeeWorks
 * configuration with that server's address is stored under a label, chosen, and loaded.
 */
public final class ApiSettingSupport {

    static final String LABEL = "stand-in server";

    private ApiSettingSupport() {
    }

    public static void useApiUrl(String apiUrl) {
        Context context = RuntimeEnvironment.getApplication();
        BeeWorks.getInstance().reInitBeeWorks(context);

        BeeWorks beeWorks = BeeWorks.getInstance();
        beeWorks.config.apiUrl = apiUrl;
        // The main screen's tabs come from the configuration; without a bundled one, the usual four.
        if (beeWorks.tabs.isEmpty()) {
            beeWorks.tabs.add(tab("im", "Chat"));
            beeWorks.tabs.add(tab("contact", "Contacts"));
            beeWorks.tabs.add(tab("app", "Apps"));
            beeWorks.tabs.add(tab("me", "Me"));
        }

        BeeWorksTestApiData.getInstance().setBeeWorksTestApiData(context, LABEL, new Gson().toJson(beeWorks));
        BeeWorksTestApiData.getInstance().setCurrentTestApiDataKey(context, LABEL);
        BeeWorks.getInstance().reInitBeeWorks(context);
    }

    private static BeeWorksTab tab(String tabId, String name) {
        BeeWorksTab tab = new BeeWorksTab();
        tab.id = tabId;
        tab.tabId = tabId;
        tab.name = name;
        tab.type = "system";
        return tab;
    }
}
