/*
 * Models a discussion to-do message parsed from a raw post map. Gson fills the to-do, keeper,
 * operator and participant lists from the body, and the factory then sets base-class values, fills
 * in missing times and marks to-dos the current user has finished. Most queries look up name/value
 * maps. The source metadata gives the content and delivery id, and the to-do attrs give the
 * operation that the add, done and recall checks compare without regard to case.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion

import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.w6s.ctxApp
import java.util.LinkedList

/**
 * 代办讨论消息
 */
class DiscussionTodoMessage : PostTypeMessage(){


    @Expose
    @SerializedName(value = "recipient_count")
    var recipientCount = 0 //参与讨论人数

    @Expose
    @SerializedName(value = "todo_keeper")
    var todoKeeper = TodoKeeper()

    @Expose
    @SerializedName(value = "todo_operator")
    var todoOperator = TodoOperator()

    @Expose
    @SerializedName(value = "todo")
    var todo = Todo()

    @Expose
    @SerializedName(value = "todo_in_progress_participants")
    var msgInProgressParticipants: LinkedList<MsgTodoParticipant> = LinkedList()

    @Expose
    @SerializedName(value = "todo_done_participants")
    var msgDoneParticipants: LinkedList<MsgTodoParticipant> = LinkedList()

    var read = com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus.Unread


    /**
     * The chat body is a new empty map every time.
     */
    override fun getChatBody(): Map<String, Any> = HashMap()


    /**
     * Returns the "value" of the first source-metadata map whose "name" is "content". It gives an
     * empty string when no map matches or the match is empty, and null when the match has no
     * "value".
     */
    fun getTextContent(): String?{

        val contentItem = todo.source.sourceMetaData.firstOrNull {
            it["name"] == "content"
        }
        if(contentItem.isNullOrEmpty()){
            return ""
        }

        val content = contentItem["value"]
        return content
    }


    /**
     * True only when parseTodoToFakeMsg returns non-null.
     */
    fun isLegal(): Boolean{
        val parseTodoToFakeMsg = todo.parseTodoToFakeMsg()
        return parseTodoToFakeMsg != null
    }

    /**
     * The same lookup as getTextContent, but for name "delivery_id".
     */
    fun getRelationDeliveryId(): String?{
        val contentItem = todo.source.sourceMetaData.firstOrNull {
            it["name"] == "delivery_id"
        }
        if(contentItem.isNullOrEmpty()){
            return ""
        }

        val id = contentItem["value"]
        return id
    }

    fun isMyTodo(): Boolean{
        return todoKeeper.keeperId == LoginUserInfo.getInstance().getLoginUserId(ctxApp)
    }

    fun isRecallTodo(): Boolean{
        return "recall".equals(getTodoOperation(), true)
    }

    fun isAddTodo(): Boolean{
        return "add".equals(getTodoOperation(), true)
    }

    fun isDoneTodo(): Boolean{
        return "done".equals(getTodoOperation(), true)
    }

    /**
     * The name from the user provider comes first; the keeper's own name is the fallback when the
     * provider gives an empty name.
     */
    fun getTodoKeeperName(): String{
        val name = User.getNameFromProvider(todoKeeper.keeperId)
        if (!StringUtils.isEmpty(name)) {
            return name!!
        }
        return todoKeeper.getName()
    }

    /**
     * Finds the done participant whose participantId equals `from`. Empty list or no match gives
     * "". getTodoDoneUserId does the same lookup but returns the id.
     */
    fun getTodoDoneUsername(): String {
        if(msgDoneParticipants.isEmpty()){
            return ""
        }
        return msgDoneParticipants.find {
            it.participantId == from
        }?.displayName ?: ""
    }

    fun getTodoDoneUserId(): String {
        if(msgDoneParticipants.isEmpty()){
            return ""
        }
        return msgDoneParticipants.find {
            it.participantId == from
        }?.participantId ?: ""
    }


    /**
     * An empty or null result makes isAddTodo, isDoneTodo and isRecallTodo all false.
     */
    private fun getTodoOperation(): String?{
        if(todo.attrs.isEmpty()){
            return ""
        }

        val contentItem = todo.attrs.firstOrNull {
            it["name"] == "operation"
        }
        if(contentItem.isNullOrEmpty()){
            return ""
        }

        val content = contentItem["value"]
        return content
    }



    companion object{

        fun getDiscussionTodoMessageFromJson(jsonMap: Map<String, Any>): PostTypeMessage {
            val message: DiscussionTodoMessage =
                        Gson().fromJson<DiscussionTodoMessage>(
                            Gson().toJson(jsonMap["body"]),
                            DiscussionTodoMessage::class.java
                        )
            // The raw map is kept as originalRawMessageData before the base-class values are set.
            message.originalRawMessageData = jsonMap
            message.initPostTypeMessageValue(jsonMap)
            message.initChatTypeMessageValue(jsonMap["body"] as Map<String, Any>)

            // A time that is zero or less is replaced by operationTime when that is positive.
            // createTime 0 with operationTime 5000 becomes 5000, while operationTime 0 leaves both
            // times as they are.
            if(0L >= message.todo.modifyTime && 0L < message.todoOperator.operationTime){
                message.todo.modifyTime = message.todoOperator.operationTime
            }

            if(0L >= message.todo.createTime && 0L < message.todoOperator.operationTime){
                message.todo.createTime = message.todoOperator.operationTime
            }

            // If any done participant is the current user, operationType is set to 2; otherwise it
            // keeps its parsed value.
            val isDone = message.msgDoneParticipants.any {
                User.isYou(ctxApp, it.participantId)
            }

            if(isDone){
                message.todo.operationType = 2
            }

            return message
        }
    }

}
