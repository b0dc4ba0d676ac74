// Stand-in for the network-response wrapper of package "api" (no served library and no project file
// defines it; the documents centre's repositories use it): a finished request, success when the
// server answered HTTP 200, failure otherwise.
package api

import com.selnotro.atwork.api.sdk.net.HttpResult

sealed class ApiResponse<T> {

    companion object {
        fun <T> create(result: HttpResult): ApiResponse<T> =
            if (result.isNetSuccess) {
                ApiSuccessResponse(result)
            } else {
                ApiFailureResponse(result.httpStatusCode, result.error)
            }
    }
}
