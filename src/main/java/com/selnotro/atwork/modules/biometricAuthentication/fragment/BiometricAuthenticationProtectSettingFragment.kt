/*
 * Shows the biometric lock scope page: a header with two choices (NONE or START_CLIENT) and, under
 * it, a list of per-module switches that appears only while the choice is not NONE. A refresh
 * reads the current choice from BiometricAuthentication, redraws the header icons, rebuilds
 * dataList and tells the adapter to redraw. A header tap writes the new choice through
 * PersonalShareInfo and then runs the same refresh. When the domain biometric setting is FORCE,
 * header taps are ignored and the current option shows a disabled tick. findViews must bind the
 * views, and initData must create the adapter, before any refresh or listener runs.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.CommonUsingSetting
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.biometricAuthentication.BiometricAuthentication
import com.selnotro.atwork.modules.biometricAuthentication.adapter.BiometricAuthenticationProtectSettingAdapter
import com.selnotro.atwork.modules.biometricAuthentication.model.BiometricAuthenticationProtectSettingType
import com.selnotro.atwork.modules.circle.ColleagueCircleConfig
import com.selnotro.atwork.modules.common.component.CommonItemView
import com.selnotro.atwork.modules.email.W6sAppEmail
import com.selnotro.atwork.modules.wallet_1.util.WalletHelper
import com.selnotro.atwork.modules.workbench.manager.WorkbenchManager
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

/**
 * 生物识别密码锁设置页
 */
class BiometricAuthenticationProtectSettingFragment : BackHandledFragment() {

    /**
     * Title bar views come from the fragment layout, while the protect options below come from
     * headerView, which is inflated separately and handed to the adapter as its header.
     */
    private lateinit var headerView: View
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvRightest: TextView
    private lateinit var rvSettingList: RecyclerView
    private lateinit var tvNeedProtectTip: TextView
    private lateinit var ivNoNeedProtect: ImageView
    private lateinit var ivNoNeedProtectSelect: ImageView
    private lateinit var ivNeedProtect: ImageView
    private lateinit var ivNeedProtectSelect: ImageView
    private lateinit var llNoNeedProtect: View
    private lateinit var llNeedProtect: View

    /**
     * Created in initData; registerListener and doRefresh both use it, so calling either one
     * earlier throws for an uninitialized lateinit.
     */
    private lateinit var adapter: BiometricAuthenticationProtectSettingAdapter
    /**
     * Passed to the adapter by reference, so refreshProtectItemList clears and refills this same
     * list instead of replacing it, and changes appear after notifyDataSetChanged.
     */
    private val dataList = ArrayList<BiometricAuthenticationProtectItemType>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_biometric_authentication_protect_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initUI needs the views bound by findViews, and initData must create the
        // adapter before registerListener and doRefresh use it.
        initUI()
        initData()
        registerListener()
        doRefresh()
    }

    private fun doRefresh() {
        refreshProtectSettingUI()
        refreshProtectItemList()
        adapter.notifyDataSetChanged()
    }

    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvRightest = view.findViewById(R.id.title_bar_common_right_text)
        rvSettingList = view.findViewById(R.id.rvSettingList)

        // Inflated with no parent, so the header is not attached to any view until initData passes
        // it to adapter.addHeaderView.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.component_header_biometric_authtication_protect_setting, null)
        tvNeedProtectTip = headerView.findViewById(R.id.tvNeedProtectTip)
        ivNoNeedProtect = headerView.findViewById(R.id.ivNoNeedProtect)
        ivNoNeedProtectSelect = headerView.findViewById(R.id.ivNoNeedProtectSelect)
        ivNeedProtect = headerView.findViewById(R.id.ivNeedProtect)
        ivNeedProtectSelect = headerView.findViewById(R.id.ivNeedProtectSelect)
        llNoNeedProtect = headerView.findViewById(R.id.llNoNeedProtect)
        llNeedProtect = headerView.findViewById(R.id.llNeedProtect)
    }

    private fun initUI() {
        tvTitle.text = getStrings(R.string.biometric_authentication)
    }

    private fun initData() {
        adapter = BiometricAuthenticationProtectSettingAdapter(dataList)
        adapter.addHeaderView(headerView)
        rvSettingList.adapter = adapter
    }

    /**
     * Rebuilds the module rows in the order they are added; under NONE the list stays empty and
     * only the header shows. IM, CONTACT, APP, ME and FAVORITE are always added; the other rows
     * depend on feature checks. Example: workbench not legal, red envelope on, circle off, no
     * email scope and dropbox off give IM, CONTACT, APP, ME, WALLET, FAVORITE.
     */
    private fun refreshProtectItemList() {
        dataList.clear()

        if (BiometricAuthenticationProtectSettingType.NONE == BiometricAuthentication.getBiometricAuthenticationProtectSetting()) {
            return
        }

        dataList.add(BiometricAuthenticationProtectItemType.IM)
        dataList.add(BiometricAuthenticationProtectItemType.CONTACT)
        if (WorkbenchManager.isCurrentOrgWorkbenchLegal()) {
            dataList.add(BiometricAuthenticationProtectItemType.WORKBENCH)
        }
        dataList.add(BiometricAuthenticationProtectItemType.APP)
        dataList.add(BiometricAuthenticationProtectItemType.ME)
        if (WalletHelper.isRedEnvelopeEnable()) {
            dataList.add(BiometricAuthenticationProtectItemType.WALLET)
        }
        if (ColleagueCircleConfig.enableColleagueCircle()) {
            dataList.add(BiometricAuthenticationProtectItemType.CIRCLE)
        }
        if (W6sAppEmail.hasEmailScope(ctxApp)) {
            dataList.add(BiometricAuthenticationProtectItemType.EMAIL)
        }
        dataList.add(BiometricAuthenticationProtectItemType.FAVORITE)
        if (AtworkConfig.OPEN_DROPBOX) {
            dataList.add(BiometricAuthenticationProtectItemType.DROPBOX)
        }
    }

    /**
     * Exactly one of the two options gets its selected image and tick, and the tip text shows only
     * while protection is on. The chosen option's tick goes through a handle method so that a
     * forced domain setting draws it as disabled.
     */
    private fun refreshProtectSettingUI() {
        if (BiometricAuthenticationProtectSettingType.NONE == BiometricAuthentication.getBiometricAuthenticationProtectSetting()) {
            tvNeedProtectTip.visibility = View.GONE
            ivNoNeedProtect.setImageResource(R.mipmap.w6s_skin_img_bio_no_need_protected_selected)
            handleNoNeedProtectSelect()
            ivNeedProtect.setImageResource(R.mipmap.w6s_skin_img_bio_need_protected_unselected)
            ivNeedProtectSelect.setImageResource(R.mipmap.w6s_skin_img_icon_unselected)
        } else {
            tvNeedProtectTip.visibility = View.VISIBLE
            ivNoNeedProtect.setImageResource(R.mipmap.w6s_skin_img_bio_no_need_protected_unselected)
            ivNoNeedProtectSelect.setImageResource(R.mipmap.w6s_skin_img_icon_unselected)
            ivNeedProtect.setImageResource(R.mipmap.w6s_skin_img_bio_need_protected_selected)
            handleNeedProtectSelect()
        }
    }

    /**
     * Runs only while need-protect is the current choice; under FORCE the tick uses the disabled
     * image because the choice cannot be changed.
     */
    private fun handleNeedProtectSelect() {
        if (forcedBioAuthSetting()) {
            ivNeedProtectSelect.setImageResource(R.mipmap.w6s_skin_img_icon_selected_disable)
        } else {
            ivNeedProtectSelect.setImageResource(R.mipmap.w6s_skin_img_icon_selected)
        }
    }

    private fun handleNoNeedProtectSelect() {
        if (forcedBioAuthSetting()) {
            ivNoNeedProtectSelect.setImageResource(R.mipmap.w6s_skin_img_icon_selected_disable)
        } else {
            ivNoNeedProtectSelect.setImageResource(R.mipmap.w6s_skin_img_icon_selected)
        }
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Reads the switch before any change: a checked switch means the item is protected, so the
        // tap removes it; otherwise the tap adds it. The switch is not flipped here, and
        // notifyDataSetChanged rebinds the rows after the change is stored.
        adapter.setOnClickItemSwitchBtnListener(object : OnClickItemSwitchBtnListener {
            override fun onClick(commonItemView: CommonItemView, position: Int) {
                val item = dataList[position]

                if (commonItemView.switchBtn.isChecked) {
                    BiometricAuthentication.unselectBiometricAuthenticationProtectContent(item)
                } else {
                    BiometricAuthentication.selectBiometricAuthenticationProtectContent(item)
                }

                adapter.notifyDataSetChanged()
            }
        })

        // Both options store the setting's int value and then call doRefresh, so the header icons
        // and the list follow the stored value.
        llNoNeedProtect.setOnClickListener {
            if (forcedBioAuthSetting()) {
                return@setOnClickListener // 强制设置, 不响应
            }

            PersonalShareInfo.getInstance().setBiometricAuthenticationProtectSetting(ctxApp, BiometricAuthenticationProtectSettingType.NONE.intValue())
            doRefresh()
        }
        llNeedProtect.setOnClickListener {
            if (forcedBioAuthSetting()) {
                return@setOnClickListener // 强制设置, 不响应
            }

            // Choosing START_CLIENT makes the following doRefresh fill the module rows again.
            PersonalShareInfo.getInstance().setBiometricAuthenticationProtectSetting(ctxApp, BiometricAuthenticationProtectSettingType.START_CLIENT.intValue())
            doRefresh()
        }
    }



    /**
     * True only when the domain biometric setting resolves to FORCE; it blocks both header options
     * and switches the tick to the disabled image.
     */
    private fun forcedBioAuthSetting(): Boolean {
        return CommonUsingSetting.FORCE == DomainSettingsManager.getInstance().handleBiometricAuthenticationSetting()
    }

    /**
     * Handles both the system back press and the title bar arrow: it finishes the page, then
     * returns false.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return false
    }
}
