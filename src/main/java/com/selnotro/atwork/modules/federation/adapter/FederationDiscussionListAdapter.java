/*
 * ArrayAdapter of federation discussions in which each row is a FederationDiscussionListItemView.
 * Before each row is refreshed, the adapter applies its current select mode and single-select flag
 * to it.
 */
package com.selnotro.atwork.modules.federation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion;
import com.selnotro.atwork.modules.federation.component.FederationDiscussionListItemView;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;

public class FederationDiscussionListAdapter extends ArrayAdapter<FederationDiscussion> {


    private UserSelectActivity.SelectMode mSelectMode;
    private boolean mSingleSelect;
    private Context context;

    public FederationDiscussionListAdapter(Context context) {
        // The resource id is 0 because getView builds its own rows and never uses ArrayAdapter's
        // default inflation.
        super(context, 0);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FederationDiscussion discussion = getItem(position);

        if(null == convertView){
            convertView = new FederationDiscussionListItemView(context);
        }
        FederationDiscussionListItemView itemView = (FederationDiscussionListItemView) convertView;
        // These are applied on every bind, so recycled rows pick up the current settings. The
        // setters below do not notify, so a change shows only on the next redraw.
        itemView.setSelectMode(mSelectMode);
        itemView.setSingleSelect(mSingleSelect);

        itemView.refreshView(discussion);

        return convertView;

    }

    public void setSelectMode(UserSelectActivity.SelectMode selectMode) {
        mSelectMode = selectMode;
    }

    public void setSingleSelect(boolean singleSelect) {
        mSingleSelect = singleSelect;
    }


}
