/*
 * Declares an abstract, raw-typed RecyclerView adapter with no members.
 */
package com.selnotro.atwork.modules.bing.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BingDetailMediaAttachAdapter extends RecyclerView.Adapter {
}
