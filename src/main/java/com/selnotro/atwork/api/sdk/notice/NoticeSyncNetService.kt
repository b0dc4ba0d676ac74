/*
 * Fetches notice data from the given url. On network success it stores an AppNoticeData parsed
 * from the response body back into the same result; failed results are returned as they came.
 */
package com.selnotro.atwork.api.sdk.notice

import com.selnotro.atwork.api.sdk.app.model.AppNoticeData
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper

object NoticeSyncNetService {
  fun queryNoticeData(url:String):HttpResult {
      val result = HttpURLConnectionComponent.getInstance().getHttp(url)

      if (result.isNetSuccess) {
          result.result(NetGsonHelper.fromNetJson(result.result, AppNoticeData::class.java))
      }

      return result
  }
}
