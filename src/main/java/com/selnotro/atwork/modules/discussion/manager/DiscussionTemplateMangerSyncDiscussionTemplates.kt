/*
 * Wraps the remote template query in a flow whose collector is handed to
 * queryDiscussionTemplatesFromRemote for emitting; any error only ends the flow quietly.
 */
package com.selnotro.atwork.modules.discussion.manager

import android.content.Context
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal fun syncDiscussionTemplates(context: Context) = flow<List<DiscussionTemplate>> {

    DiscussionTemplateManger.queryDiscussionTemplatesFromRemote(context, this)

}.catch {
    // errors are ignored
}
