/*
 * Describes a local file for lists and pickers and works out its kind from its name. getFileType
 * takes the extension through getFileExtension and maps it with getFileTypeByExtension.
 * fromPathWithLocalMediaIdLabel combines that with what the File on disk reports to fill a
 * FileData whose media id is the local label joined to the path. The object can travel by Parcel,
 * where writeToParcel and the Parcel constructor must keep the same field order, or by Java
 * serialization.
 */
package com.selnotro.atwork.infrastructure.model.file;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * A local file picked or opened in the app: path, title (file name), size and the file type its
 * extension gives, plus the media id once it is uploaded.
 */
public class FileData implements Parcelable, java.io.Serializable {

    /**
     * Marks a media id that stands for a local file that was never uploaded.
     */
    public static final String LOCAL_MEDIA_ID_LABEL = "local_";

    /**
     * File kinds by extension. string is the short code used in requests; fileType is the MIME
     * type to open the file with.
     */
    public enum FileType {
        /**
         * The parcel stores each constant by its ordinal, so the order of these constants is part
         * of the parcel format.
         */
        File_Image("image", "image/*"),
        File_Gif("gif", "image/gif"),
        File_Word("word", "application/msword"),
        File_Excel("excel", "application/vnd.ms-excel"),
        File_Ppt("ppt", "application/vnd.ms-powerpoint"),
        File_Pdf("pdf", "application/pdf"),
        File_Txt("txt", "text/plain"),
        File_HTML("html", "text/html"),
        File_Audio("audio", "audio/*"),
        File_Video("video", "video/*"),
        File_RAR("rar", "application/x-rar-compressed"),
        File_APK("apk", "application/vnd.android.package-archive"),
        File_Unknown("unknown", "*/*");

        private final String mString;
        private final String mFileType;

        FileType(String string, String fileType) {
            mString = string;
            mFileType = fileType;
        }

        public String getString() {
            return mString;
        }

        public String getFileType() {
            return mFileType;
        }
    }

    public String id;

    public String title;

    public String filePath;

    public long size;

    public long date;

    /**
     * Starts as File_Unknown, so a FileData made with the empty constructor reports an unknown
     * kind and isImage returns false.
     */
    public FileType fileType = FileType.File_Unknown;

    public String mediaId;

    public boolean isSelect;

    public FileData() {
    }

    public String getMediaId() {
        return mediaId;
    }

    /**
     * The extension in lower case without the dot; "" when the name has none.
     */
    public static String getFileExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        // Only the part after the last "/" is searched, so a dot in a folder name is ignored:
        // "/a.b/readme" gives "".
        int slash = name.lastIndexOf('/');
        String fileName = slash >= 0 ? name.substring(slash + 1) : name;
        int dot = fileName.lastIndexOf('.');
        // A trailing dot gives no extension, so "note." returns "". "archive.tar.gz" returns "gz",
        // which maps to File_RAR.
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The name without its extension ("report.pdf" gives "report").
     */
    public static String getFileDisplayName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        // A dot at index 0, as in ".profile", keeps the name whole instead of returning an empty
        // string.
        if (dot <= 0) {
            return name;
        }
        return name.substring(0, dot);
    }

    public static FileType getFileType(String name) {
        return getFileTypeByExtension(getFileExtension(name));
    }

    public static FileType getFileTypeByExtension(String extension) {
        if (null == extension) {
            return FileType.File_Unknown;
        }
        // The extension is lowercased again so that direct callers may pass "PNG". An empty
        // extension falls through to the default case.
        switch (extension.toLowerCase(Locale.ROOT)) {
            case "gif":
                return FileType.File_Gif;
            case "jpg":
            case "jpeg":
            case "png":
            case "bmp":
            case "webp":
            case "heic":
                return FileType.File_Image;
            case "doc":
            case "docx":
            case "wps":
                return FileType.File_Word;
            case "xls":
            case "xlsx":
            case "csv":
            case "et":
                return FileType.File_Excel;
            case "ppt":
            case "pptx":
            case "dps":
                return FileType.File_Ppt;
            case "pdf":
                return FileType.File_Pdf;
            case "txt":
            case "log":
                return FileType.File_Txt;
            case "htm":
            case "html":
                return FileType.File_HTML;
            case "mp3":
            case "amr":
            case "aac":
            case "wav":
            case "m4a":
            case "ogg":
                return FileType.File_Audio;
            case "mp4":
            case "3gp":
            case "mov":
            case "avi":
            case "mkv":
            case "wmv":
                return FileType.File_Video;
            case "rar":
            case "zip":
            case "7z":
            case "tar":
            case "gz":
                return FileType.File_RAR;
            case "apk":
                return FileType.File_APK;
            default:
                return FileType.File_Unknown;
        }
    }

    /**
     * A FileData for a local file; its media id carries the local label and the path.
     */
    public static FileData fromPathWithLocalMediaIdLabel(String path) {
        FileData fileData = new FileData();
        fileData.filePath = path;
        // With an empty path no File is read, leaving title null and size and date 0. For a path
        // that does not exist, File.length and lastModified also return 0.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            fileData.title = file.getName();
            fileData.size = file.length();
            fileData.date = file.lastModified();
        }
        fileData.fileType = getFileType(path);
        // For example, "/sdcard/a.pdf" gives "local_/sdcard/a.pdf", with the path kept exactly as
        // passed.
        fileData.mediaId = LOCAL_MEDIA_ID_LABEL + path;
        return fileData;
    }

    public boolean isImage() {
        // GIFs count as images here even though they have their own kind.
        return FileType.File_Image == fileType || FileType.File_Gif == fileType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(filePath);
        dest.writeLong(size);
        dest.writeLong(date);
        // A null kind is written as -1, which the Parcel constructor reads back as File_Unknown. A
        // null fileType therefore comes back as File_Unknown after a round trip.
        dest.writeInt(null == fileType ? -1 : fileType.ordinal());
        dest.writeString(mediaId);
        dest.writeInt(isSelect ? 1 : 0);
    }

    protected FileData(Parcel in) {
        id = in.readString();
        title = in.readString();
        filePath = in.readString();
        size = in.readLong();
        date = in.readLong();
        int type = in.readInt();
        // Any other value indexes values(), so the writing and reading sides must share the same
        // constant order.
        fileType = -1 == type ? FileType.File_Unknown : FileType.values()[type];
        mediaId = in.readString();
        // isSelect travels as an int, with 1 meaning true.
        isSelect = 1 == in.readInt();
    }

    /**
     * Android calls CREATOR to rebuild FileData objects and arrays from a Parcel.
     */
    public static final Creator<FileData> CREATOR = new Creator<FileData>() {
        @Override
        public FileData createFromParcel(Parcel source) {
            return new FileData(source);
        }

        @Override
        public FileData[] newArray(int size) {
            return new FileData[size];
        }
    };
}
