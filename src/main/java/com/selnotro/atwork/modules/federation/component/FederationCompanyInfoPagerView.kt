/*
 * Page view that lists a federation user's details within one federation company as a vertical
 * stack of ContactInfoItemView rows. refreshData stores the user and company, empties the row
 * container and rebuilds it, so calling it again replaces the rows rather than adding to them.
 * Rows appear in the order name, job title, mobile, email, and each is added only when its value
 * is present. getViewTitle reports the company's display name.
 */
package com.selnotro.atwork.modules.federation.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.selnotro.atwork.databinding.ItemPagerviewFederationCompanyInfoBinding
import com.selnotro.atwork.infrastructure.model.federation.FederationCompany
import com.selnotro.atwork.infrastructure.model.federation.FederationUser
import com.selnotro.atwork.modules.contact.component.ContactInfoItemView
import com.selnotro.atwork.utils.AtworkUtil

class FederationCompanyInfoPagerView : LinearLayout {
    constructor(context: Context) : super(context) {
        binding = ItemPagerviewFederationCompanyInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ItemPagerviewFederationCompanyInfoBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Assigned by each constructor, which inflates the layout and attaches it to this view.
     */
    private lateinit var binding: ItemPagerviewFederationCompanyInfoBinding
    private var federationUser: FederationUser? = null
    private var federationCompany: FederationCompany? = null

    fun refreshData(federationUser: FederationUser, federationCompany: FederationCompany) {
        this.federationUser = federationUser
        this.federationCompany = federationCompany

        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        binding.tabItemLayout.removeAllViews()
        checkNameItemView()
        checkJobTitleItemView(federationCompany)
        checkMobileItemView(federationCompany)
        checkEmailItemView(federationCompany)
    }

    private fun checkJobTitleItemView(federationCompany: FederationCompany) {
        // Skipped when the complete job-title string is empty; the label text comes from
        // AtworkUtil.getAliasI18n.
        if (federationCompany.getCompleteJobTitles().isNotEmpty()) {
            val jobTitleItemItemView = ContactInfoItemView(context)
            jobTitleItemItemView.setInfoData(AtworkUtil.getAliasI18n("职位"), federationCompany.getCompleteJobTitles())
            jobTitleItemItemView.revertTvInfoValueUI()
            val itemViewLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            binding.tabItemLayout.addView(jobTitleItemItemView, itemViewLp)
        }
    }

    private fun checkNameItemView() {
        // refreshData has just set this from a non-null argument, so when called from there this
        // row is always added.
        federationUser?.let {
            val nameItemView = ContactInfoItemView(context)
            nameItemView.setInfoData(AtworkUtil.getAliasI18n("姓名"), it.showName)
            nameItemView.revertTvInfoValueUI()
            val itemViewLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            binding.tabItemLayout.addView(nameItemView, itemViewLp)
        }
    }

    private fun checkEmailItemView(federationCompany: FederationCompany) {
        // takeIf turns an empty email into null, so a null email and an empty one both skip the
        // row.
        val email = federationCompany.email?.takeIf { it.isNotEmpty() }
        email?.let {
            val emailItemView = ContactInfoItemView(context)
            emailItemView.setInfoData(AtworkUtil.getAliasI18n("邮箱"), it)
            // Unlike the name and job-title rows, email and mobile rows register a listener on
            // their value instead of calling revertTvInfoValueUI.
            emailItemView.registerEmailListenerRefreshUI(it)
            val itemViewLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            binding.tabItemLayout.addView(emailItemView, itemViewLp)
        }
    }

    private fun checkMobileItemView(federationCompany: FederationCompany) {
        // Uses the same null-or-empty filter as the email row.
        val mobile = federationCompany.mobile?.takeIf { it.isNotEmpty() }
        mobile?.let {
            val mobileItemView = ContactInfoItemView(context)
            mobileItemView.setInfoData(AtworkUtil.getAliasI18n("手机"), it)
            mobileItemView.registerMobileListenerAndRefreshUI(it)
            val itemViewLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            binding.tabItemLayout.addView(mobileItemView, itemViewLp)
        }
    }

    /**
     * Returns an empty string until refreshData has supplied a company.
     */
    fun getViewTitle(): String {
        return federationCompany?.showName ?: ""
    }
}
