/*
 * Gives access to the login user's organisations. queryLoginOrgCodeList hands the repository
 * lookup to the inherited executor and delivers the codes to its listener through a main-looper
 * handler. queryLoginOrganizationsWithWhoIsAdminSync queries on the caller's thread and returns
 * the list directly.
 */
package com.selnotro.atwork.db.daoService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.velbevan.db.service.daoService.BaseDbService;
import com.velbevan.db.service.repository.OrganizationRepository;

import java.util.List;

/**
 * The login user's organisations from the user database; the asynchronous lookups answer on the
 * main thread.
 */
public class OrganizationDaoService extends BaseDbService {

    private static final OrganizationDaoService sInstance = new OrganizationDaoService();

    /**
     * Bound to the main looper, so posted callbacks run on the main thread whichever thread builds
     * the singleton.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static OrganizationDaoService getInstance() {
        return sInstance;
    }

    public interface OnLocalOrgCodeListListener {
        void onResult(List<String> orgCodeList);
    }

    public void queryLoginOrgCodeList(Context context, OnLocalOrgCodeListListener listener) {
        mDbExecutor.execute(() -> {
            List<String> orgCodes = OrganizationRepository.getInstance().queryLoginOrgCodeListSync(context);
            mMainHandler.post(() -> listener.onResult(orgCodes));
        });
    }

    /** The login user's organisations that the user administers. */
    public List<Organization> queryLoginOrganizationsWithWhoIsAdminSync(Context context) {
        // The login user id is read from the context at call time, so the result follows whoever
        // is logged in then.
        return OrganizationRepository.getInstance().queryOrganizationsAdministeredBy(LoginUserInfo.getInstance().getLoginUserId(context));
    }
}
