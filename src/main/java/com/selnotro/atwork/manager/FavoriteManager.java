/*
 * Keeps the user's favorites in step between the server, a local database and an in-memory cache,
 * and reports results to screens through Android Handler messages or listeners. Network calls go
 * through FavoritesAsyncNetService. On success, results are written to the database by AsyncTasks
 * run on DbThreadPoolExecutor, and the cache is updated in onPostExecute on the main thread only
 * after a write succeeds. Reads either check the cache first or fill it from the database. Handler
 * message codes 0, 1, 2, 3 and 7 signal completion, and 3 carries a List<Favorite> as its obj.
 */
package com.selnotro.atwork.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.velbevan.cache.BitmapCache;
import com.velbevan.cache.FavoriteCache;
import com.velbevan.db.service.repository.FavoriteRepository;
import com.velbevan.threadGear.DbThreadPoolExecutor;
import com.velbevan.workplus.nanxing.R;
import com.velbevan.workplus.ui.component.AtworkToast;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.favorite.FavoritesAsyncNetService;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteCallbackModel;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteRequestModel;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.shared.FavoriteShareInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.modules.chat.util.FavoriteModelHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.google.gson.Gson;
import com.w6s.FavoriteType;
import com.w6s.HandlersKt;
import com.w6s.W6sKt;
import com.w6s.model.favorite.Favorite;
import com.w6s.model.favorite.FavoriteUsage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state beyond the singleton instance; all favorite data lives in FavoriteCache and
 * FavoriteRepository.
 */
public class FavoriteManager {

    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static final FavoriteManager sInstance = new FavoriteManager();

    public static final FavoriteManager getInstance() {
        return sInstance;
    }

    /**
     * 获取收藏的标签和配额
     * @param context
     * @param handler
     */
    public void getFavoriteUsage(final Context context, final Handler handler){
        // Fetches tags and quota from the server and rewrites the local tag table; only the tags
        // are used from FavoriteUsage here. After a successful write the handler gets message 7,
        // while a network failure or a failed write sends nothing.
        FavoritesAsyncNetService.getInstance().getFavoriteUsage(context, new FavoritesAsyncNetService.OnFetchFavoriteUsageListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFetchFavoriteUsageSuccess(FavoriteUsage favoriteUsage) {
                //存入数据库
                updateFavoriteTagsDB(favoriteUsage.getFavoriteTags(), new FavoriteRepository.OnFavoriteDbOptListener() {
                    @Override
                    public void optDbResult(boolean result) {
                        if (result){
                            if (handler != null){
                                handler.obtainMessage(7).sendToTarget();
                            }
                        }
                    }
                });
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Synchronous lookup on the calling thread: cache first, then the repository on a miss, and a
     * database hit is put into the cache so the next call is served from memory. Returns null when
     * neither has the id, and a miss is not cached, so each later call for that id queries the
     * database again.
     */
    public Favorite getLocalFavoriteInSync(String favoriteId) {
        Favorite favorite = FavoriteCache.getInstance().getFavoriteCache(favoriteId);

        if(null == favorite) {
            favorite = FavoriteRepository.getInstance().queryFavorite(favoriteId);

            if(null != favorite) {
                FavoriteCache.getInstance().setFavoriteCache(favorite);
            }
        }

        return favorite;
    }

    /**
     * 从后台同步收藏内容
     *
     * @param context
     * @param handler
     */
    public void getFavoritesRemote(final Context context, final int offset, final int limit, final long refreshTime, final List<Favorite> favoriteList, final Handler handler) {
        // Pages through favorites changed since refreshTime, appending each page's favorites to
        // the caller's favoriteList, which is both the accumulator and the source of the next
        // offset. Only when paging stops is the refresh time saved and message 1 sent; a failed
        // network call ends the chain without notifying anyone.
        FavoritesAsyncNetService.getInstance().getFavorites(context, offset, limit, refreshTime, new FavoritesAsyncNetService.OnFetchFavoritesListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFetchFavoritesSuccess(FavoriteCallbackModel callbackModel) {
                // A null model ends paging without saving the refresh time or notifying the
                // handler.
                if (callbackModel == null) {
                    return;
                }

                updateFavoritesDB(callbackModel, new FavoriteRepository.OnFavoriteDbOptListener() {
                    @Override
                    public void optDbResult(boolean result) {
                        // Runs whether or not the database write succeeded, so the list grows and
                        // paging continues even when the local store was not updated.
                        favoriteList.addAll(callbackModel.mFavoriteList);

                        //判断是否需要继续拉取
                        if(callbackModel.mFavoriteList.size() + callbackModel.mDeleteList.size() == limit){
                            getFavoritesRemote(context, favoriteList.size(), limit, refreshTime, favoriteList, handler);
                        }else{
                            //设置收藏刷新时间戳
                            FavoriteShareInfo.getInstance().setFavRefreshTime(context, callbackModel.mLastRefreshTime);
                            //刷新收藏夹数据
                            handler.obtainMessage(1).sendToTarget();
                        }

                    }
                });
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 按照类型查找favorite
     */

    public void queryFavoriteByType(Context context, FavoriteType favoriteType, final Handler handler) {
        // Reads favorites of one type off the main thread and posts the repository's list as
        // message 3's obj. Unlike queryFavorites, it leaves the cache untouched.
        AsyncTask<Void,Void, List<Favorite>> task  = new AsyncTask<Void, Void, List<Favorite>>(){
            @Override
            protected List<Favorite> doInBackground(Void... params) {

                return FavoriteRepository.getInstance().queryFavoritesByType(favoriteType);
            }

            @Override
            protected void onPostExecute(List<Favorite> favoriteList) {
                if(handler == null){
                    return;
                }
                handler.obtainMessage(3, favoriteList).sendToTarget();

            }
        };

        task.executeOnExecutor(DbThreadPoolExecutor.getInstance());
    }

    /**
     * 收藏消息
     *
     * @param context
     * @param containerMeta
     * @param postMessage
     * @param handler 回调
     */
    public void addFavorite(final Context context, Session containerMeta, final ChatPostMessage postMessage, final Handler handler) {

        // Builds a request from the message and its session, posts it as JSON, and on success
        // notifies the handler with message 0, shows a toast and saves the returned favorite
        // locally. A null message returns at once with no callback or toast.
        if(postMessage == null){
            return;
        }

        //1,生成的请求model
        FavoriteRequestModel favoriteRequestModel = FavoriteModelHelper.makeModelByMessage(context, containerMeta, postMessage);

        //2,添加收藏
        FavoritesAsyncNetService.getInstance().addFavorite(context, new Gson().toJson(favoriteRequestModel), new FavoritesAsyncNetService.OnAddFavoriteListener() {

            @Override
            public void onSuccess() {
            }

            @Override
            public void onAddFavoriteSuccess(Favorite favorite) {
                if (handler != null) {
                    handler.obtainMessage(0).sendToTarget();
                }

                AtworkToast.sendToastDependOnActivity(R.string.favorite_success);
                // For file transfer messages the local file path and status are stored as JSON in
                // the favorite's extension before it is written to the database, so the local
                // record keeps the device-side file state.
                if(postMessage instanceof FileTransferChatMessage) {
                    FileTransferChatMessage message = (FileTransferChatMessage) postMessage;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("local_file_path", message.filePath);
                        jsonObject.put("local_file_status", message.fileStatus.toString());
                    } catch (JSONException e) {
                        // If put throws, the extension still receives whatever the JSON object
                        // holds at that point.
                        e.printStackTrace();
                    }
                    favorite.setExtension(jsonObject.toString());
                }

                //存入数据库
                FavoriteCallbackModel callbackModel = new FavoriteCallbackModel();
                new ArrayList<>();
                callbackModel.mFavoriteList.add(favorite);
                // Reuses the batch writer with this favorite as the only insert and no listener,
                // so the cache is updated on success but no one is told of a failed write.
                updateFavoritesDB(callbackModel, null);
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {


                // Failures that arrive after the user has logged out produce no toast.
                if(!LoginUserInfo.getInstance().isLogin(W6sKt.getCtxApp())){
                    return;
                }
                if (context != null) {
                    // The toast is posted through runOnMainThread so it runs on the main thread
                    // whichever thread delivers the failure.
                    HandlersKt.runOnMainThread(()->
                    {
                        // Error code 201053 gets its own over-limit toast and returns; every other
                        // code shows the generic failure toast.
                        if(errorCode == 201053) {
                            AtworkToast.sendToastDependOnActivity(R.string.fav_over_limit);
                            return;
                        }
                        AtworkToast.sendToastDependOnActivity(R.string.favorite_fail);
                    });
                }
            }
        });
    }

    /**
     * 删除收藏消息
     *
     */
    public void deleteFavorites(final Context context, final List<String> deleteList, final Handler handler) {
        // Deletes on the server first and only then locally, so a failed network call leaves the
        // local store unchanged. In that case only a failure toast is shown.
        FavoritesAsyncNetService.getInstance().deleteFavorite(context, deleteList, new BaseCallBackNetWorkListener() {
            @Override
            public void onSuccess() {
                deleteFavoritesDB(deleteList, new FavoriteRepository.OnFavoriteDbOptListener() {
                    @Override
                    public void optDbResult(boolean result) {
                        //删除成功后回调
                        if (result){
                            // The success toast and message 2 follow only a successful local
                            // delete; a failed local delete gives no feedback.
                            AtworkToast.showResToast(R.string.delete_success);
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }
                });
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                AtworkToast.showResToast(R.string.delete_fail);
            }
        });
    }

    /**
     * 修改收藏消息标签
     *
     */
    public void modifyFavoriteTags(final Activity context, final Favorite favorite, final Handler handler) {
        // Sends the edited favorite to the server. On success it notifies the handler with message
        // 0, shows a toast, then writes the favorite locally before closing the activity.
        FavoritesAsyncNetService.getInstance().modifyFavorite(context, favorite, new BaseCallBackNetWorkListener() {
            @Override
            public void onSuccess() {
                if (handler != null) {
                    handler.obtainMessage(0).sendToTarget();
                }

                AtworkToast.showResToast(R.string.edit_tag_success);

                //存入数据库
                FavoriteCallbackModel callbackModel = new FavoriteCallbackModel();
                new ArrayList<>();
                callbackModel.mFavoriteList.add(favorite);
                updateFavoritesDB(callbackModel, new FavoriteRepository.OnFavoriteDbOptListener() {
                    @Override
                    public void optDbResult(boolean result) {
                        // Finishes the activity with RESULT_OK once the write completes, whatever
                        // its result, since the flag is not checked.
                        context.setResult(Activity.RESULT_OK);
                        context.finish();
                    }
                });
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                AtworkToast.showResToast(R.string.edit_tag_fail);
            }
        });
    }

    /**
     * 查询消息
     *
     */
    public void queryFavorites(Context context, final Handler handler) {

        // Loads all favorites off the main thread, refreshes the cache with them and posts them as
        // message 3. An empty result leaves the cache as it was rather than clearing it.
        AsyncTask<Void,Void, List<Favorite>> task  = new AsyncTask<Void, Void, List<Favorite>>() {
            @Override
            protected List<Favorite> doInBackground(Void... params) {

                List<Favorite> favoriteList = FavoriteRepository.getInstance().queryFavorites();

                if(!ListUtil.isEmpty(favoriteList)) {
                    FavoriteCache.getInstance().setFavoritesCache(favoriteList);
                }

                return favoriteList;
            }

            @Override
            protected void onPostExecute(List<Favorite> favoriteList) {
                if(handler == null){
                    return;
                }
                handler.obtainMessage(3, favoriteList).sendToTarget();

            }
        };

        task.executeOnExecutor(DbThreadPoolExecutor.getInstance());
    }

    /**
     * 查询消息
     *
     */
    public void queryFavorites(final String searchType, final String searchKey, final String favType, final FavoriteRepository.OnQueryFavoritesListener listener) {
        // Runs a text search in the database by favorite type and key. searchType plays no part in
        // the query and is only handed back to the listener along with the results.
        AsyncTask<Void,Void, List<Favorite>> task  = new AsyncTask<Void, Void, List<Favorite>>() {
            @Override
            protected List<Favorite> doInBackground(Void... params) {
                List<Favorite> favoriteList = FavoriteRepository.getInstance().queryFavoritesByText(favType, searchKey);
                return favoriteList;
            }

            @Override
            protected void onPostExecute(List<Favorite> favoriteList) {
                if(listener == null){
                    return;
                }
                listener.onQueryResult(searchType, favoriteList);
            }
        };

        task.executeOnExecutor(DbThreadPoolExecutor.getInstance());
    }

    /**
     * 批量插入 & 删除收藏
     *
     * @param favoriteCallbackModel
     * @param listener
     */

    public void updateFavoritesDB(final FavoriteCallbackModel favoriteCallbackModel, final FavoriteRepository.OnFavoriteDbOptListener listener) {
        // Applies a server change set: deletions first, then inserts, and the inserts are skipped
        // if the deletions fail, so the result is true only when both steps succeed. On success
        // the cache drops the deleted ids and takes the new favorites on the main thread. The
        // listener, if given, receives the result either way.
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>(){
            @Override
            protected Boolean doInBackground(Void... voids) {
                //删除
                boolean result = FavoriteRepository.getInstance().batchDeleteFavorite(favoriteCallbackModel.mDeleteList);

                if(result){
                    //插入
                    result = FavoriteRepository.getInstance().batchInsertFavorites(favoriteCallbackModel.mFavoriteList);
                }
                return result;
            }

            @Override
            protected void onPostExecute(Boolean isDbOptSuccess) {

                if(isDbOptSuccess){
                    //更新缓存
                    FavoriteCache.getInstance().removeFavoritesCache(favoriteCallbackModel.mDeleteList);
                    FavoriteCache.getInstance().setFavoritesCache(favoriteCallbackModel.mFavoriteList);
                }

                if(listener == null){
                    return;
                }

                listener.optDbResult(isDbOptSuccess);
            }
        };
        task.executeOnExecutor(DbThreadPoolExecutor.getInstance());
    }


    /**
     * Deletes the given ids from the database off the main thread. Cache entries are dropped only
     * after the database delete succeeds, and the listener receives the result either way.
     */
    private void deleteFavoritesDB(final List<String> deleteIds, final FavoriteRepository.OnFavoriteDbOptListener listener) {
        AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>(){

            @Override
            protected Boolean doInBackground(Void... voids) {

                boolean result = FavoriteRepository.getInstance().batchDeleteFavorite(deleteIds);

                return result;
            }

            @Override
            protected void onPostExecute(Boolean isSuccess) {
                if(isSuccess){
                    //更新缓存
                    FavoriteCache.getInstance().removeFavoritesCache(deleteIds);

                }

                if(listener == null){
                    return;
                }

                listener.optDbResult(isSuccess);
            }
        };
        task.executeOnExecutor(DbThreadPoolExecutor.getInstance());
    }


    /**
     * 插入标签
     */

    private void updateFavoriteTagsDB(final List<String> favoriteTags, final FavoriteRepository.OnFavoriteDbOptListener listener) {
        // Replaces the whole tag set by removing all tags and inserting the given list; the
        // returned value is that of the insert alone. The listener is called only on success, so
        // callers hear nothing on failure.
        AsyncTask<Void,Void, Boolean> task  = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {

                //先删除
                FavoriteRepository.getInstance().removeAllTags();

                return FavoriteRepository.getInstance().batchInsertFavoriteTags(favoriteTags);
            }

            @Override
            protected void onPostExecute(Boolean result) {

                if(!result){
                    return;
                }

                if(listener == null){
                    return;
                }
                listener.optDbResult(result);
            }
        };

        task.executeOnExecutor(DbThreadPoolExecutor.getInstance());
    }


    /**
     * 显示收藏图片
     *
     * @param ivContent
     * @param mediaId
     */
    public void initFavoriteImageContent(final Context context, final String favId, String mediaId, String fileId, final byte[] dataBuffer, boolean fromBody, final ImageView ivContent) {

        //1.先判断内存缓存中是否有,优先取 mediaId
        Bitmap contentBitmap = BitmapCache.getBitmapCache().getContentBitmap(context, favId, mediaId, fromBody, dataBuffer);

        // On a cache miss for the media id, the file id is tried as the key with the same favId,
        // fromBody and dataBuffer.
        if(contentBitmap == null){
            contentBitmap = BitmapCache.getBitmapCache().getContentBitmap(context, favId, fileId, fromBody, dataBuffer);
        }

        if (contentBitmap != null) {
            ivContent.setImageBitmap(contentBitmap);

        } else {
            // mediaId takes precedence over fileId when both are set. With mediaId the method
            // returns and leaves the view to the network load, while the fileId branch goes on to
            // set the placeholder after starting its load. When both are empty, only the
            // placeholder is set.
            if(!TextUtils.isEmpty(mediaId)) {
                //2.在从网络中获取
                setImageByMediaId(context, favId, ivContent, mediaId);
                return;
            } else if(!TextUtils.isEmpty(fileId)) {
                //2.在从网络中获取
                setImageByMediaId(context, favId, ivContent, fileId);

            }

            // 设置默认图片
            ivContent.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.loading_gray_holding));
        }
    }

    /**
     * 在从网络中获取图片
     *
     * @param ivContent
     * @param imageMediaId
     */
    private void setImageByMediaId(final Context context, final String favId, final ImageView ivContent, String imageMediaId) {

        // 通过imageMediaId获取图片
        ImageCacheHelper.displayImageByMediaId(imageMediaId, ivContent, ImageCacheHelper.getImageOptions(), new ImageCacheHelper.ImageLoadedListener() {

            // The loaded bitmap is applied only while the view's tag still equals favId, so a late
            // load cannot overwrite a view whose tag now names a different favorite. A null bitmap
            // changes nothing.
            @Override
            public void onImageLoadedComplete(Bitmap bitmap) {
                if (bitmap == null) return;
                if (needCurrentRefresh(favId, ivContent)) {
                    ivContent.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onImageLoadedFail() {
                // On failure the placeholder is set without the tag check used on success.
                Bitmap resultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.loading_gray_holding);
                ivContent.setImageBitmap(resultBitmap);
            }
        });
    }

    /**
     * 判断container是不是当前所需刷新的收藏内容
     *
     * @param favId
     * @return
     */
    private boolean needCurrentRefresh(String favId, ImageView imageView) {
        // The tag is compared with equals, so a null tag or a tag of another type returns false
        // and the view is left as is.
        return imageView.getTag() != null && imageView.getTag().equals(favId);
    }



}
