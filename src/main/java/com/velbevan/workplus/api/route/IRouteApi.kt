package com.velbevan.workplus.api.route

/**
 * This interface declares no members and serves only as a type.
 */
interface IRouteApi {
}
