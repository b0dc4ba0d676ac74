/*
 * Models a file attached to a schedule for both display and transfer. It combines server fields
 * parsed by Gson with local download or upload state: status, path and progress. The file kind is
 * derived from the name through FileData rather than from the fileType field. Two static factories
 * build attachments in SENDING state from a local path or a FileData. Parcelling skips mKeyId and
 * mPath, so an unparcelled copy has them reset to "".
 */
package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SchedulesAttachmentsData implements Parcelable, SchedulesMediaFollow, FileStatusInfo {

    public static final Creator<SchedulesAttachmentsData> CREATOR = new Creator<SchedulesAttachmentsData>() {
        @Override
        public SchedulesAttachmentsData createFromParcel(Parcel in) {
            return new SchedulesAttachmentsData(in);
        }

        @Override
        public SchedulesAttachmentsData[] newArray(int size) {
            return new SchedulesAttachmentsData[size];
        }
    };

    /**
     * An optional local key. When empty, getKeyId falls back to mediaId.
     */
    public String mKeyId = "";

    @SerializedName("file_type")
    public String fileType = "";

    @SerializedName("media_id")
    public String mediaId = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("size")
    public long size = 0;

    @SerializedName("thumbnail")
    public String thumbnail = "";

    /**
     * Starts as NOT_DOWNLOAD. It is updated through setFileStatus as a transfer moves on.
     */
    @Expose
    public FileStatus mFileStatus = FileStatus.NOT_DOWNLOAD;

    @Expose
    public String mPath = "";


    @Expose
    public int mProgress = 0;


    public SchedulesAttachmentsData() {
    }

    protected SchedulesAttachmentsData(Parcel in) {

        // mKeyId and mPath are not read here, so their field initialisers leave them as "".
        fileType = in.readString();
        mediaId = in.readString();
        name = in.readString();
        size = in.readLong();
        thumbnail = in.readString();
        int tmpMFileStatus = in.readInt();
        // -1 stands for a null status. Any other value indexes FileStatus.values(), so the enum
        // order must match on both sides.
        mFileStatus = tmpMFileStatus == -1 ? null : FileStatus.values()[tmpMFileStatus];
        mProgress = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(fileType);
        dest.writeString(mediaId);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(thumbnail);
        // The ordinal is written with -1 for null, and the Parcel constructor restores null from
        // it.
        dest.writeInt(mFileStatus == null ? -1 : mFileStatus.ordinal());
        dest.writeInt(mProgress);
    }

    @Nullable
    @Override
    public Boolean commandWatermark() {
        return null;
    }

    @Override
    public boolean needW6sChatFileBehavior() {
        return true;
    }

    @Override
    public boolean needActionMore() {
        return false;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getKeyId() {

        // Example: with mKeyId "" and mediaId "m1", the key returned is "m1".
        if (!StringUtils.isEmpty(mKeyId)) {
            return mKeyId;
        }

        return mediaId;
    }

    @Override
    public String getName() {

        return name;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    @Override
    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public FileStatus getFileStatus() {
        return mFileStatus;
    }

    @Override
    public void setFileStatus(FileStatus fileStatus) {
        this.mFileStatus = fileStatus;
    }

    @Override
    public String getMediaId() {
        return mediaId;
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public void setProgress(int progress) {
        mProgress = progress;
    }

    @Override
    public FileData.FileType getFileType() {

        // The type is worked out from the file name each time it is called. The stored fileType
        // string is not consulted.
        return FileData.getFileType(name);
    }


    public boolean isImgType() {

        FileData.FileType fileType = getFileType();

        // GIFs also count as images, so isImgType is true for both File_Image and File_Gif.
        return FileData.FileType.File_Image == fileType || FileData.FileType.File_Gif == fileType;
    }


    public boolean isGifType() {
        FileData.FileType fileType = getFileType();

        return FileData.FileType.File_Gif == fileType;
    }

    @Nullable
    @Override
    public HashMap<String, String> header() {
        return null;
    }

    @Override
    public boolean needAutoDownload() {
        return false;
    }

    /**
     * mediaId is left as "", since the file has not been uploaded yet. The name and size are read
     * from the file at path, and fileType stores the derived type's toString.
     */
    public static  SchedulesAttachmentsData createBingUploadAttachment(String path) {

        SchedulesAttachmentsData attachment = new SchedulesAttachmentsData();

        attachment.mFileStatus = FileStatus.SENDING;
        attachment.mProgress = 0;

        String title = FileUtil.getName(path);
        attachment.name = title;
        long fileSize = FileUtil.getSize(path);
        attachment.size = fileSize;
        attachment.fileType = FileData.getFileType(title).toString();

        attachment.mPath = path;

        return attachment;
    }

    /**
     * Like the path variant, but the name, size and path come from an existing FileData instead of
     * the file system.
     */
    public static SchedulesAttachmentsData createBingUploadAttachment(FileData fileData) {

        SchedulesAttachmentsData attachment = new SchedulesAttachmentsData();

        attachment.mFileStatus = FileStatus.SENDING;
        attachment.mProgress = 0;

        String  title = fileData.title;

        attachment.name = title;
        attachment.size = (int) fileData.size;
        attachment.fileType = FileData.getFileType(title).toString();

        attachment.mPath = fileData.filePath;

        return attachment;
    }

}
