package com.selnotro.atwork.api.sdk.auth.model

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON

/**
 * Reply to the password check; status 0 means the password is right.
 */
class AuthResponseJson : BasicResponseJSON()
