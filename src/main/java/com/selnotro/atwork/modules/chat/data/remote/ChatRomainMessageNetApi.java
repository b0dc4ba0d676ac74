/*
 * Fetches server-stored roaming chat messages over HTTP, blocking the caller, and gathers them
 * into one MessagesResult. The main overload calls MessageSyncNetService and parses the JSON
 * reply. It runs the messages through the action-override check and read-status handling, then
 * appends messages, display items and receipts to the result. When the result asks for repair, the
 * method calls itself with a shifted time window and the same result object, so lists and counters
 * build up across batches. The context query chains two such passes around one anchor message.
 */
package com.selnotro.atwork.modules.chat.data.remote;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnotro.atwork.api.sdk.message.MessageSyncNetService;
import com.selnotro.atwork.api.sdk.message.model.MessagesResult;
import com.selnotro.atwork.api.sdk.message.model.OfflineMessageResponseJson;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.modules.chat.service.ChatService;
import com.selnotro.atwork.modules.chat.service.MessageActionOverrideService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public class ChatRomainMessageNetApi {


    /**
     * First fetches up to numAfter messages "first_in" from the anchor's delivery time with no end
     * bound (-1). Only if that succeeds does it fetch up to numBefore messages "last_in" ending at
     * the anchor, into the same result. A failed first pass is returned without the second.
     */
    public static MessagesResult queryMessageContextSync(Context context, String fromUserId, ParticipantType participantType, String orgId,
                                                         PostTypeMessage postMessage, int numBefore, int numAfter) {
        MessagesResult result = queryRoamingMessagesSync(context, AtworkConfig.ROAMING_AND_PULL_SYNC_INCLUDE_TYPE, null, "first_in", postMessage.deliveryTime, -1, fromUserId, participantType, orgId, numAfter, true);
        if(result.success) {
           return queryRoamingMessagesSync(context, result, AtworkConfig.ROAMING_AND_PULL_SYNC_INCLUDE_TYPE, null, "last_in", -1, postMessage.deliveryTime, fromUserId, participantType, orgId, numBefore, true);
        }
        return result;

    }


    /**
     * Starts from a newly constructed MessagesResult and delegates to the accumulating overload.
     */
    public static MessagesResult queryRoamingMessagesSync(Context context, String includeType, String extraType, final String queryType, final long startTimeStamp, final long endTimeStamp, final String fromUserId, ParticipantType participantType, String orgId, final int count, boolean isRepairAndRequestNextBatch) {
        MessagesResult messagesResult = new MessagesResult();
        return queryRoamingMessagesSync(context, messagesResult, includeType, extraType, queryType, startTimeStamp, endTimeStamp, fromUserId, participantType, orgId, count, isRepairAndRequestNextBatch);
    }


    public static MessagesResult queryRoamingMessagesSync(Context context, @Nullable MessagesResult result, String includeType, String extraType, final String queryType, final long startTimeStamp, final long endTimeStamp, final String fromUserId, ParticipantType participantType, String orgId, final int count, boolean isRepairAndRequestNextBatch) {
        HttpResult httpResult = MessageSyncNetService.queryRoamingMessagesSync(context, includeType, extraType, queryType, startTimeStamp, endTimeStamp, fromUserId, participantType, orgId, count);

        // A null result is replaced by produceMessagesResult, so the counters start at zero and
        // the receipts map exists for the putAll below.
        MessagesResult messagesResult = null != result ? result : produceMessagesResult();
        int offlineMsgSize = 0;
        if (httpResult.isNetSuccess()) {
            OfflineMessageResponseJson responseJson = OfflineMessageResponseJson.createInstance(httpResult.result);

            // Only status 0 counts as success; an unparsable body or any other status marks
            // failure, and httpResult is still recorded below.
            if (responseJson != null && responseJson.status == 0) {
                messagesResult.success = true;
                List<PostTypeMessage> messages = responseJson.toPostTypeMessage(context);
                final List<PostTypeMessage> checkedMessages = MessageActionOverrideService.checkMessagesActionOverrideSync(context, messages);

                for (PostTypeMessage m : checkedMessages) {

                    ChatService.handleOfflineMessageReadStatus(messagesResult.receiptMessages, m, messagesResult);

                }


                // offlineMsgSize is taken from the raw response array, not from checkedMessages,
                // so the two sizes can differ.
                offlineMsgSize = responseJson.result.messagesArr.length();
                // Adds the requested count once per batch, so two batches of 20 give
                // realPatchCount 40 even if fewer messages arrived.
                messagesResult.realPatchCount += count;
                messagesResult.realOfflineMsgSize += offlineMsgSize;


                messagesResult.postTypeMessages.addAll(checkedMessages);
                messagesResult.chatPostMessageDisplayList.addAll(OfflineMessageResponseJson.toChatPostMessages(checkedMessages));

                messagesResult.receipts.putAll(new Gson().fromJson(responseJson.result.receipts, new TypeToken<HashMap<String, String>>() {
                }.getType()));

            } else {
                messagesResult.success = false;
            }

        } else {
            messagesResult.success = false;


        }

        // Overwritten on every call, so after recursion this holds the last request's response.
        messagesResult.httpResult = httpResult;


        LogUtil.e("#roamingMessage matchDisplayMessageSize -> " + messagesResult.matchDisplayMessageSize(count));

        if (messagesResult.needRepairAndRequestNextBatch(isRepairAndRequestNextBatch, count, offlineMsgSize)){
            long nextEndTimeStamp = endTimeStamp;
            long nextStartTimeStamp = startTimeStamp;

            // For "last_in" the window's end moves back to the oldest timestamp collected so far;
            // otherwise its start moves up to the newest. The recursive call reuses
            // messagesResult, so each batch appends to earlier ones.
            if ("last_in".equalsIgnoreCase(queryType)) {
                nextEndTimeStamp = messagesResult.getMinTimeStamp();
            } else {
                nextStartTimeStamp = messagesResult.getMaxTimeStamp();


            }

            return queryRoamingMessagesSync(context, messagesResult, includeType, extraType, queryType, nextStartTimeStamp, nextEndTimeStamp, fromUserId, participantType, orgId, count, isRepairAndRequestNextBatch);
        }
        return messagesResult;
    }

    @NonNull
    private static MessagesResult produceMessagesResult() {
        // Sets the counters and receipts map explicitly so later += and putAll calls act on
        // defined values.
        MessagesResult messagesResult = new MessagesResult();
        messagesResult.realPatchCount = 0;
        messagesResult.realOfflineMsgSize = 0;
        messagesResult.receipts = new HashMap<>();
        return messagesResult;
    }
}
