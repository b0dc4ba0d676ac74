/*
 * Three chat connection modes, declared as plain constants with no attached values or behaviour.
 */
package com.selnotro.atwork.infrastructure.model.setting.remote.domain

enum class ChatConnectionMode {
    FRIEND_ONLY,
    RELATION_EXISTENCE,
    UN_LIMIT
}
