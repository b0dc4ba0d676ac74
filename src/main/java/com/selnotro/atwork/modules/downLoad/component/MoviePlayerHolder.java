package com.selnotro.atwork.modules.downLoad.component;

import android.widget.ImageView;

import com.selnotro.atwork.modules.chat.component.MoviePlayerView;

/** The views of one video page of the image viewer, kept as the page's tag. */
public class MoviePlayerHolder {

    public MoviePlayerView mMoviePlayerView;

    public ImageView mThumbnail;

    public ImageView mIvPlay;
}
