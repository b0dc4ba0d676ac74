/*
 * Records user behavior logs for the app: timed visits held in memory until they are closed, and
 * instant events written straight to the local database. Visit items live in mRecordingLogItemMap
 * under their key tag while open; a single-thread scheduler regularly pushes their end times to
 * the database, and leaving removes them and writes the final end. Database work runs in
 * background tasks serialized on AsyncTask.SERIAL_EXECUTOR and under sLock, apart from
 * high-priority instant logs. Entering the app also prunes old local logs, uploads un-uploaded
 * logs in batches when allowed, and writes once-a-day per-organization open records.
 */
package com.selnotro.atwork.modules.log.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.velbevan.db.service.repository.behavior.BehaviorLogRepository;
import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.velbevan.threadGear.DbThreadPoolExecutor;
import com.selnotro.atwork.api.sdk.behaviorLog.BehaviorLogSyncNetService;
import com.selnotro.atwork.api.sdk.behaviorLog.ClientReleaseLogSyncNetService;
import com.selnotro.atwork.api.sdk.behaviorLog.model.requestJson.BehaviorLogRequestJson;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksTab;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.AppBundles;
import com.selnotro.atwork.infrastructure.model.log.behavior.LogItem;
import com.selnotro.atwork.infrastructure.model.log.behavior.Type;
import com.selnotro.atwork.infrastructure.plugin.behavior.IBehaviorLogManager;
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo;
import com.selnotro.atwork.infrastructure.shared.dev.LogCommonShareInfo;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.Logger;
import com.selnotro.atwork.infrastructure.utils.MapUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.manager.listener.BaseQueryListener;
import com.selnotro.atwork.modules.chat.util.ApplicationHelper;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BehaviorLogService implements IBehaviorLogManager {

    /**
     * 单例及日志操作的同步锁
     */
    private static final Object sLock = new Object();
    /**
     * Lazily created by getInstance with a double check around sLock, so only the first callers
     * contend for the lock.
     */
    private static BehaviorLogService sInstance;

    /**
     * 记录进行中的日志
     */
    private HashMap<String, LogItem> mRecordingLogItemMap = new HashMap<>();

    /**
     * 保护日志结束时间的定时任务
     */
    private ScheduledFuture mControlRecordingWorkplusLog;

    /**
     * 用于保护timer的定时器
     */
    private ScheduledExecutorService mLogProtectTimer = Executors.newScheduledThreadPool(1);

    /**
     * 上次请求成功时间
     */
    private long mLastLogRequestSuccessfullyTime = -1;

    public static BehaviorLogService getInstance() {
        if (null == sInstance) {
            synchronized (sLock) {
                if (null == sInstance) {
                    sInstance = new BehaviorLogService();
                }
            }
        }
        return sInstance;
    }


    /**
     * Sends the install log at most until one request succeeds: the flag is saved only on success,
     * so a failed attempt is retried on the next call.
     */
    @SuppressLint("StaticFieldLeak")
    public void installLog(final Context context) {

        if (CommonShareInfo.isRequestSuccessfullyInstallLog(context)) {
            return;
        }

        AsyncTaskThreadPool.getInstance().execute(() -> {
            HttpResult httpResult = new ClientReleaseLogSyncNetService().installLog(context);
            if (httpResult.isRequestSuccess()) {
                CommonShareInfo.setRequestSuccessfullyInstallLog(context);
            }
        });

    }



    /**
     * 日志是否正在记录
     */
    public boolean isLogRecording(App app) {
        // A null app counts as not recording; otherwise the app id is the key tag.
        if (null == app) {
            return false;
        }

        return isLogRecording(app.getId());
    }


    /**
     * Only visit items are in the map; instant logs are never added, so they never report as
     * recording.
     */
    public boolean isLogRecording(String key) {
        synchronized (mRecordingLogItemMap) {
            return mRecordingLogItemMap.containsKey(key);
        }
    }

    /**
     * 切换组织时的操作记录
     */
    public void logWorkplusSwitchOrg(String orgCode) {
        Context context = W6sKt.getCtxApp();
        String currentOrgCode = PersonalShareInfo.getInstance().getCurrentOrg(context);
        // Switching to the org already current is a no-op, so no visit is split.
        if (orgCode.equals(currentOrgCode)) {
            return;
        }

        // Closes the running visit first, so the enter below starts a fresh item for the new org
        // without uploading.
        logLeaveWorkplus();
        logEnterWorkplus(orgCode, false);


    }



    /**
     * 进入应用的操作记录
     */
    @SuppressLint("StaticFieldLeak")
    public void logEnterWorkplus(@Nullable String orgCode, boolean logRemote) {
        if(!AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable()){
            return;
        }

        final Context context = W6sKt.getCtxApp();

        LogItem existedLogItem;
        synchronized (mRecordingLogItemMap) {
            existedLogItem = mRecordingLogItemMap.get("KEY_VISIT_WORKPLUS");
        }
        // A visit already open keeps its item and only moves mBegin to now; nothing is queued or
        // inserted for it.
        if (null != existedLogItem) {
            existedLogItem.mBegin = getCurrentTimeInMillis();
            return;
        }

        long currentTime = getCurrentTimeInMillis();
        // End starts one minute past begin, so a process killed before the first timer update
        // still leaves a visit of one minute.
        LogItem.Builder logItemBuilder = LogItemFactory.newEnterWorkplusBuilder(context)
                .setKeyTag("KEY_VISIT_WORKPLUS")
                .setType(Type.CLIENT_VISIT)
                .setBegin(currentTime)
                .setEnd(currentTime + 60000L);

        if (!StringUtils.isEmpty(orgCode)) {
            logItemBuilder.setClientOrgCode(orgCode);
        }

        final LogItem recordingWorkplusLogItem = logItemBuilder.build();
        // The item is in the map before the background task runs, so a second enter arriving in
        // between takes the early return above.
        synchronized (mRecordingLogItemMap) {
            mRecordingLogItemMap.put(recordingWorkplusLogItem.mKeyTag, recordingWorkplusLogItem);
        }

        new AsyncTask<Void, Void, HttpResult>() {

            @Override
            protected HttpResult doInBackground(Void... params) {
                // Holds sLock for pruning, upload, insert and timer start, so a leave or visit log
                // queued later cannot interleave with them.
                synchronized (sLock) {
                    LogUtil.e("BehaviorLog", "start logEnterWorkplus key id -> " + recordingWorkplusLogItem.mKeyTag
                        + " end ->" + recordingWorkplusLogItem.mEnd);
                    //每次开启日志时, 先删除今天之前的日志
                    BehaviorLogRepository.clearLogsBeforeToday();

                    //每次开启日志时, 删除一个月之前的本地日志
                    BehaviorLogRepository.clearLocalLogsBeforeMonth();

                    HttpResult httpResult = null;

                    //符合上传日志的情况, 先上传日志, 再记录最新点击日志
                    if (isLogRemoteLegal(logRemote)) {
                        // Upload runs before the new visit is inserted, so this visit is not part
                        // of the batch being sent.
                        httpResult = logRemote(getCurrentTimeInMillis());

                        LogCommonShareInfo.INSTANCE.getAllSentMsgLogs(W6sKt.getCtxApp());
                    }

                    logEnterWorkplusLocal(context, recordingWorkplusLogItem);

                    checkStartVisitTimer();

                    return httpResult;
                }
            }

            // Runs on the main thread; only a successful request resets the upload interval, and a
            // null result (nothing to send or upload skipped) changes nothing.
            @Override
            protected void onPostExecute(HttpResult httpResult) {
                //网络请求结束时判断
                if (null != httpResult) {
                    if (httpResult.isRequestSuccess()) {
                        mLastLogRequestSuccessfullyTime = System.currentTimeMillis();

                    } else {
                        ErrorHandleUtil.handleTokenError(httpResult.httpStatusCode, httpResult.result);
                    }
                }

            }

        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);


    }

    /**
     * With mLastLogRequestSuccessfullyTime at -1 the elapsed time is huge, so the first enter may
     * upload. Example: interval 300000, last success at 1000000, now 1200000; elapsed 200000 is
     * not above 300000, so upload is skipped.
     */
    private boolean isLogRemoteLegal(boolean logRemote) {
        return logRemote
                && AtworkConfig.BEHAVIOR_LOG_CONFIG.getLogRemoteRequestInterval(W6sKt.getCtxApp()) < (System.currentTimeMillis() - mLastLogRequestSuccessfullyTime)
                ;
    }


    /**
     * Visit logs are keyed by mKeyTag: while a key is open, repeated visits for it are dropped
     * rather than restarting the item.
     */
    public void logVisitBehavior(LogItem logItem) {
        if (!AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable()) {
            return;
        }
        boolean isShakeLogRecording = BehaviorLogService.getInstance().isLogRecording(logItem.mKeyTag);
        if (isShakeLogRecording) {
            return;
        }

        synchronized (mRecordingLogItemMap) {
            mRecordingLogItemMap.put(logItem.mKeyTag, logItem);
        }
        LogUtil.e("BehaviorLog", "start logVisitBehavior key id -> " + logItem.mKeyTag
            + " end ->" + logItem.mEnd);
        doLogInSerial(logItem);


    }

    /**
     * Queued on the shared serial executor and taken under sLock, so the insert is ordered with
     * enter, leave and other serial logs.
     */
    @SuppressLint("StaticFieldLeak")
    private void doLogInSerial(LogItem logItem) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                synchronized (sLock) {
                    doLogSync(logItem);
                    return null;
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Bypasses both the serial queue and sLock, so this insert can run before earlier serial work
     * finishes.
     */
    private void doLogInHighPriority(LogItem logItem) {
        DbThreadPoolExecutor.getInstance().execute(() -> doLogSync(logItem));

    }

    /**
     * Positions are filled in before the insert so the stored row carries them; the protect timer
     * is then started if not yet running.
     */
    private void doLogSync(LogItem logItem) {
        assembleLogItemPosition(logItem);

        Logger.e("logBehavior", "logItem -> " + logItem);
        BehaviorLogRepository.insert(logItem);

        checkStartVisitTimer();
    }



    /**
     * Instant logs are inserted once and never enter the map, so no end-time updates or leave
     * follow for them.
     */
    public void logInstantBehavior(LogItem logItem, boolean highPriority) {
        if (!AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable()) {
            return;
        }
        LogUtil.e("BehaviorLog", "start logInstantBehavior key id -> " + logItem.mKeyTag
            + " end ->" + logItem.mEnd);

        if (highPriority) {
            doLogInHighPriority(logItem);
        } else {
            doLogInSerial(logItem);
        }

    }

    /**
     * Looks up the login employee in the current org; if none is found, mPositions is left as
     * built.
     */
    private void assembleLogItemPosition(LogItem logItem) {
        Employee loginUser = ApplicationHelper.getLoginUserEmpSync(PersonalShareInfo.getInstance().getCurrentOrg(W6sKt.getCtxApp()));
        if(null != loginUser){
            logItem.mPositions = loginUser.positions;
        }
    }


    /**
     * 离开应用的操作记录
     */
    @SuppressLint("StaticFieldLeak")
    public void logLeaveWorkplus() {
        logLeaveBehavior("KEY_VISIT_WORKPLUS");

    }


    /**
     * 以防 kill 进程导致下次无法正确上传, 定时更新记录中日志的结束时间, 距上次结束时间满 1分钟 才更新
     */
    private void protectToUpdateLogEnd() {

        synchronized (sLock) {

            List<LogItem> recordingLogItems;
            synchronized (mRecordingLogItemMap) {
                // Copies the values under the map lock so the loop and batch update are unaffected
                // by concurrent put or remove.
                recordingLogItems = new ArrayList<>(mRecordingLogItemMap.values());
            }
            for (LogItem logItem : recordingLogItems) {
                if (null == logItem) {
                    continue;
                }

                long implicitEnd = (-1 == logItem.mEnd) ? logItem.mBegin : logItem.mEnd;
                long currentTime = getCurrentTimeInMillis();

                if (currentTime - implicitEnd >= 60000L) {
                    logItem.mEnd = currentTime;

                }

                LogUtil.e("BehaviorLog", "protectToUpdateLogEnd in loop timer key id -> " + logItem.mKeyTag
                    + " end ->" + logItem.mEnd);
            }


            // Every recording item is written, including ones whose end did not change this round.
            BehaviorLogRepository.batchUpdateEndTime(recordingLogItems);
        }



    }


    /**
     * Schedules at most one repeating task; the initial delay and the period both come from the
     * config interval in milliseconds.
     */
    private void checkStartVisitTimer() {
        if (null == mControlRecordingWorkplusLog) {
            mControlRecordingWorkplusLog = mLogProtectTimer
                    .scheduleAtFixedRate(this::protectToUpdateLogEnd
                            , AtworkConfig.BEHAVIOR_LOG_CONFIG.getLogProtectTimerInterval()
                            , AtworkConfig.BEHAVIOR_LOG_CONFIG.getLogProtectTimerInterval()
                            , TimeUnit.MILLISECONDS);
        }
    }


    /**
     * Stops the timer only when no visit remains open; called after a leave has written its final
     * ends.
     */
    public void checkStopVisitWorkplusTimer() {
        if (!MapUtil.isEmpty(mRecordingLogItemMap)) {
            return;
        }

        stopVisitWorkplusTime();
    }


    /**
     * Cancels with interrupt and clears the reference, so the next checkStartVisitTimer schedules
     * a new task.
     */
    public void stopVisitWorkplusTime() {
        if (null != mControlRecordingWorkplusLog) {
            mControlRecordingWorkplusLog.cancel(true);
            mControlRecordingWorkplusLog = null;
        }
    }


    /**
     * Goes through the visit path, so the URL is recorded once until its key tag is left.
     */
    public void logVisitShakeUrlActivity(String url) {
        LogItem logItem = LogItemFactory.newVisitShakeUrlBuilder(url).build();
        logVisitBehavior(logItem);
    }

    public void logClickAppActivity(App app, String from) {
        LogItem logItem = LogItemFactory.newVisitClickBuilder(app, from).build();
        logVisitBehavior(logItem);
    }

    public void logClickAppBundle(AppBundles category) {
        LogItem log = LogItemFactory.newVisitClickBuilder(category).build();
        logVisitBehavior(log);
    }

    public void logVisitAppActivity(App app) {
        LogItem logItem = LogItemFactory.newVisitAppBuilder(app).build();
        logVisitBehavior(logItem);
    }

    /**
     * Email, moments and tab clicks are instant, queued serially with no leave needed.
     */
    public void logClickEmail() {
        LogItem log = LogItemFactory.newEmailClickBuilder().build();
        logInstantBehavior(log, false);
    }

    public void logVisitEmail() {
        LogItem log = LogItemFactory.newEmailVisitBuilder().build();
        logInstantBehavior(log, false);
    }


    public void logClickMoments() {
        LogItem log = LogItemFactory.newMomentsClickBuilder().build();
        logInstantBehavior(log, false);
    }

    public void logVisitMoments() {
        LogItem log = LogItemFactory.newMomentsVisitBuilder().build();
        logInstantBehavior(log, false);
    }

    public void logClickTab(BeeWorksTab tab) {
        LogItem log = LogItemFactory.newTabClickBuilder(tab).build();
        logInstantBehavior(log, false);
    }


    /**
     * Unlike logClickTab, a tab visit is held open under its key tag until left.
     */
    public void logVisitTab(BeeWorksTab tab) {
        LogItem log = LogItemFactory.newTabVisitBuilder(tab).build();
        logVisitBehavior(log);
    }



    /**
     * Closes every open visit plus the app visit key; a duplicate of that key yields a null on its
     * second removal, which the leave task skips.
     */
    public void clear() {
        if(!AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable()){
            return;
        }
        List<String> keyTags = new ArrayList<>(mRecordingLogItemMap.keySet());
        keyTags.add("KEY_VISIT_WORKPLUS");
        getInstance().logLeaveBehavior(keyTags);
    }

    /**
     * 离开
     */
    public void logLeaveBehavior(String logKey) {
        // Wraps the single key so both overloads share the same removal and update path.
        logLeaveBehavior(ListUtil.makeSingleList(logKey));
    }

    /**
     * 离开
     */
    @SuppressLint("StaticFieldLeak")
    public void logLeaveBehavior(final List<String> logKeyList) {
        if(!AtworkConfig.BEHAVIOR_LOG_CONFIG.isEnable()){
            return;
        }

        //没有一个在记录的, 直接返回
        //就那么几个数据, 遍历一遍没多大事
        boolean anyOneRecord = false;
        // Returns early when none of the keys is open, so no task is queued for a leave with
        // nothing to close.
        for (String keyTag : logKeyList) {
            boolean recording = getInstance().isLogRecording(keyTag);
            if (recording) {
                anyOneRecord = true;
                break;
            }
        }

        if (!anyOneRecord) {
            return;
        }

        // The end time is taken on the caller thread, so queue delay on the serial executor does
        // not lengthen the visit.
        final long end = getCurrentTimeInMillis();

        // The keys leave the map on the calling thread, so an enter right after this leave starts
        // a new visit instead of keeping the one that is ending.
        final List<LogItem> leavingLogItemList = new ArrayList<>();
        synchronized (mRecordingLogItemMap) {
            for (String logKey : logKeyList) {
                leavingLogItemList.add(mRecordingLogItemMap.remove(logKey));
            }
        }

        //使用asyncTask, 达到通过这钟方式, 做到排队串行处理, 减少频繁的实时处理
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                synchronized (sLock) {
                    List<LogItem> recordingLogItemList = new ArrayList<>();
                    for (LogItem logItem : leavingLogItemList) {
                        // The key was removed even when it had no item, so the map never keeps an
                        // entry after a leave.
                        if (null == logItem) {
                            continue;
                        }
                        logItem.mEnd = end;
                        recordingLogItemList.add(logItem);
                        LogUtil.e("BehaviorLog", "start logLeaveBehavior key id -> " + logItem.mKeyTag
                            + " end ->" + logItem.mEnd);

                    }

                    // The repository is touched and the timer checked only when at least one open
                    // item was found.
                    if (!ListUtil.isEmpty(recordingLogItemList)) {
                        BehaviorLogRepository.batchUpdateEndTime(recordingLogItemList);

                        checkStopVisitWorkplusTimer();
                    }

                    return null;
                }
            }

        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }



    /**
     * 日志上传
     *
     * 上传逻辑: log上传日志的接口已经批量化, 因此, 先从本地查找出对应的数据, 等上传完毕后, 如果还满batch size的量, 那么, 继续上传
     */
    @Nullable
    private HttpResult logRemote(long lastBeginTime) {
        List<LogItem> netLogItemList = BehaviorLogRepository.queryRecentUnUploadLogs(W6sKt.getCtxApp(), lastBeginTime);
        if (ListUtil.isEmpty(netLogItemList)) {
            // Null means nothing was sent, which the caller treats as no request made.
            return null;
        }

        BehaviorLogRequestJson behaviorLogRequestJson = BehaviorLogRequestJson.newBuilder()
                .setLogItemList(netLogItemList)
                .build();
        HttpResult httpResult = BehaviorLogSyncNetService.behaviorLog(W6sKt.getCtxApp(), behaviorLogRequestJson);

        if (httpResult.isRequestSuccess()) {
            BehaviorLogRepository.batchUpdateUploadStatus(netLogItemList);

            //因为已经日志上传到了服务器, 那根据规则, 再查一遍
            if (100 <= netLogItemList.size()) {
                long newLastBeginTime = netLogItemList.get(netLogItemList.size() - 1).mBegin;

                HttpResult nextHttpResult = logRemote(newLastBeginTime);
                if (null != nextHttpResult) {
                    httpResult = nextHttpResult;
                }

            }

        }

        return httpResult;
    }

    /**
     * 当天首次打开时, 记录登录用户所在所有组织的点击行为, 再记录本次访问日志
     */
    private void logEnterWorkplusLocal(final Context context, final LogItem logItem) {
        // The daily open records share this visit's begin time and are written before the visit
        // row itself.
        handleLogOpenWorkplusLocal(context, logItem);

        assembleLogItemPosition(logItem);

        Logger.e("logBehavior", "logItem -> " + logItem);
        BehaviorLogRepository.insert(logItem);

    }

    /**
     * Writes one CLIENT_CLICK item per login org the first time the client is opened in a day;
     * later enters on the same day find it already logged.
     */
    private void handleLogOpenWorkplusLocal(Context context, LogItem logItem) {
        boolean clientClickLogged = BehaviorLogRepository.isTodayClientOpened();
        if (!clientClickLogged) {
            List<String> orgCodes = OrganizationManager.getInstance().getLoginOrgCodeListSync();
            //orgCodeList 空, 即, 当前没有组织
            if (ListUtil.isEmpty(orgCodes) && !LoginUserInfo.getInstance().isOrganizationSyncStatus(context)) {
                return;
            }

            List<LogItem> logItemList = new ArrayList<>();
            for (String orgCode : orgCodes) {
                LogItem clientOpenClickLog = LogItemFactory.newEnterWorkplusBuilder(context)
                        .setBegin(logItem.mBegin)
                        .setType(Type.CLIENT_CLICK)
                        .setClientOrgCode(orgCode)
                        .build();

                logItemList.add(clientOpenClickLog);
            }

            if (!ListUtil.isEmpty(logItemList)) {
                BehaviorLogRepository.batchInsert(logItemList);
            }

        }
    }


    /**
     * 统计用户今天使用应用的时长
     */
    @SuppressLint("StaticFieldLeak")
    public void countClientVisitDurationToday(final BaseQueryListener<Long> baseQueryListener) {
        // Runs on the DB thread pool and delivers the total through onPostExecute on the main
        // thread.
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                long savedDurationInDb = BehaviorLogRepository.countClientVisitDurationTodayInDb();

                // The open visit is not yet counted in the stored total, so the time since its
                // begin is added. Example: 3600000 stored plus a visit begun 600000 ago gives
                // 4200000.
                if (getInstance().isLogRecording("KEY_VISIT_WORKPLUS")) {
                    LogItem existedLogItem = mRecordingLogItemMap.get("KEY_VISIT_WORKPLUS");
                    long ongoingDuration = getCurrentTimeInMillis() - existedLogItem.mBegin;
                    savedDurationInDb += ongoingDuration;
                }

                return savedDurationInDb;
            }

            @Override
            protected void onPostExecute(Long totalDurationMillsInDb) {
                baseQueryListener.onSuccess(totalDurationMillsInDb);
            }


        }.executeOnExecutor(DbThreadPoolExecutor.getInstance());
    }

    /**
     * Single time source for begin, end and upload checks in this service.
     */
    public long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }
}
