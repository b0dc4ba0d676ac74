/*
 * Backs a chat-info member grid. Depending on CanOperationType, the first one or two cells are add
 * and remove buttons and the rest are members drawn by FederationChatInfoContactItemView.
 * CanOperationType's getCount turns the member count into a cell count and its getFixedPosition
 * turns a cell position into a list index. The visible cell count is capped at 10, and each
 * notSmallModel call raises the cap by 50 until smallModel resets it. hasMore tells whether the
 * cap hides cells. The remove flag is passed to every member view on binding.
 */
package com.selnotro.atwork.modules.federation.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.utils.DensityUtil;
import com.selnotro.atwork.modules.chat.adapter.CanOperationType;
import com.selnotro.atwork.modules.federation.component.FederationChatInfoContactItemView;
import com.selnotro.atwork.modules.federation.fragment.FederationChatInfoFragment;
import com.selnotro.atwork.utils.DisplayInfo;
import com.selnotro.atwork.utils.ImageDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class FederationChatInfoUserListBaseAdapter extends BaseAdapter {

    /**
     * Passed to every bound member view, so their add and remove actions reach the fragment's
     * listener.
     */
    public FederationChatInfoFragment.AddOrRemoveListener addOrRemoveListener;

    private Activity activity;

    private CanOperationType canOperationType;

    private List<ShowListItem> userContactItemList;

    private View addView;

    private View removeView;

    /**
     * Remove mode flag, passed to each member view in getView so it can show its removal state.
     */
    private boolean remove;

    private boolean smallModel = true;

    /**
     * Number of notSmallModel calls since the last smallModel; each call adds 50 to the cell cap.
     */
    private int smallCount = 0;

    public FederationChatInfoUserListBaseAdapter(Activity activity, CanOperationType canOperationType, FederationChatInfoFragment.AddOrRemoveListener addOrRemoveListener) {
        this.activity = activity;
        userContactItemList = new ArrayList<>();
        this.canOperationType = canOperationType;
        this.addOrRemoveListener = addOrRemoveListener;
    }

    /**
     * Flips remove mode and redraws so every member view rebinds with the new flag.
     */
    public void removeClick() {
        remove = !remove;
        notifyDataSetChanged();

    }

    public void resetRemoveMode(){
        remove = false;
        notifyDataSetChanged();
    }

    /**
     * Brings the cap back to 10 cells.
     */
    public void smallModel() {
        this.smallCount = 0;
        this.smallModel = true;
        notifyDataSetChanged();
    }

    /**
     * Example: the first call raises the cap from 10 to 60, and a second call raises it to 110.
     */
    public void notSmallModel() {
        this.smallCount++;
        this.smallModel = false;
        notifyDataSetChanged();
    }

    /**
     * The operation type is replaced before the list, so the redraw triggered inside maps
     * positions with the new type.
     */
    public void setUserContactItemList(CanOperationType canOperationType, List<? extends ShowListItem> contactItemList) {
        this.canOperationType = canOperationType;
        setUserContactItemList(contactItemList);
    }

    /**
     * The list is cleared and refilled in place. The adapter keeps its own list, so later changes
     * to the caller's list do not show until this is called again.
     */
    public void setUserContactItemList(List<? extends ShowListItem> contactItemList) {
        userContactItemList.clear();

        userContactItemList.addAll(contactItemList);
        notifyDataSetChanged();
    }

    /**
     * Built once and cached. The same View instance is returned on every call, bypassing
     * convertView recycling for this cell.
     */
    private View getAddView(){
        if(null == addView){
            DisplayInfo displayInfo = new DisplayInfo();
            displayInfo.setIconRes(R.mipmap.icon_add_discussion_member);
            displayInfo.setIconfontRes(R.string.w6s_skin_icf_chat_info_member_add);
            displayInfo.setIconfontBgColorRes(R.color.skin_surface_background2_normal);
            displayInfo.setIconfontCornerRadius(DensityUtil.getDimenPx(R.dimen.common_radius));
            displayInfo.setIconfontPaddingPx(DensityUtil.dip2px(12));
            addView = getAddOrRemoveView(displayInfo);
        }
        return addView;
    }

    private View getRemoveView(){
        if(null == removeView){
            DisplayInfo displayInfo = new DisplayInfo();
            displayInfo.setIconRes(R.mipmap.icon_remove_discussion_member);
            displayInfo.setIconfontRes(R.string.w6s_skin_icf_chat_info_member_delete);
            displayInfo.setIconfontBgColorRes(R.color.skin_surface_background2_normal);
            displayInfo.setIconfontCornerRadius(DensityUtil.getDimenPx(R.dimen.common_radius));
            displayInfo.setIconfontPaddingPx(DensityUtil.dip2px(12));
            removeView = getAddOrRemoveView(displayInfo);

        }
        return removeView;
    }

    private View getAddOrRemoveView(DisplayInfo displayInfo){
        // The remove badge is hidden and the name set INVISIBLE rather than GONE, so the button
        // keeps the label's space like a member cell.
        View convertView = activity.getLayoutInflater().inflate(R.layout.chat_info_user_list, null);
        ImageView avatar = (ImageView) convertView.findViewById(R.id.user_list_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.user_list_name);
        View remove = convertView.findViewById(R.id.user_remove);
        remove.setVisibility(View.GONE);

        ImageDisplayHelper.displayImage(avatar, displayInfo);

        name.setVisibility(View.INVISIBLE);
        return convertView;
    }

    /**
     * Uses the same cap as getCount. Example: with smallCount 0 the cap is 10, so 12 cells gives
     * true; after one notSmallModel the cap is 60 and 12 cells gives false.
     */
    public boolean hasMore() {

        int defaultCount = 10;

        if (smallCount > 0) {
            defaultCount = 10 + 50 * smallCount;
        }

        return canOperationType.getCount(userContactItemList.size()) > defaultCount;
    }

    @Override
    public int getCount() {

        int defaultCount = 10;

        if (smallCount > 0) {
            defaultCount = 10 + 50 * smallCount;
        }


        // When the cell count reaches the cap, cells past the cap are not shown.
        if(canOperationType.getCount(userContactItemList.size()) >= defaultCount){
            return defaultCount;
        }

        return canOperationType.getCount(userContactItemList.size());
    }

    @Override
    public Object getItem(int position) {
        // getFixedPosition shifts past the button cells, so button positions do not index members
        // directly.
        int fixedPosition = canOperationType.getFixedPosition(position);
        return userContactItemList.get(fixedPosition);
    }

    @Override
    public long getItemId(int position) {
        return canOperationType.getFixedPosition(position);
    }

    /**
     * Type 0 is the add cell, 1 the remove cell and 2 a member. This matches getView's branching,
     * so a recycled member view is never handed a button position.
     */
    @Override
    public int getItemViewType(int position) {
        if(canOperationType == CanOperationType.CanAddAndRemove){
            if(position == 0){
                return 0;
            }else if(position == 1){
                return 1;
            }
        }else if(canOperationType == CanOperationType.OnlyCanAdd){
            if(position == 0){
                return 0;
            }
        }
        return 2;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(canOperationType == CanOperationType.CanAddAndRemove){
            if(position == 0){
                return getAddView();
            }else if(position == 1){
                return getRemoveView();
            }
        }else if(canOperationType == CanOperationType.OnlyCanAdd){
            if(position == 0){
                return getAddView();
            }
        }

        // Only member cells reach this point, so any recycled convertView is a member view created
        // below.
        if (null == convertView) {
            convertView = new FederationChatInfoContactItemView(activity);
        }

        int fixedPosition = canOperationType.getFixedPosition(position);
        // Binding happens only for a non-negative index; otherwise the view is returned as created
        // or recycled.
        if (fixedPosition >= 0) {
            ShowListItem contactItem = userContactItemList.get(fixedPosition);
            FederationChatInfoContactItemView contactItemView = (FederationChatInfoContactItemView) convertView;
            contactItemView.refreshView(contactItem, remove);
            contactItemView.setAddOrRemoveListener(addOrRemoveListener);
        }

        return convertView;
    }

    public boolean isRemoveMode() {
        return remove;
    }
}
