/*
 * Chooses, prepares and applies the app's skin theme, and keeps it in step with the server.
 * Selection runs through checkInitCurrentSkinTheme. An organisation-specific remote theme wins;
 * otherwise the remote default or the bundled assets theme is taken by version, and a dark variant
 * replaces it when the dark trigger is on and the light theme allows it. A candidate's files are
 * put on disk by unzipping a stored theme.zip or copying from assets, then loadSkinSync hands its
 * fonts and icon fonts to the handlers. preInit and setSkinRootPath must run before anything that
 * builds a path, and checkUpdateSkinTheme downloads new packages and reloads when the stored MD5
 * changes.
 */
package com.velbevan.workplus.skin.theme

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.AsyncTask
import androidx.core.content.res.ResourcesCompat
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.velbevan.workplus.skin.theme.core.dark.isDarkThemeTrigger
import com.velbevan.workplus.skin.theme.core.font.ISkinFontCoreHandler
import com.velbevan.workplus.skin.theme.core.font.SkinFontCoreHandler
import com.velbevan.workplus.skin.theme.core.iconfont.ISkinIconfontCoreHandler
import com.velbevan.workplus.skin.theme.core.iconfont.SkinIconfontCoreHandler
import com.velbevan.workplus.skin.theme.core.skin.ISkinCoreHandler
import com.velbevan.workplus.skin.theme.core.skin.SkinCoreHandler
import com.velbevan.workplus.skin.theme.domain.SkinTheme
import com.velbevan.workplus.skin.theme.domain.iconfont.IconfontDefinition
import com.velbevan.workplus.skin.theme.web.ISkinThemeWebHandler
import com.velbevan.workplus.skin.theme.web.SkinThemeWebHandler
import com.selnotro.atwork.api.sdk.skinTheme.checkUpdateSkinThemeSync
import com.selnotro.atwork.api.sdk.skinTheme.model.SkinThemeRemoteDataResponse
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.model.skinTheme.ISkinThemeData
import com.selnotro.atwork.infrastructure.model.skinTheme.SkinThemeRemoteData
import com.selnotro.atwork.infrastructure.model.skinTheme.SkinThemeRemoteDataItem
import com.selnotro.atwork.infrastructure.shared.OrgPersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.ZipUtil
import com.mikepenz.iconics.typeface.IconicsContextHolder

/**
 * A single process-wide instance. It stores the application context taken in preInit. Its cached
 * theme fields are read and written both on the caller's thread and on
 * HighPriorityCachedTreadPoolExecutor threads.
 */
@SuppressLint("StaticFieldLeak")
object SkinThemeManager : ISkinThemeManager {
    /**
     * Holds the application context set by preInit. Any asset lookup, path or preference read made
     * before preInit throws UninitializedPropertyAccessException.
     */
    internal lateinit var context: Context

    /**
     * The four handlers are created together in preInit and cannot be replaced from outside.
     * Reading one before preInit throws.
     */
    override lateinit var skinThemeWebHandler: ISkinThemeWebHandler
        private set

    override lateinit var skinCoreHandler: ISkinCoreHandler
        private set

    override lateinit var fontCoreHandler: ISkinFontCoreHandler
        private set

    override lateinit var skinIconfontCoreHandler: ISkinIconfontCoreHandler
        private set

    /**
     * 原生图标字体类型
     */
    override var appUiTypeFace: Typeface? = null
        private set

    /**
     * 原生图标字体 定义 信息
     */
    override var appUiIcfDefinition: IconfontDefinition? = null
        private set

    /**
     * 主题存储根目录路径
     */
    private lateinit var skinRootDirPath: String

    /**
     * 内置主题资源的读取模式
     */
    private var mode: String = "DEBUG"

    /**
     * 切换主题标记
     */
    private var skinThemeTriggeredUpdate = true

    /**
     * This is the organisation code most recently passed to checkSwitchSkinThemeAndUpdate. Only
     * that method assigns it, and nothing here clears it, so once it is set it keeps overriding
     * the stored current organisation.
     */
    private var orgCodeTriggeredUpdate: String? = null

    /**
     * checkInitCurrentSkinTheme applies !! to this value, so a null here (no requested org and no
     * stored current org) throws a NullPointerException during selection.
     */
    private val currentOrgCode: String?
        get() = orgCodeTriggeredUpdate ?: PersonalShareInfo.getInstance().getCurrentOrg(context)

    /**
     * Becomes true only inside skinCoreHandler's init callback. If that callback runs later, the
     * flag can still be false after preInit has returned.
     */
    internal var isPreInitialized = false

    /**
     * The skin core handler is initialised last. Its callback both marks pre-initialisation done
     * and forwards the handler's Boolean result to the caller's block.
     */
    override fun preInit(context: Context, block: ((Boolean) -> Unit)?) {
        this.context = context.applicationContext

        skinThemeWebHandler = SkinThemeWebHandler()
        skinCoreHandler = SkinCoreHandler()
        fontCoreHandler = SkinFontCoreHandler()
        skinIconfontCoreHandler = SkinIconfontCoreHandler()

        skinThemeWebHandler.init(this.context)
        fontCoreHandler.init(this.context)
        skinIconfontCoreHandler.init(this.context)
        skinCoreHandler.init(this.context) {
            isPreInitialized = true
            block?.invoke(it)
        }
    }

    /**
     * The theme is loaded on a pool thread and listeners are notified only after loading. The
     * logged time covers preInit plus the whole asynchronous load.
     */
    override fun init(context: Context) {
        val startTime = System.currentTimeMillis()
        preInit(context)
        loadSkin {
            skinCoreHandler.notifyUpdateSkin()
            LogUtil.i("[init][skin] init 从开始到结束，异步流程里耗时：${System.currentTimeMillis() - startTime}ms")
        }
    }

    /**
     * 当前生效的主题定义
     */
    private var currentSkinTheme: SkinTheme? = null

    /**
     * 机构指定主题定义
     */
    private var specificSkinTheme: SkinTheme? = null
    /**
     * Dark counterpart of specificSkinTheme, read from dark_theme.json next to the org theme's
     * theme.json.
     */
    private var specificSkinDarkTheme: SkinTheme? = null
    /**
     * The organisation whose theme.json was last read into specificSkinTheme.
     * checkSwitchSkinThemeAndUpdate compares against it to decide whether the cached org theme
     * belongs to another organisation. System items never set it.
     */
    private var specificSkinDarkThemeOrgCode: String? = null

    /**
     * 默认主题定义
     */
    private var defaultSkinTheme: SkinTheme? = null
    /**
     * Dark counterpart of defaultSkinTheme. clean() does not reset it. It changes only when a
     * system item's dark_theme.json is read again.
     */
    private var defaultSkinDarkTheme: SkinTheme? = null

    /**
     * 内置主题定义
     */
    private var defaultInnerSkinTheme: SkinTheme? = null
    /**
     * Parsed once from assets by checkDefaultInnerSkinThemeDefinitionValid and kept, because
     * clean() does not reset it.
     */
    private var defaultInnerDarkSkinTheme: SkinTheme? = null

    /**
     * 标记init是否已完成
     */
    private var initialized = false

    /**
     * Turns true after the first background load finishes, even when no usable theme was found.
     */
    override fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Drops the cached light definitions and forces a fresh selection. The work runs
     * asynchronously, and listeners are notified when it is done.
     */
    override fun reload() {
        clean()
        skinThemeTriggeredUpdate = true
        loadSkin { skinCoreHandler.notifyUpdateSkin() }
    }

    /**
     * Neither cleans nor raises the update flag. The current theme is therefore kept as long as
     * its data directory still exists, and selection runs only when it is missing.
     */
    override fun reloadSync() {
        loadSkinSync()
    }

    /**
     * Runs selection when needed, then returns the data directory of whichever theme is current.
     * Returns null when no candidate could be prepared.
     */
    override fun getCurrentSkinPathAndCheckData(): String? {
        return checkInitCurrentSkinTheme().let {
            Logger.d(
                "[skin]", "\n  [skin]" +
                        "\n  currentSkinTheme  is ? : $currentSkinTheme" +
                        "\n  specificSkinTheme ? : $specificSkinTheme" +
                        "\n  defaultSkinTheme ? : $defaultSkinTheme" +
                        "\n  defaultInnerSkinTheme ? : $defaultInnerSkinTheme"
            )
            currentSkinTheme?.getSkinThemePath()
        }
    }

    /**
     * The current theme is reused unless an update was requested or its directory is gone. The
     * flag is cleared even when selection yields null; a null theme is never legal, so the next
     * call selects again. The initial true value makes the first call select.
     */
    private fun checkInitCurrentSkinTheme() {
        Logger.d("[skin]", "[skin] checkInitCurrentSkinTheme  skinThemeTriggeredUpdate is  : $skinThemeTriggeredUpdate    isSkinThemeDataLegal :   ${currentSkinTheme.isSkinThemeDataLegal()}")
        if (!skinThemeTriggeredUpdate && currentSkinTheme.isSkinThemeDataLegal()) {
            return
        }
        Logger.d("[skin]", "[skin] checkInitCurrentSkinTheme  orgCodeTriggeredUpdate is  : $currentOrgCode")
        // Example: after checkSwitchSkinThemeAndUpdate("B"), currentOrgCode is "B", so org B's
        // stored theme is preferred over the stored current organisation's.
        currentSkinTheme = getCurrentSkinThemeAndCheckData(currentOrgCode!!)
        skinThemeTriggeredUpdate = false
    }

    /**
     * The inner return leaves the whole method. With the dark trigger on, a dark candidate is used
     * when the light theme enables dark mode and one has files on disk; in every other case the
     * light theme is returned.
     */
    private fun getCurrentSkinThemeAndCheckData(orgCode: String): SkinTheme? {
        return getCurrentLightSkinThemeAndCheckData(orgCode).let { lightTheme ->
            return if (!isDarkThemeTrigger()) {
                lightTheme
            } else {
                getCurrentDarkSkinTheme(lightTheme)
            } ?: lightTheme
        }
    }

    /**
     * An organisation theme with prepared files always beats the default themes. Only when it is
     * missing or cannot be prepared is the version comparison used.
     */
    private fun getCurrentLightSkinThemeAndCheckData(orgCode: String): SkinTheme? {
        return getSpecificSkinThemeAndCheckData(orgCode) ?: getDefaultSkinThemeAndCheckData()
    }

    /**
     * Returns the org definition only when its data directory exists or could be unzipped from the
     * stored theme.zip.
     */
    private fun getSpecificSkinThemeAndCheckData(orgCode: String): SkinTheme? {
        return getSpecificRemoteSkinThemeDefinitionAndCheck(orgCode).let {
            it ?: return null

            if (!checkRemoteSkinPathData(it)) {
                return null
            }

            return it
        }
    }

    /**
     * Works only while specificSkinTheme is empty. It reads the stored org record, uses just its
     * first item, and parses theme.json from that item's directory. If theme.json is absent but
     * theme.zip exists, it unzips and tries once more. A failed unzip, a missing zip or a
     * still-missing theme.json all end in null. A successful read also caches the matching dark
     * definition.
     */
    private fun getSpecificRemoteSkinThemeDefinitionAndCheck(orgCode: String): SkinTheme? {
        if (specificSkinTheme == null) {
            val orgRemoteData = OrgPersonalShareInfo.getInstance().getSkinThemeInfo(context, orgCode) ?: return null

            return orgRemoteData.skinThemeRemoteDataItems?.getOrNull(0).let { remoteData ->
                remoteData ?: return null

                if (checkRemoteSkinThemeDataDefinition(orgCode, remoteData)) {
                    return@let specificSkinTheme
                }

                val remoteSkinThemeZipPath = remoteData.getSkinThemeZipPath()
                if (FileUtil.isExist(remoteSkinThemeZipPath)) {
                    // Any exception thrown while unzipping makes the lookup return null instead of
                    // propagating.
                    runCatching { ZipUtil.upZipFile(remoteSkinThemeZipPath, remoteData.getSkinThemePath(), true) }.getOrElse { return@let null }

                    if (checkRemoteSkinThemeDataDefinition(orgCode, remoteData)) {
                        return@let specificSkinTheme
                    }
                }

                return@let specificSkinTheme
            }
        }

        return specificSkinTheme
    }

    /**
     * 根据版本判断，取远端 / 本地 主题的数据
     */
    internal fun getDefaultSkinThemeAndCheckData(): SkinTheme? {
        // Both definitions are loaded, so both caches fill even though only one is returned. A
        // missing version counts as 0, and ties go to the inner theme. Example: remote 3 vs inner
        // 2 picks the remote; 2 vs 2 or null vs null picks the inner. If the chosen remote theme's
        // files cannot be prepared, null is returned and the inner theme is not tried.
        val remoteDefaultSkinTheme = getDefaultRemoteSkinThemeDefinitionAndCheck()
        val innerDefaultSkinTheme = getDefaultInnerSkinThemeDefinitionAndCheck()

        Logger.d("[skin]", "[skin] remoteDefaultSkinTheme?.version : ${remoteDefaultSkinTheme?.version}")
        Logger.d("[skin]", "[skin] innerDefaultSkinTheme?.version : ${innerDefaultSkinTheme?.version}")

        return if ((remoteDefaultSkinTheme?.version ?: 0) > (innerDefaultSkinTheme?.version ?: 0)) {
            getDefaultRemoteSkinThemeAndCheckData()
        } else {
            getDefaultInnerSkinThemeAndCheckData()
        }
    }

    /**
     * Same shape as getSpecificSkinThemeAndCheckData, but for the system default item.
     */
    private fun getDefaultRemoteSkinThemeAndCheckData(): SkinTheme? {
        return getDefaultRemoteSkinThemeDefinitionAndCheck().let {
            it ?: return null

            if (!checkRemoteSkinPathData(it)) {
                return null
            }

            return it
        }
    }

    /**
     * Mirrors getSpecificRemoteSkinThemeDefinitionAndCheck. The single default item stored in
     * PersonalShareInfo is used, and the result is cached in defaultSkinTheme.
     */
    private fun getDefaultRemoteSkinThemeDefinitionAndCheck(): SkinTheme? {
        if (defaultSkinTheme == null) {
            val remoteDefaultRemoteSkinThemeItem = PersonalShareInfo.getInstance().getSkinThemeDefaultInfoItem(context)

            return remoteDefaultRemoteSkinThemeItem.let {
                it ?: return null
                val remoteData = it

                if (checkRemoteSkinThemeDataDefinition(item = remoteData)) {
                    return@let defaultSkinTheme
                }

                val remoteSkinThemeZipPath = remoteData.getSkinThemeZipPath()
                if (FileUtil.isExist(remoteSkinThemeZipPath)) {
                    runCatching { ZipUtil.upZipFile(remoteSkinThemeZipPath, remoteData.getSkinThemePath(), true) }.getOrElse { return@let null }

                    if (checkRemoteSkinThemeDataDefinition(item = remoteData)) {
                        return@let defaultSkinTheme
                    }
                }

                return@let defaultSkinTheme
            }
        }

        return defaultSkinTheme
    }

    /**
     * Parses theme.json from the item's extracted directory. It attaches the item as remoteData,
     * which fastCheckSkinThemeCompareUpdate later reads for the MD5. The result goes into the
     * default or the org slot according to item.system. A missing dark file does not change the
     * true result.
     */
    private fun checkRemoteSkinThemeDataDefinition(orgCode: String? = null, item: SkinThemeRemoteDataItem): Boolean {
        val skinThemeDefinitionPath = item.getSkinThemePath() + "theme.json"

        if (!FileUtil.isExist(skinThemeDefinitionPath)) {
            return false
        }

        val skinThemeDefinitionData = JsonUtil.fromJson(String(FileUtil.readFile(skinThemeDefinitionPath), Charsets.UTF_8), SkinTheme::class.java)

        skinThemeDefinitionData.remoteData = item

        if (item.system) {
            defaultSkinTheme = skinThemeDefinitionData
        } else {
            specificSkinTheme = skinThemeDefinitionData
            specificSkinDarkThemeOrgCode = orgCode
        }

        checkRemoteSkinThemeDataDarkDefinition(item)

        return true
    }

    /**
     * The dark file is optional. When it is absent or parses to null, false is returned and the
     * previous dark slot is left unchanged. The dark definition takes the version and theme name
     * of the light definition already cached, so both report the same values.
     */
    private fun checkRemoteSkinThemeDataDarkDefinition(item: SkinThemeRemoteDataItem): Boolean {
        val skinThemeDefinitionPath = item.getSkinThemePath() + "dark_theme.json"

        if (!FileUtil.isExist(skinThemeDefinitionPath)) {
            return false
        }

        val skinThemeDefinitionData = JsonUtil.fromJson(String(FileUtil.readFile(skinThemeDefinitionPath), Charsets.UTF_8), SkinTheme::class.java) ?: return false
        skinThemeDefinitionData.isDarkTheme = true
        skinThemeDefinitionData.remoteData = item

        if (item.system) {
            defaultSkinDarkTheme = skinThemeDefinitionData.apply {
                defaultSkinTheme?.let {
                    version = it.version
                    theme = it.theme
                }
            }
        } else {
            specificSkinDarkTheme = skinThemeDefinitionData.apply {
                specificSkinTheme?.let {
                    version = it.version
                    theme = it.theme
                }
            }
        }

        return true
    }

    /**
     * 获取默认内置主题定义
     */
    private fun getDefaultInnerSkinThemeDefinitionAndCheck(): SkinTheme? {
        checkDefaultInnerSkinThemeDefinitionValid()
        return defaultInnerSkinTheme
    }

    /**
     * Returns the inner definition only when its directory exists or could be rebuilt from the
     * stored zip or from assets.
     */
    private fun getDefaultInnerSkinThemeAndCheckData(): SkinTheme? {
        return getDefaultInnerSkinThemeDefinitionAndCheck().let {
            it ?: return null

            if (!checkInnerSkinPathData(it)) {
                return null
            }

            return it
        }
    }

    /**
     * 检查远端拉取的主体包路径
     *
     * 若路径的数据不满足要求，则判断是否存在该主题 zip 路径的路径，存在则解压处理
     */
    private fun checkRemoteSkinPathData(theme: SkinTheme): Boolean {
        val skinThemePath = getRemoteSkinPathAndCheckData(theme)
        return !skinThemePath.isNullOrEmpty()
    }

    /**
     * 检查远端拉取的主体包路径
     *
     * 若路径的数据不满足要求，则判断是否存在该主题 zip 路径的路径，存在则解压处理
     */
    private fun getRemoteSkinPathAndCheckData(theme: SkinTheme): String? {
        return theme.getSkinThemePath().let {
            var currentSkinThemePath: String? = it

            if (theme.isSkinThemeDataLegal()) {
                currentSkinThemePath = it
                return@let currentSkinThemePath
            }

            val remoteSkinThemeZipPath = theme.getSkinThemeZipPath()
            if (FileUtil.isExist(remoteSkinThemeZipPath)) {
                runCatching { ZipUtil.upZipFile(remoteSkinThemeZipPath, theme.getSkinThemePath(), true) }.getOrElse { return null }

                currentSkinThemePath = it
                return@let currentSkinThemePath
            }

            return@let null
        }
    }

    /**
     * 检查内置主题数据
     */
    private fun checkInnerSkinPathData(theme: SkinTheme): Boolean {
        val skinThemePath = getInnerSkinPathAndCheckData(theme)
        return !skinThemePath.isNullOrEmpty()
    }

    /**
     * 检查内置主题数据
     *
     * 1.检查合法性
     * 2.若数据不合法，判断如果存在内置对应主题 zip 包资源，则解压处理
     */
    private fun getInnerSkinPathAndCheckData(theme: SkinTheme): String? {
        return theme.getSkinThemePath().let {
            var currentSkinThemePath: String? = it

            Logger.d("[skin]", "[skin] getInnerSkinPathAndCheckData   skinThemePath  : $it")

            if (theme.isSkinThemeDataLegal()) {
                currentSkinThemePath = it
                return@let currentSkinThemePath
            }

            if ("DEBUG" != mode) {
                checkDataOnModeRelease(theme, it)
            } else {
                Logger.d("[skin]", "[skin] getInnerSkinPathAndCheckData   MODE_DEBUG")
                checkDataOnModeDebug(theme, currentSkinThemePath)
            }
        }
    }

    /**
     * 检查主题数据
     *
     * 通过主题路径中是否存在数据，确认是否资源是否存在
     * 当前只进行资源存在级别的判断，不进行资源合法性色彩上的判断
     */
    private fun ISkinThemeData?.isSkinThemeDataLegal(): Boolean {
        this ?: return false

        return if (FileUtil.isExist(getSkinThemePath())) {
            true
        } else false
    }

    /**
     * Example: theme name "default" copies assets "skin-theme/default/theme" into
     * <root><infix>data/theme/. The given path is returned without checking that the copy
     * succeeded. When the assets folder holds no "theme" entry, the result is null.
     */
    private fun checkDataOnModeDebug(theme: SkinTheme, currentSkinThemePath: String?): String? {
        // Debug 模式读取 skin-theme/{theme} 目录下的 theme 文件夹
        val assetsDataParentPath = "skin-theme/${theme.theme}"
        Logger.d("[skin]", "[skin] getInnerSkinPathAndCheckData   assetsDataParentPath $assetsDataParentPath   isExist : ${FileUtil.isExistInAssets(context, assetsDataParentPath, "theme")}")
        return if (FileUtil.isExistInAssets(context, assetsDataParentPath, "theme")) {
            Logger.d(
                "[skin]",
                "[skin] getInnerSkinPathAndCheckData   start copyAssetsToSdCard " +
                        " currentSkinThemePath : $currentSkinThemePath" +
                        "    getSkinThemePath(currentSkinThemeHandling) : ${theme.getSkinThemePath()} "
            )
            FileUtil.copyAssetsToSdCard(context, "$assetsDataParentPath/theme", theme.getSkinThemePath())

            currentSkinThemePath
        } else {
            null
        }
    }

    /**
     * A theme.zip already on disk is preferred. Otherwise assets' skin-theme/<theme>/theme.zip is
     * copied to the zip path and then unzipped. Any unzip exception yields null.
     */
    private fun checkDataOnModeRelease(theme: SkinTheme, currentSkinThemePath: String): String? {
        val remoteSkinThemeZipPath = theme.getSkinThemeZipPath()
        if (FileUtil.isExist(remoteSkinThemeZipPath)) {
            runCatching { ZipUtil.upZipFile(remoteSkinThemeZipPath, theme.getSkinThemePath(), true) }.getOrElse { return null }

            return currentSkinThemePath
        }

        // Release模式下 读取 skin-theme/{theme}/theme.zip
        val assetsSkinThemeZipParentPath = "skin-theme/${theme.theme}/"
        if (!FileUtil.isExistInAssets(context, assetsSkinThemeZipParentPath, "theme.zip")) {
            return null
        }

        FileUtil.copyAssetsToSdCard(context, "${assetsSkinThemeZipParentPath}theme.zip", theme.getSkinThemeZipPath())
        runCatching { ZipUtil.upZipFile(theme.getSkinThemeZipPath(), theme.getSkinThemePath(), true) }.getOrElse { return null }

        return currentSkinThemePath
    }

    /**
     * Runs theme selection as a side effect, so it can change currentSkinTheme.
     */
    override fun checkLocal(): Boolean {
        return !getCurrentSkinPathAndCheckData().isNullOrEmpty()
    }

    /**
     * These getters read currentSkinTheme without triggering selection. They return null until a
     * load has chosen a theme.
     */
    override val currentSkinThemeColor: HashMap<String, String>?
        get() {
            return currentSkinTheme?.getColorData()
        }
    override val currentSkinThemeImgDataPath: String?
        get() {
            return currentSkinTheme?.getSkinThemeImgDataPath()
        }

    override val currentSkinThemeTabLottiePath: String?
        get() {
            return currentSkinTheme?.getSkinThemeTabLottieDataPath()
        }

    /**
     * Must be set before any path helper runs, because skinRootDirPath is lateinit. Every theme
     * path is this root plus the theme's localPathInfix. For example, the zip path is
     * <root><infix>theme.zip and the data path is <root><infix>data/theme/.
     */
    override fun setSkinRootPath(rootPath: String) {
        this.skinRootDirPath = rootPath
    }


    override fun isCurrentDarkSkinTheme(): Boolean {
        return currentSkinTheme?.isDarkTheme == true
    }

    /**
     * Does nothing when the current theme does not enable dark mode or no dark candidate has files
     * on disk. Otherwise the switch is queued with the dark theme's displayTheme as the request
     * key.
     */
    override fun changeCurrentDarkSkinTheme() {

        getCurrentDarkSkinTheme(currentSkinTheme).let {
            it ?: return
            val darkSkinTheme = it
            changeCurrentSkinTheme(it.displayTheme) { darkSkinTheme }
        }

    }

    /**
     * 当前主题开启暗黑模式时，按 机构指定 -> 默认 -> 内置 的顺序取可用的暗黑主题
     */
    private fun getCurrentDarkSkinTheme(skinTheme: SkinTheme?): SkinTheme? {
        // A null theme, or a dark config that is missing or disabled, means no dark theme. A
        // cached dark candidate is used only if its data directory exists.
        if (skinTheme?.dark?.enable != true) {
            return null
        }

        var darkSkinTheme: SkinTheme? = null
        if (specificSkinDarkTheme.isSkinThemeDataLegal()) {
            darkSkinTheme = specificSkinDarkTheme
        }

        if (darkSkinTheme == null && defaultSkinDarkTheme.isSkinThemeDataLegal()) {
            darkSkinTheme = defaultSkinDarkTheme
        }

        if (darkSkinTheme == null && defaultInnerDarkSkinTheme.isSkinThemeDataLegal()) {
            darkSkinTheme = defaultInnerDarkSkinTheme
        }

        return darkSkinTheme
    }

    /**
     * The latest request wins. Each call overwrites skinThemeChanging, and a worker applies its
     * theme only if the provider's displayTheme still equals that latest key. Example: requests
     * "A" then "B" arrive before A's worker runs; A finds "B" and drops out. A provider whose
     * displayTheme differs from its own key is never applied.
     */
    override fun changeCurrentSkinTheme(digest: String, skinThemeProvider: () -> SkinTheme?) {
        synchronized(this) { skinThemeChanging = digest }

        HighPriorityCachedTreadPoolExecutor.getInstance().execute {
            val skinTheme = skinThemeProvider()
            if (this.skinThemeChanging != skinTheme?.displayTheme) {
                return@execute
            }

            // The theme is set directly. skinThemeTriggeredUpdate is normally false at this point,
            // so loadSkinSync keeps this theme while its directory exists and reselects only when
            // the directory is missing.
            currentSkinTheme = skinTheme

            loadSkinSync()
            skinCoreHandler.notifyUpdateSkin()

            // The key is cleared only if no newer request replaced it while this worker was
            // loading.
            synchronized(this) {
                if (skinThemeChanging == digest) skinThemeChanging = null
            }
        }
    }

    @Volatile
    private var skinThemeChanging: String? = null

    /**
     * Drops the cached light definitions, then switches to the default picked by version. The
     * org-specific theme is not considered here. The key "default" must match the chosen theme's
     * displayTheme for the switch to apply.
     */
    override fun revertCurrentSkinTheme() {
        clean()
        changeCurrentSkinTheme("default") { getDefaultSkinThemeAndCheckData() }
    }

    /**
     * The path helpers build on each other: basic path, then data/theme/, then img/ or tab_lottie/
     * and the font files.
     */
    private fun ISkinThemeData.getSkinThemeBasicPath(): String {
        return skinRootDirPath + localPathInfix
    }

    private fun ISkinThemeData.getSkinThemePath(): String {
        return getSkinThemeBasicPath() + "data/theme/"
    }

    private fun ISkinThemeData.getSkinThemeImgDataPath(): String {
        return getSkinThemePath() + "img/"
    }

    private fun ISkinThemeData.getSkinThemeTabLottieDataPath(): String {
        return getSkinThemePath() + "tab_lottie/"
    }

    /**
     * If the font entry or its resource is null, string concatenation appends the text "null".
     */
    private fun SkinTheme.getSkinThemeAppTypefacePath(): String {
        return getSkinThemePath() + font?.regularResource?.resource
    }

    private fun SkinTheme.getSkinThemeNativeIconfontPath(): String {
        return getSkinThemePath() + iconFont?.nativeSkinFontResource?.resource
    }

    private fun SkinTheme.getSkinThemeNativeIconfontDefinitionPath(): String {
        return getSkinThemePath() + iconFont?.nativeSkinFontResource?.definition
    }

    /**
     * The downloaded package and the extracted data share the same <root><infix> prefix. The zip
     * therefore sits beside, not inside, data/theme/.
     */
    internal fun ISkinThemeData.getSkinThemeZipPath(): String {
        return getSkinThemeBasicPath() + "theme.zip"
    }

    /**
     * 从 assets 读取内置主题定义（含暗黑主题），暗黑主题沿用内置主题的版本与主题名
     */
    private fun checkDefaultInnerSkinThemeDefinitionValid() {
        if (defaultInnerSkinTheme == null) {
            defaultInnerSkinTheme = JsonUtil.fromJson(FileUtil.getFromAssets(context, "skin-theme/default/theme/theme.json"), SkinTheme::class.java)
        }

        if (defaultInnerDarkSkinTheme == null) {
            val innerDarkSkinTheme: SkinTheme? = JsonUtil.fromJson(FileUtil.getFromAssets(context, "skin-theme/default/theme/dark_theme.json"), SkinTheme::class.java)
            innerDarkSkinTheme?.isDarkTheme = true
            defaultInnerDarkSkinTheme = innerDarkSkinTheme
            defaultInnerSkinTheme?.let { innerSkinTheme ->
                innerDarkSkinTheme?.version = innerSkinTheme.version
                defaultInnerDarkSkinTheme?.theme = innerSkinTheme.theme
            }
        }
    }

    /**
     * 清空
     */
    private fun clean() {
        defaultInnerSkinTheme = null
        defaultSkinTheme = null
        specificSkinTheme = null
        specificSkinDarkTheme = null
    }

    /**
     * 载入 skin 相关数据
     */
    private fun loadSkin(block: (() -> Unit)?) {
        HighPriorityCachedTreadPoolExecutor.getInstance().execute {
            loadSkinSync()
            initialized = true

            block?.invoke()
        }
    }

    /**
     * 同步载入 skin 相关数据
     */
    private fun loadSkinSync() {
        checkLocal().let {
            Logger.d("[skin]", "[skin] loadSkin  ~ result -> $it")
            if (!it) return

            // The lambda's return leaves loadSkinSync when currentSkinTheme is null, instead of
            // throwing as checkNotNull would.
            checkNotNull(currentSkinTheme) { return }.let { skinTheme ->
                loadAppFont(skinTheme)

                loadIconFontDefinition(skinTheme, false)
                loadIconFontDefinition(defaultInnerSkinTheme, true)
                loadAppIconfontDefinition()

                loadIconFont(skinTheme, false)
                loadIconFont(defaultInnerSkinTheme, true)
                loadAppIconfont()
            }
        }
    }

    /**
     * The existing typeface is left in place when the theme does not ask for an app font or its
     * file is absent. Nothing here resets it.
     */
    private fun loadAppFont(skinTheme: SkinTheme) {
        if (!skinTheme.needAppSkinFont()) {
            return
        }

        if (!checkStoragePermission()) {
            return
        }

        if (!FileUtil.isExist(skinTheme.getSkinThemeAppTypefacePath())) {
            return
        }

        val typeface = Typeface.createFromFile(skinTheme.getSkinThemeAppTypefacePath())
        fontCoreHandler.appFontTypeface = typeface
    }

    /**
     * The same file checks as loadAppFont apply. The flag decides whether the typeface fills the
     * inner-theme slot or the current-theme slot of the icon font handler.
     */
    private fun loadIconFont(skinTheme: SkinTheme?, isDefaultInner: Boolean) {
        skinTheme ?: return

        if (!skinTheme.needNativeIconFont()) {
            return
        }

        if (!checkStoragePermission()) {
            return
        }

        if (!FileUtil.isExist(skinTheme.getSkinThemeNativeIconfontPath())) {
            return
        }

        val typeface = Typeface.createFromFile(skinTheme.getSkinThemeNativeIconfontPath())
        if (isDefaultInner) {
            skinIconfontCoreHandler.setDefaultInnerSkinThemeTypeFace(typeface)
        } else {
            skinIconfontCoreHandler.setCurrentSkinThemeTypeFace(typeface)
        }
    }

    /**
     * The glyph set is built before the definition is handed over. If the JSON does not parse,
     * null is passed to the chosen slot.
     */
    private fun loadIconFontDefinition(skinTheme: SkinTheme?, isDefaultInner: Boolean) {
        skinTheme ?: return

        if (!skinTheme.needNativeIconFontDefinition()) {
            return
        }

        if (!checkStoragePermission()) {
            return
        }

        if (!FileUtil.isExist(skinTheme.getSkinThemeNativeIconfontDefinitionPath())) {
            return
        }

        val icfDefinition = JsonUtil.fromJson(String(FileUtil.readFile(skinTheme.getSkinThemeNativeIconfontDefinitionPath()), Charsets.UTF_8), IconfontDefinition::class.java)?.apply { buildGlyphsSet() }
        if(isDefaultInner) {
            skinIconfontCoreHandler.setDefaultInnerSkinThemeIcfDefinition(icfDefinition)
        } else {
            skinIconfontCoreHandler.setCurrentSkinThemeTypefaceDefinition(icfDefinition)
        }
    }

    /**
     * Parsed from assets ui_iconfont.json only once per process, since clean() does not reset it.
     * It is set as the current definition only when checkStoragePermission returns false.
     */
    private fun loadAppIconfontDefinition() {
        val isAssetsLoaded = appUiIcfDefinition != null
        if ( isAssetsLoaded ) {
            return
        }

        appUiIcfDefinition = JsonUtil.fromJson(FileUtil.getFromAssets(context, "ui_iconfont.json"), IconfontDefinition::class.java)?.apply { buildGlyphsSet() }
        if (!checkStoragePermission()) {
            skinIconfontCoreHandler.setCurrentSkinThemeTypefaceDefinition(appUiIcfDefinition)
        }
    }

    /**
     * Loaded only once from the bundled font resource. runCatching swallows failures, leaving null
     * so the next load tries again. It is handed to the handler only when checkStoragePermission
     * returns false.
     */
    private fun loadAppIconfont() {
        val isAssetsLoaded = appUiTypeFace != null
        if ( isAssetsLoaded ) {
            return
        }

        runCatching {
            appUiTypeFace = ResourcesCompat.getFont(IconicsContextHolder.getApplicationContext(), R.font.ui_iconfont)
        }

        if (!checkStoragePermission()) {
            skinIconfontCoreHandler.setCurrentSkinThemeTypeFace(appUiTypeFace)
        }
    }

    /**
     * 存储权限检测，当前始终视为已授权
     */
    private fun checkStoragePermission(): Boolean {
        return true
    }


    /**
     * Checks updates for the stored current organisation, passing through the org-switch logic.
     */
    override fun checkSkinThemeAndUpdate() {
        LogUtil.e("[skin]", "checkSwitchSkinThemeAndUpdate ->  checkSwitchSkinThemeAndUpdate")
        val currentOrg = PersonalShareInfo.getInstance().getCurrentOrg(context)

        checkSwitchSkinThemeAndUpdate(currentOrg)
    }

    override fun checkSwitchSkinThemeAndUpdate(orgCode: String) {
        // the organisation asked for last is the one a reload loads (the next account's, after a sign-out)
        orgCodeTriggeredUpdate = orgCode
        // When no org theme is recorded or the same org is asked for, only the server check runs.
        // Example: with org "A" cached and "B" requested, the org caches are dropped and selection
        // is forced. B's stored theme, or else a default, is loaded, listeners are notified, and
        // then B is checked against the server.
        if (specificSkinDarkThemeOrgCode == null || orgCode == specificSkinDarkThemeOrgCode) {
            checkUpdateSkinTheme(orgCode)
            return
        }

        specificSkinDarkThemeOrgCode = null

        specificSkinTheme = null
        specificSkinDarkTheme = null

        skinThemeTriggeredUpdate = true

        loadSkin {
            skinCoreHandler.notifyUpdateSkin()
            checkUpdateSkinTheme(orgCode)
        }
    }

    /**
     * The server call and downloads run on the pool, and onPostExecute runs on the main thread.
     * The Boolean result says whether any local record changed, and a reload follows only when the
     * stored MD5 differs from the current one.
     */
    @SuppressLint("StaticFieldLeak")
    override fun checkUpdateSkinTheme(orgCode: String) {
        object : AsyncTask<Void, Void, Boolean>() {
            override fun doInBackground(vararg params: Void?): Boolean {
                checkUpdateSkinThemeSync(context, orgCode).run {
                    if(!isRequestSuccess) {
                        return false
                    }

                    // The as cast throws ClassCastException if the result is of another type.
                    val response = resultResponse as SkinThemeRemoteDataResponse

                    // Example: an empty list matches both none and all, so both the default record
                    // and the org record are removed.
                    var shouldCompareUpdate = false
                    response.assembleResult().let { remoteDataList ->
                        if (remoteDataList.none { it.system }) {
                            PersonalShareInfo.getInstance().removeSkinThemeDefaultInfoItem(context)
                            shouldCompareUpdate = true
                        }

                        if (remoteDataList.all { it.system }) {
                            OrgPersonalShareInfo.getInstance().removeSkinThemeInfo(context, orgCode)
                            shouldCompareUpdate = true
                        }

                        // A zip already on disk only refreshes the record. A package that is
                        // downloading is skipped. Otherwise it is downloaded synchronously to the
                        // zip path, and the record is updated only on success. Extraction happens
                        // later, during selection.
                        remoteDataList.onEach { item ->
                            if(FileUtil.isExist(item.getSkinThemeZipPath())) {
                                // 已经存在皮肤包了，直接更新本地记录
                                updateSkinThemeLocalInfo(item, orgCode)
                                shouldCompareUpdate = true
                                return@onEach
                            }

                            val isDownloading = MediaCenterNetManager.isDownloading(item.mediaId)
                            if (isDownloading) {
                                return@onEach
                            }

                            val downloadResult = MediaCenterNetManager.syncDownloadFile(item.mediaId, item.mediaId, item.getSkinThemeZipPath())
                            if(!downloadResult.isNetSuccess) {
                                return@onEach
                            }

                             updateSkinThemeLocalInfo(item, orgCode)
                             shouldCompareUpdate = true
                        }
                    }

                    return shouldCompareUpdate
                }
            }

            override fun onPostExecute(shouldUpdateSkinTheme: Boolean) {
                if(!shouldUpdateSkinTheme) {
                    return
                }

                if(!fastCheckSkinThemeCompareUpdate(orgCode)) {
                    return
                }

                reload()
            }
        }.executeOnExecutor(HighPriorityCachedTreadPoolExecutor.getInstance())
    }

    /**
     * The org's first stored item is checked first, then the default item. Only MD5s are compared.
     * Example: inner themes carry no remoteData, so their MD5 is null; any stored item with an MD5
     * then returns true, while null vs null returns false.
     */
    internal fun fastCheckSkinThemeCompareUpdate(orgCode: String): Boolean {
        var newItem: SkinThemeRemoteDataItem? = OrgPersonalShareInfo.getInstance().getSkinThemeInfo(context, orgCode)
            ?.skinThemeRemoteDataItems
            ?.getOrNull(0)

        if(newItem == null) {
            newItem = PersonalShareInfo.getInstance().getSkinThemeDefaultInfoItem(context)
        }

        val currentSkinThemeMD5 = currentSkinTheme?.remoteData?.md5
        val newSkinThemeMD5 = newItem?.md5
        if(currentSkinThemeMD5 == newSkinThemeMD5) {
            LogUtil.e("[skin]", "fastCheckSkinThemeUpdate -> false")
            return false
        }

        LogUtil.e("[skin]", "fastCheckSkinThemeUpdate -> true")
        return true
    }


    /**
     * System items replace the default record. Org items replace the org's whole record with a
     * one-item list, matching the first-item reads elsewhere.
     */
    internal fun updateSkinThemeLocalInfo(item: SkinThemeRemoteDataItem, orgCode: String) {
        if(item.system) {
            PersonalShareInfo.getInstance().updateSkinThemeDefaultInfoItem(context, item)
        } else {
            OrgPersonalShareInfo.getInstance().updateSkinThemeInfo(context, orgCode, SkinThemeRemoteData(arrayListOf(item)))
        }
    }
}
