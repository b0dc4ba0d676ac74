/*
 * Serves as an empty open supertype shared by several response models.
 */
package com.selnotro.zoom.api.model.response

open class BaseResultResponse {
}
