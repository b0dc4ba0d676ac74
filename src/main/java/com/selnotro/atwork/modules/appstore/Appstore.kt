
/*
 * Decides from the BeeWorks appstore flag, domain environment settings and the stored protocol
 * sign-off whether app-store rules apply, and builds the agreement UI for that mode. Settings are
 * expression strings evaluated to booleans, with a missing value read as false. The agreement text
 * gets tappable, styled spans on the service and privacy names, and the checkbox ImageView keeps
 * its checked state in its tag.
 */
package com.selnotro.atwork.modules.appstore

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.manager.evalExpression
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.modules.login.util.TestAccount
import com.w6s.ctxApp

/**
 * True only while app-store mode is on and the protocol is still unsigned.
 */
fun needSignPrivacyProtocol(context: Context): Boolean {
    return isEnabled() && !haveSignPrivacyProtocol(context)
}

fun haveSignPrivacyProtocol(context: Context) = CommonShareInfo.haveSignPrivacyProtocol(context)

/**
 * Comparing with true turns a null instance, appstore block or flag into false.
 */
fun isEnabled(): Boolean {
    return true == BeeWorks.getInstance()?.appstore?.enabled
}

/**
 * True only when strictly more than 172800000 ms have passed since the stored request time, so a
 * request made 100000 ms ago gives false.
 */
fun isPermissionRequestLegal(permission: String): Boolean {
    val lastRequestTime = PersonalShareInfo.getInstance().getSystemPermissionRequestTime(ctxApp, null, permission)
    // 距上次请求需超过两天
    return 172800000L < System.currentTimeMillis() - lastRequestTime
}

/**
 * Test accounts in app-store mode are never asked; every other user follows the domain setting.
 */
fun needAskBasePermission(username: String) =
    when {
        isAppStoreTestAccount(username) -> false

        else -> needAskBasePermissionDependsDomainSetting()
    }

fun noNeedSmsEntryDependsDomainSetting() = evalDomainSettingEnvValue("NO_NEED_SMS_ENTRY")

/**
 * A missing or empty setting evaluates to false here, so permissions are asked for unless the
 * setting says true.
 */
fun needAskBasePermissionDependsDomainSetting() =
    false == evalDomainSettingEnvValue("NO_NEED_ASK_BASE_PERMISSION")

fun needBindCompanyByQrScan() =
    false == evalDomainSettingEnvValue("NO_NEED_BIND_COMPANY_BY_QR_SCAN")


/**
 * Substitutes the {{versionCode}} placeholder with a fixed literal, drops empty values and
 * evaluates the rest as an expression; a missing key or empty string falls through to false.
 */
private fun evalDomainSettingEnvValue(key: String) =
    DomainSettingsManager
        .getInstance()
        .getEnvSettingValueOrNull(key)
        ?.let {
            it.replace("{{versionCode}}", "62")
        }
        ?.takeIf {
            it.isNotEmpty()
        }
        ?.evalExpression()
        ?: false

/**
 * 判断是否为应用门店模式下的测试账号
 */
@JvmOverloads
fun isAppStoreTestAccount(username: String = LoginUserInfo.getInstance().getLoginUserUserName(ctxApp)): Boolean =
    isAppStoreModeEnable() && ("android".equals(username, true) || TestAccount.testUserName() == username)

fun isAppStoreModeEnable(): Boolean {
    val ret = BeeWorks.getInstance().appstore.let {
        it?.enabled == true
    }
    return ret
}

/**
 * Reads the signed flag through the application context rather than a passed one.
 */
fun shouldSignAppStoreAgreementAndPrivacy(): Boolean {
    if (!isAppStoreModeEnable()) {
        return false
    }

    return !CommonShareInfo.haveSignPrivacyProtocol(ctxApp)
}

fun handleTvAgreeProtocol(request: HandleTvAgreeProtocolRequest) {
    // With the mode off, all three views are hidden and no text or listener is set.
    if (!isAppStoreModeEnable()) {
        request.tv.visibility = View.GONE
        request.ivCheck.visibility = View.GONE
        request.vTvParent.visibility = View.GONE

        return
    }

    request.tv.visibility = View.VISIBLE
    request.ivCheck.visibility = View.VISIBLE
    request.vTvParent.visibility = View.VISIBLE

    val sp = getProtocolSpannableString(request.tv.context, request.protocolTip, request.policyServiceTip, request.policyPrivacyTip)

    request.tv.text = sp
    // Without LinkMovementMethod, taps on the text would not reach the clickable spans.
    request.tv.movementMethod = LinkMovementMethod.getInstance()


    // Each tap flips the state held in the tag, redraws the icon, then reports the new state; the
    // starting state is whatever tag the view already has.
    request.ivCheck.setOnClickListener {
        val ivChecked = false == isIvChecked(request.ivCheck)
        setIvChecked(request.ivCheck, ivChecked)

        request.ivCheckOnClick.invoke(ivChecked)
    }
}

fun handleTvDialogBottomProtocol(context: Context): SpannableString {
    return getProtocolSpannableBottomDialogString(context)
}

/**
 * The tag is the only record of the state: "checked" means checked, null means unchecked.
 */
fun isIvChecked(ivCheck: ImageView) = "checked" == ivCheck.tag as String?

fun setIvChecked(ivCheck: ImageView, checked: Boolean) {
    ivCheck.tag = if (checked) "checked" else null


    val drawableId = if (checked) {
        R.mipmap.icon_protocol_selected
    } else {
        R.mipmap.icon_protocol_unselected

    }

    ivCheck.setImageResource(drawableId)
}



/**
 * 获取协议隐私条款富文本
 */
fun getProtocolSpannableString(context: Context, @StringRes protocolTip: Int, @StringRes policyServiceTip: Int, @StringRes policyPrivacyTip: Int): SpannableString {
    val policyService: String = context.getString(policyServiceTip)
    val policyPrivacy: String = context.getString(policyPrivacyTip)

    // protocolTip must take the service name and then the privacy name as its format arguments.
    val serviceAndPolicy: String = context.getString(protocolTip, policyService, policyPrivacy)
    val sp = SpannableString(serviceAndPolicy)

    serviceAndPolicy.let {
        // The first occurrence of each name gets a click span, the blue skin color and bold
        // italic. With "Read %1$s and %2$s", "Terms" and "Privacy", Terms spans 5 to 10 and
        // Privacy 15 to 22. Both names must appear in the text, as their positions come from
        // indexOf.
        val policyServiceStart = it.indexOf(policyService)
        var end = policyServiceStart + policyService.length
        sp.setSpan(PolicyProtocolClickable(R.string.policy_service), policyServiceStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctxApp, R.color.skin_color_007aff)), policyServiceStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(StyleSpan(Typeface.BOLD_ITALIC), policyServiceStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val policyPrivacyStart = it.indexOf(policyPrivacy)
        end = policyPrivacyStart + policyPrivacy.length
        sp.setSpan(PolicyProtocolClickable(R.string.policy_privacy), policyPrivacyStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctxApp, R.color.skin_color_007aff)), policyPrivacyStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(StyleSpan(Typeface.BOLD_ITALIC), policyPrivacyStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return sp
}


/**
 * 获取协议隐私条款富文本
 */
fun getProtocolSpannableBottomDialogString(context: Context): SpannableString {
    val policyService: String = context.getString(R.string.policy_service)
    val policyPrivacy: String = context.getString(R.string.policy_privacy)

    val serviceAndPolicy: String = context.getString(R.string.dialog_policy_content)
    // Arguments are the app name, service name and privacy name; since indexOf takes the first
    // match, an app name containing a policy name would pull that span onto the app name.
    val formatted = String.format(serviceAndPolicy, AppUtil.getAppName(context), policyService, policyPrivacy)
    val sp = SpannableString(formatted)

    formatted.let {
        val policyServiceStart = it.indexOf(policyService)
        var end = policyServiceStart + policyService.length
        sp.setSpan(PolicyProtocolClickable(R.string.policy_service), policyServiceStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctxApp, R.color.skin_color_007aff)), policyServiceStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(StyleSpan(Typeface.BOLD_ITALIC), policyServiceStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        val policyPrivacyStart = it.indexOf(policyPrivacy)
        end = policyPrivacyStart + policyPrivacy.length
        sp.setSpan(PolicyProtocolClickable(R.string.policy_privacy), policyPrivacyStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(ctxApp, R.color.skin_color_007aff)), policyPrivacyStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.setSpan(StyleSpan(Typeface.BOLD_ITALIC), policyPrivacyStart, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    return sp
}
