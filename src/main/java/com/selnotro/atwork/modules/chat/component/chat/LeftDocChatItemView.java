/*
 * Renders an incoming chat message that links to a document or folder as a left-aligned chat row.
 * The constructor inflates the layout, caches its child views and attaches click handlers.
 * refreshItemView, called with each message to display, stores the DocChatMessage and fills in the
 * name, path, icon and online-edit button from it. Every handler reads that stored message when
 * tapped, so a refresh must happen before taps can work. Outside select mode, taps hand the
 * message to OpenDocHelper to show details, open the containing directory, or edit online.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.utils.FileMediaTypeUtil;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.DocChatMessage;
import com.selnotro.atwork.modules.chat.util.OpenDocHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;
import com.prirator.DocsCenterConfig;
import com.prirator.utli.CommonUtilKt;

public class LeftDocChatItemView extends LeftBasicUserChatItemView {

    private View mDocInfoView;
    private View mVRoot;
    private ImageView mAvatarView;
    private TextView mTvName;
    private TextView mTvSubTitle;
    private TextView mTvInfo;
    private View mLlDocLinkContent;
    private TextView mTvFileName;
    private ImageView mIvFileType;
    private TextView mTvFilePath;
    private TextView mTvOpenDir;
    private View mDocFunctionView;
    private TextView mTvEditOnline;
    private ImageView mSelectView;
    private LinearLayout mLlTags;
    private PinChatView viewPin;
    private Activity mActivity;
    private Session mSession;
    private ImageView mPortraitView;
    private ImageView mEmblemView;
    private View mDiver;

    /**
     * Message bound by the latest refreshItemView. It is null until the first refresh, and each
     * listener reads this field at tap time instead of capturing a message when it is registered.
     */
    private DocChatMessage mDocChatMessage;

    @Override
    protected ImageView getEmblemView() {
        return mEmblemView;
    }

    @Override
    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    /**
     * initView must run before registerListener, because registerListener sets listeners on views
     * that initView looks up; swapping them would dereference null fields.
     */
    public LeftDocChatItemView(Activity activity, Session session) {
        super(activity);
        mActivity = activity;
        mSession = session;
        initView(activity);
        registerListener();
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the parent attaches the inflated layout to this view, so v is this view
        // itself and the lookups below search its hierarchy.
        View v = inflater.inflate(R.layout.chat_left_doc_link_message, this);
        mVRoot = v.findViewById(R.id.rl_root);
        mAvatarView = (ImageView) v.findViewById(R.id.chat_left_text_avatar);
        mTvName = (TextView) v.findViewById(R.id.chat_left_text_username);
        mTvSubTitle = (TextView) v.findViewById(R.id.chat_left_text_sub_title);
        mTvInfo = (TextView) v.findViewById(R.id.tv_left_user_info);

        mLlDocLinkContent = v.findViewById(R.id.ll_chat_doc_link_content);
        // These children are looked up inside the doc link container rather than the whole row.
        mTvFileName = mLlDocLinkContent.findViewById(R.id.tv_file_name);
        mIvFileType = mLlDocLinkContent.findViewById(R.id.iv_doc_file_type);
        mTvFilePath = mLlDocLinkContent.findViewById(R.id.tv_file_path);
        mTvOpenDir = mLlDocLinkContent.findViewById(R.id.tv_open_dir);
        mDocInfoView = mLlDocLinkContent.findViewById(R.id.view_doc_info);
        mTvEditOnline = mLlDocLinkContent.findViewById(R.id.tv_edit_online);
        mDiver = mLlDocLinkContent.findViewById(R.id.line_diver);
        mDocFunctionView = v.findViewById(R.id.doc_function_view);
        mSelectView = v.findViewById(R.id.left_text_select);
        mLlTags = v.findViewById(R.id.ll_tags);
        viewPin = v.findViewById(R.id.view_pin);
        mPortraitView = v.findViewById(R.id.iv_portrait);
        mEmblemView = v.findViewById(R.id.iv_emblem);
        // The selection checkbox starts hidden regardless of what the layout declares.
        mSelectView.setVisibility(GONE);
    }

    protected TextView getNameView() {
        return mTvName;
    }

    protected TextView getSubTitleView() {
        return mTvSubTitle;
    }

    protected TextView getInfoView() {
        return mTvInfo;
    }

    @Override
    public View getTagLinerLayout() {
        return mLlTags;
    }

    @Override
    protected ImageView getSelectView() {
        return mSelectView;
    }

    @Override
    protected View getMessageRootView(){
        return mVRoot;
    }

    @Override
    protected ImageView getAvatarView() {
        return mAvatarView;
    }

    @Override
    protected ChatPostMessage getMessage() {
        return mDocChatMessage;
    }

    @Override
    protected void registerListener() {
        super.registerListener();

        // A long-press raises the doc context action only outside select mode. In select mode it
        // returns false, leaving the press unconsumed.
        mDocInfoView.setOnLongClickListener(v -> {
            if (!mSelectMode) {
                mChatItemLongClickListener.docLongClick(mDocChatMessage, getAnchorView());
                return true;
            }
            return false;
        });

        // In select mode a tap flips the message's select flag and updates the checkbox to match;
        // otherwise it opens the document details.
        mDocInfoView.setOnClickListener(v -> {
            if (mSelectMode) {
                mDocChatMessage.select = !mDocChatMessage.select;
                select(mDocChatMessage.select);
            } else {
                OpenDocHelper.Companion.getInstant().checkDocInfo(mActivity, mDocChatMessage);
            }
        });

        mTvOpenDir.setOnClickListener(v -> {
            OpenDocHelper.Companion.getInstant().openDir(mActivity, mDocChatMessage);
        });

        // When no OnlyOffice edit URL is configured, the button falls back to checkDocInfo, which
        // matches the preview label chosen in setDocData.
        mTvEditOnline.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(DocsCenterConfig.getOnlyOfficeOnlineEditUrl())) {
                OpenDocHelper.Companion.getInstant().editOnline(mActivity, mDocChatMessage);
            } else {
                OpenDocHelper.Companion.getInstant().checkDocInfo(mActivity, mDocChatMessage);
            }

        });

        // Mirrors the info view's long-press, so a long-press on the container itself also reaches
        // docLongClick.
        mLlDocLinkContent.setOnLongClickListener(v -> {
            if (!mSelectMode) {
                mChatItemLongClickListener.docLongClick(mDocChatMessage, getAnchorView());
                return true;
            }
            return false;
        });
    }

    @Override
    public void refreshItemView(ChatPostMessage message) {
        super.refreshItemView(message);

        // Pin state is refreshed from the delivery id before the cast. The cast throws
        // ClassCastException if a message that is not a DocChatMessage is bound.
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, message.deliveryId);
        mDocChatMessage = (DocChatMessage) message;
        setDocData();
    }

    @Override
    @NonNull
    protected View getContentRootView() {
        return mLlDocLinkContent;
    }

    /**
     * Clicks routed to the content root reuse the info view's click listener, so selection and
     * opening behave the same. The result is true when a listener ran.
     */
    @Override
    protected boolean handleContentRootViewClick() {
        return mDocInfoView.performClick();
    }

    @Override
    protected SomeStatusView getSomeStatusView() {
        // Builds a new status holder on every call, wired only to the time text view.
        return SomeStatusView.newSomeStatusView().setTvTime(findViewById(R.id.tv_time));
    }

    @Nullable
    @Override
    protected TextView getConfirmEmergencyView() {
        // This row has no emergency confirmation view and, below, no message source view, so both
        // getters return null.
        return null;
    }

    @Nullable
    @Override
    protected MessageSourceView getMessageSourceView() {
        return null;
    }

    private void setDocData() {
        mTvFileName.setText(mDocChatMessage.getName());
        mTvFilePath.setText(mDocChatMessage.getNamePath());
        mTvOpenDir.setText(getContext().getString(R.string.doc_open_dir));
        // Folders get a fixed folder icon; files get an icon looked up from the extension of their
        // name.
        if (mDocChatMessage.isDir()) {
            mIvFileType.setImageResource(R.mipmap.icon_doc_folder);
        } else {
            mIvFileType.setImageResource(FileMediaTypeUtil.getFileTypeByExtension(FileData.getFileExtension(mDocChatMessage.getName())));
        }


        // The divider and the edit button are shown or hidden together, based on whether the name
        // supports online preview. The button label uses the preview string when no edit URL is
        // set and the doc_edit_online string otherwise, the same condition the click handler
        // checks.
        if (CommonUtilKt.isSupportPreviewOnline(mDocChatMessage.getName())) {
            mDiver.setVisibility(View.VISIBLE);
            mTvEditOnline.setVisibility(View.VISIBLE);
            mTvEditOnline.setText(TextUtils.isEmpty(DocsCenterConfig.getOnlyOfficeOnlineEditUrl()) ? getContext().getString(R.string.preview) : getContext().getString(R.string.doc_edit_online));
        } else {
            mDiver.setVisibility(View.GONE);
            mTvEditOnline.setVisibility(View.GONE);
        }

    }
}
