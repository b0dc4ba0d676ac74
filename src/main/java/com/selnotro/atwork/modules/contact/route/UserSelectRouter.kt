/*
 * Opens the user selection screen through an activity result contract and passes the selected
 * items to a callback.
 */
package com.selnotro.atwork.modules.contact.route

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import com.velbevan.ktx.activity.registerActivityResultDirectly
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.modules.group.activity.UserSelectActivityResultContract
import com.selnotro.atwork.modules.group.module.UserSelectControlAction

fun ActivityResultCaller.routeUserSelect(
    action: () -> UserSelectControlAction,
    block: (List<ShowListItem>) -> Unit
) {
    // Registers a new launcher on each call, then builds the action and launches with it; the
    // callback forwards the result list to block.
    val activityResultLauncher = registerActivityResultDirectly(
        contract = UserSelectActivityResultContract(),
        callback = ActivityResultCallback { result ->
            block(result)
        }
    )

    val userSelectAction = action()
    activityResultLauncher.launch(userSelectAction)
}
