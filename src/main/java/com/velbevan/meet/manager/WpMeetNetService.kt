/*
 * Wraps calls to a meeting backend made with Retrofit and OkHttp, and reduces each reply to a
 * plain value or status code. Each public suspend method switches to the IO dispatcher and fills a
 * RequestBuilder with a tokenless open call, a token call, or both. It then hands them to request,
 * which tries the open call first and falls back to the token call. Token calls read an access
 * token cached in shared preferences, logging in under a mutex when it is empty, and on two
 * backend codes they clear the token and retry once. Failures surface as WpMeetException, and the
 * public methods turn these back into a response whose status decides the result.
 */
package com.velbevan.meet.manager

import android.content.Context
import com.velbevan.cache.UserTicketCache
import com.velbevan.meet.service.WpMeetApi
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.meet.api.model.MeetInfoData
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetException
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.selnotro.meet.api.model.request.InviteMeetRequest
import com.selnotro.meet.api.model.request.JoinMeetRequest
import com.selnotro.meet.api.model.request.LoginMeetRequest
import com.selnotro.meet.api.model.request.MeetInfoByNoRequest
import com.selnotro.meet.api.model.request.MeetInfosByNosRequest
import com.selnotro.meet.api.model.request.MeetMembersByNoRequest
import com.selnotro.meet.api.model.request.MeetTokenRequest
import com.selnotro.meet.api.model.request.StartMeetRequest
import com.selnotro.meet.api.model.response.MeetInfoResponse
import com.selnotro.meet.api.model.response.MeetInfosResponse
import com.selnotro.meet.api.model.response.MeetMembersResponse
import com.selnotro.meet.api.model.response.MeetStringResponse
import com.selnotro.meet.api.model.response.WpMeetResponse
import com.selnotro.meet.api.util.MeetSharedPreferencesUtils
import com.selnotro.meet.api.util.WpMeetUtils
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.converter.gson.GsonConverterFactory

class WpMeetNetService {

    /**
     * Serializes remote logins in remoteQueryHttpToken; it does not cover the cache read in
     * getHttpToken, so two callers that both saw an empty token each log in, one after the other.
     */
    private val mutex = Mutex()

    /**
     * Supplies ticket, userId, orgCode and domainId to the login request and orgCode to the
     * preferences helper; while null, those login fields are sent as null.
     */
    var wpMeetUser: WpMeetUser? = null
        private set

    companion object {

        /**
         * Lazily created shared instance; Kotlin's default lazy is synchronized, so concurrent
         * first accesses still build only one.
         */
        val INSTANCE: WpMeetNetService by lazy { WpMeetNetService() }
    }

    fun setWpMeetUser(wpMeetUser: WpMeetUser?) {
        this.wpMeetUser = wpMeetUser
    }

    private fun getOkhttpClient(): OkHttpClient {
        // A new client is built for every request, with 30-second read, connect and write
        // timeouts; the logging interceptor is set to NONE, so it logs nothing.
        return OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
            .build()
    }

    private fun getRetrofit(): Retrofit {
        // The base URL is read again on each request, so a changed value applies to the next call;
        // Retrofit rejects a base URL that does not end in a slash.
        val wpMeetApiBasicUrl = WpMeetUtils.getWpMeetApiBasicUrl()
        val retrofit = Retrofit.Builder().baseUrl(wpMeetApiBasicUrl).client(getOkhttpClient())
            .addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit
    }

    internal fun getApiService(): WpMeetApi {
        // Builds a fresh Retrofit and OkHttpClient each time, so requests share no connection
        // pool.
        return this.getRetrofit().create(WpMeetApi::class.java)
    }

    private fun clearHttpToken(context: Context) {
        // An empty token counts as absent in getHttpToken, so the next token call logs in again.
        MeetSharedPreferencesUtils(context, wpMeetUser?.orgCode).meetToken = ""
    }


    // Tries the open request first and falls back to the token-based api request
    private suspend fun <T> request(
        context: Context,
        apiRequest: (suspend (token: String?) -> T)?,
        openRequest: (suspend () -> T)?
    ): T? {

        // A non-null open result is returned at once. A null result, including a non-HTTP failure
        // that doOpenRequest swallows, falls through to the token call. An HTTP failure is
        // rethrown as WpMeetException and skips the fallback.
        openRequest?.let {
            doOpenRequest(it).let { result ->
                if (result != null) {
                    return result
                }
            }
        }

        // When apiRequest is null, as in the open-only query methods, doApiRequest invokes nothing
        // and the result is null.
        return apiRequest(context, apiRequest)
    }

    private suspend fun <T> apiRequest(context: Context, apiRequest: (suspend (token: String?) -> T)?): T? {
        runCatching {
            doApiRequest(context, apiRequest)
        }.onFailure {
            // Codes 40000 and 10102 mark a rejected token. For example, a first call failing with
            // 10102 clears the token, the retry logs in afresh, and any failure of that retry
            // propagates. Other codes are rethrown unchanged.
            val exception  = it as WpMeetException
            // Invalid token: clear the cached token and retry once
            if (exception.code == 40000 || exception.code == 10102) {
                clearHttpToken(context)
                return doApiRequest(context, apiRequest)
            }
            throw it
        }.onSuccess {
            return it
        }
        return null
    }

    private suspend fun <T> doApiRequest(context: Context, apiRequest: (suspend (token: String?) -> T)?): T? {
        runCatching {
            // Fetching the token inside runCatching means an HTTP failure during login is
            // converted to WpMeetException just like a failure of the call itself; a null token is
            // passed on to the call as is.
            val token = getHttpToken(context)
            apiRequest?.invoke(token)
        }.onFailure {
            // The HTTP error body is parsed as a MeetStringResponse, so its status and message
            // become the WpMeetException code and msg. Other failures yield null.
            val exception = it as? HttpException ?: return null
            val body = exception.response()?.errorBody()?.string()
            val meetResponse =
                JsonUtil.fromJson(body, MeetStringResponse::class.java)
            throw WpMeetException(meetResponse.status, meetResponse.message)
        }.onSuccess {
            return it
        }
        return null
    }

    /**
     * Same conversion as doApiRequest, but without a token: an HTTP error becomes WpMeetException
     * from the parsed error body, and any other failure gives null.
     */
    private suspend fun <T> doOpenRequest( openRequest: (suspend () -> T)?): T? {
        runCatching {
           openRequest?.invoke()
        }.onFailure {
            val exception = it as? HttpException ?: return null
            val body = exception.response()?.errorBody()?.string()
            val meetResponse =
                JsonUtil.fromJson(body, MeetStringResponse::class.java)
            throw WpMeetException(meetResponse.status, meetResponse.message)
        }.onSuccess {
            return it
        }
        return null
    }

    /**
     * 获取会议的Token
     */
    private suspend fun getHttpToken(context: Context): String? {
        // A non-empty cached token is returned without a network call. Otherwise a login is made,
        // and only a non-empty token is stored; a null or empty result is not cached and yields
        // null.
        val utils = MeetSharedPreferencesUtils(context, wpMeetUser?.orgCode)
        val httpToken = utils.meetToken
        return if (httpToken.isNullOrEmpty()) {
            remoteQueryHttpToken(context).let {
                if (!it.isNullOrEmpty()) {
                    utils.meetToken = it
                    it
                } else {
                    null
                }
            }
        } else httpToken
    }


    private suspend fun remoteQueryHttpToken(context: Context): String? {
        return withContext(Dispatchers.IO) {
            mutex.withLock {

                val loginRequest = LoginMeetRequest()
                loginRequest.ticket = wpMeetUser?.ticket
                loginRequest.userId = wpMeetUser?.userId
                loginRequest.tenantId = wpMeetUser?.orgCode
                loginRequest.domainId = wpMeetUser?.domainId

                // The user's entry in UserTicketCache is removed before each login attempt.
                UserTicketCache.getInstance().removeUserCache(wpMeetUser?.userId)

                // Retrofit's await throws HttpException for a non-2xx reply. Among 2xx replies,
                // only status 0 yields the accessToken; any other status gives null.
                getApiService().login(loginRequest).await().let {
                    return@let if (it.status == 0) it else null
                }?.let {
                    return@let it.responseData?.accessToken
                }

            }
        }
    }

    suspend fun remoteQueryWpMeetToken(context: Context, request: MeetTokenRequest): String? {
        return withContext(Dispatchers.IO) {

            // Only the open call is set, so a null open result ends as null with no token
            // fallback.
            val builder = RequestBuilder<WpMeetResponse<String>>()


            builder.apply {
                openRequest = { getApiService().queryMeetToken(request).await() }
            }

            // A WpMeetException is turned into a new response carrying its code and message, which
            // needs a no-argument constructor for newInstance. That response fails the status-0
            // check below, so, for example, code 10102 after the retry yields null.
            return@withContext runCatching {
                request(context, builder.apiRequest, builder.openRequest)
            }.getOrElse {
                it as WpMeetException
                MeetStringResponse::class.java.newInstance().apply {
                    this.status = it.code
                    this.message = it.msg
                }
            }?.let {
                return@let if (it.status == 0) it.responseData
                else null
            }
        }
    }

    suspend fun remoteCreateMeeting(context: Context, request: CreateMeetRequest): MeetInfoData? {
        return withContext(Dispatchers.IO) {

            // Both routes are set: the open create call is tried first, and the token create call
            // is used only if it returns null.
            val builder = RequestBuilder<WpMeetResponse<MeetInfoData>>()

            builder.apply {
                apiRequest = { token -> getApiService().createMeet(token, request).await() }
                openRequest = { getApiService().createMeetOpen(request).await() }
            }

            return@withContext runCatching {
                request(context, builder.apiRequest , builder.openRequest)
            }.getOrElse {
                it as WpMeetException
                MeetInfoResponse::class.java.newInstance().apply {
                    this.status = it.code
                    this.message = it.msg
                }
            }?.let {
                return@let if (it.status == 0) it.responseData
                else null
            }
        }
    }

    /**
     * Returns the reply's status, where 0 means success, or an exception's code; null comes only
     * when both calls return null.
     */
    suspend fun remoteStartMeeting(context: Context, request: StartMeetRequest): Int? {
        return withContext(Dispatchers.IO) {

            val builder = RequestBuilder<WpMeetResponse<String>>()

            builder.apply {
                apiRequest = { token -> getApiService().startMeet(token, request).await() }
                openRequest = { getApiService().startMeetOpen(request).await() }
            }

            return@withContext runCatching {
                request(context, builder.apiRequest, builder.openRequest)
            }.getOrElse {
                it as WpMeetException
                MeetStringResponse::class.java.newInstance().apply {
                    this.status = it.code
                    this.message = it.msg
                }
            }?.let {
                // The status is returned whether or not it is 0; responseData is ignored.
                it.status
            }
        }

    }

    suspend fun remoteJoinMeetingByNo(context: Context, request: JoinMeetRequest): Int? {
        return withContext(Dispatchers.IO) {

            val builder = RequestBuilder<WpMeetResponse<String>>()

            builder.apply {
                // The open call runs first; the token join is attempted only when the open call
                // returns null.
                apiRequest = { token -> getApiService().joinMeetByNumber(token, request).await() }
                openRequest = { getApiService().joinMeetByNumberOpen(request).await() }
            }

            return@withContext runCatching {
                request(context, builder.apiRequest, builder.openRequest)
            }.getOrElse {
                it as WpMeetException
                MeetStringResponse::class.java.newInstance().apply {
                    this.status = it.code
                    this.message = it.msg
                }
            }?.let {
                it.status
            }
        }
    }

    suspend fun remoteStartAndJoinMeetingByNo(
        context: Context,
        startMeetRequest: StartMeetRequest,
        joinMeetRequest: JoinMeetRequest
    ): Int? {
        // Joining happens only when the start status is 0. For example, a start that ends with
        // code 40000 returns 40000 with no join, and a null start returns null.
        val startCode = remoteStartMeeting(context, startMeetRequest)
        return if (startCode == 0) {
            remoteJoinMeetingByNo(context, joinMeetRequest)
        } else {
            startCode
        }
    }

    suspend fun remoteGetMeetingInfoByNoOpen(context: Context, request: MeetInfoByNoRequest): MeetInfoData? {
        return withContext(Dispatchers.IO) {


            // Open-only lookup: a null open result gives null, and a non-zero status also gives
            // null instead of the data.
            val builder = RequestBuilder<WpMeetResponse<MeetInfoData>>()

            builder.apply {
                openRequest = { getApiService().getMeetInfoByNoOpen(request).await() }
            }

            runCatching {
                return@runCatching  request(context, builder.apiRequest, builder.openRequest)
            }.getOrElse {
                val exception = it as WpMeetException
                MeetInfoResponse::class.java.newInstance().apply {
                    this.status = exception.code
                    this.message = exception.msg
                }
            }?.let {
                return@let if (it.status == 0) it.responseData
                else null
            }
        }
    }

    suspend fun remoteGetMeetingInfosByNosOpen(context: Context, request: MeetInfosByNosRequest): ArrayList<MeetInfoData>? {
        return withContext(Dispatchers.IO) {

            // Same flow as the single lookup, with a list result; a caught exception becomes a
            // MeetInfosResponse whose status fails the check.
            val builder = RequestBuilder<WpMeetResponse<ArrayList<MeetInfoData>>>()

            builder.apply {
                openRequest = { getApiService().getMeetInfosByNosOpen(request).await() }
            }

            runCatching {
                return@runCatching  request(context, builder.apiRequest, builder.openRequest)
            }.getOrElse {
                it as WpMeetException
                MeetInfosResponse::class.java.newInstance().apply {
                    this.status = it.code
                    this.message = it.msg
                }
            }?.let {
                return@let if (it.status == 0) it.responseData
                else null
            }

        }
    }

    suspend fun remoteInviteMembers(context: Context, request: InviteMeetRequest): Int? {
        return withContext(Dispatchers.IO) {

            val builder = RequestBuilder<WpMeetResponse<String>>()

            builder.apply {
                // Returns the status code as remoteStartMeeting does, rather than response data.
                apiRequest = { token -> getApiService().inviteMembers(token, request).await() }
                openRequest = { getApiService().inviteMembersOpen(request).await() }
            }

            runCatching {
                return@runCatching request(context, builder.apiRequest, builder.openRequest)
            }.getOrElse {
                it as WpMeetException
                MeetStringResponse::class.java.newInstance().apply {
                    this.status = it.code
                    this.message = it.msg
                }
            }?.let {
                return@let it.status
            }

        }
    }

    /**
     * Unlike the other data queries, responseData is returned without checking the status. A
     * failure status therefore returns whatever data that reply holds, and a caught exception
     * returns the responseData of a freshly created MeetMembersResponse.
     */
    suspend fun remoteMeetMembersInOpen(context: Context, request: MeetMembersByNoRequest): ArrayList<MeetParticipantsData>? {
        return withContext(Dispatchers.IO) {

            val builder = RequestBuilder<WpMeetResponse<ArrayList<MeetParticipantsData>>>()

            builder.apply {
                openRequest = { getApiService().getMeetMembersOpen(request).await() }
            }

            runCatching {
                return@runCatching  request(context, builder.apiRequest, builder.openRequest)
            }.getOrElse {
                it as WpMeetException
                MeetMembersResponse::class.java.newInstance().apply {
                    this.status = it.code
                    this.message = it.msg
                }
            }?.let {
                return@let it.responseData
            }

        }
    }



    /**
     * Holds the two call lambdas for one request; a field left null is treated as absent, so
     * request skips the open call and doApiRequest invokes nothing.
     */
    private class RequestBuilder<T> {
        var apiRequest: (suspend (token: String?) -> T)? = null
        var openRequest: (suspend () -> T)? = null
    }
}
