/*
 * Loads the message tags of one app away from the main thread through an AsyncTaskLoader,
 * returning whatever list the repository singleton gives for that app.
 */
package com.velbevan.workplus.module.chat

import android.content.Context

import androidx.loader.content.AsyncTaskLoader

import com.velbevan.db.service.repository.MessageTagsRepository
import com.selnotro.atwork.infrastructure.model.app.App
import com.w6s.model.MessageTags

class MessageTagsLoader(context : Context,private val app: App) : AsyncTaskLoader<List<MessageTags>>(context) {

    override fun loadInBackground(): List<MessageTags> {
        return MessageTagsRepository.getInstance().getMessageTags(app)
    }
}
