/*
 * Shows Discussion items in a list, with one DiscussionListItemView per row. The select mode and
 * single-select flag are kept in adapter fields and applied to each row every time getView binds
 * it. To change rows already on screen, call the setters and then redraw the list, for example
 * with notifyDataSetChanged.
 */
package com.selnotro.atwork.modules.discussion.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.modules.discussion.component.DiscussionListItemView;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;

public class DiscussionListAdapter extends ArrayAdapter<Discussion> {

    private UserSelectActivity.SelectMode mSelectMode;
    private boolean mSingleSelect;
    private Context context;

    public DiscussionListAdapter(Context context) {
        // Resource id 0 is passed because getView builds its own row views and never inflates a
        // layout through ArrayAdapter.
        super(context, 0);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Discussion item = getItem(position);
        if (convertView == null) {
            convertView = new DiscussionListItemView(context);
        }

        // The cast assumes every recycled convertView was created by this adapter as a
        // DiscussionListItemView.
        DiscussionListItemView listItemView = (DiscussionListItemView) convertView;
        // Mode and flag are set again on every bind because a recycled row may still hold the
        // settings of the item it showed before.
        listItemView.setSelectMode(mSelectMode);
        listItemView.setSingleSelect(mSingleSelect);
        listItemView.refreshView(item);
        return convertView;
    }

    public void setSelectMode(UserSelectActivity.SelectMode selectMode) {
        this.mSelectMode = selectMode;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.mSingleSelect = singleSelect;
    }

}
