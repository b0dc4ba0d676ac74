/*
 * Static helpers for bing rooms and messages: deriving a Session from a BingRoom, reading bing ids
 * from messages, showing the domain-controlled watermark, clearing unread replies after an
 * acknowledgement, and building a short preview string from a chat message. The methods share no
 * state. Only handleSelfUnReadReply writes anything: first to BingUnreadRepository, then to the
 * BingRoom that BingManager returns, and then, if asked, to the UI refresh helpers.
 */
package com.selnotro.atwork.modules.bing.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.velbevan.db.service.repository.BingUnreadRepository;
import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.watermark.WaterMark;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BingHelper {

    @NonNull
    public static Session makeFakeSession(BingRoom bingRoom) {
        Session session = new Session();
        if (!StringUtils.isEmpty(bingRoom.mOrgCode)) {
            session.orgId = bingRoom.mOrgCode;
            session.type = SessionType.Discussion;
            session.identifier = bingRoom.mDiscussionId;
        } else {
            session.type = SessionType.User;
        }
        return session;
    }

    /**
     * A BingPostMessage carries its id in mBingId. For any other message type, the recipient field
     * to is returned as the id.
     */
    public static String getBingId(ChatPostMessage msg) {
        if (msg instanceof BingPostMessage) {
            return ((BingPostMessage) msg).mBingId;
        }

        return msg.to;
    }

    /**
     * Keeps input order and duplicates, one id per message, so an empty input gives an empty list.
     */
    public static List<String> getBingIdList(List<BingPostMessage> bingPostMessageList) {
        List<String> bingIdList = new ArrayList<>();
        for (BingPostMessage bingPostMessage : bingPostMessageList) {
            bingIdList.add(bingPostMessage.mBingId);
        }

        return bingIdList;
    }

    public static void setWaterMark(Context activity, View rootView) {
        String handle = "show";
        // Only when the domain setting equals "show", ignoring case (so "SHOW" also matches), is
        // rootView made visible and watermarked. Any other value leaves the view untouched.
        if(handle.equalsIgnoreCase(DomainSettingsManager.getInstance().handleBingWatermarkFeature())) {
            rootView.setVisibility(View.VISIBLE);
            WaterMark.setWaterMark(rootView);
        }
    }

    public static void handleSelfUnReadReply(AckPostMessage ackPostMessage, boolean isNeedRefresh) {
        // ackIds lists the reply ids just read and bingFrom names the bing, so both the stored
        // unread records and the room's in-memory unread list drop exactly those ids.
        String bingId = ackPostMessage.bingFrom;
        BingUnreadRepository.getInstance().batchRemoveBingUnread(bingId, new HashSet<>(ackPostMessage.ackIds));

        BingRoom bingRoom = BingManager.getInstance().queryBingRoomSync(W6sKt.getCtxApp(), bingId);
        if (null != bingRoom) {
            bingRoom.mUnReadReplayIdList.removeAll(ackPostMessage.ackIds);

            // The @ flag is cleared only when the acknowledged ids include the reply that raised
            // it.
            if (bingRoom.mAt && ackPostMessage.ackIds.contains(bingRoom.mAtReplyId)) {
                bingRoom.mAt = false;
            }
        }

        // The refresh calls come after both updates, so the list, the unread badge and the detail
        // view read the already reduced state.
        if (isNeedRefresh) {
            BingUIRefreshHelper.refreshBingListTotally();
            BingUIRefreshHelper.refreshBingUnread();
            BingDetailFragment.refreshUI();
            BingManager.getInstance().removeBingNewWindowFromReply(ackPostMessage);
        }
    }

    /**
     * Text messages return their text. File, voice and image messages return a localized label,
     * with the file name appended for files (label plus "report.pdf"). Any other type gives an
     * empty string.
     */
    public static String getChatMsgContent(ChatPostMessage chatPostMessage) {
        if (chatPostMessage instanceof FileTransferChatMessage) {
            return ApplicationHelper.getResourceString(R.string.bing_pop_label_attachment) + ((FileTransferChatMessage) chatPostMessage).name;

        } else if (chatPostMessage instanceof VoiceChatMessage) {
            return ApplicationHelper.getResourceString(R.string.bing_pop_label_voice);

        } else if (chatPostMessage instanceof ImageChatMessage) {
            return ApplicationHelper.getResourceString(R.string.bing_pop_label_img);

        } else if (chatPostMessage instanceof TextChatMessage) {
            return ((TextChatMessage) chatPostMessage).text;

        } else {
            return "";
        }

    }
}
