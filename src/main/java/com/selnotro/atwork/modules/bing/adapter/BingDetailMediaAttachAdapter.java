package com.selnotro.atwork.modules.bing.adapter;

import androidx.recyclerview.widget.RecyclerView;

public class BingDetailMediaAttachAdapter extends RecyclerView.Adapter {
}
