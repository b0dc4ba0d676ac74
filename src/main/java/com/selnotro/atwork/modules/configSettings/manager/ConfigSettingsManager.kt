/*
 * Reads and writes the per-conversation settings through ConfigSettingRepository and their server
 * copy through ConversionConfigSettingSyncNetService. The ...Sync methods run the repository call
 * on the caller's thread. Every other method launches on the app's coroutine scope in Main and
 * switches to IO only around the blocking call, so its listener runs on Main. Remote failures are
 * passed with the listener to NetworkHttpResultErrorHandler instead of reaching onSuccess.
 */
package com.selnotro.atwork.modules.configSettings.manager

import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.ConversionConfigSettingSyncNetService
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingItem
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingParticipant
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.request.ConversionConfigSettingRequest
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.response.ConversionConfigSettingsResponse
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting
import com.selnotro.atwork.infrastructure.model.setting.SourceType
import com.selnotro.atwork.manager.listener.BaseQueryListener
import com.velbevan.db.service.repository.ConfigSettingRepository
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The switches of chats and discussions (no disturbing, on top, only the owner adds, private chat ban…)
 * kept in the local database. The asynchronous calls read and write off the main thread and answer on it.
 */
object ConfigSettingsManager {

    /**
     * Only the passed setting's source id, source type and business case are used, as the lookup
     * key; its other fields are ignored.
     */
    fun querySessionSettingSync(configSetting: ConfigSetting): ConfigSetting? =
        ConfigSettingRepository.getInstance().queryConfigSetting(configSetting.mSourceId, configSetting.mSourceType, configSetting.mBusinessCase)

    fun querySessionSetting(configSetting: ConfigSetting, listener: (ConfigSetting?) -> Unit) {
        // The lambda stands in for the query listener, so the callback arrives on the main thread.
        getConfigSettingFromDb(configSetting.mSourceId, configSetting.mSourceType, configSetting.mBusinessCase) { listener(it) }
    }

    fun getConfigSettingFromDb(sourceId: String, sourceType: SourceType, businessCase: BusinessCase, listener: BaseQueryListener<ConfigSetting?>) {
        ctxApp.getCoroutineScope().launch(Dispatchers.Main) {
            val configSetting = withContext(Dispatchers.IO) {
                ConfigSettingRepository.getInstance().queryConfigSetting(sourceId, sourceType, businessCase)
            }
            listener.onSuccess(configSetting)
        }
    }

    /**
     * Writes the whole list in one repository call and returns that call's success flag.
     */
    fun setSessionSettingLocalSync(configSettings: List<ConfigSetting>): Boolean =
        ConfigSettingRepository.getInstance().insertOrUpdateConfigSettings(configSettings)

    fun setSessionSettingLocal(configSetting: ConfigSetting, block: (Boolean) -> Unit) {
        ctxApp.getCoroutineScope().launch(Dispatchers.Main) {
            // The single setting is wrapped in a list so that the batch write serves one item too.
            val success = withContext(Dispatchers.IO) { setSessionSettingLocalSync(listOf(configSetting)) }
            block(success)
        }
    }

    fun insertOrUpdateConfigSetting(configSetting: ConfigSetting) {
        // The result flag is dropped, so a failed write goes unreported.
        setSessionSettingLocal(configSetting) {}
    }

    /** The server's settings of one conversation; its defaults when the server keeps none for it yet. */
    fun getConversationSettingRemote(participant: ConversionConfigSettingParticipant, listener: BaseNetWorkListener<ConversionConfigSettingItem>) {
        ctxApp.getCoroutineScope().launch(Dispatchers.Main) {
            // Fetches the settings of every conversation in one request, then picks this one out.
            val httpResult = withContext(Dispatchers.IO) { ConversionConfigSettingSyncNetService.getConversationsSetting(ctxApp) }
            if (!httpResult.isRequestSuccess) {
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
                return@launch
            }
            // On success the result is cast to the settings response, and a null result list
            // counts as no match.
            val items = (httpResult.resultResponse as ConversionConfigSettingsResponse).result
            // Only the participant id is compared. No match yields a fresh item built from the
            // participant's id, domain and type, so on success the listener gets an item either
            // way.
            listener.onSuccess(items?.firstOrNull { it.participantId == participant.participantId }
                    ?: ConversionConfigSettingItem(participant.participantId, participant.domainId, participant.type))
        }
    }

    /** Sends one conversation's changed switches to the server. */
    fun setConversationSettingRemote(request: ConversionConfigSettingRequest, listener: BaseCallBackNetWorkListener) {
        ctxApp.getCoroutineScope().launch(Dispatchers.Main) {
            val httpResult = withContext(Dispatchers.IO) { ConversionConfigSettingSyncNetService.setConversationSetting(ctxApp, request) }
            // Exactly one of onSuccess or the error handler is reached, depending on the request's
            // success flag.
            if (httpResult.isRequestSuccess) {
                listener.onSuccess()
            } else {
                NetworkHttpResultErrorHandler.handleHttpError(httpResult, listener)
            }
        }
    }
}
