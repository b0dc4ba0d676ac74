/*
 * Stores wallet state in a preferences store named from the currently logged-in user's user name
 * with a "red_packet_" prefix. That state is the saved account info, an AES sign key, a
 * hide-amount flag and a red-dot flag. Objects are written as JSON through JsonUtil, and reading
 * an empty string gives null. Each call resolves the store name again from LoginUserInfo, so the
 * same calls reach a different store after the logged-in user changes.
 */
package com.selnotro.atwork.infrastructure.shared

import android.content.Context

import com.selnotro.atwork.infrastructure.model.wallet_1.AccountsInfoResult
import com.selnotro.atwork.infrastructure.model.wallet_1.AesSignKey
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils
import com.selnotro.atwork.infrastructure.utils.StringUtils

object RedPackPersonalShareInfo : PersonalShareInfo() {

    private const val WALLET_ACCOUNT_SAVED = "WALLET_ACCOUNT_SAVED"

    private const val WALLET_AES_SIGN_KEY_SAVED = "WALLET_AES_SIGN_KEY_SAVED"

    private const val WALLET_RED_DOT_SHOWED = "WALLET_RED_DOT_SHOWED"

    private const val WALLET_HIDDEN_AMOUNT = "WALLET_HIDDEN_AMOUNT"

    /**
     * The context argument is used only to look up the user name. The store name then comes from
     * the getPersonalSpName overload that takes that name.
     */
    private fun getSpName(context: Context): String {
        return "red_packet_" + getPersonalSpName(LoginUserInfo.getInstance().getLoginUserUserName(context))
    }

    fun updateWalletAccountSaved(context: Context, result: AccountsInfoResult?) {
        val json = JsonUtil.toJson(result)

        PreferencesUtils.putString(context, getSpName(context), WALLET_ACCOUNT_SAVED, json)
    }

    /**
     * The key string is stored exactly as given, but getWalletAesSignKeySaved parses it as JSON
     * into AesSignKey. Callers must therefore pass a JSON form of AesSignKey.
     */
    fun updateWalletAesSignKeySaved(context: Context, key: String?) {
        PreferencesUtils.putString(context, getSpName(context), WALLET_AES_SIGN_KEY_SAVED, key)
    }

    fun setWalletHiddenAmount(context: Context, hidden: Boolean) {
        PreferencesUtils.putBoolean(context, getSpName(context), WALLET_HIDDEN_AMOUNT, hidden)
    }

    fun setWalletReddotShowed(context: Context, showed: Boolean){
        PreferencesUtils.putBoolean(context, getSpName(context), WALLET_RED_DOT_SHOWED, showed)
    }

    fun getWalletAccountSaved(context: Context): AccountsInfoResult? {

        val string = PreferencesUtils.getString(context, getSpName(context), WALLET_ACCOUNT_SAVED)

        // An empty or missing string gives null, so no parse of empty text is attempted.
        return if(StringUtils.isEmpty(string)) {
            null
        } else {
            JsonUtil.fromJson(string, AccountsInfoResult::class.java)
        }
    }

    fun getWalletAesSignKeySaved(context: Context): AesSignKey? {

        val string = PreferencesUtils.getString(context, getSpName(context), WALLET_AES_SIGN_KEY_SAVED)

        return if(StringUtils.isEmpty(string)) {
            null
        } else {
            JsonUtil.fromJson(string, AesSignKey::class.java)
        }

    }


    fun getWalletHiddenAmount(context: Context): Boolean {
        // The default is true, so amounts count as hidden until a value is explicitly stored.
        return PreferencesUtils.getBoolean(context, getSpName(context), WALLET_HIDDEN_AMOUNT, true)
    }

    fun getWalletReddotShowed(context: Context): Boolean {
        // The default is false, so the red dot counts as not yet shown until setWalletReddotShowed
        // stores true.
        return PreferencesUtils.getBoolean(context, getSpName(context), WALLET_RED_DOT_SHOWED, false)
    }


}
