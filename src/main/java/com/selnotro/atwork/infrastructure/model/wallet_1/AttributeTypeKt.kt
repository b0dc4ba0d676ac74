/*
 * Names shared string keys as top-level values that Java reaches through the AttributeTypeKt
 * class; ERROR_AMOUNT holds the amount text "0.00".
 */
@file:JvmName("AttributeTypeKt")

package com.selnotro.atwork.infrastructure.model.wallet_1

val MY_NAME = "my_name"
val PAYER = "payer"

val MY_AVATAR = "my_avatar"

val DISPLAY_NAME = "display_name"

val PAYEE = "payee"

val DISPLAY_AVATAR = "display_avatar"

val COVER = "cover"

val COLLECTED_COVER = "collected_cover"

val BACKGROUND = "background"

val ERROR_AMOUNT = "0.00"
