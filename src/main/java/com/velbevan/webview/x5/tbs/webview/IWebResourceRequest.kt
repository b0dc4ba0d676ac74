/*
 * Empty marker type that lets interceptors take a request from either web view engine.
 */
package com.velbevan.webview.x5.tbs.webview

interface IWebResourceRequest {
}
