/*
 * Lists every TranslateLanguage short name as a single-choice list, with the language passed in
 * already checked. Tapping a row sends the chat's settings to the server with the picked language.
 * The chat is identified by the extras that getIntent stores. On success the picked short name
 * goes back to the caller as the activity result, and the screen closes. On failure the check mark
 * returns to the language passed in, and a toast is shown unless the token-error handler takes the
 * error.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingParticipant
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.request.ConversionConfigSettingRequest
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.modules.configSettings.manager.ConfigSettingsManager
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.translate.youdao.TranslateLanguageType.TranslateLanguage
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp

/**
 * The language a chat's messages are translated into: the current one is checked; picking another
 * keeps it in the chat's settings on the server and answers the picked short name.
 */
class IntelligentTranslationActivity : AtworkBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intelligent_translation)
        val languages = TranslateLanguage.values()
        val listView = findViewById<ListView>(R.id.lv_translation_language)
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        // The adapter lists languages in values() order, so a row position is also an index into
        // languages.
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_single_choice, languages.map { it.shortName })
        val current = intent.getStringExtra(DATA_SELECTEDLANGUAGE)
        // indexOfFirst gives -1 when the extra is null or matches no language, and takeIf then
        // leaves every row unchecked; a match at index 2 checks row 2.
        languages.indexOfFirst { it.shortName == current }.takeIf { it >= 0 }?.let { listView.setItemChecked(it, true) }
        listView.setOnItemClickListener { _, _, position, _ -> choose(languages[position].shortName) }
    }

    private fun choose(shortName: String) {
        val request = ConversionConfigSettingRequest()
        // The participant is rebuilt from the launch extras on each tap, and an absent session
        // type becomes null through the safe cast.
        request.participant = ConversionConfigSettingParticipant(intent.getStringExtra(DATA_IDENTIFIER), intent.getStringExtra(DATA_DOMAIN_ID),
                intent.getSerializableExtra(DATA_SESSION_TYPE) as? SessionType)
        request.language = shortName
        ConfigSettingsManager.setConversationSettingRemote(request, object : BaseCallBackNetWorkListener {
            override fun onSuccess() {
                // The result uses the same key as the input extra, so the caller reads the new
                // language where it wrote the old one.
                setResult(RESULT_OK, Intent().putExtra(DATA_SELECTEDLANGUAGE, shortName))
                finish()
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                val listView = findViewById<ListView>(R.id.lv_translation_language)
                val previous = TranslateLanguage.values().indexOfFirst { it.shortName == intent.getStringExtra(DATA_SELECTEDLANGUAGE) }
                // A single-choice list has already checked the tapped row. Re-checking the
                // original row unchecks the tapped one. If no language was passed in, the tapped
                // row is unchecked directly: starting with none checked and tapping row 3 leaves
                // nothing checked.
                if (previous >= 0) listView.setItemChecked(previous, true) else listView.setItemChecked(listView.checkedItemPosition, false)
                // The toast shows only when handleTokenError returns false.
                if (!ErrorHandleUtil.handleTokenError(errorCode, errorMsg)) {
                    AtworkToast.showToast(getString(R.string.smart_translation_operation_failed))
                }
            }
        })
    }

    companion object {
        const val DATA_SELECTEDLANGUAGE = "DATA_SELECTEDLANGUAGE"
        const val DATA_SESSION_TYPE = "DATA_SESSION_TYPE"
        const val DATA_IDENTIFIER = "DATA_IDENTIFIER"
        const val DATA_DOMAIN_ID = "DATA_DOMAIN_ID"

        /**
         * Any of the four values may be null, and the intent is built on the application context
         * rather than a caller's context.
         */
        @JvmStatic
        fun getIntent(shortName: String?, type: SessionType?, identifier: String?, domainId: String?): Intent =
            Intent(ctxApp, IntelligentTranslationActivity::class.java)
                .putExtra(DATA_SELECTEDLANGUAGE, shortName)
                .putExtra(DATA_SESSION_TYPE, type)
                .putExtra(DATA_IDENTIFIER, identifier)
                .putExtra(DATA_DOMAIN_ID, domainId)
    }
}
