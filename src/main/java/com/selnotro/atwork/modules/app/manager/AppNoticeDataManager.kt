/*
 * Loads app notice data, one URL at a time or in batches, and reports each result to an
 * AppNoticeDataListener. Each load first gets user tickets from TicketAsyncNetService. It then
 * calls AppNoticeDataAsyncNetService with one ticket per URL. RequestRemoteInterceptor tracks
 * requests by key: a key is checked with checkLegal, added before a request, and removed or
 * transferred when the request ends. The batch path also holds one key for the whole list and
 * releases it only after every ticket chunk has answered.
 */
package com.selnotro.atwork.modules.app.manager

import android.content.Context
import android.text.TextUtils

import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.app.AppNoticeDataAsyncNetService
import com.selnotro.atwork.api.sdk.app.GetUserTicketListener
import com.selnotro.atwork.api.sdk.app.TicketAsyncNetService
import com.selnotro.atwork.api.sdk.app.model.AppNoticeData
import com.selnotro.atwork.api.sdk.net.RequestRemoteInterceptor
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.ListUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.circle.service.colleagueCircleApiBasicUrl
import com.selnotro.atwork.modules.main.data.TabNoticeManager
import com.w6s.ctxApp
import java.util.ArrayDeque

object AppNoticeDataManager {

    /**
     * The key is the URL, an underscore and the login user id. For example, URL "n1" and user "u1"
     * give "n1_u1", so each user's requests for a URL are tracked apart.
     */
    private fun getLoadingNoticeUrlKey(context: Context, noticeUrl: String): String {
        return noticeUrl + "_" + LoginUserInfo.getInstance().getLoginUserId(context)
    }

    @JvmStatic
    fun batchLoadAppNoticeData(context: Context, noticeUrls: List<Pair<String, String>>, listener: AppNoticeDataListener) {
        // Keeps the pairs whose URL (second) passes checkLegal, then orders them by the response
        // data held for each per-user key.
        val noticeUrlsUsing = noticeUrls
                .filter {
                    RequestRemoteInterceptor.checkLegal(it.second)
                }
                .sortedBy {
                    RequestRemoteInterceptor.getInterceptResponseData(getLoadingNoticeUrlKey(context, it.second))
                }

        if (ListUtil.isEmpty(noticeUrlsUsing)) {
            Logger.d("[ticket]", "[notice][ticket] 批量处理ticket， noticeUrls 合法的为空")
            return
        }


        // The batch key comes from the toString of the whole unfiltered list, so two calls with
        // equal lists share one key.
        val loadingNoticeUrlKey = getLoadingNoticeUrlKey(context, noticeUrls.toString())
        if (!RequestRemoteInterceptor.checkLegal(loadingNoticeUrlKey)) {
            Logger.d("[ticket]", "[notice][ticket] 批量处理ticket， loadingTicketUrlKey: $loadingNoticeUrlKey  正在请求中...  noticeUrlsUsing: $noticeUrlsUsing ")
            return
        }

        // This key is added before any request starts and is removed once the last chunk answers.
        RequestRemoteInterceptor.addInterceptRequestId(loadingNoticeUrlKey)

        getUserTicketsWithChunkedAndBatchLoadNoticeData(context, noticeUrlsUsing, loadingNoticeUrlKey, listener)
    }

    private fun getUserTicketsWithChunkedAndBatchLoadNoticeData(context: Context, noticeUrlsUsing: List<Pair<String, String>>, loadingTicketUrlKey: String, listener: AppNoticeDataListener) {

        // For 120 URLs the chunks are 50, 50 and 20, and the counter starts at 3.
        val chunkedList = noticeUrlsUsing.chunked(50)

        var noticeUrlsRequestCount = chunkedList.size


        // the batch key is released once every chunk request has finished
        val handleNoticeUrlsRequestEnd = {
            noticeUrlsRequestCount = noticeUrlsRequestCount - 1

            if (noticeUrlsRequestCount == 0) {
                RequestRemoteInterceptor.removeInterceptRequestId(loadingTicketUrlKey)
            }
        }

        chunkedList.forEach { noticeUrls ->
            TicketAsyncNetService.getUserTickets(context, noticeUrls.size, listener = object : BaseNetWorkListener<List<String>> {
                override fun onSuccess(ticketIds: List<String>) {
                    handleNoticeUrlsRequestEnd()

                    doBatchLoadNoticeData(context, noticeUrls, ticketIds, listener)
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    handleNoticeUrlsRequestEnd()
                    // A failed chunk calls fail once and loads none of its URLs, while the other
                    // chunks go on.
                    listener.fail()
                }

            })
        }

    }

    private fun doBatchLoadNoticeData(context: Context, noticeUrlsUsing: List<Pair<String, String>>, ticketIds: List<String>, listener: AppNoticeDataListener) {

        val ticketDeque = ArrayDeque<String>(ticketIds)
        noticeUrlsUsing.forEach {
            val appId = it.first
            val noticeUrl = it.second

            try {
                val loadingNoticeUrlKey = getLoadingNoticeUrlKey(context, noticeUrl)
                if (!RequestRemoteInterceptor.checkLegal(loadingNoticeUrlKey)) {
                    LogUtil.e("is loading -> $noticeUrl")
                    // A URL whose own key fails checkLegal is skipped and uses up no ticket.
                    return@forEach
                }


                val ticket = ticketDeque.poll()
                if (StringUtils.isEmpty(ticket)) {
                    RequestRemoteInterceptor.removeInterceptRequestId(loadingNoticeUrlKey)
                    listener.fail()
                    // This return leaves doBatchLoadNoticeData itself, so once tickets run out the
                    // rest of the chunk is not loaded and fail is called once.
                    return
                }
                LogUtil.e("start loading -> $noticeUrl")

                RequestRemoteInterceptor.addInterceptRequestId(loadingNoticeUrlKey)
                AppNoticeDataAsyncNetService.getInstance().getAppNoticeData(context, noticeUrl, colleagueCircleApiBasicUrl, ticket, object : AppNoticeDataAsyncNetService.OnLightNoticeListener {
                    override fun onSuccess(appNoticeJson: AppNoticeData) {

                        // The colleague circle URL, matched ignoring case, is keyed by the circle
                        // app id, and every other result is keyed by its notice URL.
                        if (!TextUtils.isEmpty(colleagueCircleApiBasicUrl) && colleagueCircleApiBasicUrl.equals(noticeUrl, true)) {
                            //同事圈特殊处理, 它的key不能用noticeUrl, 必须用 circle自己的id
                            appNoticeJson.key = TabNoticeManager.getInstance().getCircleAppId(ctxApp)

                        } else {
                            appNoticeJson.key = noticeUrl
                        }

                        // Both outcomes hand the per-URL key to
                        // transferInterceptRequestId2ResponseId rather than removing it. This is
                        // the same key batchLoadAppNoticeData sorts on.
                        RequestRemoteInterceptor.transferInterceptRequestId2ResponseId(loadingNoticeUrlKey)
                        listener.success(appNoticeJson)
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                        RequestRemoteInterceptor.transferInterceptRequestId2ResponseId(loadingNoticeUrlKey)
                        listener.fail()
                    }
                })

            } catch (e: Exception) {
                // An exception while starting one request is printed, and the loop moves on to the
                // next URL.
                e.printStackTrace()
            }
        }
    }


    @JvmStatic
    fun loadAppNoticeData(context: Context, noticeUrl: String, listener: AppNoticeDataListener) {
        val loadingNoticeUrlKey = getLoadingNoticeUrlKey(context, noticeUrl)
        if (!RequestRemoteInterceptor.checkLegal(loadingNoticeUrlKey)) {
            LogUtil.e("is loading -> $noticeUrl")
            return
        }
        LogUtil.e("start loading -> $noticeUrl")

        RequestRemoteInterceptor.addInterceptRequestId(loadingNoticeUrlKey)

        getUserTicketAndLoadNoticeData(context, loadingNoticeUrlKey, noticeUrl, listener)
    }

    private fun getUserTicketAndLoadNoticeData(context: Context, loadingNoticeUrlKey: String, noticeUrl: String, listener: AppNoticeDataListener) {
        TicketAsyncNetService.getUserTicket(context, null, 5000, object : GetUserTicketListener {
            override fun getUserTicketSuccess(ticket: String) {
                doLoadNoticeData(context, loadingNoticeUrlKey, noticeUrl, ticket, listener)
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                // Without a ticket no notice request is made, so the key is released here.
                RequestRemoteInterceptor.removeInterceptRequestId(loadingNoticeUrlKey)
                listener.fail()
            }
        })
    }

    private fun doLoadNoticeData(context: Context, loadingNoticeUrlKey: String, noticeUrl: String, ticket: String, listener: AppNoticeDataListener) {
        try {
            AppNoticeDataAsyncNetService.getInstance().getAppNoticeData(context, noticeUrl, colleagueCircleApiBasicUrl, ticket, object : AppNoticeDataAsyncNetService.OnLightNoticeListener {
                override fun onSuccess(appNoticeJson: AppNoticeData) {
                    // Unlike the batch path, this path removes the key on both outcomes and does
                    // not set the result's key.
                    RequestRemoteInterceptor.removeInterceptRequestId(loadingNoticeUrlKey)
                    listener.success(appNoticeJson)
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    RequestRemoteInterceptor.removeInterceptRequestId(loadingNoticeUrlKey)
                    listener.fail()
                }
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * In the batch path fail may be called several times for one call, while success is called
     * once per loaded URL.
     */
    public interface AppNoticeDataListener {

        fun fail()

        fun success(appNoticeData: AppNoticeData)
    }
}
