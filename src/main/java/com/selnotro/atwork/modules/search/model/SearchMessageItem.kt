/*
 * Wraps one session and its matching messages as a ShowListItem for the search result lists,
 * taking title, avatar, ids and selection from the session and the info line from the messages. In
 * a Parcel it is the serialized session followed by the message list, read back in the same order
 * by CREATOR.
 */
package com.selnotro.atwork.modules.search.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage

/** A chat whose messages match a search: the session and its matching messages. */
class SearchMessageItem(
    @JvmField val session: Session,
    @JvmField val messages: List<ChatPostMessage>
) : ShowListItem {

    override fun getTitle(): String? = session.title

    override fun getTitleI18n(context: Context): String? = session.getTitleI18n(context)

    override fun getTitlePinyin(): String? = session.titlePinyin

    override fun getParticipantTitle(): String? = session.participantTitle

    override fun getAvatar(): String? = session.avatar

    /** "N related messages", or the one message's text. */
    override fun getInfo(): String? = if (1 == messages.size) messages[0].sessionShowTitle else "${messages.size}"

    override fun getPhone(): String? = null

    override fun getStatus(): String? = null

    override fun getId(): String = session.identifier

    override fun getDomainId(): String? = session.mDomainId

    override fun getBizId(): String? = session.bizId

    /**
     * Selection is kept on the session object itself, so selecting this item marks that same
     * session.
     */
    override fun isSelect(): Boolean = session.select

    override fun select(select: Boolean) {
        session.select = select
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(session)
        // CREATOR reads these back in this order, session first and then messages, so both sides
        // must change together.
        dest.writeList(messages)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchMessageItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): SearchMessageItem =
                SearchMessageItem(source.readSerializable() as Session, source.readArrayList(SearchMessageItem::class.java.classLoader) as List<ChatPostMessage>)

            override fun newArray(size: Int): Array<SearchMessageItem?> = arrayOfNulls(size)
        }
    }
}
