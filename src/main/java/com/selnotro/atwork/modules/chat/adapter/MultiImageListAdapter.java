/*
 * Shows a message's article items after the first one, each in an image article view. The count
 * and getItem both skip the first item, and every row gets the message stored by updateList.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;
import com.selnotro.atwork.component.recyclerview.BaseViewHolder;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.modules.chat.component.ImageArticleItemView;

import java.util.List;

public class MultiImageListAdapter extends BaseQuickAdapter<ArticleItem, MultiImageListAdapter.ViewHolder> {

    private Context mContext;

    private Session mSession;

    private List<ArticleItem> mArticleItemList;

    private ArticleChatMessage mArticleChatMessage;



    public MultiImageListAdapter(Context context, Session session, @Nullable List<ArticleItem> list) {
        super(list);
        mContext = context;
        mSession = session;

        mArticleItemList = list;

    }

    /**
     * Sets the message and list together, then redraws every row, since convert passes the stored
     * message.
     */
    public void updateList(ArticleChatMessage articleChatMessage, List<ArticleItem> list) {
        mArticleChatMessage = articleChatMessage;
        mArticleItemList = list;
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        ImageArticleItemView imageItemView = new ImageArticleItemView(mContext, mSession);
        return new ViewHolder(imageItemView);
    }

    @Override
    public int getItemCount() {
        // One fewer than the list size: with four items, positions 0 to 2 show items 1 to 3.
        return mArticleItemList.size() - 1;
    }


    @Override
    protected void convert(ViewHolder helper, ArticleItem item) {
        helper.itemView.refreshView(mArticleChatMessage, item);
    }

    @Nullable
    @Override
    public ArticleItem getItem(int position) {
        // Position 0 reads list index 1, matching the count above.
        return mArticleItemList.get(position + 1);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused at the position it was
        // made for.
        return position;
    }

    public static class ViewHolder extends BaseViewHolder {

        public ImageArticleItemView itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The cast needs an ImageArticleItemView, which onCreateDefViewHolder supplies.
            this.itemView = (ImageArticleItemView) itemView;
        }
    }
}
