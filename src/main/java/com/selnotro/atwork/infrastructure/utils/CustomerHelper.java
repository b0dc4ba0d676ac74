/*
 * Tells customer builds apart by the AtworkConfig.PROFILE string: isProfile checks whether it
 * starts with a given prefix, and isTestProfile checks for a "_test" ending. The public checks
 * combine these two; their Context arguments are not read.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.support.AtworkConfig;

/**
 * 定制客户的判断: 按 beeworks 配置的客户端 profile 区分(profile 以客户标识开头, 测试环境带 _test 后缀)
 */
public class CustomerHelper {

    private static boolean isProfile(String customer) {
        String profile = AtworkConfig.PROFILE;
        // Only the profile is lowercased, so the prefix must be given in lower case; for example,
        // "Abc_Test" matches "abc".
        return null != profile && profile.toLowerCase().startsWith(customer);
    }

    private static boolean isTestProfile() {
        String profile = AtworkConfig.PROFILE;
        // For example, "Abc_Test" lowercases to "abc_test" and counts as a test profile.
        return null != profile && profile.toLowerCase().endsWith("_test");
    }

    public static boolean isRfchina(Context context) {
        return isProfile("rfchina");
    }

    public static boolean isRfChinaRelease(Context context) {
        // The release and test checks split the same prefix match by whether the "_test" ending is
        // present.
        return isRfchina(context) && !isTestProfile();
    }

    public static boolean isRfChinaTest(Context context) {
        return isRfchina(context) && isTestProfile();
    }

    public static boolean isRuYuan(Context context) {
        return isProfile("ruyuan");
    }

    public static boolean isRealHcbm(Context context) {
        return isProfile("hcbm");
    }

    public static boolean isOct(Context context) {
        return isProfile("oct");
    }

    public static boolean isGf(Context context) {
        return isProfile("gf");
    }
}
