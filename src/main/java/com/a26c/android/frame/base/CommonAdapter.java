/*
 * Keeps the rows in an in-memory list and renders each through a ViewHolder. getView asks
 * ViewHolder.get for a recycled or newly inflated row, then hands that holder, the item and its
 * position to the subclass's convert.
 */
package com.a26c.android.frame.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseAdapter for ListView and GridView. Every row is inflated from one layout, and subclasses
 * fill it in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private final int layoutId;

    public CommonAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Appends at the end and notifies at once, so the list redraws with one more row after every
     * call.
     */
    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row still shows the previous item's values, so convert must set every view it
     * uses on each call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, layoutId);
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder viewHolder, T data, int position);
}
