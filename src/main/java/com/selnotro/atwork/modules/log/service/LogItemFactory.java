/*
 * Builds pre-filled LogItem.Builder objects for behavior-log events: email and moments clicks and
 * visits, tab clicks and visits, shake-URL visits, app and bundle clicks, app visits and app
 * entry. Each public method starts from newBasicBuilder, which stamps a random id, device and app
 * version data, the IP address and location. It then adds a key tag, an event type, a begin time
 * from BehaviorLogService, and client id, domain, org and name. Visit builders also set an end one
 * minute after the begin time, while click builders leave it unset. The builder is returned
 * unbuilt, so the caller finishes it.
 */
package com.selnotro.atwork.modules.log.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTab;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.AppBundles;
import com.selnotro.atwork.infrastructure.model.location.LocationDataInfo;
import com.selnotro.atwork.infrastructure.model.log.behavior.LogItem;
import com.selnotro.atwork.infrastructure.model.log.behavior.Platform;
import com.selnotro.atwork.infrastructure.model.log.behavior.Status;
import com.selnotro.atwork.infrastructure.model.log.behavior.Type;
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.AppUtil;
import com.selnotro.atwork.infrastructure.utils.ContactHelper;
import com.selnotro.atwork.infrastructure.utils.NetworkStatusUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.w6s.W6sKt;
import com.w6s.base.BasicApplication;

import java.util.UUID;

public class LogItemFactory {

    /**
     * Click events only record a begin time. The key tag joins the fixed client id with the type,
     * so all email clicks share one tag.
     */
    public static LogItem.Builder newEmailClickBuilder() {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag("email_" + Type.CLICK)
                .setType(Type.CLICK)
                .setBegin(currentTime) //点击
                .setClientId("email")
                .setClientDomainId(AtworkConfig.DOMAIN_ID)
                .setClientOrgCode(PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp()))
                .setClientName(BasicApplication.getResourceString(R.string.my_email));
    }

    /**
     * The end is the begin time plus 60 * 1000 ms. For example, a begin of 1,000,000 gives an end
     * of 1,060,000.
     */
    public static LogItem.Builder newEmailVisitBuilder() {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag("email_" + Type.VISIT)
                .setType(Type.VISIT)
                .setBegin(currentTime) //触发
                .setEnd(currentTime + 60 * 1000)
                .setClientId("email")
                .setClientDomainId(AtworkConfig.DOMAIN_ID)
                .setClientOrgCode(PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp()))
                .setClientName(BasicApplication.getResourceString(R.string.my_email));
    }

    /**
     * Same shape as the email click, but for the moments client, with its localized name as the
     * client name.
     */
    public static LogItem.Builder newMomentsClickBuilder() {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag("moments_" + Type.CLICK)
                .setType(Type.CLICK)
                .setBegin(currentTime) //点击
                .setClientId("moments")
                .setClientDomainId(AtworkConfig.DOMAIN_ID)
                .setClientOrgCode(PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp()))
                .setClientName(BasicApplication.getResourceString(R.string.college_circle));
    }

    /**
     * Moments visit, using the same one-minute window as the other visit builders.
     */
    public static LogItem.Builder newMomentsVisitBuilder() {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag("moments_" + Type.VISIT)
                .setType(Type.VISIT)
                .setBegin(currentTime) //触发
                .setEnd(currentTime + 60 * 1000)
                .setClientId("moments")
                .setClientDomainId(AtworkConfig.DOMAIN_ID)
                .setClientOrgCode(PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp()))
                .setClientName(BasicApplication.getResourceString(R.string.college_circle));
    }

    /**
     * The key tag is the raw tab id, not an id plus type. The client id and name come from the tab
     * mapping helpers below.
     */
    public static LogItem.Builder newTabClickBuilder(BeeWorksTab tab) {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag(tab.tabId)
                .setType(Type.TAB_CLICK)
                .setBegin(currentTime) //点击
                .setClientId(getTabClientId(tab))
                .setClientDomainId(AtworkConfig.DOMAIN_ID)
                .setClientOrgCode(PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp()))
                .setClientName(getTabClientName(tab));
    }

    /**
     * Tab visit with the same tag and client fields as newTabClickBuilder, plus a one-minute end.
     */
    public static LogItem.Builder newTabVisitBuilder(BeeWorksTab tab) {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag(tab.tabId)
                .setType(Type.TAB_VISIT)
                .setBegin(currentTime) //触发
                .setEnd(currentTime + 60 * 1000)
                .setClientId(getTabClientId(tab))
                .setClientDomainId(AtworkConfig.DOMAIN_ID)
                .setClientOrgCode(PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp()))
                .setClientName(getTabClientName(tab));
    }

    /**
     * Uses the tab's own name when it has one. Otherwise it falls back to a localized label for
     * the four built-in tab ids, and any other id keeps the empty name.
     */
    private static String getTabClientName(BeeWorksTab tab) {
        String tabName = tab.name;
        if(StringUtils.isEmpty(tabName)) {
            // This matching ignores case, unlike the switch in getTabClientId, so "IM" and "im"
            // both get the chat label here.
            if("im".equalsIgnoreCase(tab.tabId)) {
                tabName = BasicApplication.getResourceString(R.string.item_chat);

            } else if("contact".equalsIgnoreCase(tab.tabId)) {
                tabName = BasicApplication.getResourceString(R.string.item_contact);

            } else if("app".equalsIgnoreCase(tab.tabId)) {
                tabName = BasicApplication.getResourceString(R.string.item_app);

            } else if("me".equalsIgnoreCase(tab.tabId)) {
                tabName = BasicApplication.getResourceString(R.string.item_about_me);
            }
        }
        return tabName;
    }

    private static String getTabClientId(BeeWorksTab tab) {
        String clientId;

        // A String switch matches case exactly, so "IM" maps to TAB_SESSION but "im" falls to
        // default and is returned as "im". A null tabId makes the switch throw
        // NullPointerException.
        switch (tab.tabId) {
            case "IM":
                clientId = "TAB_SESSION";
                break;

            case "Contact":
                // Contact view mode 1 gives TAB_CONTACT, and any other mode gives
                // TAB_CONTACT_CLASSIC.
                clientId = ContactHelper.getContactViewMode(W6sKt.getCtxApp()) == 1 ? "TAB_CONTACT" : "TAB_CONTACT_CLASSIC";
                break;

            case "App":
                clientId = "TAB_APP";
                break;

            case "Me":
                clientId = "TAB_ME";
                break;

            default:
                clientId = tab.tabId;
                break;
        }
        return clientId;
    }

    /**
     * No client id, domain, org or name is set here. The passed content is stored only as the
     * intro.
     */
    public static  LogItem.Builder newVisitShakeUrlBuilder(String content) {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag("KEY_SHAKE_JUMP_URL")
                .setType(Type.SHAKE_URL_VISIT)
                .setBegin(currentTime) //触发
                .setEnd(currentTime + 60 * 1000)
                .setIntro(content);
    }

    /**
     * An empty or null fakeId is replaced by the app's id. For example, with fakeId null and app
     * id "a1", the key tag and client id are built from "a1".
     */
    public static LogItem.Builder newVisitClickBuilder(App app, String fakeId) {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();
        if (TextUtils.isEmpty(fakeId)) fakeId = app.getId();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag(fakeId + "_" + Type.APP_CLICK)
                .setType(Type.APP_CLICK)
                .setBegin(currentTime) //点击
                .setClientId(fakeId)
                .setClientDomainId(app.getDomainId())
                .setClientOrgCode(app.mOrgId)
                .setClientName(app.getTitleI18n(W6sKt.getCtxApp()));
    }

    /**
     * Bundle clicks use the bundle id in place of an app id for both the key tag and the client
     * id.
     */
    public static LogItem.Builder newVisitClickBuilder(AppBundles appBundles) {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag(appBundles.mBundleId + "_" + Type.APP_CLICK)
                .setType(Type.APP_CLICK)
                .setBegin(currentTime) //点击
                .setClientId(appBundles.mBundleId)
                .setClientDomainId(appBundles.getDomainId())
                .setClientOrgCode(appBundles.mOrgId)
                .setClientName(appBundles.getTitleI18n(W6sKt.getCtxApp()));
    }


    /**
     * Unlike the click builder, there is no substitute id here; the app's own id always supplies
     * the tag and client id.
     */
    public static LogItem.Builder newVisitAppBuilder(App app) {
        long currentTime = BehaviorLogService.getInstance().getCurrentTimeInMillis();

        return newBasicBuilder(W6sKt.getCtxApp()) //基础信息组装
                .setKeyTag(app.getId() + "_" + Type.APP_VISIT)
                .setType(Type.APP_VISIT)
                .setBegin(currentTime) //触发
                .setEnd(currentTime + 60 * 1000) //1分钟后的时间
                .setClientId(app.getId())
                .setClientDomainId(app.getDomainId())
                .setClientOrgCode(app.mOrgId)
                .setClientName(app.getTitleI18n(W6sKt.getCtxApp()));
    }

    /**
     * Sets no key tag, type or begin time, so the caller must add them. It uses the passed context
     * instead of the global app context.
     */
    public static LogItem.Builder newEnterWorkplusBuilder(Context context) {
        return newBasicBuilder(context)
                .setClientId(AtworkConfig.PROFILE)
                .setClientDomainId(AtworkConfig.DOMAIN_ID)
                .setClientOrgCode(PersonalShareInfo.getInstance().getCurrentOrg(context))
                .setClientName(context.getString(R.string.app_name));
    }

    /**
     * Shared base for every builder in this class. A new random UUID per call keeps item ids
     * distinct, and both build number and release come from the version code as a string.
     */
    private static LogItem.Builder newBasicBuilder(Context context) {
        LogItem.Builder builder = LogItem.newBuilder()
                .setId(UUID.randomUUID().toString())
                .setSystemModel(Build.MODEL)
                .setSystemVersion(Build.VERSION.RELEASE)
                .setProductVersion(AppUtil.getVersionName(context))
                .setPlatform(Platform.ANDROID)
                .setBuildNo(AppUtil.getVersionCode(context) + "")
                .setRelease(AppUtil.getVersionCode(context) + "")
                .setStatus(Status.NORMAL)
                .setIp(NetworkStatusUtil.getIpAddress(true))
                .setBundle(AppUtil.getPackageName(context));

        // Location is filled last. Every item gets country, province and city, either from stored
        // data or the unknown placeholder.
        assembleLocationInfo(context, builder);

        return builder;
    }

    /**
     * Reads the stored location and falls back to the placeholder when it is missing, has no
     * country, or lacks both province and city.
     */
    private static void assembleLocationInfo(Context context, LogItem.Builder builder) {
        LocationDataInfo locationDataInfo = CommonShareInfo.getLocationDataInfo(context);
        if(null == locationDataInfo) {
            setUnknownLocationInfo(builder);
            return;
        }

        // An empty country means unknown, even when province or city values are present.
        if (StringUtils.isEmpty(locationDataInfo.getCountry())) {
            setUnknownLocationInfo(builder);
            return;
        }

        String province = locationDataInfo.getProvince();
        String city = locationDataInfo.getCity();


        if (StringUtils.isEmpty(province) && StringUtils.isEmpty(city)) {
            setUnknownLocationInfo(builder);
            return;
        }

        // When only one of the two is present, it fills the other. For example, province "" and
        // city "深圳市" both become "深圳市" and are then trimmed to "深圳".
        if(StringUtils.isEmpty(province)) {
            province = city;
        }

        if(StringUtils.isEmpty(city)) {
            city = province;
        }

        // Both values are non-empty at this point, so the suffix check below always gets a
        // non-null string.
        province = removeLocationInfoIllegalChar(province);
        city = removeLocationInfoIllegalChar(city);


        builder.setCountry(locationDataInfo.getCountry()).setProvince(province).setCity(city);
    }

    /**
     * 去掉类似 '***省', '***市'结尾不规范的字符
     */
    private static String removeLocationInfoIllegalChar(String location) {
        // Removes exactly one trailing character when the string ends with 省 or 市.
        // For example, 广东省 becomes 广东 and 深圳市 becomes 深圳.
        if(location.endsWith("省") || location.endsWith("市")) {
            return location.substring(0, location.length() - 1);
        }

        return location;
    }

    /**
     * Writes the same placeholder to all three fields, so each early return in
     * assembleLocationInfo still leaves them set.
     */
    private static void setUnknownLocationInfo(LogItem.Builder builder) {
        builder.setCountry("未知");
        builder.setProvince("未知");
        builder.setCity("未知");
    }


}
