/*
 * Holds one collected document entry, filled from JSON through the Gson field names and passed
 * between Android components as a Parcelable. It answers the DocShower accessors mostly by
 * returning its own fields. Some accessors return fixed values instead, and owner and display
 * names are derived on each call. convertToDoc copies part of the entry into a new Doc.
 */
package com.prirator.model

import android.os.Parcelable
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Without a SerializedName, extension1 is matched by Gson under its own field name.
 */
@Parcelize
class DocCollection (
        @SerializedName("item_id")
        var id: String = "",
        @SerializedName("volume_id")
        var volumeId: String = "",
        @SerializedName("volume_type")
        var volumeType: String = "",
        @SerializedName("owner_code")
        var ownerCode: String = "",
        @SerializedName("owner_id")
        var ownerId: String = "",
        @SerializedName("collection_id")
        var collectionId: String = "",
        @SerializedName("collection_type")
        var collectionType: String = "",
        @SerializedName("item_type")
        var itemType: String = "",
        @SerializedName("item_name")
        var itemName: String = "",
        @SerializedName("item_owner_id")
        var itemOwnerId: String = "",
        @SerializedName("item_owner")
        var itemOwner: String = "",
        @SerializedName("item_file_type")
        var itemFileType: String = "",
        @SerializedName("item_name_path")
        var itemNamePath: String = "",
        @SerializedName("item_pinyin")
        var itemPinyin: String = "",
        @SerializedName("item_initial")
        var itemInitial: String = "",
        @SerializedName("item_create_time")
        var itemCreateTime: Long = 0L,
        @SerializedName("item_modify_time")
        var itemModifyTime: Long = 0L,
        @SerializedName("item_expire_time")
        var itemExpireTime: Long = 0L,
        @SerializedName("cost")
        var cost: Long = 0L,
        @SerializedName("collection_time")
        var collectionTime: Long = 0L,
        @SerializedName("reachable")
        var reachable: Boolean = true,
        @SerializedName("favorite")
        private var favorite: Boolean = collectionType == "favorite",
        @SerializedName("item_md5")
        var md5: String = "",
        var extension1: HashMap<String, String> = HashMap()
): Parcelable, DocShower {

    // itemId comes from the id field, which is read from the JSON key item_id.
    override val itemId: String
        get() = id

    override fun volumeId(): String {
        return volumeId
    }

    override fun volumeType(): String {
        return volumeType
    }

    override fun ownerCode(): String {
        return ownerCode
    }

    // Only the ownerCode field changes; no other field is touched.
    override fun ownerCode(ownerCode: String) {
        this.ownerCode = ownerCode
    }

    override fun docType(): String {
        return itemType
    }

    override fun fileType(): String {
        return itemFileType
    }

    // Takes the text after the last dot: "report.v2.pdf" gives "pdf", "notes" gives "", and
    // "archive." gives "" because split leaves an empty last piece.
    override fun fileExtension(): String {
        return if (itemName.contains(".")) {
            itemName.split(".").last()
        } else  ""
    }

    override fun docDisplayName(): String {
        return itemName
    }

    // The size is whatever the cost field holds.
    override fun fileSize(): Long {
        return cost
    }

    override fun ownerName(): String? {
        return itemOwner
    }

    // Uses the name from User.getNameFromProvider when it is neither null nor empty, and otherwise
    // falls back to the stored itemOwner.
    override fun displayOwnerName(): String? {
        return User.getNameFromProvider(itemOwnerId)?.takeIf { it.isNotEmpty() } ?: itemOwner
    }

    // The acl, parentId, visits, docPin and downloads values are constants here, whatever the
    // entry's data.
    override fun acl(): Int {
        return 1
    }

    override fun createTime(): Long {
        return itemCreateTime
    }

    override fun parentId(): String {
        return ""
    }

    override fun visits(): Int {
        return 0
    }

    override fun modifyTime(): Long {
        return itemModifyTime
    }

    override fun collectionId(): String? {
        return collectionId
    }

    override fun collectionType(): String {
        return collectionType
    }

    override fun reachable(): Boolean {
        return reachable
    }

    override fun expireTime(): Long {
        return itemExpireTime
    }

    // The favorite default is evaluated once, in the constructor, from the collectionType
    // argument. Changing collectionType later does not update it.
    override fun isFavorite(): Boolean {
        return favorite
    }

    override fun docPin(): Boolean {
        return false
    }

    override fun docItemOwnerId(): String {
        return itemOwnerId
    }

    override fun docRemotePath(): String {
        return itemNamePath
    }

    override fun md5(): String {
        return md5
    }

    override fun downloads(): Int {
        return 0
    }

    // Builds a new DocOwner on each call, using the configured domain id and itemOwner for both
    // name arguments.
    override fun owner(): DocOwner {
        return DocOwner(AtworkConfig.DOMAIN_ID, itemOwnerId, itemOwner, itemOwner)
    }

    // Only some fields are copied. Modify time, expire time, cost, md5 and the collection fields
    // keep whatever the new Doc starts with.
    fun convertToDoc(): Doc {
        return Doc().apply {
            // The this@DocCollection qualifier is needed because Doc has properties of the same
            // names; without it, id = id would assign the Doc's own value to itself.
            id = this@DocCollection.id
            volumeId = this@DocCollection.volumeId
            volumeType = this@DocCollection.volumeType
            ownerCode = this@DocCollection.ownerCode
            createTime = itemCreateTime
            fileType = this@DocCollection.itemFileType
            docDisplayName = itemName
            owner.userId = itemOwnerId
            owner.name = itemOwner
            docType = this@DocCollection.itemType
            fileType = this@DocCollection.itemFileType
            // The extension is computed from itemName by fileExtension rather than read from a
            // stored field.
            extension = this@DocCollection.fileExtension()
        }
    }
}
