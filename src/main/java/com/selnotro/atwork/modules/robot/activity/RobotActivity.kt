/*
 * Handles the result of a contact picker and turns the picked contacts into a chat. On request
 * code 10001 with RESULT_OK, it shows a loading dialog and reads the shared SelectedContactList.
 * It then either enters a one-to-one User session or asks DiscussionManager to create a discussion
 * asynchronously, and opens ChatDetailActivity in both cases. The screen itself is the
 * RobotFragment returned by createFragment.
 */
package com.selnotro.atwork.modules.robot.activity

import android.content.Intent

import androidx.fragment.app.Fragment

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.velbevan.workplus.ui.component.statusbar.WorkplusStatusBarHelper
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.robot.fragment.RobotFragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.selnotro.atwork.utils.ErrorHandleUtil

class RobotActivity : SingleFragmentActivity(){
    companion object {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled result, is ignored and no dialog is shown.
        if (10001 == requestCode) {
            if (RESULT_OK == resultCode) {
                // The dialog is dismissed on every path below: right after the direct chat starts,
                // or in either network callback.
                val loadingDialogHelper = ProgressDialogHelper(this)
                loadingDialogHelper.show(resources.getString(R.string.create_group_ing))
                val contactList = SelectedContactList.getContactList()
                // a single contact opens a direct chat, several create a discussion
                if(contactList.size==1){
                    contactList[0].let {
                        // The User session for the contact is registered with ChatSessionDataWrap
                        // before the chat screen for its id is started.
                        ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User,it))
                        startActivity(ChatDetailActivity.getIntent(this, it.id))
                        loadingDialogHelper.dismiss()
                    }
                }else{
                    // An empty selection also lands here, because only a size of exactly 1 takes
                    // the direct path.
                    DiscussionManager.getInstance().createDiscussion(this, contactList, null, null, null, null,true, object : DiscussionAsyncNetService.OnCreateDiscussionListener {
                        override fun networkFail(errorCode: Int, errorMsg: String) {
                            loadingDialogHelper.dismiss()
                            ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg)
                        }

                        // A null discussion closes the dialog without navigating anywhere.
                        override fun onDiscussionSuccess(discussion: Discussion?) {
                            loadingDialogHelper.dismiss()
                            discussion?.let {
                                val i = ChatDetailActivity.getIntent(this@RobotActivity, it.mDiscussionId)
                                startActivity(i)
                            }

                        }

                    })
                }

            }
        }
    }

    override fun createFragment(): Fragment {
        return RobotFragment()
    }
    override fun changeStatusBar() {
        // Applies the common full-screen status bar style, passing false as the second argument.
        WorkplusStatusBarHelper.setCommonFullScreenStatusBar(this, false)
    }
}
