package com.melletix.k9.backend.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

import com.melletix.k9.mail.Flag;
import com.melletix.k9.mail.Message;
import com.melletix.k9.mail.MessageDownloadState;
import kotlin.Pair;

/** One local folder as a back end sees it while syncing. */
public interface BackendFolder {
    enum MoreMessages {
        UNKNOWN, FALSE, TRUE
    }

    String getName();

    int getVisibleLimit();

    Long getLastChecked();

    void setLastChecked(Long timestamp);

    String getStatus();

    void setStatus(String status);

    MoreMessages getMoreMessages();

    void setMoreMessages(MoreMessages moreMessages);

    /** Server id of each local message mapped to its effective date (sent date, else internal). */
    Map<String, Long> getAllMessagesAndEffectiveDates();

    void destroyMessages(List<String> messageServerIds);

    boolean isMessagePresent(String messageServerId);

    Set<Flag> getMessageFlags(String messageServerId);

    void setMessageFlag(String messageServerId, Flag flag, boolean value);

    void saveMessage(Message message, MessageDownloadState downloadState);

    void saveMessages(List<Pair<Message, MessageDownloadState>> messages);
}
