/*
 * Opens the docs center in a move or selection mode and builds its tab pages from the launch
 * intent. onCreate adjusts the extras first: when the intent carries shared media it forces mode 1
 * and stores the first message, then reads the mode and select limit before the superclass runs.
 * initFragments picks pages by moveMode, either one directory page for mode 3 or a personal page
 * plus a shared-space page, each given the same extras bundle as arguments. Organization switches
 * are forwarded to every page, and employee lookups from the pages go through EmployeeManager.
 */
package com.velbevan.workplus.module.docs_center.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.Employee.EmployeeAsyncNetService
import com.selnotro.atwork.databinding.ActivityDocOpsBinding
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.file.getMediaMessagesFromAndroidIntent
import com.prirator.api.request.DocIntentParams
import com.prirator.model.DocShower
import com.prirator.ui.inter.IEmployeeListListener
import com.prirator.ui.inter.IEmployeeQueryedListener
import com.prirator.ui.protal.DocDirFragment
import com.prirator.ui.protal.DocsCenterPortalBaseFragment
import com.prirator.ui.protal.MyDocsFragment
import com.prirator.ui.protal.ShareSpaceAndAssociateFragment
import java.io.Serializable

class DocOpsActivity : DocCenterBaseActivity() {

    /**
     * The launch extras, used as the arguments of every page built in initFragments; mode 3 also
     * writes extra keys into it.
     */
    private var bundle: Bundle? = null

    private val fragmentList = ArrayList<DocsCenterPortalBaseFragment>()

    private val binding: ActivityDocOpsBinding by binding(ActivityDocOpsBinding::bind)

    override fun renameFileDialog(docShower: DocShower, adapterType: String) {
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_doc_ops
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Media handed over by another app through the Android intent; for example, two shared
        // items force mode 1 and only the first is kept as the message to save.
        val mediaList = getMediaMessagesFromAndroidIntent(intent)
        if (mediaList?.isNotEmpty() == true) {
            intent.putExtra("INTENT_MOVE_MODE", 1)
            intent.putExtra("INTENT_DOC_SAVE_MESSAGE", mediaList.first() as Serializable)
        }
        // Read after the media check so the extras already include the forced mode and message.
        bundle = intent.extras
        moveMode = intent.getIntExtra("INTENT_MOVE_MODE", 0)
        // Defaults to 9 only when the extra is absent; startActivityForResult always writes it, so
        // its default selectMax of -1 arrives here as -1.
        maxSelectCount = intent.getIntExtra("INTENT_SELECT_MAX", 9)
        LogUtil.e("maxSelectCount $maxSelectCount")
        // Called after the fields are set, so any override the superclass runs during creation
        // already sees them.
        super.onCreate(savedInstanceState)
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

        // Answers page lookups of an employee by user id and org code; only a successful query
        // replies to the caller, and a network failure leaves it without a reply.
        val listener = object : IEmployeeListListener {
            override fun OnEmployeeQuery(
                userId: String,
                orgCode: String,
                listener: IEmployeeQueryedListener?
            ) {
                EmployeeManager.getInstance().queryEmp(this@DocOpsActivity, userId, orgCode, object : EmployeeAsyncNetService.QueryEmployeeInfoListener {
                    override fun onSuccess(employee: Employee) {
                        listener?.OnEmployeeQueryed(employee)
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                    }

                })
            }
        }

        when (moveMode) {

            // Mode 3 shows a single directory page, so the tab strip is hidden.
            3 -> {
                binding.apply {
                    tlDocs.visibility = View.GONE
                }
                // Mode 3 requires INTENT_DOC_OPS_PARAMS in the extras, or the non-null assertion
                // throws; only the four copied fields reach the page, under INTENT_PARAMS.
                val docIntentParams = bundle?.getParcelable<DocIntentParams>("INTENT_DOC_OPS_PARAMS")!!
                val params = DocIntentParams().apply {
                    displayName = docIntentParams.displayName
                    volumeId = docIntentParams.volumeId
                    volumeType = docIntentParams.volumeType
                    ownerCode = docIntentParams.ownerCode
                }
                bundle?.putParcelable("INTENT_PARAMS", params)
                bundle?.putBoolean("INTENT_DOC_DIR_SHOW_SET_HEADER", false)
                bundle?.putBoolean("INTENT_IS_GLOBAL_SEARCH", false)
                bundle?.putBoolean("INTENT_HIDE_TITLE_BAR", true)
                val docDirFragment = DocDirFragment(moveMode).apply { arguments = bundle }
                fragmentList.add(docDirFragment)
            }

            else -> {
                // Both pages receive the same bundle instance as their arguments.
                val myDocsFragment = MyDocsFragment(null, listener, moveMode).apply { arguments = bundle }
                fragmentList.add(myDocsFragment)

                val shareSpaceAndAssociateFragment = ShareSpaceAndAssociateFragment(null, listener, moveMode).apply { arguments = bundle }
                fragmentList.add(shareSpaceAndAssociateFragment)
            }
        }
    }

    override fun getFragmentList(): List<Fragment> {
        return fragmentList
    }

    override fun onOrgSwitch() {
        fragmentList.forEach {
            it.onOrganizationSwitched(currentSelectedOrgCode)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        fun startActivity(context: Context, message: ChatPostMessage?, moveMode: Int) {
            val intent = Intent(context, DocOpsActivity::class.java)
            intent.putExtra("INTENT_MOVE_MODE", moveMode)
            message?.let {
                intent.putExtra("INTENT_DOC_SAVE_MESSAGE", message)
            }
            context.startActivity(intent)
        }

        @JvmOverloads
        fun startActivityForResult(fragment: Fragment, requestCode: Int, moveMode: Int, selectMax: Int = -1) {
            val intent = Intent(fragment.context, DocOpsActivity::class.java)
            intent.putExtra("INTENT_MOVE_MODE", moveMode)
            intent.putExtra("INTENT_SELECT_MAX", selectMax)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
