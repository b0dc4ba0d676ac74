package com.selnotro.atwork.modules.image.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.modules.image.fragment.ImageSwitchFragment;
import com.selnotro.atwork.support.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of the images and videos of a chat (or bing, pin, task...), paged over
 * sImageChatMessageList. The opener fills that list and passes the start position as "image_count"
 * (plus "session", "DATA_BING_ID", "DATA_HIDE_INDEX_POS_UI" when it has them).
 */
public class ImageSwitchInChatActivity extends SingleFragmentActivity {

    /**
     * Shared with the opener: the messages the viewer pages over.
     */
    public static final List<ChatPostMessage> sImageChatMessageList = new ArrayList<>();

    /**
     * Shows one message alone (a referenced image or video).
     */
    public static void showImageSwitchView(Context context, ChatPostMessage message, Session session) {
        List<ChatPostMessage> list = new ArrayList<>();
        if (null != message) {
            list.add(message);
        }
        showImageSwitchView(context, message, list, session);
    }

    /**
     * Shows message among the messages of list (items that are not chat messages are left out).
     */
    public static void showImageSwitchView(Context context, ChatPostMessage message, List<?> list, Session session) {
        if (null == message) {
            return;
        }
        sImageChatMessageList.clear();
        for (Object item : list) {
            if (item instanceof ChatPostMessage) {
                sImageChatMessageList.add((ChatPostMessage) item);
            }
        }

        Intent intent = new Intent(context, ImageSwitchInChatActivity.class);
        intent.putExtra("image_count", Math.max(0, sImageChatMessageList.indexOf(message)));
        if (null != session) {
            intent.putExtra("session", (android.os.Parcelable) session);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        ImageSwitchFragment fragment = new ImageSwitchFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
