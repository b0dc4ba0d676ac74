package com.selnotro.atwork.modules.configSettings.manager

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

    fun querySessionSettingSync(configSetting: ConfigSetting): ConfigSetting? =
        ConfigSettingRepository.getInstance().queryConfigSetting(configSetting.mSourceId, configSetting.mSourceType, configSetting.mBusinessCase)

    fun querySessionSetting(configSetting: ConfigSetting, listener: BaseQueryListener<ConfigSetting?>) {
        getConfigSettingFromDb(configSetting.mSourceId, configSetting.mSourceType, configSetting.mBusinessCase, listener)
    }

    fun getConfigSettingFromDb(sourceId: String, sourceType: SourceType, businessCase: BusinessCase, listener: BaseQueryListener<ConfigSetting?>) {
        ctxApp.getCoroutineScope().launch {
            val configSetting = withContext(Dispatchers.IO) {
                ConfigSettingRepository.getInstance().queryConfigSetting(sourceId, sourceType, businessCase)
            }
            listener.onSuccess(configSetting)
        }
    }

    fun setSessionSettingLocalSync(configSettings: List<ConfigSetting>): Boolean =
        ConfigSettingRepository.getInstance().insertOrUpdateConfigSettings(configSettings)

    fun setSessionSettingLocal(configSetting: ConfigSetting, block: (Boolean) -> Unit) {
        ctxApp.getCoroutineScope().launch {
            val success = withContext(Dispatchers.IO) { setSessionSettingLocalSync(listOf(configSetting)) }
            block(success)
        }
    }

    fun insertOrUpdateConfigSetting(configSetting: ConfigSetting) {
        setSessionSettingLocal(configSetting) {}
    }
}
