/*
 * Starts the skin-compat engine against the application context and later pushes the current skin
 * into views and shared UI helpers. init must run before notifyUpdateSkin, because it sets the
 * lateinit context that the refresh reads. init registers a loading strategy and a chain of view
 * inflaters, then starts a load whose result reaches the optional callback as true or false.
 * notifyUpdateSkin copies skin colours and the font into the status bar helper and emoji layout,
 * then posts the engine-wide refresh to the main thread.
 */
package com.velbevan.workplus.skin.theme.core.skin

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.velbevan.workplus.skin.theme.R
import com.velbevan.workplus.skin.theme.core.skin.loader.SkinThemeLoader
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.skin.theme.core.skin.support.inflater.FontSkinAppCompatViewInflater
import com.velbevan.workplus.skin.theme.core.skin.support.inflater.ISkinAppCompatViewInflaterRegister
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.emoji.EmojiLayout
import skin.support.SkinCompatManager
import skin.support.app.SkinAppCompatViewInflater
import skin.support.app.SkinCardViewInflater
import skin.support.constraint.app.SkinConstraintViewInflater
import skin.support.design.app.SkinMaterialViewInflater

class SkinCoreHandler : ISkinCoreHandler{

    private lateinit var context: Context
    /**
     * A HashSet keeps a register added twice only once; this same set object is handed to the font
     * inflater in init.
     */
    private val skinAppCompatViewInflaterRegisters = HashSet<ISkinAppCompatViewInflaterRegister>()

    override fun init(context: Context, function: ((Boolean) -> Unit)?) {
        LogUtil.d("[init][skin] 开始 preInit skin sdk")
        // Stores the application context rather than the caller's; the cast assumes
        // applicationContext is an Application.
        val application = context.applicationContext as Application
        this.context = application

        // The font-aware inflater is added ahead of the library's stock AppCompat, Material,
        // ConstraintLayout and CardView inflaters. loadSkin gets an empty skin name, and the
        // number on the closing line picks the loading strategy registered under that type.
        SkinCompatManager.withoutActivity(application)
            .addStrategy(SkinThemeLoader())
            .addInflater(FontSkinAppCompatViewInflater(skinAppCompatViewInflaterRegisters))
            .addInflater(SkinAppCompatViewInflater())
            .addInflater(SkinMaterialViewInflater())
            .addInflater(SkinConstraintViewInflater())
            .addInflater(SkinCardViewInflater())
            .loadSkin("", object : SkinCompatManager.SkinLoaderListener {
                override fun onStart() {
                    LogUtil.d("[init][skin] 开始 preInit skin sdk 回调 => onStart")
                }

                override fun onSuccess() {
                    LogUtil.d("[init][skin] 开始 preInit skin sdk 回调 => onSuccess")

                    // With a null callback the outcome is only logged.
                    function?.invoke(true)
                }

                override fun onFailed(errMsg: String?) {
                    LogUtil.d("[init][skin] 开始 preInit skin sdk 回调 => errMsg: $errMsg")

                    // A failure reports false, and the error message goes only to the log.
                    function?.invoke(false)
                }

            }, 2147483645) // 加载策略


    }

    override fun notifyUpdateSkin() {
        LogUtil.i("[skin] notifyUpdateSkin")
        // Each colour is read for the current skin at call time, and these assignments finish
        // before the view refresh below is queued.
        WorkplusStatusBarHelper.titleBackgroundColor = SkinThemeResource.getColor(context, R.color.skin_title_background)
        EmojiLayout.setTabPressColor(SkinThemeResource.getColor(context, R.color.skin_surface_background2_normal))
        EmojiLayout.setTabNormalColor(SkinThemeResource.getColor(context, R.color.skin_surface_background1_normal))
        EmojiLayout.setTypeface(SkinThemeResource.getAppFont())

        // Posting to the main looper runs the engine refresh on the UI thread even when this
        // method is called from a background thread.
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(SkinCompatManager.getInstance()::notifyUpdateSkin)

    }
}
