/*
 * A three-choice filter (all, sent, received) shown in a PopupWindow that wraps this layout. pop
 * toggles the popup: it dismisses it if showing, or else sizes the content from the anchor's
 * bottom to the screen bottom and drops it below the anchor. An item tap sends the label and index
 * to the PopItemOnClickListener, highlights that row and dismisses. Every dismissal reaches the
 * OnPopupDismissListener. The indices are 0 for sent, 1 for received and 2 for all, and
 * setFilterMode maps BingSecondFilter values onto them.
 */
package com.selnotro.atwork.modules.bing.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.selnotro.atwork.component.popview.PopUpView;
import com.selnotro.atwork.infrastructure.utils.PopupWindowCompat;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;
import com.selnotro.atwork.infrastructure.utils.ViewUtil;
import com.selnotro.atwork.modules.bing.model.BingSecondFilter;
import com.w6s.W6sKt;

public class SendOrReceiveFilterPopup extends RelativeLayout {

    private PopupWindow popupWindow;
    /**
     * Must be set before any item is tapped, since each item handler calls it without a check.
     */
    private PopUpView.PopItemOnClickListener mPopItemOnClickListener;
    private Context mContext;
    private OnPopupDismissListener mDismissListener;

    private View mLayout;

    private View mRlAllItem;
    private View mRlSendItem;
    private View mRlReceiveItem;

    private TextView mTvAllItem;
    private TextView mTvSendItem;
    private TextView mTvReceiveItem;


    public SendOrReceiveFilterPopup(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initPopView();
    }

    private void initPopView() {

        // The popup's content is this view itself, as wide as the screen and as tall as its
        // content.
        popupWindow = new PopupWindow(this, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable settings lets a tap
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        // Runs for every way the popup closes: item tap, backdrop tap, outside touch or a second
        // pop call.
        popupWindow.setOnDismissListener(() -> {
            if (null != mDismissListener) {
                mDismissListener.onPopupDismiss();
            }
        });
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }


    private void initView() {
        mLayout = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.component_filter_send_or_received_popup, this).findViewById(R.id.view_layout);
        // view_layout is the backdrop behind the rows; a tap on it that no item row takes closes
        // the popup.
        mLayout.setOnClickListener(v -> dismiss());

        mRlAllItem = mLayout.findViewById(R.id.rl_all_item);
        mTvAllItem = mRlAllItem.findViewById(R.id.tv_all_item);

        mRlSendItem = mLayout.findViewById(R.id.rl_send_item);
        mTvSendItem = mRlSendItem.findViewById(R.id.tv_send_item);

        mRlReceiveItem = mLayout.findViewById(R.id.rl_receive_item);
        mTvReceiveItem = mRlReceiveItem.findViewById(R.id.tv_receive_item);


        registerListener();

    }

    public void setPopItemOnClickListener(PopUpView.PopItemOnClickListener popItemOnClickListener) {
        mPopItemOnClickListener = popItemOnClickListener;
    }

    /**
     * ALL maps to 2 and SEND to 0; every other value, null included, maps to 1. Only the highlight
     * changes, and no listener is called.
     */
    public void setFilterMode(BingSecondFilter filter) {
        int position;
        if (BingSecondFilter.ALL == filter) {
            position = 2;
        } else {
            position = BingSecondFilter.SEND == filter ? 0 : 1;
        }
        onItemSelected(position);
    }


    public void pop(View anchor) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // For example, an anchor at y 200 in window coordinates with height 100 gives y 300;
            // on a 1920 px screen the content is set to 1620 px.
            int y = location[1] + anchor.getHeight();
            int height = ScreenUtils.getScreenHeight(W6sKt.getCtxApp()) - y;
            ViewUtil.setHeight(mLayout, height);
            // Zero offsets place the popup directly under the anchor, aligned to its left edge.
            PopupWindowCompat.showAsDropDown(popupWindow, anchor, 0, 0, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }


    private void registerListener() {
        mRlAllItem.setOnClickListener(v -> {
            // The item callback runs before the dismiss, so onPopupDismiss always follows it.
            mPopItemOnClickListener.click(mContext.getString(R.string.all), 2);
            onItemSelected(2);
            dismiss();
        });

        mRlSendItem.setOnClickListener(v -> {
            mPopItemOnClickListener.click(mContext.getString(R.string.from_sending), 0);
            onItemSelected(0);

            dismiss();
        });

        mRlReceiveItem.setOnClickListener(v -> {
            mPopItemOnClickListener.click(mContext.getString(R.string.from_receiving), 1);
            onItemSelected(1);
            dismiss();
        });

    }


    /**
     * Exactly one row gets white text on the skin_secondary colour, and the other two get primary
     * text on white. Any index other than 0 or 1 highlights "all".
     */
    private void onItemSelected(int itemIndex) {
        int white = ContextCompat.getColor(getContext(), R.color.white);
        int mainTextColorGray = ContextCompat.getColor(getContext(), R.color.skin_primary_text);

        if (itemIndex == 0) {
            mTvAllItem.setTextColor(mainTextColorGray);
            mTvSendItem.setTextColor(white);
            mTvReceiveItem.setTextColor(mainTextColorGray);

            mTvAllItem.setBackgroundResource(R.color.white);
            mTvSendItem.setBackground(SkinThemeResource.getColorDrawable(getContext(), R.color.skin_secondary));
            mTvReceiveItem.setBackgroundResource(R.color.white);

        } else if (1 == itemIndex) {
            mTvAllItem.setTextColor(mainTextColorGray);
            mTvSendItem.setTextColor(mainTextColorGray);
            mTvReceiveItem.setTextColor(white);

            mTvAllItem.setBackgroundResource(R.color.white);
            mTvSendItem.setBackgroundResource(R.color.white);
            mTvReceiveItem.setBackground(SkinThemeResource.getColorDrawable(getContext(), R.color.skin_secondary));
        } else {
            mTvAllItem.setTextColor(white);
            mTvSendItem.setTextColor(mainTextColorGray);
            mTvReceiveItem.setTextColor(mainTextColorGray);

            mTvAllItem.setBackground(SkinThemeResource.getColorDrawable(getContext(), R.color.skin_secondary));
            mTvSendItem.setBackgroundResource(R.color.white);
            mTvReceiveItem.setBackgroundResource(R.color.white);
        }
    }

    public void setOnPopupDismissListener(OnPopupDismissListener listener) {
        this.mDismissListener = listener;
    }

    public interface OnPopupDismissListener {
        void onPopupDismiss();
    }


}
