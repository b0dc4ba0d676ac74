package com.selnotro.atwork.api.sdk.favorite.model;

import com.w6s.model.favorite.Favorite;

import java.util.ArrayList;
import java.util.List;

/** A page of favourites for the app: the ones added or changed, the ids removed, the server time. */
public class FavoriteCallbackModel {

    public List<Favorite> mFavoriteList = new ArrayList<>();

    public List<String> mDeleteList = new ArrayList<>();

    public long mLastRefreshTime;
}
