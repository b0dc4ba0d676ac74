/*
 * Builds display rows from the user's gained emblems and reacts to emblem notice messages. Emblems
 * are grouped by formatted gain date into a date row plus an items row, while portraits all go
 * into one items row. An unread notice is acked as read, then announced by a delayed local
 * broadcast.
 */
package com.selnotro.atwork.modules.emblem.helper

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.EmblemNoticeMessage
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.emblem.api.responseJson.MyEmblem
import com.selnotro.atwork.modules.emblem.model.EmblemItemInfo
import com.selnotro.atwork.utils.ChatMessageHelper
import com.w6s.model.emblem.EmblemShowItem

import java.util.Timer
import java.util.TimerTask

/**
 * 获得徽章后，返回徽章列表数据
 */
fun makeEmblemListData(myEmblemList: List<MyEmblem>): MutableList<EmblemItemInfo> {
    // Keeps insertion order, so groups follow each date's first appearance and are not sorted:
    // dates A, B, A give A:[1st, 3rd], B:[2nd].
    val dataMap = linkedMapOf<String, MutableList<MyEmblem>>()

    myEmblemList.forEach {
        // 根据日期分桶
        val gainDateDes = TimeUtil.getStringForMillis(it.gainedTime, TimeUtil.getTimeFormat4(appContext))
        if (dataMap.keys.contains(gainDateDes)) {
            // 非初次分桶
            dataMap[gainDateDes]?.add(it)
        } else {
            // 初次遇到的日期
            val emblemTempList = mutableListOf<MyEmblem>()
            emblemTempList.add(it)
            dataMap[gainDateDes] = emblemTempList
        }
    }

    val dataList = mutableListOf<EmblemItemInfo>()
    // 转为 EmblemItemInfo 列表
    for ((key, value) in dataMap) {
        if (value.isNotEmpty()) {
            // Each date adds a row built with 0 and the date text, then one built with 1 holding
            // that date's emblems, so the example above gives four rows.
            dataList.add(EmblemItemInfo(0, itemName = key))
            dataList.add(EmblemItemInfo(1, "", value.toMutableList<EmblemShowItem>()))
        }
    }
    return dataList
}

/**
 * 获得肖像后，返回肖像列表数据
 */
fun makePortraitListData(myEmblemList: List<MyEmblem>): MutableList<EmblemItemInfo> {
    val emblemTempList = mutableListOf<EmblemShowItem>()
    myEmblemList.forEach {
        emblemTempList.add(it)
    }

    val dataList = mutableListOf<EmblemItemInfo>()
    // 转为 EmblemItemInfo 列表
    dataList.add(EmblemItemInfo(1, "", emblemTempList))
    return dataList
}

/**
 * 碰到 EmblemNoticeMessage 后触发
 */
fun onEmblemGained(emblemNoticeMessage: EmblemNoticeMessage, isSendNow: Boolean) {
    // Fully read notices get no second ack or broadcast.
    if (ReadStatus.AbsolutelyRead == emblemNoticeMessage.read) {
        return
    }

    val loginUserBasic = LoginUserInfo.getInstance().getLoginUserBasic(appContext)
    // Read ack for this one delivery id, sent from the logged-in user to the notice's to target
    // typed as System.
    val ackPostMessage = AckPostMessage.createReadAckPostMessage(
        ListUtil.makeSingleList(emblemNoticeMessage.deliveryId),
        loginUserBasic.userId,
        ParticipantType.User,
        loginUserBasic.domainId,
        emblemNoticeMessage.to,
        ParticipantType.System,
        emblemNoticeMessage.mToDomain, 0,
        ""
    )
    ChatMessageHelper.sendMessage(ackPostMessage)

    val timer = Timer()
    timer.schedule(object : TimerTask() {
        override fun run() {
            // One-shot task: cancelling its own Timer ends the timer thread after this run. It
            // fires 3 s after scheduling when isSendNow is true, else after 10 s, and the extra is
            // null if emblemInfo is null.
            timer.cancel()
            LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("ACTION_EMBLEM_GAIN").apply {
                putExtra("INTENT_KEY_EMBLEM_SHOWER", emblemNoticeMessage.emblemInfo?.emblemId)
            })
        }
    }, if (isSendNow) 3000L else 10000L)
}
