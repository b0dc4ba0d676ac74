/*
 * Holds seventeen permission flags for a document, each mapped from its own JSON key, and passes
 * them through a Parcel as seventeen ints. Every flag defaults to true when the constructor is
 * called without it. writeToParcel and createFromParcel both walk the flags in constructor order,
 * so a new flag must take the same position in all three lists.
 */
package com.prirator.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DocPermission(
    @SerializedName("upload")
    private val upload: Boolean = true,
    @SerializedName("download")
    private val download: Boolean = true,
    @SerializedName("view")
    private val view: Boolean = true,
    @SerializedName("property")
    private val property: Boolean = true,
    @SerializedName("rename")
    private val rename: Boolean = true,
    @SerializedName("copy")
    private val copy: Boolean = true,
    @SerializedName("move")
    private val move: Boolean = true,
    @SerializedName("lock")
    private val lock: Boolean = true,
    @SerializedName("delete")
    private val delete: Boolean = true,
    @SerializedName("endpoint")
    private val endpoint: Boolean = true,
    @SerializedName("share")
    private val share: Boolean = true,
    @SerializedName("forward")
    private val forward: Boolean = true,
    @SerializedName("create_dir")
    private val createDir: Boolean = true,
    @SerializedName("invite")
    private val invite: Boolean = true,
    @SerializedName("management")
    private val management: Boolean = true,
    @SerializedName("settings")
    private val settings: Boolean = true,
    @SerializedName("delete_volume")
    private val deleteVolume: Boolean = true,
) : Parcelable {

    /**
     * Returns 0, since the parcel holds only ints and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each flag becomes one int, 1 for true and 0 for false, with no count or names. The parcel is
     * therefore seventeen ints long, and only position tells the flags apart.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (upload) 1 else 0)
        out.writeInt(if (download) 1 else 0)
        out.writeInt(if (view) 1 else 0)
        out.writeInt(if (property) 1 else 0)
        out.writeInt(if (rename) 1 else 0)
        out.writeInt(if (copy) 1 else 0)
        out.writeInt(if (move) 1 else 0)
        out.writeInt(if (lock) 1 else 0)
        out.writeInt(if (delete) 1 else 0)
        out.writeInt(if (endpoint) 1 else 0)
        out.writeInt(if (share) 1 else 0)
        out.writeInt(if (forward) 1 else 0)
        out.writeInt(if (createDir) 1 else 0)
        out.writeInt(if (invite) 1 else 0)
        out.writeInt(if (management) 1 else 0)
        out.writeInt(if (settings) 1 else 0)
        out.writeInt(if (deleteVolume) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DocPermission> {
        /**
         * Reads the seventeen ints back by position, and any non-zero value maps to true, so a
         * parcel written by writeToParcel restores each flag exactly.
         */
        override fun createFromParcel(parcel: Parcel): DocPermission {
            return DocPermission(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Gives Parcel an array of the requested size with every slot null, used when reading
         * lists of permissions.
         */
        override fun newArray(size: Int): Array<DocPermission?> {
            return arrayOfNulls(size)
        }
    }
}
