package com.velbevan.workplus.api.zoom

/**
 * Declares no members, so it adds no obligations to implementers.
 */
interface IZoomApi
