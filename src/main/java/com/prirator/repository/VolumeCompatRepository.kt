/*
 * Keeps a live list of document volumes for one owner code, built from the local volume table,
 * associate rows and discussion groups, and refreshes that table from the server. loadLocalCompat
 * builds the list from the database and publishes it on the main thread, then by default calls
 * callCompatApiList. That call fetches settings, volumes and associates, rewrites the tables, and
 * rebuilds the list with sync off so it does not loop. Hidden flags come from volumeSettingsList,
 * which stays empty until a settings fetch succeeds, so the first local load hides nothing. The
 * delete, settings and create calls update the server first, then the database and the shared
 * list.
 */
package com.prirator.repository

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import com.velbevan.db.service.repository.DiscussionRepository
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat
import com.selnotro.atwork.api.sdk.auth.util.EncryptHelper
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionType
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.prirator.R
import com.prirator.api.DocsApiService
import com.prirator.api.request.DocCommonReq
import com.prirator.api.request.VolumeSettingsReq
import com.prirator.api.resp.DocAssociateResp
import com.prirator.api.resp.VolumeListResp
import com.prirator.api.resp.VolumeResp
import com.prirator.api.resp.VolumeSettingResp
import com.prirator.data.DocDaoManager
import com.prirator.exception.DocError
import com.prirator.model.Volume
import com.prirator.model.VolumeSetting
import com.prirator.utli.toastMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class VolumeCompatRepository(request: DocCommonReq) : DocListRepository(request) {

    /**
     * The one list observers see; it is only ever given new values on the main thread.
     * loadLocalCompat declares a local with the same name, which is why it writes here through
     * this@VolumeCompatRepository.
     */
    private var volumeCompatList = MediatorLiveData<ArrayList<Volume>>()

    /**
     * Hide flags per volume type, read only through isHidden; it is replaced wholesale on each
     * successful settings fetch.
     */
    private var volumeSettingsList = ArrayList<VolumeSetting>()

    fun getCompatList(): MediatorLiveData<ArrayList<Volume>> = volumeCompatList

    /**
     * The three requests run in order. A DocError from any one skips the rest and the rebuild, so
     * earlier writes, such as new settings, stay while the shown list keeps its old content.
     */
    private suspend fun callCompatApiList(req: DocCommonReq) {
        try {
            DocsApiService.instance.getVolumeSettings(req).apply {
                parseHttpResult(this, VolumeSettingResp::class.java)
                // Set before the tables are rewritten, so the rebuild at the end already uses the
                // new hide flags.
                volumeSettingsList = (this.resultResponse as VolumeSettingResp).result
            }
            DocsApiService.instance.getVolumes(req).apply {
                parseHttpResult(this, VolumeListResp::class.java)
                val res = (this.resultResponse as VolumeListResp)
                // Needs req.activity to be non-null.
                PersonalShareInfo.getInstance().setDocCustomerVolumeEnable(req.activity!!, req.ownerCode, res.result.customVolumeEnable)
                // Delete-then-insert replaces this owner's volume rows with the server's list;
                // associates are cleared separately below.
                DocDaoManager.instance.volumeDao().deleteVolumes(req.ownerCode)
                DocDaoManager.instance.volumeDao().batchInsertVolumes(res.result.volumeList)
            }
            DocsApiService.instance.getAssociates(req).apply {
                parseHttpResult(this, DocAssociateResp::class.java)
                val resp = (this.resultResponse as DocAssociateResp)
                resp.result.getAssociates().forEach {
                    // Flags every associate with 1 before it goes through the same batch insert as
                    // regular volumes.
                    it.associate = 1
                }
                DocDaoManager.instance.volumeDao().deleteAssociates(req.ownerCode)
                DocDaoManager.instance.volumeDao().batchInsertVolumes(resp.result.getAssociates())
            }
            // sync is false here so the rebuild does not start another fetch.
            loadLocalCompat(req, false)
        } catch (e: DocError) {
            // 接口出错时忽略，保留本地数据
        }
    }

    /**
     * @sync true 加载完本地数据后，是否进一步同步接口数据
     * */
    suspend fun loadLocalCompat(req: DocCommonReq, sync: Boolean = true) {
        /*
         * 获取讨论组版本列表
         * */
        val discussionList = DiscussionRepository.getInstance().queryDiscussionsByOrgId(req.ownerCode).mapTo(ArrayList()) {
            // Turns each discussion of the owner into a Volume so it can be sorted with the real
            // volumes.
            Volume().apply {
                volumeId = it.mDiscussionId
                // These type strings are the keys later passed to isHidden; for example a TEMPLATE
                // discussion is hidden only by a "template_discussion" setting in the common
                // branch.
                this.volumeType = when (it.mType) {
                    DiscussionType.SYSTEM, DiscussionType.INTERNAL_ORG -> "org_discussion"
                    DiscussionType.TEMPLATE -> "template_discussion"
                    else -> "discussion"
                }

                // Throws if the discussion has no compatible org code.
                this.ownerCode = it.orgCodeCompatible!!
                name = it.mName
                pinyin = it.mPinyin
            }
        }

        /*
         * 筛选完毕后的最终列表
         * */
        val finalList = ArrayList<Volume>()
        /*
         * 返回的合作空间、部门空间和个人空间
         * */
        val dbVolumeCompatList = DocDaoManager.instance.volumeDao().queryVolumes(req.ownerCode)

        /*
         * 用于容纳自定义空间部分的列表
         * */
        val volumeCompatList = ArrayList<Volume>()

        // One customer gets a grouped layout; everyone else gets a single pinyin-sorted list with
        // the org volume on top.
        if (CustomerHelper.isRfchina(req.activity)) {
            sortRfChinaList(req, dbVolumeCompatList, finalList, discussionList)
        } else {
            sortCommonList(req, finalList, dbVolumeCompatList, volumeCompatList, discussionList)
        }

        // LiveData.value may only be set on the main thread, hence the switch.
        withContext(Dispatchers.Main) { this@VolumeCompatRepository.volumeCompatList.value = finalList }

        if (!sync) return
        callCompatApiList(req)
    }

    /**
     * 定制客户产品版本
     */
    private fun sortRfChinaList(
        req: DocCommonReq,
        dbVolumeCompatList: ArrayList<Volume>,
        finalList: ArrayList<Volume>,
        discussionList: ArrayList<Volume>
    ) {
        // 把部门空间挑出来
        val org = dbVolumeCompatList.firstOrNull { it.volumeType == "org" }

        // Associates are bucketed by type; associates of any other type are left out of the
        // result.
        val flatAssociates = ArrayList<Volume>()
        val discussions = ArrayList<Volume>()
        val orgs = ArrayList<Volume>()

        // The owner's own org volume goes first in orgs, before any org associates.
        org?.let { orgs.add(it) }
        val employees = arrayListOf<Volume>()

        DocDaoManager.instance.volumeDao().queryAssociates(req.ownerCode).forEach {
            if (it.volumeType == "custom" && !isHidden("custom")) {
                flatAssociates.add(it)
            }
            if (it.volumeType == "discussion" && !isHidden("discussion")) {
                discussions.add(it)
            }
            if (it.volumeType == "org" && !isHidden("org")) {
                orgs.add(it)
            }
            if (it.volumeType == "employee" && !isHidden("employee")) {
                employees.add(it)
            }
        }

        // 不隐藏自定义空间，那就进行排序操作
        if (!isHidden("custom")) {
            // When custom is hidden, this whole block is skipped, so the database volumes are left
            // out as well, not only the custom associates.
            dbVolumeCompatList.addAll(flatAssociates)

            // 移除部门空间和职员空间
            val removeOrg = dbVolumeCompatList.firstOrNull { it.volumeType == "org" }
            // The org already sits in orgs. The employee row from the table is dropped, so the
            // employees group holds only employee associates.
            dbVolumeCompatList.remove(removeOrg)

            val removeEmployee = dbVolumeCompatList.firstOrNull { it.volumeType == "employee" }
            dbVolumeCompatList.remove(removeEmployee)

            if (dbVolumeCompatList.size > 1) {
                // Descending sort then reverse gives ascending order: pinyin b, a, c becomes c, b,
                // a, then a, b, c.
                dbVolumeCompatList.sortByDescending { it.pinyin }
            }

            // 反转为按拼音升序
            dbVolumeCompatList.reverse()

            finalList.addAll(dbVolumeCompatList)
        }

        // One flag, "org_discussion", gates the whole discussion group. The group takes in all
        // local discussions plus the discussion associates that passed the "discussion" check.
        if (!isHidden("org_discussion")) {
            // 没有隐藏讨论组，就加讨论组空间进去，进行排序整理
            discussionList.addAll(discussions)
            if (discussionList.size > 1) {
                discussionList.sortByDescending { it.pinyin }
            }
            discussionList.reverse()
            // Final order: volumes and custom associates, then discussions, then orgs, then
            // employees.
            finalList.addAll(discussionList)
        }

        // 未隐藏部门空间，列表展示
        if (!isHidden("org")) {

            if (orgs.size > 1) {
                orgs.sortByDescending { it.pinyin }
            }
            orgs.reverse()
            finalList.addAll(orgs)
        }

        if (!isHidden("employee")) {

            // 未隐藏职员空间，列表展示
            if (employees.size > 1) {
                employees.sortByDescending { it.pinyin }
            }
            employees.reverse()
            finalList.addAll(employees)
        }
    }

    /**
     * 通用产品版本
     */
    private fun sortCommonList(
        req: DocCommonReq,
        finalList: ArrayList<Volume>,
        dbVolumeCompatList: ArrayList<Volume>,
        volumeCompatList: ArrayList<Volume>,
        discussionList: List<Volume>
    ) {
        // 没有隐藏部门空间按照之前的逻辑就要排到列表第一项
        if (!isHidden("org")) {

            // 把部门空间挑出来，置顶
            dbVolumeCompatList.firstOrNull { it.volumeType == "org" }?.let { finalList.add(it) }

        }

        // 不管部门空间有没有隐藏，都需要把部门空间和职员空间移除出原来的列表
        val org = dbVolumeCompatList.firstOrNull { it.volumeType == "org" }
        // Runs whether or not org is hidden, so the org row never appears twice and the employee
        // row from the table is always dropped.
        dbVolumeCompatList.remove(org)
        val employee = dbVolumeCompatList.firstOrNull { it.volumeType == "employee" }
        dbVolumeCompatList.remove(employee)

        volumeCompatList.addAll(dbVolumeCompatList)

        val associates = DocDaoManager.instance.volumeDao().queryAssociates(req.ownerCode)
        // Associates are added unfiltered; custom and employee ones are removed after merging.
        volumeCompatList.addAll(associates)

        // Each discussion is checked against its own mapped type string.
        discussionList.forEach {
            if (!isHidden(it.volumeType)) {
                volumeCompatList.add(it)
            }
        }

        // 通过拼音进行排序整理
        if (volumeCompatList.size > 1) {
            // Same descending-then-reverse trick as above, giving ascending pinyin.
            volumeCompatList.sortByDescending { it.pinyin }
        }

        // 反转为按拼音升序
        volumeCompatList.reverse()

        finalList.addAll(volumeCompatList)

        // This filter also drops custom volumes that came from the database table, not only
        // associates.
        if (isHidden("custom")) {
            // 把自定义空间移除
            finalList.removeAll(finalList.filter { it.volumeType == "custom" })
        }

        if (isHidden("employee")) {
            // 把职员空间移除
            finalList.removeAll(finalList.filter { it.volumeType == "employee" })
        }

    }

    /**
     * Encrypts the password into the JSON params and writes them onto req, which changes the
     * caller's request object.
     */
    suspend fun deleteVolume(req: DocCommonReq, pwd: String, activity: Activity) {
        try {
            val params = JSONObject().also {
                it.put("password", EncryptHelper.getEncryptedPwd(activity, null, pwd))
            }.toString()
            req.apply { this.params = params }
            DocsApiService.instance.deleteVolume(req).apply {
                parseHttpResult(this)

                /*
                * 本地删除
                * */
                DocDaoManager.instance.volumeDao().deleteVolume(req.volumeId)
                // Local row removal happens first; the list is then edited in place and assigned
                // back so observers are notified.
                withContext(Dispatchers.Main) {
                    /*
                    * 移除
                    * */
                    volumeCompatList.value = volumeCompatList.value?.let {
                        // If no entry has the id, remove(null) leaves the list unchanged.
                        it.remove(it.firstOrNull { il -> il.volumeId == req.volumeId })
                        it
                    }

                    activity.setResult(Activity.RESULT_OK)

                    if (req.dismissActivity) {
                        activity.finish()
                    }

                    // Uses req.activity, not the activity parameter, and needs it to be non-null.
                    toastMessage(req.activity!!.getString(R.string.doc_ops_success))
                }
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

    suspend fun setVolumeSetting(req: DocCommonReq, settingContent: VolumeSettingsReq, compat: WorkplusSwitchCompat, volume: Volume) {
        try {
            val params = JSONObject().also {
                // The three flags are sent together in one ops request.
                try {
                    it.put("show_watermark", settingContent.showWatermark)
                    it.put("readonly", settingContent.readOnly)
                    it.put("shareable", settingContent.shareable)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }.toString()
            req.apply { this.params = params }
            DocsApiService.instance.doFileByOps(req).apply {
                parseHttpResult(this)
                // Uses plain let, so the block also runs when no entry matches; each write is
                // null-guarded and the database is updated only for a found entry.
                volumeCompatList.value?.firstOrNull { it.volumeId == req.volumeId }.let {
                    // Watermark is stored as "show" when on and as an empty string when off.
                    it?.watermark = if (settingContent.showWatermark) "show" else ""
                    it?.readonly = settingContent.readOnly
                    it?.shareable = settingContent.shareable
                    if (it != null) {
                        DocDaoManager.instance.volumeDao().insertOrUpdateVolume(it)
                    }
                }

                withContext(Dispatchers.Main) {
                    // The switch is toggled only after the server accepts, so a failed call leaves
                    // it as it was.
                    compat.toggle()
                    // The passed volume is updated as well, since it may be a different object
                    // from the list entry.
                    volume.watermark = if (settingContent.showWatermark) "show" else ""
                    volume.readonly = settingContent.readOnly
                    volume.shareable = settingContent.shareable
                    volume
                }
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

    /**
     * Creates a volume on the server, stores the returned one, and rebuilds the list from the
     * database without fetching again.
     */
    suspend fun onNewShareSpace(req: DocCommonReq) {
        try {
            DocsApiService.instance.createVolume(req).apply {
                parseHttpResult(this, VolumeResp::class.java)
                (this.resultResponse as VolumeResp).volume.let {
                    /*
                    * 本次插入
                    * */
                    DocDaoManager.instance.volumeDao().insertOrUpdateVolume(it)
                    loadLocalCompat(req, false)
                    withContext(Dispatchers.Main) {
                        toastMessage(req.activity!!.getString(R.string.doc_new_share_space_success))
                    }
                }
            }
        } catch (e: DocError) {
            e.showCommonErrorToast()
        }
    }

    /**
     * A type with no setting, or an empty settings list, counts as visible; with settings [custom
     * hidden], isHidden("custom") is true and isHidden("org") is false.
     */
    private fun isHidden(type: String): Boolean {
        if (ListUtil.isEmpty(volumeSettingsList)) return false
        return volumeSettingsList.firstOrNull { it.type == type }?.hidden ?: false
    }
}
