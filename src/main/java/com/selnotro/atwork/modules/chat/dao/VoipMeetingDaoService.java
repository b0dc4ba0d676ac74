/*
 * Updates a VoIP meeting record's status and duration on the database executor, and refreshes the
 * VoIP history screen only when the repository reports success; callers use the shared instance
 * from getInstance.
 */
package com.selnotro.atwork.modules.chat.dao;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.velbevan.db.service.daoService.BaseDbService;
import com.velbevan.db.service.repository.VoipMeetingRecordRepository;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingStatus;
import com.selnotro.atwork.modules.voip.fragment.VoipHistoryFragment;

public class VoipMeetingDaoService extends BaseDbService {

    private static VoipMeetingDaoService sInstance = new VoipMeetingDaoService();

    public static VoipMeetingDaoService getInstance() {
        return sInstance;
    }

    @SuppressLint("StaticFieldLeak")
    public void updateMeetingInfo(final String meetingId, final VoipMeetingStatus meetingStatus, final long timeLengthInMS) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {

                boolean isSuccess = VoipMeetingRecordRepository.getInstance().updateMeetingInfo(meetingId, meetingStatus, timeLengthInMS);
                if (isSuccess) {
                    // Runs inside doInBackground, so the refresh is called on the executor thread,
                    // not the main thread.
                    VoipHistoryFragment.refresh();
                }
                return null;
            }
        }.executeOnExecutor(mDbExecutor);
    }
}
