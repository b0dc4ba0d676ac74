/*
 * Models a chat message that carries a task notification, built either from a Task for sending or
 * from a received JSON-style map. newSendTaskMessage fills the fields from the Task through
 * buildTaskMessageByTask, adds sender and delivery data, and marks the message as sending.
 * getTaskTypeMessageFromJson goes the other way: Gson builds the instance, then each "task_" key
 * of the body is copied onto the fields. getChatBody writes the same keys back out, and
 * getSessionShowTitle picks the summary text from mTaskOperation. Construction always stamps a
 * delivery time and a random delivery id.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat

import android.content.Context
import com.selnotro.atwork.infrastructure.R
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.w6s.base.BasicApplication
import java.util.HashMap
import java.util.UUID

/**
 * The fields below are read and written directly by the builder, the parser and the title logic,
 * and the public accessors expose them as they are.
 */
class TaskTypeMessage : ChatPostMessage() {

    /**
     * Expiry instant in milliseconds. getSessionShowTitle subtracts mRemindTrigger from it to get
     * the reminder lead time. The parser reads it from a Double and truncates it to Long.
     */
    @Expose
    private var mExpireTime: Long = 0

    @Expose
    private var mOpenness = false

    /**
     * Reminder instant on the same millisecond scale as mExpireTime. Only the difference between
     * the two is used for display.
     */
    @Expose
    private var mRemindTrigger: Long = 0

    /**
     * Only makes the superclass clone public. This override adds no copying of its own, so the
     * lists held here are whatever the superclass copy leaves them as.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone():Any {
        return super.clone()
    }

    @Expose
    private var mCollaboratorIds: ArrayList<String> = ArrayList()

    @Expose
    private var mAssignerId = ""

    @Expose
    private var mKeeperId = ""

    @Expose
    private var mOperatorId = ""

    @Expose
    private var mOperatorAvatar = ""

    @Expose
    private var mKeeperAvatar = ""

    @Expose
    private var mTaskId = ""

    @Expose
    private var mTopic = ""

    @Expose
    private var mDomain = ""

    @Expose
    private var mFollowerIds: ArrayList<String> = ArrayList()

    @Expose
    private var mAssigneeIds: ArrayList<String> = ArrayList()

    @Expose
    private var mKeeperName = ""

    @Expose
    private var mOperatorName = ""

    /**
     * Chooses the branch in getSessionShowTitle. The values that match are the operation constants
     * in the companion. The empty default, or any other string, falls through to the generic
     * title.
     */
    @Expose
    private var mTaskOperation = ""

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * message. The other list getters behave the same way.
     */
    fun getMCollaboratorIds(): ArrayList<String> {
        return mCollaboratorIds
    }

    /**
     * Keeps the caller's list reference. Later changes made through that reference show up in
     * getChatBody.
     */
    fun setMCollaboratorIds(mCollaboratorIds: ArrayList<String>) {
        this.mCollaboratorIds = mCollaboratorIds
    }

    fun getMAssignerId(): String {
        return mAssignerId
    }

    fun setMAssignerId(mAssignerId: String) {
        this.mAssignerId = mAssignerId
    }

    fun getMKeeperId(): String {
        return mKeeperId
    }

    fun setMKeeperId(mKeeperId: String) {
        this.mKeeperId = mKeeperId
    }

    fun getMOperatorId(): String {
        return mOperatorId
    }

    fun setMOperatorId(mOperatorId: String) {
        this.mOperatorId = mOperatorId
    }


    fun getMRemindTrigger(): Long {
        return mRemindTrigger
    }

    fun setMRemindTrigger(mRemindTrigger: Long) {
        this.mRemindTrigger = mRemindTrigger
    }

    fun getMOperatorAvatar(): String {
        return mOperatorAvatar
    }

    fun setMOperatorAvatar(mOperatorAvatar: String) {
        this.mOperatorAvatar = mOperatorAvatar
    }

    fun getMKeeperAvatar(): String {
        return mKeeperAvatar
    }

    fun setMKeeperAvatar(mKeeperAvatar: String) {
        this.mKeeperAvatar = mKeeperAvatar
    }

    fun getMTaskId(): String {
        return mTaskId
    }

    fun setMTaskId(mTaskId: String) {
        this.mTaskId = mTaskId
    }

    fun getMExpireTime(): Long {
        return mExpireTime
    }

    fun setMExpireTime(mExpireTime: Long) {
        this.mExpireTime = mExpireTime
    }

    fun getMTopic(): String {
        return mTopic
    }

    fun setMTopic(mTopic: String) {
        this.mTopic = mTopic
    }

    fun getMDomain(): String {
        return mDomain
    }

    fun setMDomain(mDomain: String) {
        this.mDomain = mDomain
    }

    fun getMFollowerIds(): ArrayList<String> {
        return mFollowerIds
    }

    fun setMFollowerIds(mFollowerIds: ArrayList<String>) {
        this.mFollowerIds = mFollowerIds
    }

    fun getMAssigneeIds(): ArrayList<String> {
        return mAssigneeIds
    }

    fun setMAssigneeIds(mAssigneeIds: ArrayList<String>) {
        this.mAssigneeIds = mAssigneeIds
    }

    fun getMKeeperName(): String {
        return mKeeperName
    }

    fun setMKeeperName(mKeeperName: String) {
        this.mKeeperName = mKeeperName
    }


    fun getMOperatorName(): String {
        return mOperatorName
    }

    fun setMOperatorName(mOperatorName: String) {
        this.mOperatorName = mOperatorName
    }


    fun getMTaskOperation(): String {
        return mTaskOperation
    }

    fun setMTaskOperation(mTaskOperation: String) {
        this.mTaskOperation = mTaskOperation
    }

    fun getMOpenness(): Boolean {
        return mOpenness
    }

    fun setMOpenness(mOpenness: Boolean) {
        this.mOpenness = mOpenness
    }

    /**
     * Every task message asks for a notification, whatever its operation.
     */
    public override fun needNotify(): Boolean {
        return true
    }

    /**
     * Every task message is counted, whatever its operation.
     */
    public override fun needCount(): Boolean {
        return true
    }

    /**
     * Writes each task field under the same key that the companion constants name, so
     * getTaskTypeMessageFromJson can read the map back. The keys are written as literals here, so
     * renaming a constant means changing both places. setBasicChatBody runs last, so if it writes
     * a key that also appears here, its value is the one kept.
     */
    override fun getChatBody(): Map<String, Any> {
            val hashMap = HashMap<String, Any>()
            // Always BodyType.Task, even when newSendTaskMessage was given a different bodyType.
            hashMap["__original_body_type"] = BodyType.Task
            hashMap["task_collaborator_ids"] = getMCollaboratorIds()
            hashMap["task_assigner_id"] = getMAssignerId()
            hashMap["task_keeper_id"] = getMKeeperId()
            hashMap["task_operator_id"] = getMOperatorId()
            // Stored as a Long. The parser reads this key with an as Double cast, so an incoming
            // map must carry it as a Double.
            hashMap["task_remind_trigger"] = getMRemindTrigger()
            hashMap["task_operator_avatar"] = getMOperatorAvatar()
            hashMap["task_keeper_avatar"] = getMKeeperAvatar()
            hashMap["task_id"] = getMTaskId()
            hashMap["task_expire_time"] = getMExpireTime()
            hashMap["task_topic"] = getMTopic()
            hashMap["task_domain"] = getMDomain()
            hashMap["task_follower_ids"] = getMFollowerIds()
            hashMap["task_assignee_ids"] = getMAssigneeIds()
            hashMap["task_keeper_name"] = getMKeeperName()
            hashMap["task_operator_name"] = getMOperatorName()
            hashMap["task_operation"] = getMTaskOperation()
            hashMap["task_openness"] = getMOpenness()
            setBasicChatBody(hashMap)
            return hashMap
        }

    override fun getChatType(): ChatType = ChatType.TASK

    /**
     * Builds the one-line session summary. Every branch needs
     * BasicApplication.getBaseApplication() to be non-null, because the !! throws otherwise.
     */
    override fun getSessionShowTitle(): String {
        when (mTaskOperation) {
            // Keeper name, a space, the deletion text, then the topic in double quotes. For
            // example, keeper "A" and topic "Report" give A <deletion text>"Report".
            RECALL -> return mKeeperName + " " + BasicApplication.getBaseApplication()!!.getString(R.string.message_task_notice_del) + "\"" + mTopic + "\""
            REMIND -> {
                // lead time in milliseconds between the reminder and the expiry
                val remindTime = mExpireTime - mRemindTrigger

                // The lead time is matched exactly. 0 means the reminder fires at expiry. 300000,
                // 900000, 3600000 and TimeUtil.DAY_MILLIS map to 5 minutes, 15 minutes, 1 hour and
                // 1 day. Any other lead time is shown in whole minutes.
                return if (remindTime == 0L) {
                    BasicApplication.getBaseApplication()!!.getString(R.string.message_task_had_expired)
                } else if (remindTime == 300000L) {
                    String.format(BasicApplication.getBaseApplication()!!.getString(R.string.message_task_notice_remind), 5)
                } else if (remindTime == 900000L) {
                    String.format(BasicApplication.getBaseApplication()!!.getString(R.string.message_task_notice_remind), 15)
                } else if (remindTime == 3600000L) {
                    String.format(BasicApplication.getBaseApplication()!!.getString(R.string.message_task_notice_hour_remind), 1)
                } else if (remindTime == TimeUtil.DAY_MILLIS) {
                    String.format(BasicApplication.getBaseApplication()!!.getString(R.string.message_task_notice_day_remind), 1)
                } else {
                    // Integer division drops the remainder. For example, 7200000 ms gives 120
                    // minutes in the minute text rather than the hour text, and 90000 ms gives 1.
                    String.format(BasicApplication.getBaseApplication()!!.getString(R.string.message_task_notice_remind), remindTime / 60000L)
                }
            }
            // There is no space between the name and the formatted text. The quoted topic is
            // passed as the format argument.
            REMOVE_ASSIGNEE -> return mKeeperName + String.format(BasicApplication.getBaseApplication()!!.getString(R.string.message_task_notice_remove_other), ("\"" + mTopic) + "\"")
            // If deliveryChain has at least one entry, the share text with mMyName is shown.
            // Otherwise, and also when the chain is null, the keeper's creation text is shown.
            CREATE_TASK -> return if ((deliveryChain?.size ?: 0) > 0) String.format(BasicApplication.getBaseApplication()!!.getString(R.string.message_task_share), mMyName)
            else mKeeperName + " " + BasicApplication.getBaseApplication()!!.getString(R.string.message_task_create_notice_label)
            // Uses the same creation text as CREATE_TASK but does not check the delivery chain.
            ADD_ASSIGNEE -> return mKeeperName + " " + BasicApplication.getBaseApplication()!!.getString(R.string.message_task_create_notice_label)
        }

        // Reached for an empty or unrecognised operation. It uses the same share check as
        // CREATE_TASK and otherwise returns the fixed placeholder text.
        return if ((deliveryChain?.size ?: 0) > 0) String.format(BasicApplication.getBaseApplication()!!.getString(R.string.message_task_share), mMyName)
        else "[任务消息]"
    }

    /**
     * Overwrites this instance's task fields from the task and returns this. Both the operator and
     * the keeper fields are taken from task.keeper. Missing nested ids, avatars and names become
     * empty strings through getValue. The operation is always set to CREATE_TASK.
     */
    fun buildTaskMessageByTask(task: Task): TaskTypeMessage {
        mCollaboratorIds = getParticipantsIds(task.collaborators)
        mAssignerId = getValue(task.assigner?.id?.participant_id)
        mKeeperId = getValue(task.keeper?.id?.keeper_id)
        mOperatorId = getValue(task.keeper?.id?.keeper_id)
        mRemindTrigger = task.remindTrigger
        mOperatorAvatar = getValue(task.keeper?.avatar)
        mKeeperAvatar = getValue(task.keeper?.avatar)
        mTaskId = getValue(task.todo_id?.id)
        mExpireTime = task.expire_time
        mTopic = task.topic
        mDomain = getValue(task.todo_id?.domain_id)
        mFollowerIds = getParticipantsIds(task.followers)
        mAssigneeIds = getParticipantsIds(task.assignees)
        mKeeperName = getValue(task.keeper?.name)
        mOperatorName = getValue(task.keeper?.name)
        mTaskOperation = CREATE_TASK
        mOpenness = task.openness
        return this
    }

    /**
     * Keeps the input order and any duplicates, and an empty list gives an empty list. A
     * participant whose id or participant_id is null makes the !! throw NullPointerException, so
     * the whole build fails.
     */
    fun getParticipantsIds(dataList: ArrayList<TaskParticipants>): ArrayList<String> {
        val participantsids = ArrayList<String>()
        for (p in dataList) {
            participantsids.add(p.id?.participant_id!!)
        }

        return participantsids
    }

    /**
     * Returns no searchable text, so this method offers none of the task fields to search.
     */
    override fun getSearchAbleString(): String {
        return ""
    }

    /**
     * Maps null to an empty string so the non-null String fields can take nullable Task values.
     */
    fun getValue(value: String?): String {
        return value ?: ""
    }

    /**
     * Runs on every construction, including when Gson builds an instance through the no-argument
     * constructor in getTaskTypeMessageFromJson. Values set later from the incoming map may
     * replace these.
     */
    init {
        deliveryTime = TimeUtil.getCurrentTimeInMillis()
        deliveryId = UUID.randomUUID().toString()
    }

    /**
     * The key constants below are shared by the parser and, as literals, by getChatBody. The
     * operation constants are the values that getSessionShowTitle tests for.
     */
    companion object {


        /**
         * 协作者ID列表
         */
        const val COLLABORATOR_IDS = "task_collaborator_ids"
        /**
         * 任务分配者ID
         */
        const val ASSIGNER_ID = "task_assigner_id"
        /**
         * 任务负责人ID
         */
        const val KEEPER_ID = "task_keeper_id"
        /**
         * 任务操作者ID
         */
        const val OPERATOR_ID = "task_operator_id"
        /**
         * 提醒的时间
         */
        const val REMIND_TRIGGER = "task_remind_trigger"
        /**
         * 任务操作者头像
         */
        const val OPERATOR_AVATAR = "task_operator_avatar"
        /**
         * 任务负责人头像
         */
        const val KEEPER_AVATAR = "task_keeper_avatar"
        /**
         * 任务ID
         */
        const val TASK_ID = "task_id"
        /**
         * 任务到期时间
         */
        const val EXPIRE_TIME = "task_expire_time"
        /**
         * 任务主题
         */
        const val TOPIC = "task_topic"
        /**
         * 任务域标志
         */
        const val DOMAIN = "task_domain"
        /**
         * 关注者ID列表
         */
        const val FOLLOWER_IDS = "task_follower_ids"
        /**
         * 任务接收者ID列表
         */
        const val ASSIGNEE_IDS = "task_assignee_ids"
        /**
         * 任务负责人名称
         */
        const val KEEPER_NAME = "task_keeper_name"
        /**
         * 任务操作者名称
         */
        const val OPERATOR_NAME = "task_operator_name"
        /**
         * 任务操作类型
         */
        const val TASK_OPERATION = "task_operation"
        /**
         * 是否公开
         */
        const val TASK_OPENNESS = "task_openness"

        const val ADD_ASSIGNEE = "add_assignee"
        const val REMOVE_ASSIGNEE = "remove_assignee"
        const val DELIVERY_CHAIN = "delivery_chain"
        /**
         * On the wire, the create operation is the string "add", not "create".
         */
        const val CREATE_TASK = "add"
        const val REMIND = "remind"
        const val RECALL = "recall"

        /**
         * The order of steps matters. The task fields are filled first, then the sender info from
         * context, which is passed on as given, even when null. Last, the delivery chain is seeded
         * with the deliveryId that init already generated.
         */
        fun newSendTaskMessage(context: Context?, task: Task, bodyType: BodyType): TaskTypeMessage {
            val message = TaskTypeMessage()
            message.mBodyType = bodyType
            message.chatSendType = ChatSendType.SENDER
            message.chatStatus = ChatStatus.Sending
            message.buildTaskMessageByTask(task)
            message.buildSenderInfo(context)
            message.addMessageDeliveryChain(message.deliveryId)
            return message
        }


        /**
         * Gson fills fields only where a body key equals a field name. The "task_" keys do not
         * match the m-prefixed fields, so each one is copied explicitly below.
         */
        fun getTaskTypeMessageFromJson(jsonMap: Map<String, Any>): TaskTypeMessage {
            val message = Gson().fromJson(Gson().toJson(jsonMap["body"]), TaskTypeMessage::class.java)
            message.initPostTypeMessageValue(jsonMap)
            // "body" must be present and be a map. A missing body makes both the Gson step and
            // this cast fail.
            val messageBody = jsonMap["body"] as Map<String, Any>
            message.initChatTypeMessageValue(messageBody)

            // Each key is optional, and a missing or null value keeps the default set at
            // construction. List values are cast unchecked and must be an ArrayList.
            if (messageBody[COLLABORATOR_IDS] != null) {
                message.setMCollaboratorIds(messageBody[COLLABORATOR_IDS] as ArrayList<String>)
            }

            if (messageBody[ASSIGNER_ID] != null) {
                message.setMAssignerId(messageBody[ASSIGNER_ID] as String)
            }

            if (messageBody[KEEPER_ID] != null) {
                message.setMKeeperId(messageBody[KEEPER_ID] as String)
            }

            if (messageBody[OPERATOR_ID] != null) {
                message.setMOperatorId(messageBody[OPERATOR_ID] as String)
            }

            if (messageBody[REMIND_TRIGGER] != null) {
                // The number must arrive as a Double, for example 1.7E12, which is truncated to a
                // Long. An Integer or Long here throws ClassCastException.
                message.setMRemindTrigger((messageBody[REMIND_TRIGGER] as Double).toLong())
            }

            if (messageBody[OPERATOR_AVATAR] != null) {
                message.setMOperatorAvatar(messageBody[OPERATOR_AVATAR] as String)
            }

            if (messageBody[KEEPER_AVATAR] != null) {
                message.setMKeeperAvatar(messageBody[KEEPER_AVATAR] as String)
            }

            if (messageBody[TASK_ID] != null) {
                message.setMTaskId(messageBody[TASK_ID] as String)
            }

            if (messageBody[EXPIRE_TIME] != null) {
                message.setMExpireTime((messageBody[EXPIRE_TIME] as Double).toLong())
            }

            if (messageBody[TOPIC] != null) {
                message.setMTopic(messageBody[TOPIC] as String)
            }

            if (messageBody[DOMAIN] != null) {
                message.setMDomain(messageBody[DOMAIN] as String)
            }

            if (messageBody[FOLLOWER_IDS] != null) {
                message.setMFollowerIds(messageBody[FOLLOWER_IDS] as ArrayList<String>)
            }

            if (messageBody[ASSIGNEE_IDS] != null) {
                message.setMAssigneeIds(messageBody[ASSIGNEE_IDS] as ArrayList<String>)
            }

            if (messageBody[KEEPER_NAME] != null) {
                message.setMKeeperName(messageBody[KEEPER_NAME] as String)
            }

            if (messageBody[OPERATOR_NAME] != null) {
                message.setMOperatorName(messageBody[OPERATOR_NAME] as String)
            }
            if (messageBody[TASK_OPERATION] != null) {
                message.setMTaskOperation(messageBody[TASK_OPERATION] as String)
            }

            if (messageBody[TASK_OPENNESS] != null) {
                // Must be a Boolean. Any other type throws ClassCastException.
                message.setMOpenness(messageBody[TASK_OPENNESS] as Boolean)
            }
            return message
        }
    }


}
