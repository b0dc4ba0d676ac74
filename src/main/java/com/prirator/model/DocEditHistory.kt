/*
 * Holds one document record whose fields Gson fills from the JSON keys named in SerializedName,
 * and moves it between Android components as a Parcelable. writeToParcel puts the fields into the
 * parcel in constructor order. The owner is handed to DocOwner's own writer, and the metadata map
 * is written as a count followed by key and value pairs. createFromParcel reads that same sequence
 * back into the constructor by position. Every property is a val, so the parameter list, the
 * writer and the reader must keep one shared order.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DocEditHistory(

    /**
     * 文档标识
     */
    @SerializedName("id")
    val id: String = "",

    /**
     * 卷库ID
     */
    @SerializedName("volume_id")
    val volumeId: String = "",

    /**
     * 卷库类型
     */
    @SerializedName("volume_type")
    val volumeType: String = "",

    /**
     * 所有者
     */
    @SerializedName("owner_code")
    val ownerCode: String = "",

    /**
     * 域ID
     */
    @SerializedName("domain_id")
    private val domainId: String = "",

    /**
     * 文档名称
     */
    @SerializedName("name")
    private val docName: String = "",

    /**
     * 文档显示名
     */
    @SerializedName("display_name")
    val docDisplayName: String = "",

    /**
     * 文档存储的远程路径
     */
    @SerializedName("path")
    private val docRemotePath: String = "",

    /**
     * 文档名称拼音
     */
    @SerializedName("pinyin")
    private val pinYin: String = "",

    /**
     * 文档名称拼音首字母
     */
    @SerializedName("initial")
    private val initial: String = "",

    /**
     * 排序规则下的顺序
     */
    @SerializedName("index")
    private val index: Int = 0,

    /**
     * 文档大小
     */
    @SerializedName("size")
    val size: Long = 0,

    /**
     * 扩展名/后缀
     */
    @SerializedName("extension")
    private val extension: String = "",

    /**
     * 文档 MD5
     */
    @SerializedName("md5")
    val md5: String = "",

    /**
     * mime/type
     */
    @SerializedName("mime_type")
    private val mimeType: String = "",

    /**
     * 文件类型
     */
    @SerializedName("file_type")
    private val fileType: String = "",

    /**
     * 文档下载次数
     */
    @SerializedName("downloads")
    private val downloads: Int = 0,

    /**
     * 创建时间
     */
    @SerializedName("create_time")
    private val createTime: Long = 0,

    /**
     * 修改时间
     */
    @SerializedName("modify_time")
    val modifyTime: Long = 0,

    /**
     * 过期时间
     */
    @SerializedName("expire_time")
    private val expireTime: Long = 0,

    /**
     * 文档类型
     */
    @SerializedName("type")
    private val docType: String = "",

    /**
     * 状态
     */
    @SerializedName("state")
    private val state: String = "",

    /**
     * 所有者信息
     */
    @SerializedName("owner")
    val owner: DocOwner = DocOwner(),

    /**
     * 元数据
     */
    @SerializedName("metadata")
    private val metadata: MutableMap<String, String> = HashMap(),

    /**
     * 文档名称路径
     */
    @SerializedName("name_path")
    private val namePath: String = "",

    /**
     * 分享
     */
    @SerializedName("shared")
    private val shared: Boolean = false,

    /**
     * 收藏
     */
    @SerializedName("favorite")
    private val favorite: Boolean = false,

    /**
     * 父文档ID
     */
    @SerializedName("parent_id")
    private val parentId: String = ""
) : Parcelable {

    // Returns 0, the Parcelable value for content that carries no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Every String property is non-null, so each string written here is non-null, and the !! reads
    // in createFromParcel hold for parcels made by this method. Booleans go out as ints, 1 for
    // true and 0 for false.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(volumeId)
        out.writeString(volumeType)
        out.writeString(ownerCode)
        out.writeString(domainId)
        out.writeString(docName)
        out.writeString(docDisplayName)
        out.writeString(docRemotePath)
        out.writeString(pinYin)
        out.writeString(initial)
        out.writeInt(index)
        out.writeLong(size)
        out.writeString(extension)
        out.writeString(md5)
        out.writeString(mimeType)
        out.writeString(fileType)
        out.writeInt(downloads)
        out.writeLong(createTime)
        out.writeLong(modifyTime)
        out.writeLong(expireTime)
        out.writeString(docType)
        out.writeString(state)
        // The owner's fields are written inline with no marker or length, so DocOwner.CREATOR must
        // read them back at exactly this spot in the sequence.
        owner.writeToParcel(out, flags)
        // The size comes first so the reader knows how many pairs follow. For example, a map of a
        // to 1 and b to 2 writes 2, then a, 1, b, 2, while an empty map writes only 0.
        out.writeInt(metadata.size)
        for ((key, value) in metadata) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeString(namePath)
        out.writeInt(if (shared) 1 else 0)
        out.writeInt(if (favorite) 1 else 0)
        out.writeString(parentId)
    }

    companion object CREATOR : Parcelable.Creator<DocEditHistory> {
        /**
         * Needed for the cast below, which turns the map built with nullable key and value types
         * into the non-null map type the constructor takes.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DocEditHistory {
            // Arguments are positional, so each read must sit at the same index as its write and
            // as the matching constructor parameter. Swapping two Long reads, for instance, would
            // still compile and would put createTime's value into modifyTime.
            return DocEditHistory(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                DocOwner.CREATOR.createFromParcel(parcel),
                // entries are taken over as read, null keys and values included
                LinkedHashMap<String?, String?>().apply {
                    // Reads the pair count written by writeToParcel; with 0 the loop does not run
                    // and the map stays empty. The LinkedHashMap keeps the pairs in the order the
                    // writer iterated them.
                    val count = parcel.readInt()
                    for (i in 0 until count) {
                        this[parcel.readString()] = parcel.readString()
                    }
                } as MutableMap<String, String>,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        /**
         * Lets Parcel build typed arrays of this class; every slot starts as null.
         */
        override fun newArray(size: Int): Array<DocEditHistory?> {
            return arrayOfNulls(size)
        }
    }
}
