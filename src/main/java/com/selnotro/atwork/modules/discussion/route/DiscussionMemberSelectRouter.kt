/*
 * Opens the discussion member picker through an activity result contract and passes the picked
 * list to a callback. All three functions lead into the receiver form, which registers the
 * contract and launches it at once with the action built by the given lambda. The other two only
 * reorder or rename the parameters.
 */
package com.selnotro.atwork.modules.discussion.route

import androidx.activity.result.ActivityResultCaller
import com.velbevan.ktx.activity.registerActivityResultDirectly
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivityResultContract
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction

fun ActivityResultCaller.routeDiscussionMemberSelect(
    action: () -> DiscussionMemberSelectControlAction,
    block: (list: List<ShowListItem>) -> Unit,
) {
    // The action lambda is evaluated once per call, right when the launch happens.
    registerActivityResultDirectly(contract = DiscussionMemberSelectActivityResultContract()) {
        // a cancelled pick returns nothing: block is not called
        it?.let(block)
    }.launch(action())
}

/** The form with the caller passed first; a cancelled pick is not handed on. */
@JvmName("routeDiscussionMemberSelectFrom")
fun routeDiscussionMemberSelect(
    caller: ActivityResultCaller,
    action: () -> DiscussionMemberSelectControlAction,
    block: (list: List<ShowListItem>?) -> Unit,
) = caller.routeDiscussionMemberSelect(action = action, block = { block(it) })

/**
 * A separate JVM name is needed because this function erases to the same JVM signature as the
 * first receiver form.
 */
@JvmName("routeDiscussionMemberSelectWithCallback")
fun ActivityResultCaller.routeDiscussionMemberSelect(
    discussionMemberSelectContact: () -> DiscussionMemberSelectControlAction,
    callback: (list: List<ShowListItem>?) -> Unit,
) = routeDiscussionMemberSelect(action = discussionMemberSelectContact, block = { callback(it) })
