/*
 * Binds BingRoom items to rows of the item_bing_in_list layout. For each row, convert runs the
 * reply status, avatar and title, content, indicator icons, time and confirm status steps in that
 * order. The confirm step comes last and can replace the avatar icon and unread dot set earlier in
 * the same pass. Titles are filled in by BingManager from the sponsor and discussion.
 * setBingRoomList sorts rooms newest first before handing them to the base adapter.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.selnotro.atwork.component.UnreadImageView;
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;
import com.selnotro.atwork.component.recyclerview.BaseViewHolder;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingType;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.model.SetReadableNameParams;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.utils.TimeViewUtil;
import com.w6s.W6sKt;

import java.util.Collections;
import java.util.List;

public class BingListAdapter extends BaseQuickAdapter<BingRoom, BingListAdapter.BingRoomViewHolder> {

    /**
     * Used for strings, colours and the self-identity checks on BingRoom; handleSelfConfirm takes
     * colours from the application context instead.
     */
    public Context mContext;

    public BingListAdapter(Context ctx, List<BingRoom> roomList){
        super(R.layout.item_bing_in_list, roomList);
        mContext = ctx;
    }

    @Override
    protected void convert(BingRoomViewHolder holder, BingRoom bingRoom) {
        // The avatar is reset to the plain message icon on the next line, and
        // refreshConfirmInfoView may swap it for the read icon, so the confirm step must stay
        // after this reset or its icon would be overwritten.
        refreshReplyInfoView(holder, bingRoom);
        holder.mIvAvatar.setIcon(R.mipmap.icon_bing_message);
        holder.mIvAvatar.setIconSize(45, 45);
        // Bundles the target TextView with the sponsor's user and domain, the discussion id and
        // the received-message title string, and setReadableTitle writes the resulting name into
        // mTvTitle.
        SetReadableNameParams params = SetReadableNameParams.newSetReadableNameParams().setTextView(holder.mTvTitle)
                .setUserId(bingRoom.mSponsorUserId).setDomainId(bingRoom.mSponsorDomainId).setDiscussionId(bingRoom.mDiscussionId).setTitleHolder(mContext.getString(R.string.bing_msg_receive_title));

        //---- 设置名称显示 begin ----
        BingManager.getInstance().setReadableTitle(params);
        //---- 设置名称显示 end ----


        refreshContentView(holder, bingRoom);

        // Each marker shows only when its list is non-empty or the room is starred, and is hidden
        // otherwise, so reused rows do not keep stale icons.
        ViewUtil.setVisible(holder.mIvLink, !ListUtil.isEmpty(bingRoom.mLinkList));
        ViewUtil.setVisible(holder.mIvAttach, !ListUtil.isEmpty(bingRoom.mAttachList));
        ViewUtil.setVisible(holder.mIvStar, bingRoom.mStar);


        //时间
        holder.mTvTime.setText(TimeViewUtil.getUserCanViewTime(mContext, bingRoom.mTime));

        refreshConfirmInfoView(holder, bingRoom);
    }




    /**
     * Only TEXT and VOICE are handled; for any other type both views keep the visibility and text
     * they already had.
     */
    private void refreshContentView(BingRoomViewHolder holder, BingRoom bingRoom) {
        //内容以及状态的UI
        if(BingType.TEXT == bingRoom.mBingType){
            holder.mTvContent.setVisibility(View.VISIBLE);
            holder.mTvVoice.setVisibility(View.GONE);
            holder.mTvContent.setText(bingRoom.mContent);
        }else if(BingType.VOICE == bingRoom.mBingType){
            holder.mTvContent.setVisibility(View.GONE);
            holder.mTvVoice.setVisibility(View.VISIBLE);
            // The duration is followed by a double-quote mark, so 12 is shown as 12".
            holder.mTvVoice.setText(bingRoom.mVoiceDuration + "\"");
        }
    }

    /**
     * In the not-confirmed branch the net result is that the reply icon is invisible and both the
     * reply text and the "at" label are gone; the text set on the way has no effect on what is
     * visible.
     */
    private void refreshReplyInfoView(BingRoomViewHolder holder, BingRoom bingRoom) {
        //回复状态的UI
        if (BingRoom.ConfirmStatus.NOT_CONFIRMED == bingRoom.isSelfLocalConfirmStatus(mContext)) {
            holder.mIvReplyInfoIcon.hideUnread();
            holder.mTvReplyInfo.setTextColor(SkinThemeResource.getColor(mContext, R.color.skin_secondary));
            holder.mTvAt.setVisibility(View.GONE);
            holder.mTvReplyInfo.setVisibility(View.VISIBLE);
            holder.mTvReplyInfo.setText(R.string.confirm_received);
            holder.mIvReplyInfoIcon.setVisibility(View.INVISIBLE);
            holder.mTvReplyInfo.setVisibility(View.GONE);
        } else {
            holder.mIvReplyInfoIcon.setIcon(R.mipmap.icon_bing_reply);
            holder.mTvReplyInfo.setTextColor(SkinThemeResource.getColor(mContext, R.color.skin_secondary));
            holder.mIvReplyInfoIcon.setVisibility(View.VISIBLE);

            //如果有未读的回复
            if (bingRoom.hasUnreadReplyStatus()) {
                holder.mIvReplyInfoIcon.showDot();
                if (bingRoom.mAt) {
                    holder.mTvReplyInfo.setVisibility(View.GONE);
                    holder.mTvAt.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvReplyInfo.setVisibility(View.VISIBLE);
                    holder.mTvAt.setVisibility(View.GONE);

                }
            } else if (bingRoom.hasReply()) {
                holder.mTvReplyInfo.setVisibility(View.VISIBLE);
                holder.mTvAt.setVisibility(View.GONE);
                holder.mIvReplyInfoIcon.hideUnread();
            } else { //没有回复
                holder.mTvReplyInfo.setVisibility(View.VISIBLE);
                holder.mTvAt.setVisibility(View.GONE);
                holder.mIvReplyInfoIcon.hideUnread();
                holder.mTvReplyInfo.setText(R.string.bing_click_to_reply);
            }
        }
    }


    /**
     * As sponsor, the confirm info is visible, the avatar always gets the read icon, and the
     * self-confirm label is hidden; the text is the all-confirmed string or empty. As participant,
     * the self-confirm label and read icon appear only when the local status is CONFIRMED,
     * otherwise a dot is shown, and the confirm info is hidden.
     */
    private void refreshConfirmInfoView(BingRoomViewHolder holder, BingRoom bingRoom) {
        //自己是发起者
        if (bingRoom.isSelfSponsor(mContext)) {
            holder.mTvConfirmInfo.setVisibility(View.VISIBLE);

            if (bingRoom.isAllConfirm()) {
                holder.mTvConfirmInfo.setText(R.string.bing_all_confirm);
                holder.mTvConfirmInfo.setTextColor(SkinThemeResource.getColor(mContext, R.color.skin_secondary));
                handleSelfConfirm(holder, true);

            } else {
                holder.mTvConfirmInfo.setText("");
                holder.mTvConfirmInfo.setTextColor(SkinThemeResource.getColor(mContext, R.color.skin_secondary));
                handleSelfConfirm(holder, true);
            }

            handleSelfConfirmViewVisible(holder, View.GONE);

        } else { //自己是参与者
            if (BingRoom.ConfirmStatus.CONFIRMED == bingRoom.isSelfLocalConfirmStatus(mContext)) {
                handleSelfConfirmViewVisible(holder, View.VISIBLE);
                handleSelfConfirm(holder, true);

            } else {
                handleSelfConfirmViewVisible(holder, View.GONE);
                handleSelfConfirm(holder, false);
            }
            holder.mTvConfirmInfo.setVisibility(View.GONE);
        }
    }

    /**
     * True swaps the avatar to the read icon and clears its unread mark; false only adds a dot,
     * keeping the plain message icon that convert set. The content colour is the same in both
     * cases.
     */
    private void handleSelfConfirm(BingRoomViewHolder holder, boolean isConfirm) {
        if (isConfirm) {
            holder.mIvAvatar.setIcon(R.mipmap.icon_bing_message_read);
            holder.mIvAvatar.hideUnread();
            holder.mTvContent.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_primary_text));
        } else {
            holder.mIvAvatar.showDot();
            holder.mTvContent.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_primary_text));
        }
    }

    private void handleSelfConfirmViewVisible(BingRoomViewHolder holder, int visible) {
        holder.mTvSelfConfirm.setVisibility(visible);
    }

    public void setBingRoomList(List<BingRoom> bingRoomList) {
        // The arguments are reversed, so with an ascending TimeUtil.compareTo a room at time 200
        // sorts before one at 100. Collections.sort reorders the caller's list in place, and that
        // same list is then passed to setNewData.
        Collections.sort(bingRoomList, (o1, o2) -> TimeUtil.compareTo(o2.mTime, o1.mTime));
        setNewData(bingRoomList);
    }

    /**
     * Finds every row view by id once per holder, so convert only sets state and never looks views
     * up again.
     */
    public static class BingRoomViewHolder extends BaseViewHolder{

        private RelativeLayout mRlRoot;
        public UnreadImageView mIvAvatar;
        public TextView  mTvTitle;
        public TextView  mTvContent;
        public TextView  mTvVoice;
        public ImageView  mIvLink;
        public ImageView  mIvAttach;
        public ImageView  mIvStar;
        public TextView  mTvTime;
        public TextView  mTvReplyInfo;
        public TextView  mTvAt;
        public TextView mTvConfirmInfo;
        public LinearLayout mLlStatusRightest;
        public TextView mTvSelfConfirm;
        public UnreadImageView mIvReplyInfoIcon;

        public BingRoomViewHolder(View itemView) {
            super(itemView);

            mRlRoot     = itemView.findViewById(R.id.rl_root);
            mIvAvatar   = itemView.findViewById(R.id.iv_avatar);
            mTvTitle     = itemView.findViewById(R.id.tv_title);
            mTvContent     = itemView.findViewById(R.id.tv_content);
            mTvVoice     = itemView.findViewById(R.id.tv_voice);
            mIvLink = itemView.findViewById(R.id.iv_link);
            mIvAttach = itemView.findViewById(R.id.iv_attach);
            mIvStar = itemView.findViewById(R.id.iv_star);
            mTvTime     = itemView.findViewById(R.id.tv_time);
            mTvReplyInfo     = itemView.findViewById(R.id.tv_reply_info);
            mTvAt     = itemView.findViewById(R.id.tv_at);
            mTvConfirmInfo     = itemView.findViewById(R.id.tv_confirm_info);
            mLlStatusRightest     = itemView.findViewById(R.id.ll_status_rightest);
            mTvSelfConfirm     = itemView.findViewById(R.id.tv_self_confirm);
            // The reply icon is bound to the v_unread_imageview id, not to a reply-named id.
            mIvReplyInfoIcon     = itemView.findViewById(R.id.v_unread_imageview);
        }
    }

}
