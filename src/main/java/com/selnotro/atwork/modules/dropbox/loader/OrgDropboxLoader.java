/*
 * Loads, off the main thread, the discussions of each org code known to the organization
 * repository into a map keyed by org code. Each list starts with a made-up public-area entry. The
 * loader framework runs loadInBackground and hands the finished map to its callbacks.
 */
package com.selnotro.atwork.modules.dropbox.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.db.service.repository.DiscussionRepository;
import com.velbevan.db.service.repository.OrganizationRepository;
import com.velbevan.workplus.nanxing.R;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;

public class OrgDropboxLoader extends AsyncTaskLoader<Map<String, List<Discussion>>> {

    private Context mContext;


    public OrgDropboxLoader(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public Map<String, List<Discussion>> loadInBackground() {
        // Gson's LinkedTreeMap iterates in insertion order, so the map's entries follow the order
        // in which the org codes were returned.
        Map<String, List<Discussion>> discussionListMap = new LinkedTreeMap<>();

        List<String> orgCodeList = OrganizationRepository.getInstance().queryAllOrgCodeList();
        for (String orgCode : orgCodeList) {
            Discussion publicDisCussion = new Discussion();
            publicDisCussion.mName = mContext.getString(R.string.public_area);
            // Every org's public-area entry gets this same fixed id and differs from the others
            // only by the org id set next.
            publicDisCussion.mDiscussionId = "PUBLIC_ID";
            publicDisCussion.setOrgId(orgCode);

            List<Discussion> discussionList = DiscussionRepository.getInstance().queryDiscussionsByOrgId(orgCode);
            // Index 0 puts the public area ahead of the org's own discussions. This mutates the
            // list the repository returned, so that list must be modifiable or add throws.
            discussionList.add(0, publicDisCussion);

            discussionListMap.put(orgCode, discussionList);
        }

        return discussionListMap;
    }
}
