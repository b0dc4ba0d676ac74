/*
 * Top-level helpers that bind emblem and portrait state to views and route the user into dialogs,
 * apps or web pages. The wear buttons send a wear or remove request through MyEmblemVM. The
 * display helpers decide visibility from the per-screen flags in the domain emblem settings and
 * load images through AvatarHelper. The dialog helpers fetch an emblem's detail asynchronously,
 * then show a dialog on the fragment's child fragment manager. The fetch button either resolves an
 * app through AppManager or opens a link through openCommonWebView.
 */
package com.selnotro.atwork.modules.emblem.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.emblem.component.EmblemDetailDialog
import com.selnotro.atwork.modules.emblem.component.EmblemGainDialog
import com.selnotro.atwork.modules.emblem.inter.OnEmblemShowItemCallback
import com.selnotro.atwork.modules.emblem.model.EmblemShowerSource
import com.selnotro.atwork.modules.emblem.vm.MyEmblemVM
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.util.SearchHelper
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.model.emblem.EmblemBtnSettings
import com.w6s.model.emblem.EmblemDetail
import com.w6s.model.emblem.EmblemShowItem

/**
 * If the domain disables emblems entirely, the button is hidden and keeps whatever click listener
 * it had before. Otherwise the red "cancel" style marks a worn emblem and the secondary style
 * marks an unworn one.
 */
fun changeEmblemWearStatus(myEmblemVM: MyEmblemVM, item: EmblemShowItem, tvOpsBtn: TextView) {
    if(DomainSettingsManager.getInstance().isEmblemAllDisabled) {
        tvOpsBtn.visibility = View.GONE
        return
    }

    tvOpsBtn.text = if(item.isEmblemWear) appContext.getString(R.string.emblem_cancel_wear) else appContext.getString(R.string.emblem_wear)
    tvOpsBtn.setTextColor(ContextCompat.getColor(appContext, if(item.isEmblemWear) R.color.skin_color_ff3535 else R.color.skin_secondary))
    tvOpsBtn.setBackgroundResource(if(item.isEmblemWear) R.drawable.skin_shape_emblem_ff3535 else R.drawable.skin_shape_emblem_secondary)
    // The lambda reads item.isEmblemWear when the button is clicked, not when it is bound, so the
    // action sent follows the item's state at click time.
    tvOpsBtn.setOnClickListener {
        // The third argument is "1" here and "2" in changePortraitWearStatus; this is the only
        // difference between the two requests.
        myEmblemVM.shouldWearEmblemUrl(item, if(item.isEmblemWear) "remove" else "wear", "1")
    }
}

/**
 * Portrait counterpart of changeEmblemWearStatus. It uses the portrait-disable flag and
 * isPortraitWear, and a white-on-filled style for the unworn state.
 */
fun changePortraitWearStatus(myEmblemVM: MyEmblemVM, item: EmblemShowItem, tvOpsBtn: TextView) {
    if(DomainSettingsManager.getInstance().isPortraitAllDisabled) {
        tvOpsBtn.visibility = View.GONE
        return
    }

    tvOpsBtn.text = if(item.isPortraitWear) appContext.getString(R.string.emblem_cancel_wear) else appContext.getString(R.string.portrait_wear)
    tvOpsBtn.setTextColor(ContextCompat.getColor(appContext, if(item.isPortraitWear) R.color.skin_color_ff3535 else R.color.white))
    tvOpsBtn.setBackgroundResource(if(item.isPortraitWear) R.drawable.skin_shape_emblem_ff3535 else R.drawable.skin_shape_bing_detail_bg)
    tvOpsBtn.setOnClickListener {
        myEmblemVM.shouldWearEmblemUrl(item, if(item.isPortraitWear) "remove" else "wear", "2")
    }
}

/**
 * The view is shown only when the user has a portrait id and the setting for the given source is
 * on. Me and MyAccount both read portraitInMyAccount, and any other source needs only the id. For
 * example, source ChatList with portraitInChatList false and a non-empty id gives GONE.
 */
fun showUserPortrait(source: EmblemShowerSource, user: User, view: ImageView?) {
    val emblemPortraitId = user.emblemPortrait
    // emblemPortrait is used as a non-null String, so an empty id is the only "no portrait" case.
    val hasPortrait = emblemPortraitId.isNotEmpty()

    if(view != null) {
        view.visibility = when (source) {
            EmblemShowerSource.Me ->
                if (DomainSettingsManager.getInstance().emblemSettings.portraitInMyAccount && hasPortrait) View.VISIBLE else View.GONE

            EmblemShowerSource.ChatList ->
                if (DomainSettingsManager.getInstance().emblemSettings.portraitInChatList && hasPortrait) View.VISIBLE else View.GONE

            EmblemShowerSource.DiscussionChat ->
                if (DomainSettingsManager.getInstance().emblemSettings.portraitInDiscussion && hasPortrait) View.VISIBLE else View.GONE

            EmblemShowerSource.MyAccount ->
                if (DomainSettingsManager.getInstance().emblemSettings.portraitInMyAccount && hasPortrait) View.VISIBLE else View.GONE

            EmblemShowerSource.TitleBar ->
                if (DomainSettingsManager.getInstance().emblemSettings.portraitInTitleBar && hasPortrait) View.VISIBLE else View.GONE

            else -> if(hasPortrait) View.VISIBLE else View.GONE
        }
    }

    // The image is loaded whenever an id exists, even if the per-source setting has just hidden
    // the view.
    if(hasPortrait && null != view) {
        AvatarHelper.setAppAvatarByAvaId(view, user.emblemPortrait, false, false)
    }
}

/**
 * Passes both arguments straight to AvatarHelper, with no null check or visibility change.
 */
fun showPreviewPortrait(imageUrl: String?, view: ImageView?) {
    AvatarHelper.setAppAvatarByAvaId(view, imageUrl, false, false)
}

/**
 * A null or empty url hides the view and skips loading. A null view makes the whole call a no-op.
 */
fun showLargeEmblem(imageUrl: String?, view: ImageView?) {
    if(view != null) {
        val hasEmblem = !imageUrl.isNullOrEmpty()

        view.visibility = if (hasEmblem) View.VISIBLE else View.GONE
        if(hasEmblem) {
            AvatarHelper.setAppAvatarByAvaId(view, imageUrl, false, false)
        }
    }
}

/**
 * Same gating as showUserPortrait but with the emblemIn* flags and the image url. A null or empty
 * url is always hidden.
 */
fun showSmallEmblem(source: EmblemShowerSource, imageUrl: String?, view: ImageView?) {
    val hasEmblem = !imageUrl.isNullOrEmpty()
    if(view != null) {
        view.visibility = when (source) {
            EmblemShowerSource.Me ->
                if (DomainSettingsManager.getInstance().emblemSettings.emblemInMyAccount && hasEmblem) View.VISIBLE else View.GONE

            EmblemShowerSource.ChatList ->
                if (DomainSettingsManager.getInstance().emblemSettings.emblemInChatList && hasEmblem) View.VISIBLE else View.GONE

            EmblemShowerSource.DiscussionChat ->
                if (DomainSettingsManager.getInstance().emblemSettings.emblemInDiscussion && hasEmblem) View.VISIBLE else View.GONE

            EmblemShowerSource.MyAccount ->
                if (DomainSettingsManager.getInstance().emblemSettings.emblemInMyAccount && hasEmblem) View.VISIBLE else View.GONE

            EmblemShowerSource.TitleBar ->
                if (DomainSettingsManager.getInstance().emblemSettings.emblemInTitleBar && hasEmblem) View.VISIBLE else View.GONE

            else -> if(hasEmblem) View.VISIBLE else View.GONE
        }
    }

    if(hasEmblem && null != view) {
        AvatarHelper.setAppAvatarByAvaId(view, imageUrl, false, false)
    }
}


/**
 * Hides the soft keyboard first. viewLifecycleOwner throws if the fragment has no view, so this
 * must be called while the view exists. The callback builds a dialog only when the result is an
 * EmblemDetail and ignores any other item.
 */
fun showEmblemDetailDialog(fragment: Fragment, emblemId: String) {
    AtworkUtil.hideInput(fragment.activity)
    EmblemManager.instance.getEmblemDetail(fragment.viewLifecycleOwner, emblemId, object: OnEmblemShowItemCallback {
        override fun onShowItemCallback(item: EmblemShowItem) {
            if(item is EmblemDetail) {
                val dialogFragment = EmblemDetailDialog(item)
                dialogFragment.isCancelable = true
                // The tag names the dialog in the child fragment manager, so it is dismissed along
                // with this fragment's children.
                dialogFragment.show(fragment.childFragmentManager, "EMBLEM_DETAIL")
            }
        }
    })
}

fun showEmblemGainDialog(fragment: Fragment, emblemId: String) {
    // A fragment that is not attached gets nothing: no keyboard hiding and no fetch.
    if(!fragment.isAdded) return
    AtworkUtil.hideInput(fragment.activity)
    EmblemManager.instance.getEmblemDetail(fragment.viewLifecycleOwner, emblemId, object: OnEmblemShowItemCallback {
        override fun onShowItemCallback(item: EmblemShowItem) {
            if(item is EmblemDetail) {
                val dialogFragment = EmblemGainDialog(item)
                dialogFragment.isCancelable = true
                // The gain dialog uses its own tag, so it and the detail dialog can be told apart
                // in the same manager.
                dialogFragment.show(fragment.childFragmentManager, "EMBLEM_GAIN")
            }
        }
    })
}

/**
 * When on, the tab gets the secondary colour and an accent underline as its bottom compound
 * drawable. When off, it gets grey text and a transparent indicator in the same slot.
 */
fun changeEmblemPortraitSwitch(switch: Boolean, tvSwitch: TextView) {
    tvSwitch.setTextColor(ContextCompat.getColor(appContext, if(switch) R.color.skin_secondary else R.color.color_666B71))
    tvSwitch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, if(switch) {
        ContextCompat.getDrawable(appContext, R.drawable.line_indicator_accent0)
    } else ContextCompat.getDrawable(appContext, R.drawable.line_indicator_transparent))
}

/**
 * Visibility comes from enable and the label from showBtnText. On click, isFetchFromApp is checked
 * first, so it wins if both flags are set. If neither flag is set, the click does nothing.
 */
fun showFetchEmblemBtnStatus(
    fragmentActivity: FragmentActivity,
    emblemBtnSettings: EmblemBtnSettings,
    tvOpsBtn: TextView
) {
    tvOpsBtn.visibility = if(emblemBtnSettings.enable) View.VISIBLE else View.GONE
    tvOpsBtn.text = emblemBtnSettings.showBtnText
    tvOpsBtn.setTextColor(ContextCompat.getColor(appContext, R.color.white))
    tvOpsBtn.setBackgroundResource(R.drawable.skin_shape_bing_detail_bg)
    tvOpsBtn.setOnClickListener {
        if(emblemBtnSettings.isFetchFromApp) {
            AppManager.getInstance().queryApp(appContext, emblemBtnSettings.appId, emblemBtnSettings.orgId, object: AppManager.GetAppFromMultiListener {
                // The error is reported through ErrorHandleUtil and then shown to the user in a
                // one-button alert.
                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg)
                    val alert = AtworkAlertDialog(fragmentActivity)
                    alert.hideDeadBtn()
                        .setContent(R.string.not_install_any_apps)
                        .setClickBrightColorListener { alert.dismiss() }
                        .show()
                }

                override fun onSuccess(app: App) {
                    // An app without bundles cannot be opened, so a title-less alert is shown.
                    // Otherwise the main bundle is opened through the same path used by search
                    // results.
                    if (app.mBundles.isEmpty()) {
                        val alert = AtworkAlertDialog(fragmentActivity)
                        alert.hideTitle()
                        alert.hideDeadBtn()
                            .setContent(R.string.App_205111)
                            .setClickBrightColorListener { alert.dismiss() }
                            .show()
                    } else {
                        SearchHelper.handleSearchResultCommonClick(fragmentActivity, "", app.mainBundle, SearchAction.DEFAULT, null)
                    }

                }

            })
        } else if(emblemBtnSettings.isFetchFromLink) {
            // Uses appContext rather than fragmentActivity, so openCommonWebView adds the new-task
            // flag unless that context is an Activity.
            openCommonWebView(appContext, emblemBtnSettings.link)
        }
    }
}

fun openCommonWebView(context: Context, url: String) {
    // Builds the web view intent with sharing disabled for the given url.
    val intent = WebViewActivity.getIntent(context, WebViewControlAction.newAction().setUrl(url).setNeedShare(false).setBackHome(true).setBackHome(false))

    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
    // Assigning flags replaces any flags the intent already carried.
    if(context !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
}
