package com.selnotro.atwork.infrastructure.newmessage.post.chat;

/**
 * A message whose file (or media) is uploaded or downloaded and shows that state.
 */
public interface HasFileStatus {

    FileStatus getFileStatus();

    void setFileStatus(FileStatus fileStatus);
}
