/*
 * Renders a document or folder message sent by the current user in a chat list. The constructor
 * inflates the layout into this view, caches its child views and attaches click handlers.
 * refreshItemView then stores the DocChatMessage and fills in the name, path, type icon and
 * online-edit button. The click handlers read whichever message the latest refresh stored, so a
 * refresh must happen before any click is handled. In select mode, taps toggle the message's
 * select flag instead of opening it. The base class reaches the avatar, status, select and root
 * views through the getters.
 */
package com.selnotro.atwork.modules.chat.component.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.utils.FileMediaTypeUtil;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.DocChatMessage;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.util.OpenDocHelper;
import com.selnotro.atwork.modules.pin.util.PinHelper;
import com.prirator.DocsCenterConfig;
import com.prirator.utli.CommonUtilKt;

public class RightDocChatItemView extends RightBasicUserChatItemView {
    private View mVRoot;
    private ImageView mIvAvatar;

    private ChatSendStatusView mChatSendStatusView;

    private ImageView mIvSelect;

    private View mLlDocLinkContent;

    private Activity mActivity;

    private ImageView mIvFileType;
    private TextView mTvFileName;
    private TextView mTvFilePath;
    private TextView mTvOpenDir;
    private TextView mTvEditOnline;
    private View mDocInfoView;
    private View mDiver;
    private View mDocFunctionView;
    private ImageView mPortraitView;

    private DocChatMessage mDocChatMessage;
    private PinChatView viewPin;

    private MessageSourceView mSourceView;
    private Session mSession;

    /**
     * super runs first so the view has a context for inflation. findView must come before
     * registerListener, because the listeners are attached to the fields that findView assigns.
     */
    public RightDocChatItemView(Activity activity, Session session) {
        super(activity);
        mActivity = activity;
        mSession = session;
        findView();
        registerListener();
    }

    protected ImageView getAvatarView() {
        return mIvAvatar;
    }

    protected ChatSendStatusView getChatSendStatusView() {
        return mChatSendStatusView;
    }

    protected ImageView getSelectView() {
        return mIvSelect;
    }

    protected MessageSourceView getMessageSourceView() {
        return mSourceView;
    }

    protected View getMessageRootView() {
        return mVRoot;
    }

    protected ImageView getPortraitView() {
        return mPortraitView;
    }

    @NonNull
    @Override
    protected View getContentRootView() {
        return mLlDocLinkContent;
    }

    @Override
    protected boolean handleContentRootViewClick() {
        // Routes a tap on the content root through the doc info view's click listener, so a tap
        // anywhere in the bubble either toggles selection or opens the document. performClick
        // returns true when a listener ran.
        return mDocInfoView.performClick();
    }

    @Override
    protected SomeStatusView getSomeStatusView() {
        return SomeStatusView.newSomeStatusView().setTvTime(findViewById(R.id.tv_time)).setIvStatus(findViewById(R.id.iv_some_status))
                .setIconOneTick(R.mipmap.icon_one_tick_white).setIconDoubleTick(R.mipmap.icon_double_tick_white);
    }

    protected void registerListener() {
        super.registerListener();

        // Outside select mode the press goes to the shared long-click listener with the anchor
        // view and is consumed. In select mode, returning false leaves the press unconsumed.
        mDocInfoView.setOnLongClickListener(view -> {
            if (!mSelectMode) {
                mChatItemLongClickListener.docLongClick(mDocChatMessage, getAnchorView());
                return true;
            }
            return false;
        });

        mDocInfoView.setOnClickListener(view -> {
            if (mSelectMode) {
                // Flipping the flag on the message and then calling select keeps the stored state
                // and the select icon in step. For example, a second tap sets select back to
                // false.
                mDocChatMessage.select = !mDocChatMessage.select;
                select(mDocChatMessage.select);
            } else {
                OpenDocHelper.Companion.getInstant().checkDocInfo(mActivity, mDocChatMessage);
            }
        });

        mTvOpenDir.setOnClickListener(v -> OpenDocHelper.Companion.getInstant().openDir(mActivity, mDocChatMessage));

        // With an edit URL configured, the button opens the online editor. With the URL empty, it
        // falls back to the same check as tapping the doc info, which matches the preview label
        // that setDocData shows in that case.
        mTvEditOnline.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(DocsCenterConfig.getOnlyOfficeOnlineEditUrl())) {
                OpenDocHelper.Companion.getInstant().editOnline(mActivity, mDocChatMessage);
            } else {
                OpenDocHelper.Companion.getInstant().checkDocInfo(mActivity, mDocChatMessage);
            }
        });

        // Outside select mode, a long press on the outer content is consumed with no action. The
        // doc info view inside it handles its own long press separately.
        mLlDocLinkContent.setOnLongClickListener(view -> {
            if (!mSelectMode) {
                return true;
            }

            return false;
        });
    }

    private void findView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with this as the root attaches the layout to this view and returns it, so
        // every later lookup searches this view's own tree.
        View rightStickerChatView = inflater.inflate(R.layout.chat_right_doc_mesasge, this);

        mVRoot = rightStickerChatView.findViewById(R.id.rl_root);
        mIvAvatar = (ImageView) rightStickerChatView.findViewById(R.id.chat_right_image_avatar);
        mChatSendStatusView = (ChatSendStatusView) rightStickerChatView.findViewById(R.id.chat_right_image_status);

        mIvSelect = (ImageView) rightStickerChatView.findViewById(R.id.right_sticker_select);

        mSourceView = (MessageSourceView) rightStickerChatView.findViewById(R.id.message_srouce_from);

        mLlDocLinkContent = rightStickerChatView.findViewById(R.id.ll_chat_doc_link_content);
        // These children are looked up inside the content container. The function view, pin view
        // and portrait are looked up from the whole layout instead.
        mTvFileName = mLlDocLinkContent.findViewById(R.id.tv_file_name);
        mIvFileType = mLlDocLinkContent.findViewById(R.id.iv_doc_file_type);
        mTvFilePath = mLlDocLinkContent.findViewById(R.id.tv_file_path);
        mTvOpenDir = mLlDocLinkContent.findViewById(R.id.tv_open_dir);
        mTvEditOnline = mLlDocLinkContent.findViewById(R.id.tv_edit_online);
        mDocInfoView = mLlDocLinkContent.findViewById(R.id.view_doc_info);
        mDiver = mLlDocLinkContent.findViewById(R.id.line_diver);
        mDocFunctionView = rightStickerChatView.findViewById(R.id.doc_function_view);
        viewPin = rightStickerChatView.findViewById(R.id.view_pin);
        mPortraitView = rightStickerChatView.findViewById(R.id.iv_portrait);

    }

    @Override
    protected ChatPostMessage getMessage() {
        return mDocChatMessage;
    }

    @Override
    public void refreshItemView(ChatPostMessage chatPostMessage) {
        super.refreshItemView(chatPostMessage);
        // The pin state is refreshed from the incoming message's deliveryId before the cast and
        // before the stored message is replaced.
        PinHelper.refreshMessagePinnedUI(viewPin, mSession, chatPostMessage.deliveryId);
        // Callers must pass a DocChatMessage here; any other ChatPostMessage makes this cast throw
        // ClassCastException.
        mDocChatMessage = (DocChatMessage) chatPostMessage;
        setDocData();

    }

    private void setDocData() {
        mTvFileName.setText(mDocChatMessage.getName());
        mTvFilePath.setText(mDocChatMessage.getNamePath());
        mTvOpenDir.setText(getContext().getString(R.string.doc_open_dir));
        // Folders get a fixed folder icon. For files, the extension taken from the name picks the
        // icon.
        if (mDocChatMessage.isDir()) {
            mIvFileType.setImageResource(R.mipmap.icon_doc_folder);
        } else {
            mIvFileType.setImageResource(FileMediaTypeUtil.getFileTypeByExtension(FileData.getFileExtension(mDocChatMessage.getName())));
        }
        // The divider and the edit button are shown or hidden together, depending on the preview
        // check of the name. The label reads edit or preview depending on whether an edit URL is
        // set, mirroring the branch in the click handler.
        if (CommonUtilKt.isSupportPreviewOnline(mDocChatMessage.getName())) {
            mDiver.setVisibility(VISIBLE);
            mTvEditOnline.setVisibility(VISIBLE);
            mTvEditOnline.setText(!TextUtils.isEmpty(DocsCenterConfig.getOnlyOfficeOnlineEditUrl()) ? getContext().getString(R.string.doc_edit_online) : getContext().getString(R.string.preview));
        } else {
            mDiver.setVisibility(GONE);
            mTvEditOnline.setVisibility(GONE);
        }
    }
}
