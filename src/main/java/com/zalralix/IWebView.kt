/*
 * Empty interface that SystemWebView implements around a platform WebView.
 */
package com.zalralix

interface IWebView {
}
