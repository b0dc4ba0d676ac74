/*
 * Enum of three constants with no fields, methods or per-constant behavior.
 */
package com.selnotro.atwork.modules.web.component

enum class Status {

    BACK, BEING_CLOSE, CLOSE
}
