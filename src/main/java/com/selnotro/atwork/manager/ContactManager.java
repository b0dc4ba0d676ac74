/*
 * Applies a contact-change notice to local data. For ADDED it flags the relationship at once, then
 * fetches the user remotely. On success it stores the user, records their online status and
 * refreshes the contact list. For REMOVED it clears the flag and refreshes the list right away.
 * Any other operation does nothing.
 */
package com.selnotro.atwork.manager;

import android.content.Context;

import com.velbevan.db.service.repository.RelationshipRepository;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.db.daoService.UserDaoService;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.ContactNotifyMessage;
import com.selnotro.atwork.modules.contact.fragment.ContactFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.w6s.W6sKt;

public class ContactManager {
    public static void receiveContactNotify(ContactNotifyMessage message, boolean isSyncContact) {
        Context mAppContext = W6sKt.getCtxApp();
        if (ContactNotifyMessage.Operation.ADDED.equals(message.mOperation)) {
            // 添加联系人
            RelationshipRepository.getInstance().addFlagRelationShip(message.mContact.mUserId);

            // The relationship flag is already set before this fetch, so it stays set even when
            // the fetch fails; the list refresh waits until the user is saved.
            UserManager.getInstance().asyncQueryUserInfoFromRemote(mAppContext,
                    message.mContact.mUserId, message.mContact.mDomainId, new UserAsyncNetService.OnUserCallBackListener() {
                @Override
                public void onFetchUserDataSuccess(Object... returnObjs) {
                    // The first returned object is taken as the User; when it is null nothing is
                    // stored or refreshed.
                    User user = (User) returnObjs[0];
                    if (user != null) {
                        // 保存用户并刷新联系人列表
                        UserDaoService userDs = UserDaoService.getInstance();
                        userDs.insertUser(user);
                        OnlineManager onlineUtil = OnlineManager.getInstance();
                        onlineUtil.setOnlineStatus(user.mUserId, user.isOnline());

                        ContactFragment.contactsDataChanged(mAppContext);
                    }
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    // A failed fetch is only passed to the token-error handler; the user is not
                    // inserted and the list is not refreshed.
                    ErrorHandleUtil.handleTokenError(errorCode, errorMsg);
                }
            });
        } else if (ContactNotifyMessage.Operation.REMOVED.equals(message.mOperation)) {
            // 删除联系人
            RelationshipRepository.getInstance().removeFlagRelationShip(message.mContact.mUserId);
            // Removal needs no network call, so the list is refreshed as soon as the flag is
            // cleared.
            ContactFragment.contactsDataChanged(mAppContext);
        }
    }
}
