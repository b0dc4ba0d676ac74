/*
 * Seven message kinds whose lowercase constants make name() return strings such as rich_text.
 */
package com.velbevan.workplus.module.chat

/**
 * 聊天记录 搜索 消息类型
 * */
enum class SearchMessageType {
  article,

  video,

  file,

  image,

  text,

  voice,

  rich_text
}
