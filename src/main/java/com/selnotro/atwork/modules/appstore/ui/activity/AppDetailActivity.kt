/*
 * Declares a screen that shows one app's detail page by hosting a single AppDetailFragment. The
 * companion's startActivity packs the app bundles, plus an optional bot and source context, into
 * the intent extras. createFragment hands those same extras to the fragment as its arguments, so
 * the fragment reads them under the keys chosen here.
 */
package com.selnotro.atwork.modules.appstore.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.modules.appstore.ui.fragment.AppDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class AppDetailActivity: SingleFragmentActivity() {

    /**
     * Passing intent.extras through unchanged means any key added in startActivity reaches the
     * fragment with no other wiring.
     */
    override fun createFragment(): Fragment {
        return AppDetailFragment().apply {
            arguments = intent.extras
        }
    }

    companion object {
        /**
         * Generates Java overloads so Java callers can omit the trailing bot and sourceContext.
         */
        @JvmOverloads
        fun startActivity(context: Context, appBundles: AppBundles, bot: Bot? = null, sourceContext: SourceContext? = null) {
            val intent = Intent(context, AppDetailActivity::class.java)
            // The key is the class's toString(), such as "class com.selnotro...AppBundles", not
            // the simple name; the Parcelable cast selects the Parcelable overload of putExtra.
            intent.putExtra(AppBundles::class.java.toString(), appBundles as Parcelable)
            // Null bot or sourceContext adds no extra at all, so the fragment finds the key
            // missing rather than holding null.
            if (null != bot) {
                intent.putExtra(Bot::class.java.toString(), bot)
            }
            if (null != sourceContext) {
                intent.putExtra(SourceContext::class.java.toString(), sourceContext)
            }

            context.startActivity(intent)
        }
    }
}
