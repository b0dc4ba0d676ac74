package com.prirator

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.prirator.model.Doc

class SendDocsManager {

    /*
    * 资料转发时用来存储选择的资料
    * key:转发的发送方identifier value:选择的资料
    * */
    private var sendDocListMap = HashMap<String, ArrayList<String>>()

    private var sendDocMessageMap = HashMap<String, ChatPostMessage>()

    private var selectDocSize = 0L

    /**
     * Ids are kept per identifier without duplicates, and selectDocSize grows by doc.size only when
     * the id is newly listed. Messages are keyed by doc id alone, so a doc picked under two identifiers keeps only
     * the last message built.
     */
    fun addDoc(identifier: String, doc: Doc, mediaId: String) {
        val docList = sendDocListMap[identifier] ?: arrayListOf()
        if (!docList.contains(doc.id)) {
            docList.add(doc.id)
            selectDocSize += doc.size
        }
        sendDocListMap[identifier] = docList

        sendDocMessageMap[doc.id] = doc.convertDocToFileMessage("forward_copy", mediaId)
    }

    /**
     * Returns untouched if identifier has no list; otherwise doc.size is subtracted only when the
     * id was listed.
     */
    fun removeDoc(identifier: String, doc: Doc) {
        val docList = sendDocListMap[identifier] ?: return

        if (docList.contains(doc.id)) {
            docList.remove(doc.id)
            if (sendDocListMap.values.none { it.contains(doc.id) }) {
                sendDocMessageMap.remove(doc.id)
            }
            selectDocSize -= doc.size
        }
    }

    fun getDocList(identifier: String): ArrayList<String> {
        return sendDocListMap[identifier] ?: arrayListOf()
    }

    fun getSelectDocsSize() = selectDocSize

    fun getSendMessages(): ArrayList<ChatPostMessage> {
        return arrayListOf<ChatPostMessage>().also { list ->
            list.addAll(sendDocMessageMap.values)
        }
    }

    fun clear() {
        selectDocSize = 0L
        sendDocListMap.clear()
        sendDocMessageMap.clear()
    }

    companion object {
        /**
         * One process-wide instance, so selections persist until clear() is called.
         */
        private val instance = SendDocsManager()

        fun getInstance(): SendDocsManager {
            return instance
        }
    }
}
