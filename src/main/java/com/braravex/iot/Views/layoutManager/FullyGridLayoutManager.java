package com.braravex.iot.Views.layoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid that measures all of its rows, so a wrap_content RecyclerView inside a scrolling parent
 * shows every item (GridLayoutManager auto-measures under wrap_content).
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
