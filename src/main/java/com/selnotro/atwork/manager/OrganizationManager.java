/*
 * Reads the login user's organisations from the local database on one worker thread and hands the
 * results to listeners on the main thread. Every query method queues onto the same single-thread
 * executor, so queries finish in the order they were made. findOrg matches by code or id for the
 * current-org and single-org lookups. getLocalCurrentOrg may also write a chosen current
 * organisation back to PersonalShareInfo. Some paths end with no callback at all (no
 * organisations, no match), so callers cannot count on an answer.
 */
package com.selnotro.atwork.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selnotro.atwork.db.daoService.OrganizationDaoService;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.manager.listener.BaseQueryListener;
import com.velbevan.db.service.repository.OrganizationRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 登录用户的组织: 从本地库查询(组织列表, 当前组织, 管理的组织), 结果在主线程回调
 */
public class OrganizationManager {

    private static final OrganizationManager sInstance = new OrganizationManager();

    /**
     * Shared by all query methods, so they run in order and never at the same time.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Every listener is called through this handler, on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static OrganizationManager getInstance() {
        return sInstance;
    }

    public interface OnQueryLoginAdminOrgSyncListener {
        void onSuccess(List<String> orgCodeList);
    }

    /**
     * 组织更新检查的结果, 随 EVENT_ORGANIZATION_CHECK_UPDATE 广播送出
     */
    public static class CheckOrgUpdateResult implements Serializable {
    }

    /**
     * 本地的组织数据: 第一项是登录用户的组织列表(按存入顺序)
     */
    public void getLocalOrganizations(Context context, BaseQueryListener<List<Object>> listener) {
        mExecutor.execute(() -> {
            List<Object> localData = new ArrayList<>();
            // The organisation list is wrapped as the first item of the list handed to the
            // listener.
            localData.add(OrganizationRepository.getInstance().queryAllOrganizations());
            mMainHandler.post(() -> listener.onSuccess(localData));
        });
    }

    /**
     * 当前组织; 未选过当前组织(或它已不在列表中)时为第一个组织并记为当前组织. 没有任何组织时不回调
     */
    public void getLocalCurrentOrg(Context context, BaseQueryListener<Organization> listener) {
        mExecutor.execute(() -> {
            List<Organization> organizations = OrganizationRepository.getInstance().queryAllOrganizations();
            // With no organisations the task just ends: the listener is never called.
            if (organizations.isEmpty()) {
                return;
            }
            // An empty or missing saved code makes findOrg return null, which leads to the
            // fallback below.
            Organization current = findOrg(organizations, PersonalShareInfo.getInstance().getCurrentOrg(context));
            if (null == current) {
                // Example: saved code X, organisations [A, B] with no X, so A is chosen and saved
                // as current.
                current = organizations.get(0);
                PersonalShareInfo.getInstance().setCurrentOrg(context, current.mOrgCode);
            }
            // A final copy, because the lambda cannot capture the reassigned variable.
            Organization result = current;
            mMainHandler.post(() -> listener.onSuccess(result));
        });
    }

    /**
     * 按组织 code (或组织 id) 查本地组织; 查不到时不回调
     */
    public void queryLocalOrg(Context context, String orgCode, BaseQueryListener<Organization> listener) {
        mExecutor.execute(() -> {
            // orgCode may be either an organisation's code or its id.
            Organization organization = findOrg(OrganizationRepository.getInstance().queryAllOrganizations(), orgCode);
            if (null != organization) {
                mMainHandler.post(() -> listener.onSuccess(organization));
            }
        });
    }

    /**
     * 登录用户管理的组织的 code
     */
    public void queryLoginAdminOrg(Context context, OnQueryLoginAdminOrgSyncListener listener) {
        mExecutor.execute(() -> {
            List<String> orgCodes = new ArrayList<>();
            // The admin filter comes from OrganizationDaoService, not from the repository used by
            // the other methods.
            for (Organization organization : OrganizationDaoService.getInstance().queryLoginOrganizationsWithWhoIsAdminSync(context)) {
                orgCodes.add(organization.mOrgCode);
            }
            // An empty list is still reported when the user manages no organisation.
            mMainHandler.post(() -> listener.onSuccess(orgCodes));
        });
    }

    /**
     * Runs on the calling thread, not on the executor.
     */
    public List<String> getLoginOrgCodeListSync() {
        return OrganizationRepository.getInstance().queryAllOrgCodeList();
    }

    private static Organization findOrg(List<Organization> organizations, String orgCode) {
        // A null or empty code matches nothing.
        if (TextUtils.isEmpty(orgCode)) {
            return null;
        }
        for (Organization organization : organizations) {
            // Returns the first organisation in list order whose code or id equals the given
            // value.
            if (orgCode.equals(organization.mOrgCode) || orgCode.equals(organization.mId)) {
                return organization;
            }
        }
        return null;
    }
}
