/*
 * Keeps the device's mail accounts in memory, in a LinkedHashMap keyed by uuid, and mirrors them
 * into one SharedPreferences entry as a Gson JSON list. The constructor loads that list once. Each
 * saveAccount or deleteAccount rewrites the whole list, and the default account's uuid sits under
 * a key of its own. A single instance lives in the companion and is built by init from the
 * application context. getPreferences throws until init has run, while getPreferences(context)
 * runs init itself first.
 */
package com.melletix.k9

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melletix.k9.mail.ServerSettings
import java.util.UUID

/**
 * The mail accounts of this device. They are kept in a SharedPreferences file, so they survive a
 * restart; [init] must run (the module's init does it) before the first [getPreferences].
 */
class Preferences private constructor(private val storage: SharedPreferences) {

    /**
     * Insertion-ordered, so accounts and the default fallback follow the order of first save;
     * saving an account again under the same uuid keeps its place.
     */
    private val accountsMap = LinkedHashMap<String, Account>()

    init {
        loadAccounts()
    }

    /** The accounts in the order they were added. */
    val accounts: List<Account>
        /**
         * Returns a copy, so callers may iterate it while another thread saves or deletes.
         */
        @Synchronized get() = accountsMap.values.toList()

    /** The account chosen as default, else the first one; null when there is none. */
    val defaultAccount: Account?
        @Synchronized get() = storage.getString(KEY_DEFAULT_ACCOUNT, null)?.let { accountsMap[it] }
            ?: accountsMap.values.firstOrNull()

    @Synchronized
    fun getAccount(accountUuid: String): Account? = accountsMap[accountUuid]

    /** Creates an account with a new uuid; it is stored by [saveAccount]. */
    fun newAccount(): Account = Account(UUID.randomUUID().toString())

    /**
     * Replaces any account with the same uuid, then writes all accounts out. apply() updates the
     * stored values at once and writes the file in the background.
     */
    @Synchronized
    fun saveAccount(account: Account) {
        accountsMap[account.uuid] = account
        storeAccounts()
    }

    @Synchronized
    fun deleteAccount(account: Account) {
        accountsMap.remove(account.uuid)
        // The default key is removed only when it names the deleted account, so defaultAccount
        // then falls back to the first remaining one.
        if (storage.getString(KEY_DEFAULT_ACCOUNT, null) == account.uuid) {
            storage.edit().remove(KEY_DEFAULT_ACCOUNT).apply()
        }
        storeAccounts()
    }

    @Synchronized
    fun setDefaultAccount(account: Account) {
        storage.edit().putString(KEY_DEFAULT_ACCOUNT, account.uuid).apply()
    }

    private fun storeAccounts() {
        // Only uuid, identities and server settings go into the JSON. The server settings are read
        // only when hasServerSettings() is true and are written as null otherwise.
        val stored = accountsMap.values.map { account ->
            StoredAccount(
                uuid = account.uuid,
                identities = account.identities.toList(),
                incoming = if (account.hasServerSettings()) account.incomingServerSettings else null,
                outgoing = if (account.hasServerSettings()) account.outgoingServerSettings else null,
            )
        }
        storage.edit().putString(KEY_ACCOUNTS, gson.toJson(stored)).apply()
    }

    private fun loadAccounts() {
        val json = storage.getString(KEY_ACCOUNTS, null) ?: return
        val stored: List<StoredAccount> = gson.fromJson(json, object : TypeToken<List<StoredAccount>>() {}.type)
        stored.forEach { storedAccount ->
            val account = Account(storedAccount.uuid)
            account.identities = storedAccount.identities.toMutableList()
            // A null stored setting leaves that field of the new Account untouched.
            storedAccount.incoming?.let { account.incomingServerSettings = it }
            storedAccount.outgoing?.let { account.outgoingServerSettings = it }
            accountsMap[account.uuid] = account
        }
    }

    private data class StoredAccount(
        val uuid: String,
        val identities: List<Identity>,
        val incoming: ServerSettings?,
        val outgoing: ServerSettings?,
    )

    companion object {
        private const val PREFERENCES_NAME = "k9_accounts"
        private const val KEY_ACCOUNTS = "accounts"
        private const val KEY_DEFAULT_ACCOUNT = "defaultAccountUuid"
        private val gson = Gson()

        @Volatile
        private var preferences: Preferences? = null

        @JvmStatic
        fun init(context: Context) {
            // Double-checked locking: the @Volatile read skips the lock once an instance exists,
            // and the second check inside the lock stops two threads that both saw null from
            // creating two instances.
            if (preferences == null) {
                synchronized(this) {
                    if (preferences == null) {
                        preferences = Preferences(
                            context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                        )
                    }
                }
            }
        }

        @JvmStatic
        fun getPreferences(): Preferences =
            preferences ?: throw IllegalStateException("Preferences.init(context) has not run")

        @JvmStatic
        fun getPreferences(context: Context): Preferences {
            init(context)
            return getPreferences()
        }
    }
}

/** Whether any mail account has been set up on this device. */
suspend fun Context.anyLogin(): Boolean = Preferences.getPreferences(this).accounts.isNotEmpty()
