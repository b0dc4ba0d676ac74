package com.melletix.k9

import com.melletix.k9.mail.ServerSettings

/**
 * One mail account: its identities (the first is the default sender), its server settings and
 * the ids of its special folders.
 */
class Account(val uuid: String) {
    lateinit var incomingServerSettings: ServerSettings

    lateinit var outgoingServerSettings: ServerSettings

    var identities: MutableList<Identity> = mutableListOf(Identity())

    var inboxFolderId: Long? = null

    var draftsFolderId: Long? = null

    var sentFolderId: Long? = null

    var trashFolderId: Long? = null

    var outboxFolderId: Long? = null

    /** The display name: that of the default identity. */
    var name: String?
        get() = identities[0].name
        set(value) {
            identities[0] = identities[0].copy(name = value)
        }

    /** The address of the default identity. */
    var email: String
        get() = identities[0].email ?: ""
        set(value) {
            identities[0] = identities[0].copy(email = value)
        }

    /** Whether the server settings have been set (they are set once when the account is set up). */
    fun hasServerSettings(): Boolean = this::incomingServerSettings.isInitialized && this::outgoingServerSettings.isInitialized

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
