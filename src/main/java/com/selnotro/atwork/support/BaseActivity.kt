package com.selnotro.atwork.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.descendants
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.support.SkinThemeCompatSupportable
import java.lang.ref.WeakReference
import skin.support.widget.SkinCompatSupportable

/**
 * 所有页面的基类: 状态栏、换肤回调、可见状态、"结束链"(一组带相同 tag 的页面一起关闭) 以及
 * 路由携带的后续跳转 intent (actionIntent)
 */
open class BaseActivity : AppCompatActivity(), SkinCompatSupportable {

    /**
     * 设置后, triggerFinishChain(tag) 会关闭所有带此 tag 的页面
     */
    var finishChainTag: String? = null

    /**
     * 页面处理完后要继续跳转的 intent, 由启动方通过 INTENT_ACTION_INTENT 带入
     */
    var actionIntent: Intent? = null
        private set

    private var visible = false

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ForceDarkActivityProxy.checkOrSetDarkTheme(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sLiveActivities.add(WeakReference(this))
        actionIntent = intent?.getParcelableExtra(INTENT_ACTION_INTENT)
        changeStatusBar()
        // a fragment made after its screen (a pager's tab) takes the skin's colours as it is made
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = applySkinTo(v, listOf(f))
        }, false)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // a screen opens with the skin in force: its views (and its fragments', made by now) take the skin's colours as on a skin change
        applySkin()
    }

    override fun onResume() {
        super.onResume()
        visible = true
    }

    override fun onPause() {
        super.onPause()
        visible = false
    }

    override fun onDestroy() {
        sLiveActivities.removeAll { it.get() == null || it.get() === this }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsManager.getInstance().notifyPermissionsChange(arrayOf(*permissions), grantResults)
    }

    fun isVisible(): Boolean = visible

    fun clearActionIntent() {
        actionIntent = null
        intent?.removeExtra(INTENT_ACTION_INTENT)
    }

    /**
     * 状态栏样式, 子类按页面覆盖
     */
    open fun changeStatusBar() {
    }

    /**
     * 皮肤切换后刷新, 子类覆盖时需调用 super
     */
    override fun applySkin() = applySkinTo(window.decorView, supportFragmentManager.fragments)

    private fun applySkinTo(root: View, fragments: List<Fragment>) {
        // the common title bar's title is not a skin view: its text takes the skin's colour here, in each title bar under root
        (root as? ViewGroup)?.descendants.orEmpty().filter { R.id.title_bar_common_title == it.id }.filterIsInstance<TextView>()
            .forEach { it.setTextColor(R.color.skin_primary_text.toSkinColor(this)) }
        fragments.forEach {
            when (it) {
                is BackHandledFragment -> it.applySkin()
                is SkinThemeCompatSupportable -> it.applySkin()
            }
        }
    }

    /**
     * 是否需要登录态才能打开
     */
    open fun needLoginStatus(): Boolean = true

    /**
     * 是否处于登录流程中(登录流程中的页面不弹生物识别验证)
     */
    open fun isInLoginFlow(): Boolean = false

    /**
     * 是否需要检查生物识别(手势/指纹)设置
     */
    open fun shouldCheckBioAuthSetting(): Boolean = true

    /**
     * 是否拦截生物识别及签到流程
     */
    open fun shouldInterceptBioAuthAndSighFlow(): Boolean = true

    /**
     * @param anim false 时不使用切换动画
     */
    fun startActivity(intent: Intent, anim: Boolean) {
        startActivity(intent)
        if (!anim) {
            overridePendingTransition(0, 0)
        }
    }

    /**
     * @param anim false 时不使用退出动画
     */
    fun finish(anim: Boolean) {
        finish()
        if (!anim) {
            overridePendingTransition(0, 0)
        }
    }

    companion object {

        const val INTENT_ACTION_INTENT = "INTENT_ACTION_INTENT"

        private val sLiveActivities = mutableListOf<WeakReference<BaseActivity>>()

        /**
         * 关闭所有 finishChainTag 为 tag 的页面, 并带回 resultCode
         */
        @JvmStatic
        @JvmOverloads
        fun triggerFinishChain(tag: String, resultCode: Int = Activity.RESULT_CANCELED) {
            sLiveActivities.mapNotNull { it.get() }
                .filter { tag == it.finishChainTag && !it.isFinishing }
                .forEach {
                    it.setResult(resultCode)
                    it.finish()
                }
        }
    }
}
