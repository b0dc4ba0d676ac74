package com.velbevan.workplus.video.model

/**
 * style of the media player
 */
enum class MediaPlayerType {
    /**
     * MediaRouteAction stores these by name, so renaming a constant breaks reading older parcels.
     */
    CONCISE,
    PLENTIFUL,
    BACKGROUND
}
