/*
 * Empty marker type that showZoomShareDialog accepts as its dialog callback.
 */
package com.selnotro.zoom.api

interface ZoomShareDialogListener
