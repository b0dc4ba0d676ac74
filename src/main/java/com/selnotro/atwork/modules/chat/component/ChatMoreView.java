/*
 * Fills a four-column grid with one text button per feature and sends each tap to the matching
 * callback of one listener. The constructor builds the chat set at once, and configChatMoreItem or
 * configBingMoreItem can be called later to swap sets, because show clears the grid before adding.
 * Each button comes from an Item that pairs a label with a Runnable. The listener is read only
 * when a tap happens, so it may be set after the buttons exist.
 */
package com.selnotro.atwork.modules.chat.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.utils.DensityUtil;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's "more" panel: buttons for photo, camera, file, location and the other features; a
 * tap tells the listener.
 */
public class ChatMoreView extends GridLayout {

    /** The features of the panel; those a screen does not offer keep their empty default. */
    public interface ChatMoreViewListener {
        /**
         * Every callback has an empty body, so an implementation overrides only the ones its
         * screen offers. Callbacks that have no button in either set built here are never called
         * by this view.
         */
        default void photoClick() {}

        default void cameraClick() {}

        default void fileClick() {}

        default void dropboxClick() {}

        default void docCenterClick() {}

        default void locationClick() {}

        default void cardClick() {}

        default void bingClick() {}

        default void taskClick() {}

        default void microVideoClick() {}

        default void giveRedEnvelope() {}

        default void discussionNote() {}

        default void voteClick() {}

        default void voipConfClick() {}

        default void meetingClick() {}

        default void meetingImmediatelyClick() {}

        default void meetingReservationClick() {}

        default void meetMeetingClick() {}

        default void meetVoiceClick() {}

        default void meetVideoClick() {}
    }

    /**
     * Each button reads this when it is tapped; while it is null, taps do nothing.
     */
    private ChatMoreViewListener mChatMoreViewListener;

    public ChatMoreView(Context context) {
        this(context, null);
    }

    public ChatMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four buttons per row: the six chat buttons fill one full row and two cells of a second
        // row, and the four urgent-notice buttons fill exactly one row.
        setColumnCount(4);
        // Builds the chat set right away, so an inflated panel is never empty even if no config
        // method is called.
        configChatMoreItem();
    }

    public void setChatMoreViewListener(ChatMoreViewListener chatMoreViewListener) {
        mChatMoreViewListener = chatMoreViewListener;
    }

    /** The panel of a chat: photo, camera, file, location, business card, red envelope. */
    public void configChatMoreItem() {
        List<Item> items = new ArrayList<>();
        // Each lambda reads the listener only when it runs, and show runs it only when the
        // listener is non-null.
        items.add(new Item(getContext().getString(R.string.label_image_chat_pop), () -> mChatMoreViewListener.photoClick()));
        items.add(new Item(getContext().getString(R.string.label_camera_chat_pop), () -> mChatMoreViewListener.cameraClick()));
        items.add(new Item(getContext().getString(R.string.label_file_chat_pop), () -> mChatMoreViewListener.fileClick()));
        items.add(new Item(getContext().getString(R.string.common_location), () -> mChatMoreViewListener.locationClick()));
        items.add(new Item(getContext().getString(R.string.label_personal_card_chat_pop), () -> mChatMoreViewListener.cardClick()));
        items.add(new Item(getContext().getString(R.string.red_envelope_str), () -> mChatMoreViewListener.giveRedEnvelope()));
        show(items);
    }

    /** The panel of an urgent notice's replies: photo, camera, file, cloud disk. */
    public void configBingMoreItem() {
        List<Item> items = new ArrayList<>();
        items.add(new Item(getContext().getString(R.string.label_image_chat_pop), () -> mChatMoreViewListener.photoClick()));
        items.add(new Item(getContext().getString(R.string.label_camera_chat_pop), () -> mChatMoreViewListener.cameraClick()));
        items.add(new Item(getContext().getString(R.string.label_file_chat_pop), () -> mChatMoreViewListener.fileClick()));
        items.add(new Item(getContext().getString(R.string.v_chat_more_dropbox), () -> mChatMoreViewListener.dropboxClick()));
        show(items);
    }

    private void show(List<Item> items) {
        // Clearing first means that calling a config method again replaces the buttons instead of
        // adding to them.
        removeAllViews();
        for (Item item : items) {
            TextView button = new TextView(getContext());
            button.setText(item.label);
            button.setTextColor(SkinThemeResource.getColor(getContext(), R.color.skin_primary_text));
            // Padding is in raw pixels, while the minimum height is computed from 48 through
            // DensityUtil.
            button.setPadding(24, 24, 24, 24);
            button.setMinHeight(DensityUtil.dip2px(getContext(), 48f));
            button.setGravity(android.view.Gravity.CENTER_VERTICAL);
            // This null check guards the Item actions, which call the listener without checking.
            button.setOnClickListener(v -> {
                if (null != mChatMoreViewListener) {
                    item.action.run();
                }
            });
            addView(button);
        }
    }

    /**
     * Pairs a button label with the callback run on its tap; a fresh list of these is built on
     * each config call.
     */
    private static class Item {
        final String label;
        final Runnable action;

        Item(String label, Runnable action) {
            this.label = label;
            this.action = action;
        }
    }
}
