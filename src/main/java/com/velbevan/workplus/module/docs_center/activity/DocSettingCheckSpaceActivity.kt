/*
 * Shows a tabbed settings screen for checking space, with one page per kind of space. The tab
 * titles come from the same string array that DocOpsActivity uses, and the pages appear in the
 * order initFragments adds them; an organization switch is passed to each page with the current
 * org code.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.velbevan.workplus.nanxing.R
import com.prirator.model.DocShower
import com.prirator.ui.setting.DocSettingCheckSpaceFragment

class DocSettingCheckSpaceActivity : DocCenterBaseActivity() {

    private val fragmentList = ArrayList<DocSettingCheckSpaceFragment>()

    override fun renameFileDialog(docShower: DocShower, adapterType: String) {
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_doc_setting_check_space
    }


    override fun initViews() {
        ivTransferList?.visibility = View.INVISIBLE
        ivMore?.visibility = View.INVISIBLE
    }

    override fun initListener() {

    }

    override fun getTabTitleList(): ArrayList<String> {
        val titles = ArrayList<String>()
        val names = resources.getStringArray(R.array.name_doc_check_space_tab_title)
        titles.addAll(names)
        return titles
    }

    override fun initFragments() {
        // Each page is told its kind only by this string; these pages get no arguments bundle.
        fragmentList.add(DocSettingCheckSpaceFragment("employee"))
        fragmentList.add(DocSettingCheckSpaceFragment("custom and org"))
    }

    override fun getFragmentList(): List<Fragment> {
        return fragmentList
    }

    override fun onOrgSwitch() {
        fragmentList.forEach {
            it.onOrganizationSwitched(currentSelectedOrgCode)
        }
    }

}
