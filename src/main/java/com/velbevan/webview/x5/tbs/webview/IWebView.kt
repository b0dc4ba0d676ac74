/*
 * Marker type with no members; both engine wrappers implement it.
 */
package com.velbevan.webview.x5.tbs.webview

interface IWebView
