/*
 * Holds the state of one bing's detail screen in LiveData: the bing itself, a full list of replies
 * plus confirmation entries, and a reply-only list. Repository flows run upstream on
 * Dispatchers.IO and are collected in viewModelScope, while LiveData writes are posted in new
 * coroutines on Dispatchers.Main. Replies load in a chain: queryLocalBingReply reads stored
 * replies, compatBingOpt merges confirmations and publishes both lists, then
 * alsoFetchBingRepliesRemote pages the server from the local count. Attachment replies appear in
 * the full list first, are handed to a job kept per attachment id, and are sent through replyBing
 * once a media id is set.
 */
package com.selnotro.atwork.modules.bing.vm

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velbevan.db.service.repository.BingReplyRepositoryV2
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.bing.requestJson.BasicBingReplyReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingOptReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyFileReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyImageReq
import com.selnotro.atwork.api.sdk.bing.requestJson.BingReplyVoiceReq
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.upload.model.response.MediaUploadResultResponseJson
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.repository.BingDetailRepository
import com.selnotro.atwork.modules.bing.repository.BingMainRepository
import com.google.gson.Gson
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingAttachment
import com.w6s.model.bing.BingReply
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class BingDetailVM: ViewModel() {

    /**
     * One repository per view model instance. Every server call goes through it except deleteBing,
     * which uses BingMainRepository.
     */
    private val repository: BingDetailRepository = BingDetailRepository()

    /**
     * Null until a fetch succeeds; refreshBingDetail writes it on the main thread and never writes
     * null.
     */
    internal val _bing = MutableLiveData<Bing?>()
    val bing: LiveData<Bing?> = _bing

    /**
     * Replies plus confirmation entries. The update paths read this value, change the same
     * ArrayList in place and post it again, so observers can receive the instance they already
     * hold.
     */
    internal val _allReplyList = MutableLiveData<ArrayList<BingReply>>()
    val allReplyList: LiveData<ArrayList<BingReply>> = _allReplyList

    /**
     * Real replies only, with no confirmation entries.
     */
    private val _onlyReplyList = MutableLiveData<ArrayList<BingReply>>()
    val onlyReplyList: LiveData<ArrayList<BingReply>> = _onlyReplyList


    @JvmField
    internal val attachmentDataMap = HashMap<String, MutableLiveData<BingAttachment>>()
    /**
     * Upload job for each attachment id, written together with attachmentDataMap, so a second send
     * under the same id replaces both entries.
     */
    private val attachmentJob = HashMap<String, Job>()

    /**
     * Always asks the server and shows no progress dialog; isFromPush reaches only the error
     * handler.
     */
    fun loadBingDetail(activity: FragmentActivity, bingId: String?, isFromPush: Boolean) {
        fetchBingRemote(activity, bingId, null, isFromPush)
    }

    /**
     * Does nothing when the bing is not in BingManagerV2's cache. The requested state is the
     * inverse of the cached flag.
     */
    fun starBing(activity: FragmentActivity, bingId: String?) {
        val bingInCache = BingManagerV2.INSTANCE.getBingInCache(bingId) ?: return

        val isStar = !(bingInCache.isStarred)
        val progressDialog = ProgressDialogHelper(activity)

        progressDialog.show()

        val starBingFlow = repository.starBing(activity, bingId, isStar)
        starBingFlow
            .flowOn(Dispatchers.IO)
            .onEach(starBingOnEach(bingInCache, isStar, this, progressDialog, activity, bingId))
            .catch {
                // Passing a null bing only dismisses the dialog, so the shown detail stays as it
                // was.
                refreshBingDetail(null, progressDialog)

                val failedToastResId = if (isStar) {
                    R.string.bing_star_fail
                } else {
                    R.string.bing_unstar_fail
                }

                showToastOnMain(activity.getString(failedToastResId))
            }
            .launchIn(viewModelScope)
    }

    /**
     * A null bing queries with an empty id. Each emission goes to compatBingOpt, which also starts
     * a remote paging chain.
     */
    fun queryLocalBingReply(bing: Bing?) {
        val queryBingReplyFlow = if (bing == null) {
            repository.queryBingReplies("")
        } else {
            repository.queryBingReplies(bing.bingId ?: "")
        }

        queryBingReplyFlow
            .flowOn(Dispatchers.IO)
            .onEach { compatBingOpt(bing, it) }
            .launchIn(viewModelScope)
    }

    // confirmations are shown as pseudo replies in the full list only
    internal fun compatBingOpt(bing: Bing?, localReplyList: ArrayList<BingReply>) {
        // A copy, so the confirmation entries added below stay out of localReplyList, which
        // becomes the reply-only list.
        val allReplyList = ArrayList<BingReply>()
        allReplyList.addAll(localReplyList)

        if (bing != null) {
            val confirmList = bing.confirmList
            if (confirmList != null) {
                for (member in confirmList) {
                    val reply = BingReply().apply {
                        // Ids are random, so these entries get new ids on every call.
                        replyId = UUID.randomUUID().toString()
                        bingId = bing.bingId
                        timestamp = member.confirmTime
                        // The raw JSON holds the confirming member's id, with an empty string when
                        // it is null.
                        bingReplyRaw = Gson().toJson(BingOptReq(member.id.orEmpty()))
                        replyBingType = "opsRead"
                    }

                    allReplyList.add(reply)
                }
            }
        }

        if (allReplyList.size > 1)
            allReplyList.sortWith(compareByDescending { it.timestamp })

        refreshAllListOnMain(allReplyList)
        refreshOnlyReplyListOnMain(localReplyList)

        // Paging starts after the replies already stored: with 12 local replies, the first request
        // uses offset 12.
        alsoFetchBingRepliesRemote(bing?.bingId, localReplyList.size)
    }

    /**
     * Each call collects one page and may start the next call, so a long thread is fetched as a
     * chain of separate flows.
     */
    internal fun alsoFetchBingRepliesRemote(bingId: String?, offset: Int) {
        val alsoFetchBingRepliesRemoteFlow = repository.fetchBingRepliesRemote(bingId, offset)

        alsoFetchBingRepliesRemoteFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                // Before any list has been published, a new empty list is used.
                var allReplyList = _allReplyList.value
                if (allReplyList == null) {
                    allReplyList = arrayListOf()
                }

                var onlyReplyList = _onlyReplyList.value
                if (onlyReplyList == null) {
                    onlyReplyList = arrayListOf()
                }

                val afterFetchReplyList = ArrayList<BingReply>().apply {
                    it.forEach {
                        // Each fetched reply gets this bing's id, or an empty string when bingId
                        // is null.
                        this.add(it.convertToBingReply().apply { this.bingId = bingId.orEmpty() })
                    }
                }

                afterFetchReplyList.reverse()

                // The whole page is stored, including replies that the next step drops from the
                // lists as duplicates.
                BingReplyRepositoryV2.getInstance().batchInsertBingReply(afterFetchReplyList)
                // several loads may be under way (the detail asks on each bing it shows): a reply that
                // another load already put in the lists is not added again
                afterFetchReplyList.removeAll { fetched -> onlyReplyList.any { it.replyId == fetched.replyId } }

                // At offset 0 the fetched page joins both lists, which are then sorted newest
                // first, confirmations included. Later pages are sorted newest first, put at the
                // front of the full list and appended to the reply-only list.
                if (offset == 0) {
                    allReplyList.addAll(afterFetchReplyList)
                    onlyReplyList.addAll(afterFetchReplyList)
                    allReplyList.sortWith(compareByDescending { it.timestamp })
                    onlyReplyList.sortWith(compareByDescending { it.timestamp })

                } else {
                    if (afterFetchReplyList.size > 1)
                        afterFetchReplyList.sortWith(compareByDescending { it.timestamp })

                    // For later pages, e.g. offset 62, the sorted page goes to index 0 of the full
                    // list without re-sorting the rest.
                    allReplyList.addAll(0, afterFetchReplyList)
                    onlyReplyList.addAll(afterFetchReplyList)
                }

                refreshOnlyReplyListOnMain(onlyReplyList)
                refreshAllListOnMain(allReplyList)

                // a full page means there may be more replies to fetch
                if (it.size >= 50)
                    // Example: 50 replies at offset 12 lead to a request at offset 62. A page of
                    // fewer than 50 ends the chain.
                    alsoFetchBingRepliesRemote(bingId, offset + 50)
            }
            .catch(alsoFetchBingRepliesRemoteCatch())
            .launchIn(viewModelScope)
    }


    /**
     * isAfterUpload is true when called from uploadSuccess or checkSumSuccess, whose reply
     * replyBingFileAttachment already put in the full list.
     */
    fun replyBing(context: Context, bingReply: BingReply, isAfterUpload: Boolean) {

        repository.replyBing(context, bingReply)
            .flowOn(Dispatchers.IO)
            .onEach {
                var allList = _allReplyList.value
                if (allList == null) {
                    allList = arrayListOf()
                }

                var onlyReplyList = _onlyReplyList.value
                if (onlyReplyList == null) {
                    onlyReplyList = arrayListOf()
                }

                // an uploaded attachment reply is already in the full list
                if (!isAfterUpload) {
                    allList.add(0, it)
                }

                // The reply-only list always gets the server's returned reply and is then sorted
                // newest first. The full list is not re-sorted.
                onlyReplyList.add(0, it)

                refreshAllListOnMain(allList)
                if (onlyReplyList.size > 1)
                    onlyReplyList.sortWith(compareByDescending { it.timestamp })
                refreshOnlyReplyListOnMain(onlyReplyList)
            }
            .catch(replyBingCatch())
            .launchIn(viewModelScope)
    }

    /**
     * Does nothing when the live data holds no attachment. The reply appears only in the full list
     * here; it reaches the reply-only list when replyBing succeeds.
     */
    fun replyBingFileAttachment(context: Context, bingReply: BingReply, attachmentLiveData: MutableLiveData<BingAttachment>) {
        val attachment = attachmentLiveData.value
        if (attachment != null) {
            var allList = allReplyList.value
            if (allList == null) {
                allList = arrayListOf()
            }

            allList.add(0, bingReply)

            refreshAllListOnMain(allList)
            attachmentDataMap[attachment.attachmentId] = attachmentLiveData
            // The job runs on IO and is given this view model so it can report the upload result
            // back.
            val job = viewModelScope.launch(Dispatchers.IO) { replyBingFileAttachmentJob(attachment, context, this@BingDetailVM, bingReply) }
            attachmentJob[attachment.attachmentId] = job
        }
    }

    /**
     * The result is handled by confirmBingOnEach and failures by confirmBingCatch, both built from
     * the arguments shown.
     */
    fun confirmBing(context: Context, domainId: String?) {
        repository.confirmBing(context, domainId)
            .flowOn(Dispatchers.IO)
            .onEach(confirmBingOnEach(domainId, context))
            .catch(confirmBingCatch())
            .launchIn(viewModelScope)
    }

    fun readBing(context: Context, domainId: String?) {
        repository.readBing(context, domainId)
            .flowOn(Dispatchers.IO)
            .onEach(readBingOnEach(domainId, context))
            .catch(readBingCatch())
            .launchIn(viewModelScope)
    }

    /**
     * Both success and failure actions run in new coroutines on Dispatchers.Main.
     */
    fun recallBing(context: Activity, bingId: String?) {
        val recallBingFlow = repository.recallBing(context, bingId)

        recallBingFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                viewModelScope.launch(Dispatchers.Main) { recallBingAction(context, bingId) }
            }
            .catch {
                viewModelScope.launch(Dispatchers.Main) { recallBingCatchAction() }
            }
            .launchIn(viewModelScope)
    }

    fun deleteBing(context: Activity, bingId: String) {
        // Deletion goes through a new BingMainRepository with a one-item id list.
        val deleteBingFlow = BingMainRepository().deleteBings(context, arrayListOf(bingId))

        deleteBingFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                viewModelScope.launch(Dispatchers.Main) { deleteBingAction(context, bingId) }
            }
            .catch {
                viewModelScope.launch(Dispatchers.Main) { deleteBingCatchAction() }
            }
            .launchIn(viewModelScope)
    }


    /**
     * The value changes later, on the main thread, so reading _allReplyList right after this call
     * can still give the old list.
     */
    fun refreshAllListOnMain(allReplyList: ArrayList<BingReply>?) {
        viewModelScope.launch(Dispatchers.Main) { this@BingDetailVM._allReplyList.value = allReplyList }
    }

    fun refreshOnlyReplyListOnMain(onlyReplyList: ArrayList<BingReply>) {
        viewModelScope.launch(Dispatchers.Main) { this@BingDetailVM._onlyReplyList.value = onlyReplyList }
    }

    /**
     * progressDialog is null when called from loadBingDetail.
     */
    private fun fetchBingRemote(activity: Activity, bingId: String?, progressDialog: ProgressDialogHelper?, isFromPush: Boolean) {
        val getBingRemoteFlow = repository.fetchBingRemote(bingId)

        getBingRemoteFlow
            .flowOn(Dispatchers.IO)
            .onEach {
                refreshBingDetail(it, progressDialog)
            }
            .catch(fetchBingRemoteCatch(isFromPush, activity))
            .launchIn(viewModelScope)
    }


    /**
     * A null bing only dismisses the dialog and leaves _bing unchanged; a loaded one is also kept in
     * BingManagerV2's cache, which the star and read/unread screens read.
     */
    internal fun refreshBingDetail(bing: Bing?, progressDialog: ProgressDialogHelper?) {
        viewModelScope.launch(Dispatchers.Main) {
            progressDialog?.dismiss()
            bing?.let { BingManagerV2.INSTANCE.saveOrUpdateBingCache(it); this@BingDetailVM._bing.value = it }
        }
    }

    internal fun updateUploadAttachmentOnMain(it : BingAttachment) {
        viewModelScope.launch(Dispatchers.Main) { updateUploadAttachmentOnMainAction(it, this@BingDetailVM) }
    }

    /**
     * A result that is not MediaUploadResultResponseJson is ignored: the attachment status stays
     * as it was and no reply is sent.
     */
    internal fun uploadSuccess(context: Context, it: HttpResult, attachment: BingAttachment, bingReply: BingReply) {
        val result: MediaUploadResultResponseJson? = it.resultResponse as? MediaUploadResultResponseJson
        result?.let {
            attachment.attachmentMediaId = it.mediaId
            attachment.fileStatus = FileStatus.NOT_DOWNLOAD

            bingReply.bingAttachment = attachment
            // Resetting the timestamp to send time makes the reply sort to the top once it is
            // sent.
            bingReply.timestamp = TimeUtil.getCurrentTimeInMillis()
            updateMediaId(bingReply, it.mediaId)
            replyBing(context, bingReply, true)
        }
    }

    /**
     * Same steps as uploadSuccess, with the media id given directly instead of read from an upload
     * result.
     */
    internal fun checkSumSuccess(context: Context, mediaId: String, attachment: BingAttachment, bingReply: BingReply) {
        attachment.attachmentMediaId = mediaId
        attachment.fileStatus = FileStatus.NOT_DOWNLOAD


        bingReply.bingAttachment = attachment
        bingReply.timestamp = TimeUtil.getCurrentTimeInMillis()
        updateMediaId(bingReply, mediaId)
        replyBing(context, bingReply, true)
    }

    /**
     * Rewrites the reply's raw JSON with the media id. The class is picked from replyBingType, and
     * any type other than "file" or "image" is parsed as voice. When parsing gives null, the raw
     * JSON stays unchanged.
     */
    private fun updateMediaId(bingReply: BingReply, mediaId : String) {
        val targetClass: Class<out BasicBingReplyReq?> = when (bingReply.replyBingType) {
            "file" -> {
                BingReplyFileReq::class.java
            }
            "image" -> {
                BingReplyImageReq::class.java
            }
            else -> {
                BingReplyVoiceReq::class.java
            }
        }
        val bingReplyReq: BasicBingReplyReq? = Gson().fromJson(bingReply.bingReplyRaw, targetClass)
        bingReplyReq?.mediaId = mediaId
        bingReplyReq?.let {
            val rawData = Gson().toJson(it)
            bingReply.bingReplyRaw = rawData
        }
    }

    /**
     * Only marks the attachment failed and posts it; no reply is sent.
     */
    internal fun uploadFail(attachment: BingAttachment) {
        attachment.fileStatus = FileStatus.SEND_FAIL

        updateUploadAttachmentOnMain(attachment)
    }

    /**
     * The toast is shown from a coroutine on Dispatchers.Main, so this can be called from IO code.
     */
    internal fun showToastOnMain(toastMsg: String) {
        viewModelScope.launch(Dispatchers.Main) { showToastOnMainAction(toastMsg) }
    }

}
