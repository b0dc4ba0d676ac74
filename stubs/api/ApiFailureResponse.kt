// Stand-in for the network-response wrapper of package "api" (no served library and no project file
// defines it): a request that failed; errorCode is the HTTP status (-1 when none arrived).
package api

class ApiFailureResponse<T>(val errorCode: Int, val errorMessage: String?) : ApiResponse<T>()
