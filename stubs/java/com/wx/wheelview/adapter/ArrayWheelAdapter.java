// Stand-in for WheelView's (com.wx.wheelview) ArrayWheelAdapter: holds the items a wheel shows.
package com.wx.wheelview.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> {
    private List<T> data = new ArrayList<>();

    /** The wheel draws the items itself, so the context is not kept. */
    public ArrayWheelAdapter(Context context) {
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }
}
