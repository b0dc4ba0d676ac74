package com.selnotro.atwork.api.sdk.users.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply to a password change; status 0 means the new password is set.
 */
class ModifyPasswordResponse : BasicResponseJSON()
