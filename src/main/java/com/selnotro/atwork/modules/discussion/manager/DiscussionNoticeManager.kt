/*
 * Keeps the latest discussion notice message for each discussion in an in-memory map backed by
 * JSON in PersonalShareInfo, and decides whether a notice banner should be shown.
 * checkShowDiscussionNotice first looks for a cached message through getLatestDiscussionNotice. If
 * none is found, it queries the discussion on the IO dispatcher and compares the user's join time,
 * the notice time and the last read time; otherwise it defers to shouldNotice. Showing a notice
 * fills the banner, stores the delivery id in the view tag and calls
 * updateLatestDiscussionNoticeRead, which records the read time and, when the id matches, marks
 * the cached message LocalRead and saves it.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.notify.DiscussionNotifyMessage
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.chat.dao.ChatDaoService
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.modules.discussion.shouldNotice
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.utils.ChatMessageHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object DiscussionNoticeManager : IDiscussionNoticeManager {

    /**
     * Keyed by discussion id. setLatestDiscussionNotice and clearLatestDiscussionNotice change
     * this map and the stored JSON together, while getLatestDiscussionNotice only fills it from
     * the stored JSON.
     */
    private val latestDiscussionNotice = HashMap<String, DiscussionNoticeMessage>()


    /**
     * 显示最新的讨论组通知
     */
    fun checkShowDiscussionNotice(discussionId: String, status: ReadStatus? = null, discussionNoticeView: View, tvPostDiscussionNoticeLabel: TextView, discussionNoticeContent: TextView) {

        val context = discussionNoticeView.context
        // A null result means no notice message is known locally, either in the map or in the
        // stored JSON, so the discussion data itself is queried instead.
        val latestDiscussionNoticeMsg = getLatestDiscussionNotice(context, discussionId)

        if (null == latestDiscussionNoticeMsg) {
            val discussionFlow = DiscussionManager.getInstance().queryDiscussionFlow(context, discussionId)
            discussionFlow
                .flowOn(Dispatchers.IO)
                .onEach {

                    // If the current user has no member entry, or its joinTime is missing or not
                    // numeric, this emission shows nothing.
                    val selfDiscussionMember = it.mMemberList.firstOrNull { User.isYou(context, it.userId) }
                    val joinTime = selfDiscussionMember?.joinTime?.toLongOrNull() ?: run {
                        Logger.d("[discussionTodo]", "joinTime -> null")
                        return@onEach
                    }
                    Logger.d("[discussionTodo]", "joinTime -> ${joinTime} noticeTime -> ${it.mNoticeTime}  PersonalShareInfo.getInstance().getLatestReadDiscussionNoticeTime(context, discussionId) -> ${PersonalShareInfo.getInstance().getLatestReadDiscussionNoticeTime(context, discussionId)}")
                    // Only a notice set before the user joined passes this check. For example,
                    // join 2000 and notice 1500 continues, while notice 2500 is skipped here.
                    if (joinTime > it.mNoticeTime) {
                        val latestReadDiscussionNoticeTime = PersonalShareInfo.getInstance().getLatestReadDiscussionNoticeTime(context, discussionId)
                        // The notice is shown only if it has not been read since it was set. Read
                        // time 1000 with notice 1500 shows it; read time 1600 hides it.
                        if (latestReadDiscussionNoticeTime < it.mNoticeTime) {
                            // Discussion data carries no delivery id, so the banner tag becomes
                            // null and checkUpdateLatestDiscussionNoticeRead will later ignore it.
                            val discussionNotice = ShowDiscussionNotice(it.mOwner.mUserId, it.mOwner.mDomainId, it.mDiscussionId, it.mNotice, null)
                            showDiscussionNotice(discussionNoticeView,  tvPostDiscussionNoticeLabel, discussionNoticeContent, discussionNotice)
                            // No message id is passed, so only the read time is stored and no
                            // cached message is flagged.
                            updateLatestDiscussionNoticeRead(context, discussionId, readTime = TimeUtil.getCurrentTimeInMillis())
                        }
                    }
                }
                .catch {
                    // Failures in the query or in the block above are logged, and the flow ends
                    // without showing the banner.
                    Logger.e("[discussionTodo]", "[discussionTodo] error -> ${Log.getStackTraceString(it)}")
                }
                .launchIn(context.getCoroutineScope())
        } else {
            context.getCoroutineScope().launch {
                // A status passed by the caller takes precedence over the cached message's own
                // read flag.
                val readState = status ?: latestDiscussionNoticeMsg.read
                if (shouldNotice(latestDiscussionNoticeMsg, readState)) {
                    val discussionNotice = ShowDiscussionNotice(latestDiscussionNoticeMsg.operator.userId, latestDiscussionNoticeMsg.operator.domainId, latestDiscussionNoticeMsg.discussionId, latestDiscussionNoticeMsg.text, latestDiscussionNoticeMsg.deliveryId)
                    showDiscussionNotice(discussionNoticeView,  tvPostDiscussionNoticeLabel, discussionNoticeContent, discussionNotice)
                    // Passing the delivery id lets the cached message be set to LocalRead and
                    // written back to storage.
                    updateLatestDiscussionNoticeRead(context, discussionId, noticeMessageId = latestDiscussionNoticeMsg.deliveryId, readTime = TimeUtil.getCurrentTimeInMillis())
                }
            }
        }
    }

    /**
     * 获取最新的讨论组通知消息
     */
    override fun getLatestDiscussionNotice(context: Context, discussionId: String): DiscussionNoticeMessage? {
        var latestDiscussionNoticeMsg = latestDiscussionNotice[discussionId]

        if (null != latestDiscussionNoticeMsg) {
            return latestDiscussionNoticeMsg
        }

        // Falls back to the persisted JSON when the map has nothing, for example after the process
        // restarts.
        val latestDiscussionNoticeMsgJson = PersonalShareInfo.getInstance().getLatestDiscussionNoticeNotifyMessage(context, discussionId)

        if (null != latestDiscussionNoticeMsgJson) {
            // A failed conversion, or a message that is not a DiscussionNotifyMessage, returns
            // null and leaves the map unchanged.
            val postMessage = MessageCovertUtil.covertJsonToMessage(latestDiscussionNoticeMsgJson)
            if (null != postMessage && postMessage is DiscussionNotifyMessage) {
                latestDiscussionNoticeMsg = postMessage.convertDiscussionNoticeChangeMessage(context)

                if (null != latestDiscussionNoticeMsg) {
                    latestDiscussionNotice[discussionId] = latestDiscussionNoticeMsg
                    return latestDiscussionNoticeMsg
                }

            }
        }
        return null
    }

    /**
     * 更新最新的讨论组通知消息为已读
     */
    override fun updateLatestDiscussionNoticeRead(context: Context, discussionId: String, checkVisible: Boolean, noticeMessageId: String?, readTime: Long) {

        // When checkVisible is false, the write happens only if the context is a BaseActivity
        // reporting itself visible; any other context returns early with nothing stored.
        if (!checkVisible) {
            val isVisible = (context as? BaseActivity)?.isVisible() ?: false
            Logger.d("[discussionTodo]", "[discussionTodo]  updateLatestDiscussionNoticeRead isVisible -> ${isVisible} ")
            if (!isVisible) {
                return
            }
        }


        // The read time is stored even when no message id is given.
        PersonalShareInfo.getInstance().updateLatestReadDiscussionNoticeTime(context, discussionId, readTime)

        // Without an id, recording the time is all that happens.
        noticeMessageId ?: return

        val latestDiscussionNoticeMsg = getLatestDiscussionNotice(context, discussionId)
        latestDiscussionNoticeMsg?.let {

            // Only the matching delivery is flagged, so an older id cannot mark a newer cached
            // notice as read.
            if (it.deliveryId == noticeMessageId) {
                it.read = ReadStatus.LocalRead
                LogUtil.d("[discussionTodo]", "[discussionTodo]  updateLatestDiscussionNoticeRead noticeMessageId -> ${noticeMessageId} read: ${it.read}")
                // Saving rewrites both the map and the stored JSON, so the LocalRead flag also
                // reaches storage.
                setLatestDiscussionNotice(context, it)
            }
        }
    }

    private fun showDiscussionNotice(view: View, tvPostDiscussionNoticeLabel: TextView, discussionNoticeContent: TextView, discussionNotice: ShowDiscussionNotice) {
        // Destructuring follows the constructor order of ShowDiscussionNotice.
        val (ownerId, ownerDomainId, discussionId, noticeContent, noticeMessageId) = discussionNotice

        LogUtil.d("[discussionTodo]", "[discussionTodo]  showDiscussionNotice noticeContent -> ${noticeContent} ")
        view.run {
            val context = view.context
            // Line breaks are removed so the notice reads as one line, for example title + ":" +
            // "a\nb" becomes title + ":ab".
            discussionNoticeContent.text = context.getString(R.string.title_group_notice) + ":" + noticeContent.replace("\n", "")

            // Fills the label with the owner's readable name, using post_title_group_notice as the
            // title holder.
            ContactShowNameHelper.setReadableNames(SetReadableNameParams
                .newSetReadableNameParams()
                .setUserId(ownerId)
                .setDomainId(ownerDomainId)
                .setDiscussionId(discussionId)
                .setTextView(tvPostDiscussionNoticeLabel)
                .setTitleHolder(context.getString(R.string.post_title_group_notice))
                .setTextView(tvPostDiscussionNoticeLabel))

            // The tag holds the delivery id, or null, and is read back by
            // checkUpdateLatestDiscussionNoticeRead.
            setTag(noticeMessageId)
            visibility = View.VISIBLE
        }
    }

    /**
     * Called when a discussion no longer has a notice: it drops the cached message and downgrades
     * the session preview.
     */
    override fun notifyDiscussionNoticeEmpty(context: Context, discussionId: String) {

        DiscussionNoticeManager.clearLatestDiscussionNotice(context, discussionId)

        val sessionSafely = ChatSessionDataWrap.getInstance().getSessionSafely(discussionId, null)
        // If the session's last message is shown as a notice, it is switched to Text, saved and
        // the session list is refreshed.
        if (null != sessionSafely && Session.ShowType.Notice == sessionSafely.lastMessageShowType) {
            sessionSafely.lastMessageShowType = Session.ShowType.Text
            ChatDaoService.getInstance().sessionRefresh(sessionSafely)
            SessionRefreshHelper.notifyRefreshSession()
        }

        ChatMessageHelper.notifyDiscussionNoticeEmpty(discussionId)
    }

    override fun clearLatestDiscussionNotice(context: Context, discussionId: String) {
        latestDiscussionNotice.remove(discussionId)

        // Storing null removes the JSON, so later lookups return null and
        // checkShowDiscussionNotice falls back to the discussion query.
        PersonalShareInfo.getInstance().setLatestDiscussionNoticeNotifyMessage(context, discussionId, null)
    }


    //通知栏可见且带有消息 id 时, 更新已读时间
    override fun checkUpdateLatestDiscussionNoticeRead(context: Context, discussionId: String, discussionNoticeView: View) {
        val noticeMessageId = discussionNoticeView.tag

        // A null tag, which is what banners built from discussion data carry, or a hidden banner
        // skips the update.
        if (discussionNoticeView.visibility == View.VISIBLE && noticeMessageId is String) {
            // Passing true for checkVisible skips the activity visibility check, since the
            // banner's own visibility was just checked.
            updateLatestDiscussionNoticeRead(context, discussionId, true, noticeMessageId, TimeUtil.getCurrentTimeInMillis())
        }
    }

    override fun setLatestDiscussionNoticeAndSyncLocalRead(context: Context, newDiscussionNoticeMessage: DiscussionNoticeMessage) {

        // A read time at or after delivery marks the new message read. For example, read 5000 with
        // delivery 4000 gives LocalRead, while delivery 6000 keeps its current status.
        if (PersonalShareInfo.getInstance().getLatestReadDiscussionNoticeTime(context, newDiscussionNoticeMessage.discussionId) >= newDiscussionNoticeMessage.deliveryTime) {
            newDiscussionNoticeMessage.read = ReadStatus.LocalRead
        }

        LogUtil.d("[discussionTodo]", "[discussionTodo]  setLatestDiscussionNotice newDiscussionNoticeMessage noticeMessageId-> ${newDiscussionNoticeMessage.deliveryId} read: ${newDiscussionNoticeMessage.read}")
        setLatestDiscussionNotice(context, newDiscussionNoticeMessage)

    }

    override fun setLatestDiscussionNotice(context: Context, discussionNoticeMessage: DiscussionNoticeMessage) {
        val discussionId = discussionNoticeMessage.discussionId
        latestDiscussionNotice[discussionId] = discussionNoticeMessage

        // Serialized with coverMessageToJsonWithLocalData under the discussion id;
        // getLatestDiscussionNotice converts it back.
        PersonalShareInfo.getInstance().setLatestDiscussionNoticeNotifyMessage(context, discussionNoticeMessage.discussionId, MessageCovertUtil.coverMessageToJsonWithLocalData(discussionNoticeMessage))
    }

    /**
     * Passes a null status so the cached message's own read flag decides.
     */
    fun checkShowDiscussionNotice(discussionId: String, discussionNoticeView: View, tvPostDiscussionNoticeLabel: TextView, discussionNoticeContent: TextView) {
        checkShowDiscussionNotice(discussionId, null, discussionNoticeView, tvPostDiscussionNoticeLabel, discussionNoticeContent)
    }


    /**
     * Holds what the banner needs; noticeMessageId is null when built from discussion data rather
     * than from a notice message.
     */
    data class ShowDiscussionNotice(val ownerId: String, val ownerDomainId: String, val discussionId: String, val noticeContent: String, val noticeMessageId : String?)
}
