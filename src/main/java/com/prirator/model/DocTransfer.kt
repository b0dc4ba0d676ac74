/*
 * Records one upload or download of a document: ids, name, state, progress, size, local path and a
 * free-form extension map. convertToDoc rebuilds a Doc from it. The Parcelable methods write every
 * constructor field in a fixed order, and Creator reads them back in that same order.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable
import com.prirator.utli.isImage

/**
 * Doc上下载实体类
 */
class DocTransfer(
    var transferId: String = "",
    var volumeId: String = "",
    var itemId: String = "",
    var volumeType: String = "",
    var ownerCode: String = "",
    var displayName: String = "",
    /***Network State: DocNetworkState 下载状态*/
    var state: Int = 1,
    var progress: Long = 0L,
    var fileSize: Long = 0L,
    var digest: String = "",
    var finishTime: Long = 0L,
    var localPath: String? = "",
    var parentId: String = "",
    var transferTag: String = "",
    var fileSum: String = "",
    var md5: String = "",
    var historyId: String = "",
    var extendMap: HashMap<String, String> = hashMapOf()
): Parcelable {

    /**
     * This is not a constructor field and writeToParcel skips it, so after a Parcel round trip it
     * is empty again.
     */
    var mediaId: String = "" // 上传附件ID

    /** 将传输数据转换成 Doc 对象 */
    fun convertToDoc(): Doc = Doc().also {
        it.volumeId = volumeId
        it.volumeType = volumeType
        it.ownerCode = ownerCode
        it.docDisplayName = displayName
        // md5 is taken from the extension map under "EXTENSION_KEY_MD5", or empty if that key is
        // absent; the md5 property is not used here.
        it.md5 = extendMap["EXTENSION_KEY_MD5"].orEmpty()
        it.size = fileSize
        it.parentId = parentId
        it.id = itemId
        // The type is only ever "image" or "file", decided by isImage on the display name.
        it.fileType = if (isImage(displayName)) "image" else "file"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transferId)
        dest.writeString(volumeId)
        dest.writeString(itemId)
        dest.writeString(volumeType)
        dest.writeString(ownerCode)
        dest.writeString(displayName)
        dest.writeInt(state)
        dest.writeLong(progress)
        dest.writeLong(fileSize)
        dest.writeString(digest)
        dest.writeLong(finishTime)
        // localPath may be null; writeString accepts null, and the reader leaves this one field
        // nullable instead of applying orEmpty.
        dest.writeString(localPath)
        dest.writeString(parentId)
        dest.writeString(transferTag)
        dest.writeString(fileSum)
        dest.writeString(md5)
        dest.writeString(historyId)
        // The map is written as its size followed by key/value string pairs; the reader uses this
        // count to know how many pairs to consume.
        dest.writeInt(extendMap.size)
        for ((key, value) in extendMap) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocTransfer> = Creator()
    }

    class Creator : Parcelable.Creator<DocTransfer> {
        override fun createFromParcel(source: Parcel): DocTransfer {
            // Every string read as null becomes empty through orEmpty, except localPath. The order
            // must match writeToParcel exactly, or every later field is read into the wrong slot.
            return DocTransfer(
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readInt(),
                source.readLong(),
                source.readLong(),
                source.readString().orEmpty(),
                source.readLong(),
                source.readString(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readString().orEmpty(),
                source.readInt().let { count ->
                    HashMap<String, String>(count).also {
                        // Rebuilds count entries. If two keys end up equal, including two null
                        // keys both turned into "", the later value overwrites the earlier one.
                        for (index: Int in 0 until count) {
                            it[source.readString().orEmpty()] = source.readString().orEmpty()
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DocTransfer?> {
            return arrayOfNulls(size)
        }
    }
}
