/*
 * Runs message database work on the DbThreadPoolExecutor and delivers each callback on the main
 * thread through runOnMainThread. queryCount reads one chat's message count, and cloneMessageBatch
 * multiplies a message list into roughly ten thousand copies and batch-inserts them. Neither
 * returns a value, so callers must wait for the callback.
 */
package com.selnotro.atwork.modules.test.manager

import com.velbevan.db.service.repository.MessageRepository
import com.velbevan.threadGear.DbThreadPoolExecutor
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.utils.CloneUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.runOnMainThread
import java.util.UUID

object TestManager {

    /**
     * The count is read off the main thread, so getCount runs some time after this call has
     * already returned.
     */
    fun queryCount(chatId: String, getCount: (Int)-> Unit) {
        DbThreadPoolExecutor.getInstance().execute {
            val queryMessageCount = MessageRepository.getInstance().queryMessageCount(chatId)
            runOnMainThread {
                getCount.invoke(queryMessageCount)
            }
        }
    }

    fun cloneMessageBatch(messageList: List<ChatPostMessage>, finishDb:()-> Unit) {
        DbThreadPoolExecutor.getInstance().execute {
            val list = mutableListOf<ChatPostMessage>()

            val start = System.currentTimeMillis()
            var counter = 1

            // an empty source list could never reach the target size
            while (list.size < 10000 && messageList.isNotEmpty()) {
                // Each pass copies the whole source list, so the total overshoots to the first
                // multiple of its size at or above 10000: with 3 messages, 3334 passes give 10002
                // copies.
                messageList.forEach{
                    val message = CloneUtil.cloneFrom(it)  as ChatPostMessage
                    // A fresh deliveryId on each copy keeps the clones distinct from the source
                    // and from one another.
                    message.deliveryId = UUID.randomUUID().toString()
                    // Pass n subtracts n from the source's deliveryTime, so copies from later
                    // passes sort earlier.
                    message.deliveryTime -= counter.toLong()
                    list.add(message)
                }

                counter++
            }


            val end = System.currentTimeMillis()
            LogUtil.e("cloneMessageBatch clone time ->>>>> ${end - start}")

            // All copies go in as one batch after cloning ends, and finishDb fires only after that
            // insert returns.
            MessageRepository.getInstance().batchInsertMessages(list)

            runOnMainThread {
                finishDb.invoke()
            }
        }
    }

}
