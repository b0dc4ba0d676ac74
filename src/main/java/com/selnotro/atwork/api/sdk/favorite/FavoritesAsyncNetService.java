/*
 * Runs the blocking favorite requests of FavoriteSyncNetService on a shared thread pool through
 * one AsyncTask per call and reports each outcome to a listener. The request, and any Gson or
 * JsonUtil parsing, runs in doInBackground, while success callbacks are delivered from
 * onPostExecute. The fetch and add methods report HTTP errors directly from the background thread.
 * The modify and delete methods check the result in onPostExecute instead. Fetching usage also
 * stores the total cost in FavoriteShareInfo.
 */
package com.selnotro.atwork.api.sdk.favorite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.velbevan.threadGear.AsyncTaskThreadPool;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteCallbackModel;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteModel$FavoriteResult;
import com.selnotro.atwork.api.sdk.favorite.model.FavoriteResponseModel;
import com.selnotro.atwork.api.sdk.net.BaseSyncNetService;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.util.NetWorkHttpResultHelper;
import com.selnotro.atwork.infrastructure.shared.FavoriteShareInfo;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.infrastructure.utils.asyncTask.AsyncTaskSentry;
import com.google.gson.Gson;
import com.w6s.model.favorite.Favorite;
import com.w6s.model.favorite.FavoriteUsage;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoritesAsyncNetService extends BaseSyncNetService {

    public static final FavoritesAsyncNetService sInstance;

    static {
        sInstance = new FavoritesAsyncNetService();
    }

    public static final FavoritesAsyncNetService getInstance() {
        return sInstance;
    }


    /**
     * If the request returns null, the task ends without calling the listener at all. If the usage
     * fails to parse, the method calls onPaseJsonError with the listener.
     */
    public void getFavoriteUsage(Context context, OnFetchFavoriteUsageListener listener) {
        new AsyncTask<Void, Void, FavoriteUsage>(){

            @Override
            protected FavoriteUsage doInBackground(Void... params) {
                HttpResult result = FavoriteSyncNetService.getInstance().getFavoriteUsage(context);
                if(null == result) {
                    return null;
                }

                if(isHttpError(result)) {
                    if (null != listener) {
                        // This failure callback runs on the pool thread inside doInBackground,
                        // unlike the success callback in onPostExecute.
                        listener.networkFail(result.httpStatusCode, result.error);
                    }
                    return null;
                }

                FavoriteUsage usage = new Gson().fromJson(NetWorkHttpResultHelper.getResultText(result.result), FavoriteUsage.class);
                if(null == usage) {
                    onPaseJsonError(listener);
                    return null;
                }

                // The cost is saved as shared state before the listener is told, so it is stored
                // even if no listener was passed.
                FavoriteShareInfo.getInstance().setFavTotalCost(context, usage.getCost());

                return usage;
            }

            @Override
            protected void onPostExecute(FavoriteUsage usage) {
                if(null != usage && null != listener) {
                    listener.onFetchFavoriteUsageSuccess(usage);
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }

    /**
     * Converts the server's page of records into a FavoriteCallbackModel. The model holds the
     * built Favorite items, the server's delete list and its last timestamp, copied as received.
     */
    public void getFavorites(Context context, int startPosition, int length, long lastFetchTime, OnFetchFavoritesListener listener) {
        new AsyncTask<Void, Void, FavoriteCallbackModel>(){

            @Override
            protected FavoriteCallbackModel doInBackground(Void... params) {
                HttpResult result = FavoriteSyncNetService.getInstance().getFavoritesRemote(context, startPosition, length, lastFetchTime);
                if(null == result) {
                    return null;
                }

                if(isHttpError(result)) {
                    if (null != listener) {
                        listener.networkFail(result.httpStatusCode, result.error);
                    }
                    return null;
                }

                FavoriteModel$FavoriteResult favoriteResult = new Gson().fromJson(NetWorkHttpResultHelper.getResultText(result.result), FavoriteModel$FavoriteResult.class);
                if(null == favoriteResult) {
                    onPaseJsonError(listener);
                    return null;
                }

                // copy to callback model
                FavoriteCallbackModel callbackModel = new FavoriteCallbackModel();
                // Each response record goes through makeFavoriteByResponse with the context. The
                // list keeps the server's order, one Favorite per record.
                for(FavoriteResponseModel model : favoriteResult.mFavoriteRecords) {
                    final Favorite item = FavoriteResponseModel.makeFavoriteByResponse(context, model);
                    callbackModel.mFavoriteList.add(item);
                }

                callbackModel.mDeleteList = favoriteResult.mDeleteList;
                callbackModel.mLastRefreshTime = favoriteResult.mLastTimestamp;

                return callbackModel;
            }

            @Override
            protected void onPostExecute(FavoriteCallbackModel callbackModel) {
                if(null != callbackModel && null != listener) {
                    listener.onFetchFavoritesSuccess(callbackModel);
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }


    /**
     * The lint suppression covers the anonymous task, which keeps the context and listener until
     * it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public void addFavorite(Context context, String postJsonBody, OnAddFavoriteListener listener) {
        new AsyncTaskSentry.AsyncTaskWatching<Void, Void, Favorite>() {

            @Override
            protected Favorite doInBackground(Void... params) {
                HttpResult result = FavoriteSyncNetService.getInstance().postFavoritesRemote(context, postJsonBody);

                // Failures here report the status and message parsed from the response body. If
                // there is no body, the callback gets -1 and "unknown error".
                if (isHttpError(result)) {
                    if (null != listener) {
                        if (null != result.result) {
                            listener.networkFail(NetWorkHttpResultHelper.getResultStatus(result.result), NetWorkHttpResultHelper.getResultMessage(result.result));
                        } else {
                            listener.networkFail(-1, "unknown error");
                        }
                    }
                    return null;
                }

                // This parses with JsonUtil, not Gson, and turns the single returned record into a
                // Favorite for the success callback.
                FavoriteResponseModel model = JsonUtil.fromJson(NetWorkHttpResultHelper.getResultText(result.result), FavoriteResponseModel.class);

                final Favorite favorite = FavoriteResponseModel.makeFavoriteByResponse(context, model);

                return favorite;
            }

            @Override
            protected void onPostExecute(Favorite favorite) {
                if (null != favorite && null != listener) {
                    listener.onAddFavoriteSuccess(favorite);
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }

    public void modifyFavorite(Context context, final Favorite favorite, BaseCallBackNetWorkListener listener) {
        new AsyncTask<Void, Void, HttpResult>(){

            @Override
            protected HttpResult doInBackground(Void... params) {
                final JSONObject jsonObject = new JSONObject();
                try{
                    jsonObject.put("tags", new JSONArray(favorite.getTags()));
                }catch (JSONException e) {
                    e.printStackTrace();
                }
                return FavoriteSyncNetService.getInstance().modifyFavoriteRemote(context, favorite.getFavoriteId(), jsonObject.toString());
            }

            @Override
            protected void onPostExecute(HttpResult result) {
                // Both the error check and the callbacks run in onPostExecute, so the listener is
                // called on the main thread. Nothing is reported when the listener is null.
                if(favorite != null && listener != null) {
                    if(isHttpError(result)) {
                        listener.networkFail(result.httpStatusCode, result.error);
                        return;
                    }

                    listener.onSuccess();
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }

    public void deleteFavorite(Context context, List<String> idList, BaseCallBackNetWorkListener listener) {
         // The whole id list goes out as a single request, and the result is only judged after the
         // task returns.
         new AsyncTask<Void, Void, HttpResult>(){

            @Override
            protected HttpResult doInBackground(Void... params) {
                return FavoriteSyncNetService.getInstance().deleteFavoriteRemote(context, idList);
            }

            @Override
            protected void onPostExecute(HttpResult result) {
                if(null == listener) {
                    return;
                }

                if(isHttpError(result)) {
                    listener.networkFail(result.httpStatusCode, result.error);
                    return;
                }

                listener.onSuccess();
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance());
    }


    /**
     * The listener interfaces extend BaseCallBackNetWorkListener, which supplies the networkFail
     * and onSuccess callbacks used above, and each adds one typed success callback.
     */
    public interface OnFetchFavoritesListener extends BaseCallBackNetWorkListener {
        void onFetchFavoritesSuccess(FavoriteCallbackModel model);
    }

    public interface OnAddFavoriteListener extends BaseCallBackNetWorkListener {
        void onAddFavoriteSuccess(Favorite favorite);
    }

    public interface OnFetchFavoriteUsageListener extends BaseCallBackNetWorkListener {
        void onFetchFavoriteUsageSuccess(FavoriteUsage usage);
    }



}
