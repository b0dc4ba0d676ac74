package com.selnotro.atwork.modules.search.model;

import com.selnotro.atwork.infrastructure.model.ShowListItem;

import java.util.ArrayList;

/**
 * The results of one search content (one page of the search result pager), in the order found.
 */
public class SearchShowItemList<T extends ShowListItem> extends ArrayList<T> {
}
