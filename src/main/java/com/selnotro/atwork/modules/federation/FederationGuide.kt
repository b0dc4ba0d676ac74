/*
 * Decides when federation onboarding hints appear and records which ones have been shown, so each
 * appears once. A filtering query selects federations that are not yet initialized and not yet
 * marked as seen. Its result drives both a welcome banner, which lists those federations and saves
 * their serial numbers when closed, and a notice record. Three drill-in guide dialogs are anchored
 * to a view on its next pre-draw. Each shows only while its stored last-show time is not positive,
 * and stores the current time once shown, while a shared flag stops the star-user guide from being
 * scheduled again while one is pending or open.
 */
package com.selnotro.atwork.modules.federation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import com.velbevan.ktx.view.absoluteX
import com.velbevan.ktx.view.absoluteY
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.component.UnreadImageView
import com.selnotro.atwork.infrastructure.model.federation.Federation
import com.selnotro.atwork.infrastructure.shared.FederationPersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.getDp2px
import com.selnotro.atwork.modules.common.fragment.GuideDrillInPageDialogFragment
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.selnotro.atwork.modules.main.model.MainFlowEntryAction
import com.selnotro.atwork.modules.main.model.MainFlowEntryItem
import com.w6s.ctxApp

object FederationGuide {
// 防止星标联合用户引导重复弹出
private var federationStarUserShowGuidePoping = false

// 是否有当使用者从未打开过联合频道时，加深用户的引导
@JvmStatic
fun shouldShowFederationWelcomeGuide(): Boolean {
    // Passing true checks against the guide's seen list, while the notice check below passes false
    // and uses the notice's seen list.
    return getShouldShowFederationWelcomeNoticeOrGuideSerialNoList(true).isNotEmpty()
}

// 是否有当使用者从未打开过联合频道时，需要显示的欢迎页通知
@JvmStatic
fun shouldShowFederationWelcomeNotice(): Boolean {
    return getShouldShowFederationWelcomeNoticeOrGuideSerialNoList(false).isNotEmpty()
}

/**
 * 未初始化数据且从未展示过欢迎引导(或欢迎页通知)的联合组织
 */
@JvmStatic
fun getShouldShowFederationWelcomeNoticeOrGuideSerialNoList(isGuide: Boolean): Set<Federation> {
    val context = ctxApp
    // With auto-join enabled the result is always empty, so neither the welcome guide nor the
    // notice is ever offered.
    if (FederationConfig.isFederationAutoJoin()) {
        return setOf()
    }
    val noDataFederationList = FederationManager.queryDisplayAllFederationsOrNull(context)
            ?.filter { it.isNotInitialized(context) }
    // A null query result, no federations, or all of them already initialized all end here with an
    // empty set.
    if (noDataFederationList.isNullOrEmpty()) {
        return setOf()
    }
    val showedFederationWelcomePageFederationSerialNoList = if (isGuide) {
        FederationPersonalShareInfo.getFederationWelcomeGuideShowSerialNoList(context)
    } else {
        FederationPersonalShareInfo.getFederationWelcomeNoticeShowSerialNoList(context)
    }

    // When nothing has been recorded as seen yet, every uninitialized federation qualifies.
    if (showedFederationWelcomePageFederationSerialNoList.isNullOrEmpty()) {
        return noDataFederationList.toSet()
    }


    // Matching is by serial number; for example, uninitialized A, B and C with B already recorded
    // gives {A, C}.
    return noDataFederationList.filter {
        !showedFederationWelcomePageFederationSerialNoList.contains(it.serialNo)
    }.toSet()
}

@JvmStatic
fun checkFederationWelcomeGuide(vgWelcomeGuide: ViewGroup, tvWelcomeTip: TextView, ivRemote: ImageView) {
    if (!shouldShowFederationWelcomeGuide()) {
        vgWelcomeGuide.visibility = View.GONE
        return
    }
    val context = vgWelcomeGuide.context

    vgWelcomeGuide.visibility = View.VISIBLE
    // The set is fetched again here and captured by the close handler, so closing marks exactly
    // the federations named in the tip; one that qualifies later brings the banner back.
    val noLoadDataFederationList = getShouldShowFederationWelcomeNoticeOrGuideSerialNoList(true)
    // One federation shows its name in the tip; for example, three use the plural string with "3".
    if (1 == noLoadDataFederationList.size) {
        tvWelcomeTip.text = context.getString(R.string.invite_to_join_cross_enterprise_chat_channel, noLoadDataFederationList.single().showName)
    } else {
        tvWelcomeTip.text = context.getString(R.string.invite_to_join_cross_enterprise_chat_channels, noLoadDataFederationList.size.toString())
    }
    ivRemote.setOnClickListener {
        // Only the close button records the federations as seen; tapping the banner itself opens
        // the entry but leaves the banner eligible next time.
        FederationPersonalShareInfo.updateFederationWelcomeGuideShowSerialNoList(context, noLoadDataFederationList.map { it.serialNo })
        vgWelcomeGuide.visibility = View.GONE
    }
    vgWelcomeGuide.setOnClickListener { view ->
        (view.context as? Activity)?.let {
            onFederationEntryRoute(it)
        }
    }
}



// 将当前应显示欢迎页通知的联合组织记录为已显示
@JvmStatic
fun checkUpdateFederationWelcomeNoticeShowSerialNoList() {
    val context = ctxApp
    val noLoadDataFederationList = getShouldShowFederationWelcomeNoticeOrGuideSerialNoList(false)
    // Records the serial numbers that qualify for the notice at this moment, using the same
    // filtering as the check above.
    FederationPersonalShareInfo.updateFederationWelcomeNoticeShowSerialNoList(context, noLoadDataFederationList.map { it.serialNo })
}


@JvmStatic
fun doCheckFederationShowGuide(anchorView: View) {
    val context = anchorView.context
    // Any positive stored time means the guide was shown before, so it appears at most once per
    // stored record.
    if (0 < FederationPersonalShareInfo.getFederationGuideLastShowTime(context)) {
        return
    }

    val fragment = GuideDrillInPageDialogFragment()
    fragment.setGuideContent(R.string.guide_tip_click_federation)
    fragment.drillReferenceCenter(
        anchorView.absoluteX,
        anchorView.absoluteY,
        anchorView.width + 10f.getDp2px(),
        anchorView.width
    )
    (anchorView.context as? FragmentActivity)?.supportFragmentManager?.let {
        fragment.show(it, GuideDrillInPageDialogFragment::class.java.simpleName)
        FederationPersonalShareInfo.updateFederationGuideLastShowTime(anchorView.context, TimeUtil.getCurrentTimeInMillis())
    }
}

@JvmStatic
fun doCheckFederationStarUserShowGuide(anchorView: View) {
    val context = anchorView.context
    if (0 < FederationPersonalShareInfo.getFederationStarUserGuideLastShowTime(context)) {
        // No dialog will follow, so the flag is cleared here; otherwise every later star-user
        // check would return early.
        federationStarUserShowGuidePoping = false
        return
    }

    val fragment = GuideDrillInPageDialogFragment()
    fragment.setGuideContent(R.string.guide_tip_click_star_federation_user)
    fragment.drillReferenceCenter(
        anchorView.absoluteX,
        anchorView.absoluteY,
        anchorView.width + 10f.getDp2px(),
        anchorView.width
    )
    // Dismissal clears the flag so the check can be scheduled again, after which the stored time
    // stops any repeat.
    fragment.setOnDismissListener {
        federationStarUserShowGuidePoping = false
    }
    (anchorView.context as? FragmentActivity)?.supportFragmentManager?.let {
        fragment.show(it, GuideDrillInPageDialogFragment::class.java.simpleName)
        FederationPersonalShareInfo.updateFederationStarUserGuideLastShowTime(
            anchorView.context,
            TimeUtil.getCurrentTimeInMillis()
        )
    }
}

@JvmStatic
fun doCheckFederationSwitchShowGuide(anchorView: View) {
    val context = anchorView.context
    if (0 < FederationPersonalShareInfo.getFederationSwitchGuideLastShowTime(context)) {
        return
    }

    val fragment = GuideDrillInPageDialogFragment()
    fragment.setGuideContent(R.string.guide_tip_click_federation_switch)
    fragment.drillReferenceCenter(
        anchorView.absoluteX,
        anchorView.absoluteY,
        anchorView.width + 10f.getDp2px(),
        anchorView.width
    )
    (anchorView.context as? FragmentActivity)?.supportFragmentManager?.let {
        fragment.show(it, GuideDrillInPageDialogFragment::class.java.simpleName)
        FederationPersonalShareInfo.updateFederationSwitchGuideLastShowTime(anchorView.context, TimeUtil.getCurrentTimeInMillis())
    }
}

@JvmStatic
fun checkFederationShowGuide(isVisible: () -> Boolean, itemView: View) {
    if (!isVisible()) {
        return
    }
    if (itemView.visibility != View.VISIBLE) {
        return
    }
    // For an UnreadImageView the dialog is anchored on its inner icon rather than on the whole
    // item.
    val anchorView = if (itemView is UnreadImageView) {
        itemView.iconView
    } else {
        itemView
    }
    // Deferring to pre-draw lets the anchor's absolute position and width reflect its layout
    // before the dialog is placed.
    anchorView.doOnPreDraw { doCheckFederationShowGuide(anchorView) }
}

@JvmStatic
fun checkFederationStarUserShowGuide(anchorView: View, height: Int) {
    if (federationStarUserShowGuidePoping) {
        return
    }
    if (anchorView.visibility != View.VISIBLE) {
        return
    }

    // The flag is set before deferring, so repeated calls made before the pre-draw runs schedule
    // only one guide.
    federationStarUserShowGuidePoping = true
    anchorView.doOnPreDraw { doCheckFederationStarUserShowGuide(anchorView) }
}

@JvmStatic
fun checkFederationSwitchShowGuide(anchorView: View) {
    if (anchorView.visibility != View.VISIBLE) {
        return
    }
    anchorView.doOnPreDraw { doCheckFederationSwitchShowGuide(anchorView) }
}

@JvmStatic
fun checkFederationShowGuide(
    isVisible: () -> Boolean,
    mainFlowEntryItemList: List<MainFlowEntryItem>,
    viewGroupAllLayoutFlowInTitleBar: List<View>,
) {
    if (!isVisible()) {
        return
    }
    // The entry's index is used to pick the matching title-bar view; for example, FEDERATION at
    // index 2 anchors on the third view.
    val federationShowGuidePosition = mainFlowEntryItemList.indexOfFirst { it.mainFlowEntryAction === MainFlowEntryAction.FEDERATION }
    if (-1 == federationShowGuidePosition) {
        return
    }
    // If the view list is shorter than the entry list, the guide is skipped rather than throwing.
    val anchorView = viewGroupAllLayoutFlowInTitleBar.getOrNull(federationShowGuidePosition) ?: return
    // The other overload calls isVisible again and also requires the anchor to be VISIBLE.
    checkFederationShowGuide(isVisible, anchorView)
}
}
