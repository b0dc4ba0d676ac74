/*
 * Edits either the name or the intro of a federation discussion, with the field chosen by the
 * DiscussionModifyType that initBundle stores in the arguments next to the discussion. In
 * onViewCreated, listeners are registered first, then the arguments are read, and then the screen
 * is set up by ownership: owners get focus and the keyboard, while others get a disabled field
 * with no OK button or counter. refreshView fills in the title, hint and starting text. OK checks
 * the trimmed input against a word limit, closes the screen if nothing changed, and otherwise
 * sends the new value through FederationDiscussionManager and finishes when the call succeeds.
 */
package com.selnotro.atwork.modules.federation.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.infrastructure.model.federation.FederationDiscussion;
import com.selnotro.atwork.infrastructure.model.federation.data.FederationDiscussionProfileData;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.federation.FederationDiscussionKt;
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManager;
import com.selnotro.atwork.modules.federation.manager.FederationDiscussionManagerJavaExtension;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.AtworkUtil;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.w6s.W6sKt;

public class FederationDiscussionModifyFragment extends BackHandledFragment {
	private static final String TAG = FederationDiscussionModifyFragment.class.getSimpleName();
	private ImageView mBackView;
	private TextView mTitleView;
	private TextView mOkButton;
	private EditText mModifyText;
	private ImageView mEmptyInputText;
	private TextView mNumberTv;
	private DiscussionModifyType mDiscussionModifyType;
	private FederationDiscussion mFederationDiscussion;

	/**
	 * Limits are counted with StringUtils.getWordCount. The "/30" and "/150" literals in
	 * afterTextChanged and refreshView repeat these values, so a change here must be made there as
	 * well.
	 */
	private int MAX_GROUP_NAME_LENGTH = 30;
	private int MAX_GROUP_DETAIL_LENGTH = 150;

	/**
	 * Holds the value shown when the screen opened. OK compares the trimmed input to it so that an
	 * unchanged value sends no request.
	 */
	private String mOriginValue = "";

	public FederationDiscussionModifyFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_discussion_info_modify, container, false);
	}

	@Override
	public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		// Listeners go on before refreshView calls setText, so the counter watcher replaces the
		// "0/30" or "0/150" placeholder with the real count. initData must run before the
		// ownership check, because that check reads mFederationDiscussion.
		registerListener();
		initData();


		if (isFederationDiscussionYouOwner()) {
			mModifyText.requestFocus();
			mModifyText.postDelayed(() -> {
				AtworkUtil.showInput(mActivity, mModifyText);
			}, 300);

		} else {
			mModifyText.setEnabled(false);
			mOkButton.setVisibility(View.GONE);
			mNumberTv.setVisibility(View.GONE);
		}

		refreshView();
	}

	@Override
	protected void findViews(View rootView) {
		mBackView = rootView.findViewById(R.id.title_bar_group_info_back);
		mTitleView = rootView.findViewById(R.id.title_bar_group_info_name);
		mOkButton = rootView.findViewById(R.id.title_bar_group_info_ok);
		mModifyText = rootView.findViewById(R.id.group_info_modify_text);
		mEmptyInputText = rootView.findViewById(R.id.empty_edit_group_text);
		mNumberTv = rootView.findViewById(R.id.group_info_number_tv);
	}

	/**
	 * Reads the keys written by initBundle. If there are no arguments, both fields stay null, and
	 * the type checks in refreshView then match neither branch.
	 */
	private void initData() {
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			mFederationDiscussion = bundle.getParcelable("DISCUSSION_INFO");
			mDiscussionModifyType = (DiscussionModifyType)bundle.getSerializable("GROUP_MODIFY_TYPE");


		}
	}

	private void registerListener() {
		mBackView.setOnClickListener(v -> {
			onBackPressed();
		});

		mOkButton.setOnClickListener(v -> {
			// Whitespace-only input trims to empty and is ignored without any message.
			String value = mModifyText.getText().toString().trim();
			if (TextUtils.isEmpty(value)) {
				return;
			}

			// For example, a name of 31 words exceeds MAX_GROUP_NAME_LENGTH, so a toast is shown
			// and no request is made.
			if (DiscussionModifyType.NAME_MODIFY.equals(mDiscussionModifyType)) {
				if (StringUtils.getWordCount(value) > MAX_GROUP_NAME_LENGTH) {
					AtworkToast.showToast(getResources().getString(R.string.group_name_too_long));
					return;
				}
			} else if (DiscussionModifyType.DETAIL_MODIFY.equals(mDiscussionModifyType)) {

				if (StringUtils.getWordCount(value) > MAX_GROUP_DETAIL_LENGTH) {
					AtworkToast.showToast(getResources().getString(R.string.group_detail_too_long));
					return;
				}


			}

			// An unchanged value hides the keyboard and closes the host activity with the
			// slide-to-right animation, skipping the network call.
			if (mOriginValue != null && mOriginValue.equals(value)) {
				AtworkUtil.hideInput(mActivity, mModifyText);
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				return;
			}

			AtworkUtil.hideInput(mActivity, mModifyText);
			modifyFederationDiscussion(value, mFederationDiscussion);

		});

		mModifyText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// This fires on every edit, including the setText calls in refreshView, so the OK
				// colour changes as soon as the field is filled.
				mOkButton.setTextColor(SkinThemeResource.getColor(W6sKt.getCtxApp(), R.color.skin_primary_text));
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter stays empty when the type is null.
				String numberInfo = "";
				if (DiscussionModifyType.NAME_MODIFY.equals(mDiscussionModifyType)) {
					numberInfo = StringUtils.getWordCount(s.toString()) + "/30";
				} else if (DiscussionModifyType.DETAIL_MODIFY.equals(mDiscussionModifyType)) {
					numberInfo = StringUtils.getWordCount(s.toString()) + "/150";
				}
				mNumberTv.setText(numberInfo);
			}
		});

	}


	/**
	 * Only the field that matches the type is set on the profile data, and the other is left
	 * untouched.
	 */
	private void modifyFederationDiscussion(String value, final FederationDiscussion federationDiscussion) {
		FederationDiscussionProfileData data = new FederationDiscussionProfileData();
		if (DiscussionModifyType.NAME_MODIFY.equals(mDiscussionModifyType)) {
			data.setName(value);
		} else if (DiscussionModifyType.DETAIL_MODIFY.equals(mDiscussionModifyType)) {
			data.setIntro(value);
		}

		FederationDiscussionManagerJavaExtension.federationDiscussionProfileModify(FederationDiscussionManager.INSTANCE, mActivity, federationDiscussion.getFederationId(), federationDiscussion.getDiscussionId(), data
				, new BaseNetWorkListener<FederationDiscussion>() {

					@Override
					public void onSuccess(FederationDiscussion federationDiscussion) {
						// The returned discussion replaces the local copy before the screen
						// closes.
						mFederationDiscussion = federationDiscussion;


						toast(R.string.modify_group_info_success);
						finish();
					}

					@Override
					public void networkFail(int errorCode, String errorMsg) {
						// On failure the fragment stays open and the error goes to the shared
						// handler under the Group module, so the user can retry.
						ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
					}
				});


	}


	private void refreshView() {
		if (DiscussionModifyType.NAME_MODIFY.equals(mDiscussionModifyType)) {

			if (!isFederationDiscussionYouOwner()) {

				mTitleView.setText(R.string.title_discussion_name);

			} else {
				mTitleView.setText(mDiscussionModifyType.getTitle());
			}
			// This placeholder is overwritten by the counter watcher when setText runs a few lines
			// below.
			mNumberTv.setText("0/30");
			mOriginValue = mFederationDiscussion.getName();
			mModifyText.setHint(R.string.hint_title_group_name_modify);

			mModifyText.setText(mOriginValue);
			mModifyText.setSelection(mOriginValue.length());


			// Line breaks in an existing name become spaces, so "A\nB" shows as "A B".
			// mOriginValue is updated as well, so an untouched name still compares equal on OK.
			if (mOriginValue.contains("\n")) {
				mOriginValue = mOriginValue.replace("\n", " ");
				mModifyText.setText(mOriginValue);
			}

			// This watcher, added only for names, removes any newline that is typed or pasted. Its
			// own setText call runs it again, but by then the text has no newline, so the
			// recursion stops after one pass.
			mModifyText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {


				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {


					String curValue = mModifyText.getText().toString();
					int curIndex = mModifyText.getSelectionStart();

					if (curValue.contains("\n")) {
						// The new cursor index is the length of the text before the cursor once
						// newlines are removed. For "ab\ncd" with the cursor at 3, the substring
						// is "ab\n", which becomes "ab", so the cursor moves to 2 and the text
						// becomes "abcd". Math.min keeps the substring within the text.
						int newIndex = curIndex > 0 ? curValue.substring(0, Math.min(curIndex, curValue.length())).replace("\n", "").length() : 0;
						curValue = curValue.replace("\n", "");
						mModifyText.setText(curValue);

						// Moves the cursor back one place for each removed character before it. The
						// guard skips setSelection when the cursor is at the start.
						if (curIndex > 0) {
							mModifyText.setSelection(newIndex);
						}

					}

				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

		} else if (DiscussionModifyType.DETAIL_MODIFY.equals(mDiscussionModifyType)) {
			mNumberTv.setText("0/150");

			// The intro may be null, which is why the selection below is guarded.
			mOriginValue = mFederationDiscussion.getIntro();

			mModifyText.setHint(R.string.hint_title_group_detail_modify);

			mModifyText.setText(mOriginValue);
			if (mOriginValue != null) {
				mModifyText.setSelection(mOriginValue.length());
			}

			if(!isFederationDiscussionYouOwner()) {
				mTitleView.setText(R.string.title_group_detail);
				// Viewers who are not owners and see an empty intro get a "no content" hint
				// instead of the editing hint.
				if(StringUtils.isEmpty(mModifyText.getText().toString())) {
					mModifyText.setHint(R.string.hint_no_content);
				}
			} else {
				mTitleView.setText(mDiscussionModifyType.getTitle());
			}


		}
	}

	/**
	 * Ownership decides whether the screen can edit or only display the value.
	 */
	private boolean isFederationDiscussionYouOwner() {
		return FederationDiscussionKt.isYouOwnerSync(mFederationDiscussion);
	}

	/**
	 * initData reads these arguments in onViewCreated, so this has to be called before the
	 * fragment's view is created.
	 */
	public void initBundle(FederationDiscussion federationDiscussion, DiscussionModifyType type) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("DISCUSSION_INFO", federationDiscussion);
		bundle.putSerializable("GROUP_MODIFY_TYPE", type);
		setArguments(bundle);
	}


	@Override
	protected boolean onBackPressed() {

		// The keyboard is hidden before finishing so that it does not stay over the previous
		// screen.
		AtworkUtil.hideInput(mActivity, mModifyText);
		finish();


		return false;
	}

	/**
	 * Each constant looks up its title string through the application context at the moment
	 * getTitle is called.
	 */
	public enum DiscussionModifyType {
		NAME_MODIFY {
			@Override
			public String getTitle() {
				return W6sKt.getCtxApp().getResources().getString(R.string.title_group_name_modify);
			}
		},
		DETAIL_MODIFY {
			@Override
			public String getTitle() {
				return W6sKt.getCtxApp().getResources().getString(R.string.title_group_detail_modify);
			}
		};

		public abstract String getTitle();
	}

}
