package com.selnotro.atwork.infrastructure.model.dropbox;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;

import java.io.Serializable;

/**
 * A file in a dropbox (the file space of a user, a discussion or an organization): the box is
 * named by domain, source id and source type, the file by its media id, name and size.
 */
public class Dropbox implements Serializable {

    /** Whose dropbox: a user's own, a discussion's or an organization's. */
    public enum SourceType {
        @SerializedName("USER")
        User,
        @SerializedName("DISCUSSION")
        Discussion,
        @SerializedName("ORGANIZATION")
        Organization
    }

    @SerializedName("domain_id")
    public String mDomainId;

    @SerializedName("source_id")
    public String mSourceId;

    @SerializedName("source_type")
    public SourceType mSourceType;

    @SerializedName("file_id")
    public String mMediaId;

    @SerializedName("name")
    public String mFileName;

    @SerializedName("size")
    public long mFileSize;

    /** The file a chat message carries, to be saved into the login user's own dropbox. */
    public static Dropbox convertFromChatPostMessage(Context context, FileTransferChatMessage message) {
        Dropbox dropbox = new Dropbox();
        dropbox.mDomainId = AtworkConfig.DOMAIN_ID;
        dropbox.mSourceId = LoginUserInfo.getInstance().getLoginUserId(context);
        dropbox.mSourceType = SourceType.User;
        dropbox.mMediaId = message.mediaId;
        dropbox.mFileName = message.name;
        dropbox.mFileSize = message.size;
        return dropbox;
    }
}
