/*
 * Holds one document-centre entry in the three forms it travels in. Gson fills and writes the
 * annotated fields, the Parcel constructor and writeToParcel carry it between Android components,
 * and the DocShower overrides give shared list and detail code one read interface. The Parcel
 * constructor reads fields in the same order writeToParcel writes them, and both include the
 * transient local fields, which Gson skips but parcels keep. After unparcelling, owner is never
 * null while editor may be, and the owner name and id accessors fall back to an empty string.
 */
package com.prirator.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * 文档中心的一个条目(文件或文件夹), 服务端 JSON 与本地 doc_center_ 表共用。
 * JSON 名与 {@link DocEditHistory} 相同; showWithoutAddFile, canMove, showDetailType 只在本地使用。
 */
public class Doc implements Parcelable, DocShower {

    /**
     * Server id of the entry, also returned by getItemId.
     */
    @SerializedName("id")
    public String id = "";

    @SerializedName("volume_id")
    public String volumeId = "";

    @SerializedName("volume_type")
    public String volumeType = "";

    @SerializedName("parent_id")
    public String parentId = "";

    @SerializedName("name")
    public String docName = "";

    /**
     * fileExtension takes the part after the last dot of this name when extension is empty.
     */
    @SerializedName("display_name")
    public String docDisplayName = "";

    @SerializedName("path")
    public String docRemotePath = "";

    @SerializedName("file_type")
    public String fileType = "";

    @SerializedName("mime_type")
    public String mimeType = "";

    @SerializedName("size")
    public long size = 0;

    @SerializedName("extension")
    public String extension = "";

    @SerializedName("pinyin")
    public String pinYin = "";

    @SerializedName("initial")
    public String initial = "";

    @SerializedName("state")
    public String state = "";

    /**
     * The three times are passed through unconverted; the DocShower methods of the same names
     * return them as stored.
     */
    @SerializedName("create_time")
    public long createTime = 0;

    @SerializedName("modify_time")
    public long modifyTime = 0;

    @SerializedName("expire_time")
    public long expireTime = 0;

    @SerializedName("index")
    public int index = 0;

    @SerializedName("md5")
    public String md5 = "";

    /** "directory" 或 "file" */
    @SerializedName("type")
    public String docType = "";

    /**
     * Starts as an empty owner, so JSON without the key still gives a usable object.
     */
    @SerializedName("owner")
    public DocOwner owner = new DocOwner();

    /**
     * Has no default, so it stays null when the JSON or a parcel has no editor.
     */
    @SerializedName("editor")
    public Editor editor = null;

    @SerializedName("shared")
    public boolean shared = false;

    /**
     * Values are untyped; in a parcel they go through writeMap and readMap, so each value must be
     * of a kind Parcel can write.
     */
    @SerializedName("metadata")
    public Map<String, Object> metadata = new HashMap<>();

    @SerializedName("searchable")
    public String searchable = "";

    @SerializedName("name_path")
    public String namePath = "";

    @SerializedName("owner_code")
    public String ownerCode = "";

    @SerializedName("downloads")
    public int downloads = 0;

    @SerializedName("visits")
    public int visits = 0;

    @SerializedName("favorite")
    public boolean favorite = false;

    /** 当前用户对此条目的权限位 */
    @SerializedName("acl")
    public int acl = 0;

    @SerializedName("pin")
    public boolean pin = false;

    /**
     * Defaults to true, so JSON without the key counts as reachable.
     */
    @SerializedName("reachable")
    public boolean reachable = true;

    /** 列表里"上传文件"一类的占位项为 true */
    public transient boolean showWithoutAddFile = false;

    /** 打开方是否允许移动 */
    public transient boolean canMove = true;

    /** 详情页的展示来源, 如 "DocTransferType" */
    public transient String showDetailType = "";

    /**
     * Gson uses this no-argument constructor, which keeps the field defaults above for keys the
     * JSON leaves out.
     */
    public Doc() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one but not the other, or
     * at another position, shifts every later read.
     */
    protected Doc(Parcel in) {
        id = in.readString();
        volumeId = in.readString();
        volumeType = in.readString();
        parentId = in.readString();
        docName = in.readString();
        docDisplayName = in.readString();
        docRemotePath = in.readString();
        fileType = in.readString();
        mimeType = in.readString();
        size = in.readLong();
        extension = in.readString();
        pinYin = in.readString();
        initial = in.readString();
        state = in.readString();
        createTime = in.readLong();
        modifyTime = in.readLong();
        expireTime = in.readLong();
        index = in.readInt();
        md5 = in.readString();
        docType = in.readString();
        owner = in.readParcelable(DocOwner.class.getClassLoader());
        editor = in.readParcelable(Editor.class.getClassLoader());
        // Booleans travel as ints: they are written as 1 or 0, and any non-zero value reads back
        // as true.
        shared = in.readInt() != 0;
        // readMap fills the map it is handed, so a fresh one is made first.
        metadata = new HashMap<>();
        in.readMap(metadata, Doc.class.getClassLoader());
        searchable = in.readString();
        namePath = in.readString();
        ownerCode = in.readString();
        downloads = in.readInt();
        visits = in.readInt();
        favorite = in.readInt() != 0;
        acl = in.readInt();
        pin = in.readInt() != 0;
        reachable = in.readInt() != 0;
        // The transient local fields are carried in parcels even though Gson never serializes
        // them.
        showWithoutAddFile = in.readInt() != 0;
        canMove = in.readInt() != 0;
        showDetailType = in.readString();
        // A null owner written to the parcel reads back as null; it is replaced so that owner()
        // and the owner accessors see an object.
        if (null == owner) {
            owner = new DocOwner();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(volumeId);
        dest.writeString(volumeType);
        dest.writeString(parentId);
        dest.writeString(docName);
        dest.writeString(docDisplayName);
        dest.writeString(docRemotePath);
        dest.writeString(fileType);
        dest.writeString(mimeType);
        dest.writeLong(size);
        dest.writeString(extension);
        dest.writeString(pinYin);
        dest.writeString(initial);
        dest.writeString(state);
        dest.writeLong(createTime);
        dest.writeLong(modifyTime);
        dest.writeLong(expireTime);
        dest.writeInt(index);
        dest.writeString(md5);
        dest.writeString(docType);
        dest.writeParcelable(owner, flags);
        dest.writeParcelable(editor, flags);
        dest.writeInt(shared ? 1 : 0);
        dest.writeMap(metadata);
        dest.writeString(searchable);
        dest.writeString(namePath);
        dest.writeString(ownerCode);
        dest.writeInt(downloads);
        dest.writeInt(visits);
        dest.writeInt(favorite ? 1 : 0);
        dest.writeInt(acl);
        dest.writeInt(pin ? 1 : 0);
        dest.writeInt(reachable ? 1 : 0);
        dest.writeInt(showWithoutAddFile ? 1 : 0);
        dest.writeInt(canMove ? 1 : 0);
        dest.writeString(showDetailType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a Doc through the Parcel constructor; newArray returns an array of nulls of the
     * given size.
     */
    public static final Creator<Doc> CREATOR = new Creator<Doc>() {
        @Override
        public Doc createFromParcel(Parcel in) {
            return new Doc(in);
        }

        @Override
        public Doc[] newArray(int size) {
            return new Doc[size];
        }
    };

    public String getOwnerCode() {
        return ownerCode;
    }

    /**
     * True only for the exact string "directory"; an empty or any other type is not a directory.
     */
    public boolean isDirectory() {
        return "directory".equals(docType);
    }

    @Override
    public long createTime() {
        return createTime;
    }

    @Override
    public long expireTime() {
        return expireTime;
    }

    @Override
    public long modifyTime() {
        return modifyTime;
    }

    @Override
    public String docItemOwnerId() {
        // The three owner accessors return an empty string when owner is null, instead of
        // throwing.
        return null == owner ? "" : owner.getUserId();
    }

    @Override
    public String ownerName() {
        return null == owner ? "" : owner.getName();
    }

    @Override
    public String displayOwnerName() {
        return null == owner ? "" : owner.getDisplayName();
    }

    @Override
    public long fileSize() {
        return size;
    }

    @Override
    public String fileType() {
        return fileType;
    }

    @Override
    public String docDisplayName() {
        return docDisplayName;
    }

    @Override
    public String volumeId() {
        return volumeId;
    }

    @Override
    public String volumeType() {
        return volumeType;
    }

    @Override
    public String ownerCode() {
        return ownerCode;
    }

    @Override
    public void ownerCode(String ownerCode) {
        // Replaces the owner_code value read from JSON, and the new value is carried in later
        // parcels.
        this.ownerCode = ownerCode;
    }

    /** 文档本身不是收藏/最近使用记录 */
    @Override
    public String collectionType() {
        return "";
    }

    @Override
    public String collectionId() {
        return "";
    }

    @Override
    public int acl() {
        return acl;
    }

    @Override
    public int visits() {
        return visits;
    }

    @Override
    public int downloads() {
        return downloads;
    }

    @Override
    public String docType() {
        return docType;
    }

    @Override
    public String docRemotePath() {
        return docRemotePath;
    }

    /** 扩展名: 服务端给出的优先, 否则取显示名最后一个点之后的部分 */
    @Override
    public String fileExtension() {
        // For example, an empty extension with the display name "report.v2.pdf" gives "pdf",
        // "README" gives "", and "notes." gives "" since nothing follows the last dot.
        if (null != extension && !extension.isEmpty()) {
            return extension;
        }
        if (null != docDisplayName && docDisplayName.contains(".")) {
            return docDisplayName.substring(docDisplayName.lastIndexOf('.') + 1);
        }
        return "";
    }

    @Override
    public boolean docPin() {
        return pin;
    }

    @Override
    public boolean reachable() {
        return reachable;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public String md5() {
        return md5;
    }

    @Override
    public DocOwner owner() {
        // Returns the field itself, which is null if it was set so directly, unlike the owner
        // accessors above.
        return owner;
    }

    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public String parentId() {
        return parentId;
    }
}
