package com.selnotro.atwork.modules.chat.component.chat.definition

/** A view that shows one chat message; the I*ChatView interfaces add the views of each kind. */
interface IChatView
