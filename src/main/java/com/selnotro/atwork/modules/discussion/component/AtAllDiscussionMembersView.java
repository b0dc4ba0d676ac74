/*
 * Compound view for the "@ all members" entry of a discussion member list. It inflates its layout
 * into itself and labels the row with "@" plus the localized all-group string. It also colors the
 * select-all control with the skin's primary text color and starts it in the unselected drawable
 * state. Callers show or hide the member row through handleLlAtAllMembersLayout and get the
 * select-all view through getSelectAllView to wire up handlers or update its state.
 */
package com.selnotro.atwork.modules.discussion.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.workplus.module.contact.utlis.TextViewExtKt;
import com.velbevan.workplus.nanxing.R;

public class AtAllDiscussionMembersView extends LinearLayout {

    private static final String TAG = AtAllDiscussionMembersView.class.getSimpleName();

    private TextView mTvDiscussionMemberTitle;
    private LinearLayout mLlAtAllMembersLayout;
    private TextView mTvSelectAll;

    /**
     * Every constructor ends in initViews, so the child views exist whether the view is built in
     * code or from XML.
     */
    public AtAllDiscussionMembersView(Context context) {
        super(context);
        initViews(context);
    }

    public AtAllDiscussionMembersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AtAllDiscussionMembersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing this as the root attaches the layout to this LinearLayout, so the returned view
        // is the view itself and findViewById searches its new children.
        View view = inflater.inflate(R.layout.component_at_all_members, this);

        mTvDiscussionMemberTitle = (TextView) view.findViewById(R.id.tv_discussion_member_title);
        mLlAtAllMembersLayout = (LinearLayout) view.findViewById(R.id.at_all_members_layout);
        TextView tvAtAllDiscussionMembersText = (TextView) view.findViewById(R.id.at_all_discussion_members_text);

        // The label is built at runtime as "@" followed by the localized all-group text rather
        // than taken from one resource.
        tvAtAllDiscussionMembersText.setText( new StringBuffer().append("@").append(context.getString(R.string.at_all_group)) );

        mTvSelectAll = view.findViewById(R.id.ivSelectAll);
        mTvSelectAll.setTextColor(ContextCompat.getColor(context, R.color.skin_primary_text));
        // The control starts unselected; callers can change its drawable status later through
        // getSelectAllView.
        TextViewExtKt.setLeftDrawableStatus(mTvSelectAll, false);
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE. Only the members row
     * changes; the title keeps its visibility.
     */
    public void handleLlAtAllMembersLayout(int visibility) {
        mLlAtAllMembersLayout.setVisibility(visibility);
    }

    /**
     * The TextView itself is returned, so callers can attach click listeners or update its
     * drawable status directly.
     */
    public TextView getSelectAllView() {
        return mTvSelectAll;
    }




}
