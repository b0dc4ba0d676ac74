package com.selnotro.atwork.infrastructure.newmessage.post.chat;

/**
 * Upload/download state of a file carried by a message.
 */
public enum FileStatus {
    NOT_SENT,
    SENDING,
    SENDED,
    SEND_FAIL,
    SEND_CANCEL,
    NOT_DOWNLOAD,
    DOWNLOADING,
    DOWNLOADED,
    DOWNLOAD_FAIL,
    DOWNLOAD_CANCEL;

    /**
     * The status named by value (case-insensitive); NOT_DOWNLOAD for null or unknown names.
     */
    public static FileStatus fromString(String value) {
        if (null != value) {
            for (FileStatus fileStatus : values()) {
                if (fileStatus.name().equalsIgnoreCase(value)) {
                    return fileStatus;
                }
            }
        }
        return NOT_DOWNLOAD;
    }
}
