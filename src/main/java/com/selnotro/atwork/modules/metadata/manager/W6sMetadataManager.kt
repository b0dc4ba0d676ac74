/*
 * Keeps an in-memory list of metadata entries for each category and property pair. The list is
 * filled either from the local store (triggerInitMetadataSync) or from a remote query that is also
 * written to the local store (triggerSyncMetadataSync). Lookups read only memory. The two search
 * methods fall back to the local store when memory has no match. Two key sets track which pairs
 * are already loaded and which have a remote query running. A separate section keeps notification
 * observers, grouped by operation name, and calls them when a message arrives or when offline
 * messages finish.
 */
package com.selnotro.atwork.modules.metadata.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.metadata.model.NoticeMessageMetadataRequest
import com.selnotro.atwork.infrastructure.model.metadata.W6sMetadata
import com.selnotro.atwork.infrastructure.newmessage.post.notify.MetadataNotifyMessage
import com.selnotro.atwork.modules.contact.model.toUserRemarkOrNull
import com.selnotro.atwork.modules.metadata.db.localGetMetaDataListSync
import com.selnotro.atwork.modules.metadata.db.localPutMetadataListSync
import com.selnotro.atwork.modules.metadata.db.localPutMetadataSync
import com.selnotro.atwork.modules.metadata.db.localSearchMetaDataListSync
import com.selnotro.atwork.modules.metadata.net.remoteNotifyMessageMetadataSync
import com.selnotro.atwork.modules.metadata.net.remoteQueryMetadataListSync
import com.selnotro.atwork.modules.metadata.net.remoteUpdateMetadataSync

object W6sMetadataManager{

    /**
     * Entries for all pairs share this one list, and every lookup filters it by category and
     * property.
     */
    private val w6sMetadataList  = ArrayList<W6sMetadata>()

    /**
     * Holds two-part pair keys, which mark a pair as loaded, and three-part per-entry keys built
     * by the two syncKey overloads.
     */
    private val persistentDataHitSet = HashSet<String>()

    /**
     * Holds pair keys whose remote query in triggerSyncMetadataSync has not yet returned or
     * thrown.
     */
    private val persistentDataQueryingSet = HashSet<String>()


    /**
     * Resets the cache and both key sets, but the observer maps are kept.
     */
    fun clear(){
        w6sMetadataList.clear()
        persistentDataHitSet.clear()
        persistentDataQueryingSet.clear()
    }

    private fun syncKey(data: W6sMetadata):String{
        // For example, category "a", property "b" and id "c" give "a&b&c". The other overload
        // gives "a&b" for the pair.
        return data.category + "&" + data.property + "&" + data.id
    }

    private fun syncKey(category: String, property: String):String{
        return category + "&" + property
    }

    fun getMetadataOrNull(
        category: String,
        property: String,
        id: String,
    ): W6sMetadata? {
        // Returns null both when nothing matches and when more than one cached entry matches.
        return w6sMetadataList.singleOrNull { metaData ->
            category == metaData.category && property == metaData.property && id == metaData.id
        }
    }

    fun getMetadataList(
        category: String,
        property: String,
        ids: List<String>,
    ): List<W6sMetadata> {
        // The result keeps cache order, not the order of ids, and ids that are not cached are
        // simply absent.
        return getMetadataList(category, property).filter{
            ids.contains(it.id)
        }
    }

    fun getMetadataList(
        category: String,
        property: String,
    ): List<W6sMetadata> {
        // A fresh list is returned, so callers cannot change the backing cache through it.
        return ArrayList<W6sMetadata>().apply {
            w6sMetadataList.forEach { metadata ->
                if(category == metadata.category && property == metadata.property){
                    add(metadata)
                }
            }
        }
    }


    fun triggerInitMetadataSync(
        context: Context,
        category: String,
        property: String,
    ) {
        // After the pair has been loaded once, from disk or from remote, later calls do nothing
        // until clear runs.
        if (persistentDataHitSet.contains(syncKey(category, property))) {
            return
        }
        val localMetadataList = localGetMetaDataListSync(category, property)
        // Existing entries for the pair are dropped before the stored ones are added, so the pair
        // is not duplicated in memory.
        w6sMetadataList.removeAll {
            it.category == category && it.property == property
        }
        w6sMetadataList.addAll(localMetadataList)
        persistentDataHitSet.add(syncKey(category, property))
        // Per-entry keys are added for every cached entry, not only for this pair.
        w6sMetadataList.forEach{
            persistentDataHitSet.add(syncKey(it))
        }
    }

    fun triggerSyncMetadataSync(
        context: Context,
        category: String,
        property: String,
        searchKeyGenerator: ((W6sMetadata) -> String?)? = null,
    ) {
        // A second call for a pair whose query is still running returns at once without querying.
        if (persistentDataQueryingSet.contains(syncKey(category, property))) {
            return
        }
        persistentDataQueryingSet.add(syncKey(category, property))
        // The finally block releases the pair even if the remote call or the store write throws,
        // so a later call can retry. On such a failure the cache is left unchanged.
        try {
            val googleMetadataDataList = remoteQueryMetadataListSync(context, category, property)
            googleMetadataDataList.forEach{
                // Every entry's searchable is overwritten. Without a generator it becomes null, so
                // the substring search in memory cannot match it.
                it.searchable = searchKeyGenerator?.invoke(it)
            }
            // The local store is written before memory is replaced.
            localPutMetadataListSync(
                category = category,
                property = property,
                metadataList = googleMetadataDataList
            )
            w6sMetadataList.removeAll {
                it.category == category && it.property == property
            }
            w6sMetadataList.addAll(googleMetadataDataList)
            persistentDataHitSet.add(syncKey(category,property))
            w6sMetadataList.forEach {
                persistentDataHitSet.add(syncKey(it))
            }
        } finally {
            persistentDataQueryingSet.remove(syncKey(category, property))
        }
    }

    fun searchMetaDataLocalSync(category: String, property: String, searchable: String): List<W6sMetadata> {
        val metadataMemoryList = getMetadataList(category, property)
        val filterMemoryList =  ArrayList<W6sMetadata>().apply {
            metadataMemoryList.forEach {
                // Uses a case-sensitive substring match, so searching "an" matches the searchable
                // "Dana".
                if(it.searchable?.contains(searchable)==true){
                    add(it)
                }
            }
        }
        // The store is queried only when memory has no match. One hit in memory hides any further
        // hits that exist only in the store.
        if(filterMemoryList.isNotEmpty()){
            return filterMemoryList
        }
        return localSearchMetaDataListSync(category, property, searchable)
    }

    fun searchMetaDataListLocalSync(category: String, property: String, searchables: List<String>): List<W6sMetadata> {
        val metadataMemoryList = getMetadataList(category, property)
        val filterMemoryList =  ArrayList<W6sMetadata>().apply {
            metadataMemoryList.forEach{
                // An entry is kept if any one of the terms is a substring of its searchable.
                if(searchables.any { k ->  it.searchable?.contains(k)==true}){
                    add(it)
                }
            }
        }

        if(filterMemoryList.isNotEmpty()){
            return filterMemoryList
        }
        return localSearchMetaDataListSync(category, property, searchables)
    }


    fun updateMetadataSync(
        context: Context,
        metadata: W6sMetadata,
    ) {
        // The object the server returns replaces the input. Its searchable is taken from
        // toUserRemarkOrNull and is null when that returns null.
        val newMetadata = remoteUpdateMetadataSync(context, metadata)
        newMetadata.searchable = newMetadata.toUserRemarkOrNull()?.searchable
        localUpdateMetadataDbAndCacheSync(newMetadata)
        // The key is built from the input metadata, not from the returned object.
        persistentDataHitSet.add(syncKey(metadata))
    }

    fun localUpdateMetadataDbAndCacheSync(
        newMetadata: W6sMetadata
    ){
        localPutMetadataSync(newMetadata)
        // Drops the first element equal to newMetadata under W6sMetadata's equals, then appends
        // newMetadata at the end of the list.
        w6sMetadataList.remove(newMetadata)
        w6sMetadataList.add(newMetadata)
    }

    fun notifyMessageMetadataSync(
        context: Context,
        request: NoticeMessageMetadataRequest,
    ) {
        remoteNotifyMessageMetadataSync(context, request)
    }



    //Notify
    private val metadataNotifyReceiveObservables: HashMap<String, ArrayList<(MetadataNotifyMessage, Boolean) -> Unit>> = HashMap()

    fun registerMetadataNotifyReceiveObservable(
        notifyOperation: String,
        observable: (MetadataNotifyMessage, Boolean) -> Unit
    ) {
        // getOrPut creates the list on the first registration. The same observer registered twice
        // is called twice.
        metadataNotifyReceiveObservables.getOrPut(notifyOperation) { arrayListOf() }.apply {
            add(observable)
        }
        // The operation is also registered with MetadataNotifyMessage. Offline-timing registration
        // below does not do this.
        MetadataNotifyMessage.registerOperation(notifyOperation)
    }

    private val metadataNotifyOfflineTimingObservables: HashMap<String, ArrayList<() -> Unit>> = HashMap()

    fun registerMetadataNotifyOfflineTimingObservable(
        notifyOperation: String,
        observable: () -> Unit
    ) {
        metadataNotifyOfflineTimingObservables.getOrPut(notifyOperation) { arrayListOf() }.apply {
            add(observable)
        }
    }

    fun receiveMetadataNotifyMessage(message: MetadataNotifyMessage, isOnline: Boolean) {
        // A message whose operation has no observers is ignored. isOnline is passed through
        // unchanged to each observer.
        metadataNotifyReceiveObservables[message.operation]?.forEach {
            it.invoke(message, isOnline)
        }
    }

    fun onOfflineMessagesFinish(){
        // Observers of all operations run together, in HashMap iteration order across operations
        // and in registration order within each operation.
        metadataNotifyOfflineTimingObservables.values.flatten().forEach {
            it.invoke()
        }
    }
}
