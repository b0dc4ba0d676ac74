package com.selnotro.atwork.api.sdk.dropbox.requestJson;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the documents centre's item requests (create a folder or a file of an uploaded media,
 * delete or remove several ids): only the fields a request sets are written (Gson skips nulls).
 */
public class DropboxRequestJson {

    @SerializedName("digest")
    public String mDigest;

    @SerializedName("size")
    public Long mSize;

    /** The uploaded media's id (a new file) or an existing item's id. */
    @SerializedName("file_id")
    public String mFileId;

    @SerializedName("name")
    public String mName;

    @SerializedName("parent_id")
    public String mParentId;

    @SerializedName("ids")
    public String[] mIds;

    @SerializedName("user")
    public OptUser mUser;

    /** Who does the operation, by display name. */
    public static class OptUser {

        @SerializedName("name")
        public String nName;
    }
}
