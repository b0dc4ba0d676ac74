package com.melletix.k9

import com.melletix.k9.mail.ServerSettings

/**
 * One mail account: its identities (the first is the default sender), its server settings and
 * the ids of its special folders.
 */
class Account(val uuid: String) {
    @get:Synchronized @set:Synchronized
    lateinit var incomingServerSettings: ServerSettings

    @get:Synchronized @set:Synchronized
    lateinit var outgoingServerSettings: ServerSettings

    @get:Synchronized @set:Synchronized
    var identities: MutableList<Identity> = mutableListOf(Identity())

    @get:Synchronized @set:Synchronized
    var inboxFolderId: Long? = null

    @get:Synchronized @set:Synchronized
    var draftsFolderId: Long? = null

    @get:Synchronized @set:Synchronized
    var sentFolderId: Long? = null

    @get:Synchronized @set:Synchronized
    var trashFolderId: Long? = null

    @get:Synchronized @set:Synchronized
    var outboxFolderId: Long? = null

    /** The display name: that of the default identity. */
    @get:Synchronized @set:Synchronized
    var name: String?
        get() = identities[0].name
        set(value) {
            identities[0] = identities[0].copy(name = value)
        }

    /** The address of the default identity. */
    @get:Synchronized @set:Synchronized
    var email: String
        get() = identities[0].email ?: ""
        set(value) {
            identities[0] = identities[0].copy(email = value)
        }

    @Synchronized
    fun getIdentity(index: Int): Identity {
        if (index in identities.indices) {
            return identities[index]
        }
        throw IllegalArgumentException("Identity with index $index not found")
    }

    override fun equals(other: Any?): Boolean = other is Account && other.uuid == uuid

    override fun hashCode(): Int = uuid.hashCode()

    override fun toString(): String = email
}
