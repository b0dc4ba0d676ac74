/*
 * Holds one to-do task that Gson fills from JSON through the SerializedName keys, plus several
 * fields without keys, and lets Android pass it between components as a Parcelable. Each nested
 * type (TaskTodoId, Owner, Keeper with KeeperId, Source with Metadata, Tags) writes and reads its
 * own fields. Task.writeToParcel calls those writers in a fixed order, and the Parcel constructor
 * reads everything back in that exact order. Each nullable object or nullable primitive is
 * preceded by an int flag (0 absent, 1 present), and each list is preceded by its size. A field
 * added to one side must be added at the same position on the other, or every later read is
 * shifted.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.task

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.w6s.model.bing.BingAttachment

/**
 * The primary constructor takes no arguments and runs every property initializer, so all lists
 * start empty and both secondary constructors delegate to it before overwriting fields.
 */
class Task() : Parcelable {

    // 待办相关属性

    //存储待办ID
    @SerializedName("todo_id")
    var todo_id: TaskTodoId? = null

    /**
     * Private, and read only by writeToParcel; it is set only through the full constructor or the
     * Parcel constructor.
     */
    @SerializedName("owner")
    private var owner: Owner? = null

    @SerializedName("keeper")
    var keeper: Keeper? = null

    @SerializedName("source")
    var source: Source? = null

    /**
     * Both ids are nullable and written in order domain_id then id. readString returns null for a
     * string written as null, so a missing id survives the round trip without a flag.
     */
    class TaskTodoId(@SerializedName("domain_id")
                     var domain_id: String? = null, //域id
                     @SerializedName("id")
                     var id: String? = null) : Parcelable{
        /**
         * Reads the two strings in the same order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(domain_id)
            parcel.writeString(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion object named CREATOR becomes a static CREATOR field on the class, which is
         * where the Parcelable machinery looks for the factory.
         */
        companion object CREATOR : Parcelable.Creator<TaskTodoId> {
            override fun createFromParcel(parcel: Parcel): TaskTodoId {
                return TaskTodoId(parcel)
            }

            override fun newArray(size: Int): Array<TaskTodoId?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Carries a single nullable owner id that is written as a plain string.
     */
    class Owner(@SerializedName("owner_id")
                private val owner_id: String? = null) : Parcelable{
        constructor(parcel: Parcel) : this(
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(owner_id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Owner> {
            override fun createFromParcel(parcel: Parcel): Owner {
                return Owner(parcel)
            }

            override fun newArray(size: Int): Array<Owner?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * avatar is non-null and defaults to an empty string, while id and name may be null.
     */
    class Keeper(@SerializedName("id")
                 var id: KeeperId? = null,
                 @SerializedName("name")
                 var name: String? = null,
                 @SerializedName("avatar")
                 var avatar: String = "") : Parcelable{
        /**
         * Reads a presence flag, then the KeeperId fields inline (KeeperId writes no flag of its
         * own), then name, then avatar. The non-null assertion on avatar holds because
         * writeToParcel always writes a non-null avatar.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() == 0) null else KeeperId.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // With id set, the bytes are int 1, keeper_domain, keeper_id, name, avatar; without
            // it, int 0, name, avatar.
            if (id == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // id is a mutable property, so the compiler cannot smart-cast it after the null
                // check and a safe call is used.
                id?.writeToParcel(parcel, flags)
            }
            parcel.writeString(name)
            parcel.writeString(avatar)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Keeper> {
            override fun createFromParcel(parcel: Parcel): Keeper {
                return Keeper(parcel)
            }

            override fun newArray(size: Int): Array<Keeper?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Written inline by Keeper right after its flag, keeper_domain before keeper_id.
         */
        class KeeperId(@SerializedName("keeper_domain")
                       val keeper_domain: String? = null,
                       @SerializedName("keeper_id")
                       var keeper_id: String? = null) : Parcelable{
            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString()) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(keeper_domain)
                parcel.writeString(keeper_id)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<KeeperId> {
                override fun createFromParcel(parcel: Parcel): KeeperId {
                    return KeeperId(parcel)
                }

                override fun newArray(size: Int): Array<KeeperId?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    //待办来源
    class Source(@SerializedName("source_id")
                 var source_id: String? = null,
                 @SerializedName("source_type")
                 var source_type: String? = null,
                 @SerializedName("source_time")
                 var source_time: Long = 0L,
                 @SerializedName("source_content")
                 var source_content: String? = null,
                 @SerializedName("metadata")
                 var metadata: ArrayList<Metadata> = ArrayList()) : Parcelable{
        /**
         * Reads the fields in the order source_id, source_type, source_time, source_content, then
         * a metadata count followed by that many Metadata entries.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                ArrayList<Metadata>().apply {
                    // A count of 0 leaves the list empty. A count of 2 reads name, value, name,
                    // value.
                    repeat(parcel.readInt()){
                        add(Metadata.CREATOR.createFromParcel(parcel))
                    }
                }) {
        }

        /**
         * Must mirror the secondary constructor field for field. source_time is a plain long
         * because it cannot be null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(source_id)
            parcel.writeString(source_type)
            parcel.writeLong(source_time)
            parcel.writeString(source_content)
            // The size is written before the entries so that the reader knows how many Metadata
            // objects follow.
            parcel.writeInt(metadata.size)
            for (data in metadata){
                data.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Source> {
            override fun createFromParcel(parcel: Parcel): Source {
                return Source(parcel)
            }

            override fun newArray(size: Int): Array<Source?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Both strings are non-null, which is what lets the Parcel constructor assert non-null on
         * each read.
         */
        class Metadata(@SerializedName("name")
                       val name: String = "",
                       @SerializedName("value")
                       val value: String = ""): Parcelable{
            constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                    parcel.readString()!!) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeString(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<Metadata> {
                override fun createFromParcel(parcel: Parcel): Metadata {
                    return Metadata(parcel)
                }

                override fun newArray(size: Int): Array<Metadata?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Each of the three participant lists is written as a count followed by entries built by
     * TaskParticipants.
     */
    @SerializedName("participants")
    var participants: ArrayList<TaskParticipants> = ArrayList()

    @SerializedName("in_progress_participants")
    var in_progress_participants: ArrayList<TaskParticipants> = ArrayList()
        /**
         * Readable from outside, but only code inside Task can replace the list.
         */
        private set

    /**
     * Private, and read only by writeToParcel.
     */
    @SerializedName("done_participants")
    private var done_participants: ArrayList<TaskParticipants> = ArrayList()

    @SerializedName("assigner")
    var assigner: TaskParticipants? = null

    //待办相关属性
    @SerializedName("topic")
    var topic = ""

    @SerializedName("description")
    var description: String? = null

    @SerializedName("priority")
    var priority: String? = null

    @SerializedName("assignees")
    var assignees: ArrayList<TaskParticipants> = ArrayList()

    @SerializedName("followers")
    var followers: ArrayList<TaskParticipants> = ArrayList()

    @SerializedName("collaborators")
    var collaborators: ArrayList<TaskParticipants> = ArrayList()

    @SerializedName("hyperlinks")
    private var hyperlinks: ArrayList<TaskHyperLink> = ArrayList()

    @SerializedName("attachments")
    var attachments: ArrayList<BingAttachment> = ArrayList()

    @SerializedName("conversation")
    var conversation: TaskConversation? = null

    /**
     * A plain long with 0 as its default, so it needs no presence flag in the parcel.
     */
    @SerializedName("remind_trigger")
    var remindTrigger: Long = 0L // 待办提醒触发时间

    @SerializedName("create_time")
    var create_time = 0L

    /**
     * Nullable unlike the other timestamps, so the parcel writes a flag before the value.
     */
    @SerializedName("modify_time")
    var modify_time: Long? = null

    @SerializedName("expire_time")
    var expire_time = 0L // 待办过期时间

    @SerializedName("complete_time")
    var complete_time = 0L // 待办完成时间

    /**
     * Defaults to true and is written as int 1 or 0.
     */
    @SerializedName("openness")
    var openness = true

    @SerializedName("tags")
    var tags: Tags? = null

    /**
     * Nine independent booleans, each written as an int in declaration order. The parcel has no
     * names, only positions, so reordering the parameters means reordering both the reads and the
     * writes.
     */
    class Tags(@SerializedName("starred")
               var starred: Boolean = false,
               @SerializedName("done")
               var done: Boolean = false,
               @SerializedName("expired")
               var expired: Boolean = false,
               @SerializedName("recycled")
               var recycled: Boolean = false,
               @SerializedName("ongoing")
               var ongoing: Boolean = false,
               @SerializedName("received")
               var received: Boolean = false,
               @SerializedName("assigned")
               var assigned: Boolean = false,
               @SerializedName("followed")
               var followed: Boolean = false,
               @SerializedName("collaborated")
               var collaborated: Boolean = false):Parcelable{
        /**
         * Any nonzero int reads as true, which matches the 1 that writeToParcel writes for true.
         */
        constructor(parcel: Parcel) : this(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0) {
        }

        /**
         * Writes the flags in the same order as the constructor reads them.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (starred){1}else{0})
            parcel.writeInt(if (done){1}else{0})
            parcel.writeInt(if (expired){1}else{0})
            parcel.writeInt(if (recycled){1}else{0})
            parcel.writeInt(if (ongoing){1}else{0})
            parcel.writeInt(if (received){1}else{0})
            parcel.writeInt(if (assigned){1}else{0})
            parcel.writeInt(if (followed){1}else{0})
            parcel.writeInt(if (collaborated){1}else{0})
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Tags> {
            override fun createFromParcel(parcel: Parcel): Tags {
                return Tags(parcel)
            }

            override fun newArray(size: Int): Array<Tags?> {
                return arrayOfNulls(size)
            }
        }
    }

    //本地属性
    var taskOperation: String? = null

    /**
     * Nullable string written directly; readString gives null back.
     */
    @SerializedName("status")
    var status: String? = null

    /**
     * A nullable Boolean, so the parcel holds a presence int and then, when present, a second int
     * for the value.
     */
    @SerializedName("disabled")
    private var disabled: Boolean? = null

    //是否已指派
    var hasAssignee = false
    /**
     * These counters and flags carry no SerializedName keys, but the parcel still writes and reads
     * them.
     */
    var hadFinished = false
    var assigneesCount = 0
    var inProgressCount = 0
    var assigneeFinishTime = 0L

    @SerializedName("self_roles")
    var selfRoles: ArrayList<String> = ArrayList()

    /**
     * Copies references into the properties. The lists passed in are stored as they are, not
     * copied, so later changes through the caller's references show up in this Task.
     */
    constructor(todo_id: TaskTodoId?, owner: Owner?, keeper: Keeper?, source: Source?,
                participants: ArrayList<TaskParticipants>, in_progress_participants: ArrayList<TaskParticipants>,
                done_participants: ArrayList<TaskParticipants>, assigner: TaskParticipants?, topic: String,
                description: String?, priority: String?, assignees: ArrayList<TaskParticipants>,
                followers: ArrayList<TaskParticipants>, collaborators: ArrayList<TaskParticipants>,
                hyperlinks: ArrayList<TaskHyperLink>, attachments: ArrayList<BingAttachment>,
                conversation: TaskConversation?, remindTrigger: Long, create_time: Long, modify_time: Long?,
                expire_time: Long, complete_time: Long, openness: Boolean, status: String?, disabled: Boolean?,
                taskOperation: String?, tags: Tags?, hasAssignee: Boolean, hadFinished: Boolean,
                assigneesCount: Int, inProgressCount: Int, assigneeFinishTime: Long,
                selfRoles: ArrayList<String>) : this() {
        this.todo_id = todo_id
        this.owner = owner
        this.keeper = keeper
        this.source = source
        this.participants = participants
        this.in_progress_participants = in_progress_participants
        this.done_participants = done_participants
        this.assigner = assigner
        this.topic = topic
        this.description = description
        this.priority = priority
        this.assignees = assignees
        this.followers = followers
        this.collaborators = collaborators
        this.hyperlinks = hyperlinks
        this.attachments = attachments
        this.conversation = conversation
        this.remindTrigger = remindTrigger
        this.create_time = create_time
        this.modify_time = modify_time
        this.expire_time = expire_time
        this.complete_time = complete_time
        this.openness = openness
        this.status = status
        this.disabled = disabled
        this.taskOperation = taskOperation
        this.tags = tags
        this.hasAssignee = hasAssignee
        this.hadFinished = hadFinished
        this.assigneesCount = assigneesCount
        this.inProgressCount = inProgressCount
        this.assigneeFinishTime = assigneeFinishTime
        this.selfRoles = selfRoles
    }

    /**
     * Starts from the empty defaults of the primary constructor, then reads fields in the exact
     * order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        todo_id = if (parcel.readInt() == 0) null else TaskTodoId.CREATOR.createFromParcel(parcel)
        owner = if (parcel.readInt() == 0) null else Owner.CREATOR.createFromParcel(parcel)
        keeper = if (parcel.readInt() == 0) null else Keeper.CREATOR.createFromParcel(parcel)
        source = if (parcel.readInt() == 0) null else Source.CREATOR.createFromParcel(parcel)
        // Replaces the default list, then adds as many entries as the preceding count says.
        participants = ArrayList();
        repeat(parcel.readInt()){
            participants.add(TaskParticipants.CREATOR.createFromParcel(parcel))
        }
        // Appends to the empty list created by the primary constructor rather than assigning a new
        // one. Both approaches give a list holding only the parcel entries.
        in_progress_participants.apply {
            repeat(parcel.readInt()){
                add(TaskParticipants.CREATOR.createFromParcel(parcel))
            }
        }
        done_participants.apply {
            repeat(parcel.readInt()){
                add(TaskParticipants.CREATOR.createFromParcel(parcel))
            }
        }
        assigner = if (parcel.readInt() == 0) null else TaskParticipants.CREATOR.createFromParcel(parcel)
        // topic is non-null and always written as a string, so the non-null assertion matches what
        // writeToParcel produces.
        topic = parcel.readString()!!
        description = parcel.readString()
        priority = parcel.readString()
        assignees = ArrayList();
        repeat(parcel.readInt()){
            assignees.add(TaskParticipants.CREATOR.createFromParcel(parcel))
        }
        followers = ArrayList()
        repeat(parcel.readInt()){
            followers.add(TaskParticipants.CREATOR.createFromParcel(parcel))
        }
        collaborators = ArrayList()
        repeat(parcel.readInt()){
            collaborators.add(TaskParticipants.CREATOR.createFromParcel(parcel))
        }
        // hyperlinks and attachments are filled in place like in_progress_participants, each from
        // its own count.
        hyperlinks.apply{
            repeat(parcel.readInt()){
                add(TaskHyperLink.CREATOR.createFromParcel(parcel))
            }
        }
        attachments.apply {
            repeat(parcel.readInt()){
                add(BingAttachment.CREATOR.createFromParcel(parcel))
            }
        }
        // Same flag scheme as the other nullable objects; the body is read by TaskConversation's
        // CREATOR.
        conversation = if (parcel.readInt() == 0) null else TaskConversation.CREATOR.createFromParcel(parcel)
        remindTrigger = parcel.readLong()
        create_time = parcel.readLong()
        // On flag 0 no long follows, so nothing is read and the value stays null; on flag 1
        // exactly one long follows.
        modify_time = if (parcel.readInt() == 0) null else parcel.readLong()
        expire_time = parcel.readLong()
        complete_time = parcel.readLong()
        openness = parcel.readInt() != 0
        status = parcel.readString()
        // Present means two ints (1, then 1 or 0); absent means a single 0.
        disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        taskOperation = parcel.readString()
        tags = if (parcel.readInt() == 0) null else Tags.CREATOR.createFromParcel(parcel)
        hasAssignee = parcel.readInt() != 0
        hadFinished = parcel.readInt() != 0
        assigneesCount = parcel.readInt()
        inProgressCount = parcel.readInt()
        assigneeFinishTime = parcel.readLong()
        // writeStringList writes a count then each string, and selfRoles is never null when
        // written, so createStringArrayList returns a list here.
        selfRoles = parcel.createStringArrayList()!!
    }

    /**
     * Nullable objects and nullable primitives get a 0/1 flag, and lists get a size before their
     * entries. The Parcel constructor relies on this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (todo_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            todo_id?.writeToParcel(parcel, flags)
        }
        if (owner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            owner?.writeToParcel(parcel, flags)
        }
        if (keeper == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            keeper?.writeToParcel(parcel, flags)
        }
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            source?.writeToParcel(parcel, flags)
        }
        // A list of 3 participants writes int 3 followed by three TaskParticipants bodies.
        parcel.writeInt(participants.size)
        for (data in participants){
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(in_progress_participants .size)
        for (data in in_progress_participants ){
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(done_participants .size)
        for (data in done_participants ){
            data.writeToParcel(parcel, flags)
        }
        if (assigner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            assigner?.writeToParcel(parcel, flags)
        }
        parcel.writeString(topic)
        parcel.writeString(description)
        parcel.writeString(priority)
        parcel.writeInt(assignees.size)
        for (data in assignees){
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(followers.size)
        for (data in followers){
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(collaborators.size)
        for (data in collaborators){
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(hyperlinks.size)
        for (data in hyperlinks){
            data.writeToParcel(parcel, flags)
        }
        parcel.writeInt(attachments.size)
        for (data in attachments){
            data.writeToParcel(parcel, flags)
        }
        if (conversation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            conversation?.writeToParcel(parcel, flags)
        }
        parcel.writeLong(remindTrigger)
        parcel.writeLong(create_time)
        if (modify_time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Runs only in the non-null branch, so the long is written exactly when flag 1 was
            // written.
            modify_time?.let { parcel.writeLong(it) }
        }
        parcel.writeLong(expire_time)
        parcel.writeLong(complete_time)
        parcel.writeInt(if (openness){1}else{0})
        parcel.writeString(status)
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the second int that the reader expects after the presence flag.
            disabled?.let { parcel.writeInt(if (it){1}else{0}) }
        }
        parcel.writeString(taskOperation)
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tags?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hasAssignee){1}else{0})
        parcel.writeInt(if (hadFinished){1}else{0})
        parcel.writeInt(assigneesCount)
        parcel.writeInt(inProgressCount)
        parcel.writeLong(assigneeFinishTime)
        // Written last, matching createStringArrayList as the final read.
        parcel.writeStringList(selfRoles)
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets the framework rebuild a Task, and Task values nested in other parcels, through the
     * Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<Task> {
        override fun createFromParcel(parcel: Parcel): Task {
            return Task(parcel)
        }

        /**
         * Returns an array of nulls that the caller fills.
         */
        override fun newArray(size: Int): Array<Task?> {
            return arrayOfNulls(size)
        }
    }
}
