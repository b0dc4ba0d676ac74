/*
 * Holds the app's global settings in mutable static fields, along with one instance of each module
 * config. initConfig copies addresses, the domain, VoIP and encryption settings, and the
 * discussion limit from the loaded BeeWorks config. It then lets several module configs read
 * atwork.properties from assets and fills in DEVICE_ID. Fields that initConfig does not touch keep
 * their defaults until other code sets them. Call initConfig again after BeeWorks reloads, or
 * these fields keep the earlier values.
 */
package com.selnotro.atwork.infrastructure.support

import android.content.Context
import android.text.TextUtils
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.getCtxApp
import java.util.Properties
import java.util.UUID

/**
 * 应用的全局配置: 服务地址、域、设备 id 以及各功能模块的配置项。
 * 地址类配置来自 beeworks 配置(BeeWorks.config), 在 beeworks 加载完后由 initConfig() 刷新;
 * 模块配置另可由 assets 下的 atwork.properties 覆盖
 */
object AtworkConfig {

    /**
     * Opened from the app's assets by loadProperties.
     */
    const val PROPERTIES_FILE = "atwork.properties"

    private const val SP_CONFIG = "SP_ATWORK_CONFIG"

    /**
     * Stores the generated device id, so the same id is used after the app restarts.
     */
    private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"

    /** 服务端 api 地址 */
    @JvmField
    var API_URL = ""

    /** 管理后台地址 */
    @JvmField
    var ADMIN_URL = ""

    /** 自定义的登录接口地址, 为空时用默认的 */
    @JvmField
    var CUSTOM_MODIFY_API_URL = ""

    /** 域 id */
    @JvmField
    var DOMAIN_ID = ""

    /** 客户端 profile */
    @JvmField
    var PROFILE = ""

    /** 设备 id, 首次使用时生成并保存 */
    @JvmField
    var DEVICE_ID = ""

    @JvmField
    var APP_ID = ""

    @JvmField
    var CHANNEL_ID = ""

    @JvmField
    var UMENG_APPKEY = ""

    @JvmField
    var UMENG_ANALITICS = false

    /** 相册/下载目录名 */
    @JvmField
    var APP_FOLDER = "WorkPlus"

    @JvmField
    var DB_SUFFIX = ""

    @JvmField
    var SP_SUFFIX_USER_LOGIN_FILE = ""

    @JvmField
    var DB_VERSION_FEDERATION = 1

    @JvmField
    var DB_VERSION_BEHAVIOR_LOG = 1

    @JvmField
    var OPEN_DROPBOX = true

    @JvmField
    var OPEN_DISK_ENCRYPTION = false

    @JvmField
    var OPEN_LOGIN_ENCRYPTION = false

    /** 加密算法: rsa 或 gm(国密) */
    @JvmField
    var OPEN_ENCRYPTION_ALGORITHM = "rsa"

    /** 是否记住密码 */
    @JvmField
    var PERSISTENCE_PWD = false

    /** 注册走 h5 页面 */
    @JvmField
    var REGISTER_H5 = false

    /** 组织架构人员去重 */
    @JvmField
    var DUPLICATE_REMOVAL = true

    /** 聊天缩略图压缩大小(字节) */
    @JvmField
    var CHAT_THUMB_SIZE = 30 * 1024

    /** 超过此大小(字节)的图片不直接展示原图 */
    @JvmField
    var CHAT_IMG_SHOW_LIMIT = 10L * 1024 * 1024

    /** 漫游/拉取消息每批条数 */
    @JvmField
    var COUNT_SYNC_MESSAGE_BATCH = 50

    /** 漫游/拉取消息包含的类型, 为空表示全部 */
    @JvmField
    var ROAMING_AND_PULL_SYNC_INCLUDE_TYPE = ""

    /** IM 内容加密方式: 0 不加密, 1 AES, 6 国密 */
    @JvmField
    var IM_CONTENT_ENCRYPTION_TYPE = 0

    /**
     * These are created once and never reassigned, so a held reference stays current: initConfig
     * changes these objects in place.
     */
    @JvmField val APP_CONFIG = AppConfig()
    @JvmField val ASSET_CONFIG = AssetConfig()
    @JvmField val AUTH_ROUTE_CONFIG = AuthRouteConfig()
    @JvmField val BEHAVIOR_LOG_CONFIG = BehaviorLogConfig()
    @JvmField val BIOMETRICAUTHENTICATION_CONFIG = BiometricAuthenticationConfig()
    @JvmField val BUGLY_CONFIG = BuglyConfig()
    @JvmField val CALENDAR_CONFIG = CalendarConfig(true)
    @JvmField val CHAT_CONFIG = ChatConfig()
    @JvmField val DISSCUSSION_CONFIG = DiscussionConfig()
    @JvmField val EMPLOYEE_CONFIG = EmployeeConfig()
    @JvmField val ENCRYPT_CONFIG = EncryptConfig()
    @JvmField val FILE_CONFIG = FileConfig()
    @JvmField val FRIEND_CONFIG = FriendConfig()
    @JvmField val KPPA_VERIFY_CONFIG = KppaVerifyConfig()
    @JvmField val LOGIN_VIEW_CONFIG = LoginViewConfig()
    @JvmField val MAIN_FAB_BOTTOM_POP_CONFIG = MainFabBottomPopConfig()
    @JvmField val SEARCH_CONFIG = SearchConfig()
    @JvmField val TEST_MODE_CONFIG = TestModeConfig()
    @JvmField val TEXT_TRANSLATE_SDK = TextTranslateConfig()
    @JvmField val USER_INFO_VIEW_CONFIG = UserInfoViewConfig()
    @JvmField val VOICE_CONFIG = VoiceConfig()
    @JvmField val VOIP_CONFIG = VoipConfig()
    @JvmField val VOTE_CONFIG = VoteConfig()
    @JvmField val WEBVIEW_CONFIG = WebviewConfig()
    @JvmField val WORKSTATUS_CONFIG = WorkstatusConfig()
    @JvmField val ZOOM_CONFIG = ZoomConfig()

    /**
     * 按 beeworks 配置和 assets 的 atwork.properties 刷新配置, beeworks 加载或重新加载后调用
     */
    @JvmStatic
    fun initConfig(context: Context?) {
        // When there is no BeeWorks instance or it has no config, this whole block is skipped and
        // the address fields keep their current values.
        BeeWorks.getInstance()?.let { beeWorks ->
            beeWorks.config?.let { config ->
                API_URL = config.apiUrl ?: ""
                ADMIN_URL = config.adminUrl ?: ""
                DOMAIN_ID = config.domainId ?: ""
                PROFILE = config.profile ?: ""
                config.beeWorksVoip?.let { voip ->
                    VOIP_CONFIG.isOpenVoip = voip.enabled
                    // The sdk string is matched to a VoipSdkType name without regard to case; a
                    // value that matches no name leaves sdkType unchanged.
                    voip.sdk?.let { sdk -> VoipSdkType.values().firstOrNull { it.name.equals(sdk, true) }?.let { VOIP_CONFIG.sdkType = it } }
                    voip.wpMeetApiUrl?.let { VOIP_CONFIG.wpMeetApiBasicUrl = it }
                    voip.wpMeetDomainUrl?.let { VOIP_CONFIG.wpMeetDomainUrl = it }
                    voip.wpMeetWebUrl?.let { VOIP_CONFIG.wpMeetWebBasicUrl = it }
                }
                config.beeWorkEncryption?.let { encryption ->
                    OPEN_LOGIN_ENCRYPTION = encryption.login
                    // An empty algorithm keeps the current value, which is "rsa" unless it was
                    // changed before.
                    if (!TextUtils.isEmpty(encryption.algorithm)) {
                        OPEN_ENCRYPTION_ALGORITHM = encryption.algorithm
                    }
                }
            }
            beeWorks.discussion?.let {
                DISSCUSSION_CONFIG.discussionMemberCountMax = it.memberCountMax
            }
        }

        // This runs even when BeeWorks is missing; with a null context the Properties are empty,
        // so each parse finds no keys.
        val properties = loadProperties(context)
        CALENDAR_CONFIG.parse(properties)
        USER_INFO_VIEW_CONFIG.parse(properties)
        BEHAVIOR_LOG_CONFIG.parse(properties)
        TEXT_TRANSLATE_SDK.parse(properties)
        // These two parse calls take no arguments, so they do not see atwork.properties.
        VOICE_CONFIG.parse()
        BUGLY_CONFIG.parse()

        // After the first run, DEVICE_ID is already set, so this simply returns the cached id.
        DEVICE_ID = getDeviceId()
    }

    private fun loadProperties(context: Context?): Properties {
        val properties = Properties()
        if (null == context) {
            return properties
        }
        // Any failure, such as the file not being there, is only logged; the Properties are
        // returned empty, or with whatever was read before the error.
        try {
            context.assets.open(PROPERTIES_FILE).use { properties.load(it) }
        } catch (e: Exception) {
            LogUtil.i("[config] no $PROPERTIES_FILE, use defaults")
        }
        return properties
    }

    /**
     * 设备 id: 内存中没有时从本地读取, 本地也没有时生成一个并保存
     */
    @JvmStatic
    fun getDeviceId(): String {
        // The value in memory is used first, so preferences are read at most once per process.
        if (!TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID
        }
        // Uses the application context from getCtxApp, so this works without a Context argument.
        val sp = getCtxApp().getSharedPreferences(SP_CONFIG, Context.MODE_PRIVATE)
        var deviceId = sp.getString(KEY_DEVICE_ID, "") ?: ""
        if (TextUtils.isEmpty(deviceId)) {
            // A UUID is 36 characters with four hyphens; removing them leaves 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "")
            sp.edit().putString(KEY_DEVICE_ID, deviceId).apply()
        }
        DEVICE_ID = deviceId
        return deviceId
    }

    /**
     * 本设备在会议等场景下的逻辑设备 id
     */
    @JvmStatic
    fun getLocalLogicDeviceId(): String = getDeviceId()

    @JvmStatic
    fun getAdminUrl(): String? = ADMIN_URL

    /**
     * 登录加密开启时, 需要与服务端交换本地密钥
     */
    @JvmStatic
    fun needExchangeLocalSecret(): Boolean = OPEN_LOGIN_ENCRYPTION

    @JvmStatic
    fun getIMContentEncryptionType(): Int = IM_CONTENT_ENCRYPTION_TYPE

    /**
     * The default is "", so this is false until a non-empty URL is set; setting null also gives
     * false.
     */
    @JvmStatic
    fun hasCustomVerificationCodeUrl(): Boolean = !TextUtils.isEmpty(AUTH_ROUTE_CONFIG.customVerificationCodeLogin)

    /**
     * 文字翻译是否开启(beeworks 配置了翻译)
     */
    @JvmStatic
    fun openTextTranslate(): Boolean = null != BeeWorks.getInstance()?.config?.beeWorkTextTranslate
}
