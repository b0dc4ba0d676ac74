package com.selnotro.atwork.infrastructure.beeworks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.beeworks.im.BeeWorksIM;
import com.selnotro.atwork.infrastructure.beeworks.security.BeeworksSecurity;
import com.selnotro.atwork.infrastructure.shared.dev.BeeWorksTestApiData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The build configuration of the app, read from beeworks.json in the assets: server addresses
 * and switches (config), the main screen tabs, security, and the feature sections. A server
 * configuration chosen in the developer settings (BeeWorksTestApiData) replaces the bundled file.
 */
public class BeeWorks {

    public static final String BEEWORKS_FILE = "beeworks.json";

    private static BeeWorks sInstance = new BeeWorks();

    private static Context sAppContext;

    @SerializedName("config")
    public BeeWorksConfig config = new BeeWorksConfig();

    @SerializedName("tabs")
    public List<BeeWorksTab> tabs = new ArrayList<>();

    /**
     * The tabs as configured, kept while tabs is rearranged by organisation features.
     */
    public transient List<BeeWorksTab> tabsBackup = new ArrayList<>();

    @SerializedName("security")
    public BeeworksSecurity security;

    @SerializedName("complain")
    public BeeWorksComplain complain;

    @SerializedName("federation")
    public BeeWorksFederation beeWorksFederation;

    @SerializedName("im")
    public BeeWorksIM beeWorksIM;

    @SerializedName("discussion")
    public BeeWorksDiscussion discussion;

    @SerializedName("appstore")
    public BeeWorksAppstore appstore;

    @SerializedName("serviceAppHistoricalMessage")
    public BeeworksServiceAppHistoricalMessage mBeeworksServiceAppHistoricalMessage;

    @SerializedName("faceBioSetting")
    public boolean isBeeWorksFaceBioSettingEnable;

    @SerializedName("vpn")
    public BeeWorksVpn vpn;

    public static BeeWorks getInstance() {
        return sInstance;
    }

    /**
     * The configuration JSON in force: the chosen developer configuration if any, else the
     * bundled beeworks.json; "" before any context was given.
     */
    public static String getBeeWorksJson() {
        if (null == sAppContext) {
            return "";
        }
        String testJson = BeeWorksTestApiData.getInstance().getCurrentTestApiData(sAppContext);
        if (!TextUtils.isEmpty(testJson)) {
            return testJson;
        }
        return readAsset(sAppContext, BEEWORKS_FILE);
    }

    private static String readAsset(Context context, String name) {
        try (InputStream inputStream = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Parses a beeworks JSON; null when it is empty or not JSON.
     */
    public static BeeWorks parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            BeeWorks beeWorks = new Gson().fromJson(json, BeeWorks.class);
            if (null == beeWorks) {
                return null;
            }
            if (null == beeWorks.config) {
                beeWorks.config = new BeeWorksConfig();
            }
            if (null == beeWorks.tabs) {
                beeWorks.tabs = new ArrayList<>();
            }
            beeWorks.tabsBackup = new ArrayList<>(beeWorks.tabs);
            return beeWorks;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * (Re)loads the configuration in force and makes it the instance; a configuration that cannot
     * be read keeps the current one.
     */
    public void reInitBeeWorks(Context context) {
        reInitBeeWorks(context, null);
    }

    public void reInitBeeWorks(Context context, Function1<? super BeeWorks, Unit> callback) {
        if (null != context) {
            sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        BeeWorks beeWorks = parse(getBeeWorksJson());
        if (null != beeWorks) {
            sInstance = beeWorks;
        }
        if (null != callback) {
            callback.invoke(sInstance);
        }
    }

    public boolean containsTab(String tabId) {
        return null != getBeeWorksTabByTabId(tabs, tabId);
    }

    /**
     * The tab as configured in beeworks.json (before rearranging), or null.
     */
    public BeeWorksTab getOriginalBeeWorksTabByTabId(String tabId) {
        return getBeeWorksTabByTabId(tabsBackup, tabId);
    }

    private static BeeWorksTab getBeeWorksTabByTabId(List<BeeWorksTab> tabList, String tabId) {
        if (null == tabList || null == tabId) {
            return null;
        }
        for (BeeWorksTab tab : tabList) {
            if (tabId.equalsIgnoreCase(tab.tabId)) {
                return tab;
            }
        }
        return null;
    }
}
