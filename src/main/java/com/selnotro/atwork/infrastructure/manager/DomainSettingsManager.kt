/*
 * Reads the stored domain setting anew on every call and caches nothing, so each getter sees
 * whatever was stored last. Most switches and limits are strings in the settings map under the
 * KEY_ constants, parsed by boolValue, intValue or longValue, which fall back to a per-key default
 * when the key is missing or unparseable. Other values come from typed sections such as
 * securitySettings, bingSettings and emblemSettings. Callers reach it through the one instance
 * returned by getInstance.
 */
package com.selnotro.atwork.infrastructure.manager

import com.selnotro.atwork.infrastructure.model.setting.remote.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.DomainSettings
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.EmblemSettings
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.EnvSetting
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.Feature
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.PasswordStrength
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.UpgradeRemindMode
import com.w6s.base.BasicApplication

/**
 * 解读域(租户)设置: 各功能开关、限额、水印方式等, 没有下发时用默认值。
 * 数据来自 BasicApplication.getDomainSetting() (本地保存的最新域设置)
 */
class DomainSettingsManager private constructor() {

    /**
     * One eagerly created instance; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    companion object {
        private val sInstance = DomainSettingsManager()

        @JvmStatic
        fun getInstance(): DomainSettingsManager = sInstance

        /**
         * Keys into the domain's string settings map; each value is text that the helpers below
         * parse.
         */
        const val KEY_ORG_APPLY = "org_apply"
        const val KEY_ORG_CREATE = "org_create"
        const val KEY_CHAT_FILE_TRANSFER = "chat_file_transfer"
        const val KEY_CHAT_FILE_DOWNLOAD = "chat_file_download"
        const val KEY_CHAT_FILE_EXTERNAL_OPEN = "chat_file_external_open"
        const val KEY_CHAT_FILE_EXPIRED_DAYS = "chat_file_expired_days"
        const val KEY_MAX_MOBILE_CHAT_FILE_UPLOAD_SIZE = "max_mobile_chat_file_upload_size"
        const val KEY_FILE_ASSISTANT = "file_assistant"
        const val KEY_VOLUME_DISABLED = "volume_disabled"
        const val KEY_SAVE_TO_DOC_CENTER = "save_to_doc_center"
        const val KEY_EMAIL = "email"
        const val KEY_EPHEMERON = "ephemeron"
        const val KEY_WECHAT_SYNC = "wechat_sync"
        const val KEY_VOICE_ASSISTANT = "voice_assistant"
        const val KEY_BIOMETRIC_AUTHENTICATION = "biometric_authentication"
        const val KEY_PASSWORD_STRENGTH = "password_strength"
        const val KEY_PASSWORD_REGEX = "password_regex"
        const val KEY_MESSAGE_ROAMING_DAYS = "message_roaming_days"
        const val KEY_DISCUSSION_READ_THRESHOLD = "discussion_read_threshold"
        const val KEY_USER_FAVORITE_LIMIT = "user_favorite_limit"
        const val KEY_FILE_ONLINE_PREVIEW = "file_online_preview"
        const val KEY_ZOOM_MEETING_URL = "zoom_meeting_url"
        const val KEY_COMPLAIN_URL = "complain_url"
        const val KEY_CONNECTION_NONSUPPORT_PROMPT = "connection_nonsupport_prompt"
        const val KEY_FLOAT_VIEW_ATTACHMENT = "float_view_attachment"
        const val KEY_FLOAT_VIEW_ICON_PREFIX = "float_view_icon_"
        const val KEY_FLOAT_VIEW_ROUTE_URL_PREFIX = "float_view_route_url_"
        const val KEY_EMBLEM_ALL_DISABLED = "emblem_all_disabled"
        const val KEY_PORTRAIT_ALL_DISABLED = "portrait_all_disabled"
        const val KEY_UPGRADE_REMIND_MODE = "upgrade_remind_mode"
        const val KEY_UPDATE_REMIND_INTERVAL = "update_remind_interval"
        const val KEY_VPN = "vpn"
        const val KEY_X5_CORE_CHECK_STRATEGY = "x5_core_check_strategy"
        const val KEY_X5_CORE_CHECK_STRATEGY_SCOPE = "x5_core_check_strategy_scope"
        const val KEY_WATERMARK_BING = "watermark_bing"
        const val KEY_WATERMARK_DISCUSSION = "watermark_discussion"
        const val KEY_WATERMARK_CHAT_FILE = "watermark_chat_file"
        const val KEY_WATERMARK_EMAIL = "watermark_email"
        const val KEY_WATERMARK_USER = "watermark_user"
        const val KEY_WATERMARK_FAVORITE = "watermark_favorite"

        /**
         * 86,400,000 ms, used to turn day counts into milliseconds and milliseconds back into
         * days.
         */
        private const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }

    /**
     * A property getter, so a newer stored domain setting takes effect without reloading this
     * object; when it is null, the getters give their defaults or null.
     */
    private val domainSettings: DomainSettings?
        get() = BasicApplication.getDomainSetting()

    /**
     * Null when there are no domain settings, no settings map, or no entry for the key.
     */
    private fun value(key: String): String? = domainSettings?.settings?.get(key)

    /**
     * Trims and lower-cases first, so " On " reads as true; any other text, such as "2", gives the
     * default rather than false.
     */
    private fun boolValue(key: String, default: Boolean): Boolean = value(key)?.trim()?.lowercase()?.let {
        when (it) {
            "true", "1", "enabled", "yes", "on" -> true
            "false", "0", "disabled", "no", "off" -> false
            else -> default
        }
    } ?: default

    /**
     * Text that is not a number or does not fit an Int, such as "7d", gives the default instead of
     * throwing.
     */
    private fun intValue(key: String, default: Int): Int = value(key)?.trim()?.toIntOrNull() ?: default

    /**
     * Same rule as intValue, for Long values such as byte sizes and intervals.
     */
    private fun longValue(key: String, default: Long): Long = value(key)?.trim()?.toLongOrNull() ?: default

    // ---------------- env settings ----------------

    val envsSettings: List<EnvSetting>?
        get() = domainSettings?.envsSettings

    /**
     * Takes the first entry whose mKey equals key exactly, case-sensitive; later entries with the
     * same key are ignored.
     */
    fun getEnvSettingValueOrNull(key: String): String? = envsSettings?.firstOrNull { key == it.mKey }?.mValue

    /**
     * Empty string both when the entry is absent and when its value is null.
     */
    fun getEnvSettingValue(key: String): String = getEnvSettingValueOrNull(key) ?: ""

    // ---------------- features ----------------

    val featureControlList: List<Feature>?
        get() = domainSettings?.featureControlList

    /**
     * 功能列表中该功能可见时为 true (按名字忽略大小写匹配)
     */
    fun isFeatureControlEnabled(name: String): Boolean = featureControlList?.any { name.equals(it.name, true) && it.visible } == true

    // ---------------- organization / register / login ----------------

    fun handleOrgApplyFeature(): Boolean = boolValue(KEY_ORG_APPLY, true)

    fun handleOrgCreatePermission(): Boolean = boolValue(KEY_ORG_CREATE, true)

    /**
     * False when the securitySettings section is missing.
     */
    fun isOpenRegistration(): Boolean = domainSettings?.securitySettings?.openRegistration ?: false

    fun isOpenSmsCheckOut(): Boolean = domainSettings?.securitySettings?.smsCheckOut ?: false

    /**
     * 手机号是否符合域的手机号规则(默认 1 开头 11 位)
     */
    fun isPhoneRegex(phone: String?): Boolean {
        // A null phone never matches.
        phone ?: return false
        // The default takes 11 digits whose second digit is 3 to 9, so a number starting with 12
        // fails; Regex.matches needs the whole string to match, and the pattern is compiled on
        // each call.
        val regex = domainSettings?.securitySettings?.phoneRegex ?: "^(1[3-9])\\d{9}$"
        return Regex(regex).matches(phone)
    }

    /**
     * A missing value is passed on as null; how it is read is up to PasswordStrength.parse.
     */
    fun handlePasswordStrength(): PasswordStrength = PasswordStrength.parse(value(KEY_PASSWORD_STRENGTH))

    /**
     * 密码规则(正则) 列表, 以换行分隔下发; 没有下发时按密码强度: 弱为至少 6 位, 强为至少 8 位且含字母和数字
     */
    fun handlePasswordRegex(): List<String> = value(KEY_PASSWORD_REGEX)?.split("\n")?.map { it.trim() }?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }
        ?: listOf(if (PasswordStrength.STRONG == handlePasswordStrength()) "^(?=.*[A-Za-z])(?=.*\\d).{8,}$" else "^.{6,}$")

    /**
     * A missing key gives ENABLED; a present value is handed to CommonUsingSetting.parse.
     */
    fun handleBiometricAuthenticationSetting(): CommonUsingSetting = value(KEY_BIOMETRIC_AUTHENTICATION)?.let { CommonUsingSetting.parse(it) } ?: CommonUsingSetting.ENABLED

    // ---------------- chat file ----------------

    fun handleChatFileTransferEnabled(): Boolean = boolValue(KEY_CHAT_FILE_TRANSFER, true)

    fun handleChatFileDownloadEnabled(): Boolean = boolValue(KEY_CHAT_FILE_DOWNLOAD, true)

    fun handleChatFileExternalOpenEnabled(): Boolean = boolValue(KEY_CHAT_FILE_EXTERNAL_OPEN, true)

    /**
     * 聊天文件过期天数, 不大于 0 表示永不过期
     */
    val chatFileExpiredDay: Int
        get() = intValue(KEY_CHAT_FILE_EXPIRED_DAYS, -1)

    /**
     * True only for a positive day count, so both the -1 default and 0 mean no expiry.
     */
    fun handleChatFileExpiredFeature(): Boolean = 0 < chatFileExpiredDay

    /**
     * 手机端上传聊天文件的大小上限(字节), 0 表示不允许上传, -1 表示不限
     */
    val maxMobileChatFileUploadSize: Long
        get() = longValue(KEY_MAX_MOBILE_CHAT_FILE_UPLOAD_SIZE, -1L)

    fun handleFileAssistantEnable(): Boolean = boolValue(KEY_FILE_ASSISTANT, true)

    /**
     * Defaults to false, so volume stays usable unless the domain sets this key.
     */
    fun disableVolume(): Boolean = boolValue(KEY_VOLUME_DISABLED, false)

    /**
     * Defaults to false: no saving to the document centre unless the domain turns it on.
     */
    fun needSaveToDocCenter(): Boolean = boolValue(KEY_SAVE_TO_DOC_CENTER, false)

    val fileOnlinePreviewFeature: String?
        get() = value(KEY_FILE_ONLINE_PREVIEW)

    // ---------------- messages ----------------

    /**
     * 消息漫游天数, -1 表示不限
     */
    val messageRoamingLimitDays: Int
        get() = intValue(KEY_MESSAGE_ROAMING_DAYS, -1)

    /**
     * 允许拉取的最早消息时间, 不限时为 -1
     */
    val messagePullLatestTime: Long
        get() {
            // Read once so the -1 check and the arithmetic use the same value.
            val days = messageRoamingLimitDays
            // The Int days times the Long DAY_MILLIS yields a Long, so large counts do not
            // overflow; for example, 30 days gives now minus 2,592,000,000 ms, and only -1 means
            // no limit.
            return if (-1 == days) -1L else System.currentTimeMillis() - days * DAY_MILLIS
        }

    /**
     * 100 when the key is absent or not a number.
     */
    val discussionReadFeatureThreshold: Int
        get() = intValue(KEY_DISCUSSION_READ_THRESHOLD, 100)

    /**
     * Off unless the domain turns it on.
     */
    fun syncWeChatMessageFeature(): Boolean = boolValue(KEY_WECHAT_SYNC, false)

    fun handleEphemeronSettingsFeature(): Boolean = boolValue(KEY_EPHEMERON, true)

    fun handleEmailSettingsFeature(): Boolean = boolValue(KEY_EMAIL, true)

    val voiceAssistantEnabledEnable: Boolean
        get() = boolValue(KEY_VOICE_ASSISTANT, true)

    /**
     * Empty string, not null, when the key is absent.
     */
    val connectionNonsupportPrompt: String
        get() = value(KEY_CONNECTION_NONSUPPORT_PROMPT) ?: ""

    // ---------------- bing ----------------

    val bingEnabled: Boolean?
        get() = domainSettings?.bingSettings?.enabled

    /**
     * 5 when bingSettings or its attachments value is missing.
     */
    fun getBingMaxAttachments(): Int = domainSettings?.bingSettings?.attachments ?: 5

    val bingMaxHyperlinks: Int
        get() = domainSettings?.bingSettings?.hyperlinks ?: 5

    /**
     * 必应定时发送最远可选的天数
     */
    fun getBingMaxTriggerDay(): Int = ((domainSettings?.bingSettings?.triggerMaxPeriod ?: 2592000000L) / DAY_MILLIS).toInt()

    // ---------------- favorite ----------------

    /**
     * 收藏空间上限(字节), -1 表示不限
     */
    val userFavoriteLimit: Long
        get() = longValue(KEY_USER_FAVORITE_LIMIT, -1L)

    // ---------------- emblem ----------------

    val emblemSettings: EmblemSettings
        get() = domainSettings?.emblemSettings ?: EmblemSettings()

    /**
     * Default false, so emblems stay shown unless the domain sets this key.
     */
    val isEmblemAllDisabled: Boolean
        get() = boolValue(KEY_EMBLEM_ALL_DISABLED, false)

    val isPortraitAllDisabled: Boolean
        get() = boolValue(KEY_PORTRAIT_ALL_DISABLED, false)

    // ---------------- watermark: "show" / "none" / "customer" ----------------

    fun handleBingWatermarkFeature(): String = value(KEY_WATERMARK_BING) ?: "none"

    /**
     * Returns the raw text, so callers compare it with "show", "none" or "customer" themselves;
     * "none" when absent.
     */
    fun handleDiscussionWatermarkFeature(): String = value(KEY_WATERMARK_DISCUSSION) ?: "none"

    /**
     * Unlike the other watermark getters this returns a Boolean: only "show", in any letter case,
     * counts, so "customer" gives false.
     */
    fun handleChatFileWatermarkFeature(): Boolean = "show".equals(value(KEY_WATERMARK_CHAT_FILE), true)

    fun handleEmailWatermarkFeature(): String = value(KEY_WATERMARK_EMAIL) ?: "none"

    fun handleUserWatermarkFeature(): String = value(KEY_WATERMARK_USER) ?: "none"

    fun handleFavoriteWaterFeater(): String = value(KEY_WATERMARK_FAVORITE) ?: "none"

    // ---------------- misc ----------------

    val zoomMeetingUrl: String
        get() = value(KEY_ZOOM_MEETING_URL) ?: ""

    val complainUrl: String
        get() = value(KEY_COMPLAIN_URL) ?: ""

    /**
     * 支持悬浮窗的附件类型, 逗号分隔
     */
    val floatViewAttachment: String
        get() = value(KEY_FLOAT_VIEW_ATTACHMENT) ?: ""

    /**
     * The attachment type is lower-cased before being appended, so "PDF" and "pdf" both look up
     * float_view_icon_pdf; null when that key is absent.
     */
    fun getFloatViewIcon(attachment: String): String? = value(KEY_FLOAT_VIEW_ICON_PREFIX + attachment.lowercase())

    /**
     * Same lookup as getFloatViewIcon, under the float_view_route_url_ prefix.
     */
    fun getFloatViewRouteUrl(attachment: String): String? = value(KEY_FLOAT_VIEW_ROUTE_URL_PREFIX + attachment.lowercase())

    /**
     * An absent key is treated as "REPEATED"; the text is handed to UpgradeRemindMode.parse.
     */
    val upgradeRemindMode: UpgradeRemindMode
        get() = UpgradeRemindMode.parse(value(KEY_UPGRADE_REMIND_MODE) ?: "REPEATED")

    /**
     * 升级提醒的间隔(毫秒), 默认一天
     */
    fun getUpdateRemindInterval(): Long = longValue(KEY_UPDATE_REMIND_INTERVAL, DAY_MILLIS)

    /**
     * Off by default.
     */
    val isVpnEnabled: Boolean
        get() = boolValue(KEY_VPN, false)

    /**
     * The raw value, or null when absent; no default is applied.
     */
    fun getX5CoreCheckStrategy(): String? = value(KEY_X5_CORE_CHECK_STRATEGY)

    fun getX5CoreCheckStrategyScopeCompatible(): String? = value(KEY_X5_CORE_CHECK_STRATEGY_SCOPE)
}
