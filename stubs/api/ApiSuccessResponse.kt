// Stand-in for the network-response wrapper of package "api" (no served library and no project file
// defines it): a request the server answered with HTTP 200; result holds the raw answer.
package api

import com.selnotro.atwork.api.sdk.net.HttpResult

class ApiSuccessResponse<T>(val result: HttpResult) : ApiResponse<T>()
