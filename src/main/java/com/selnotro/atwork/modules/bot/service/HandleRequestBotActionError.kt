package com.selnotro.atwork.modules.bot.service

import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body for the `.catch { }` operator inside [BotManager.requestBotAction]'s flow chain; reports the error.
 */
suspend fun handleRequestBotActionError(
    collector: FlowCollector<String?>,
    cause: Throwable
) {
    // Nothing is emitted, so after reporting, the flow ends without a value.
    ErrorHandleUtil.handleError(cause)
}
