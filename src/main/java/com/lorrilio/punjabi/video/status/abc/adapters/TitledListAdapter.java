/*
 * Backs a list view with topic names, inflating each row through data binding and reusing rows the
 * view recycles. getView creates a TitledViewHolder only when no convertView is passed and stores
 * it as the row's tag. Later calls fetch the binding from that tag and just set the name.
 */
package com.lorrilio.punjabi.video.status.abc.adapters;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorrilio.punjabi.video.status.abc.databinding.VideoCategoryNameBinding;
import com.lorrilio.punjabi.video.status.abc.model.TopicItem;

import java.util.ArrayList;

public class TitledListAdapter extends BaseAdapter {

    private ArrayList<TopicItem> items;
    private int layoutResId;
    private Activity activity;

    public TitledListAdapter(ArrayList<TopicItem> items, int layoutResId, Activity activity) {
        this.items = items;
        this.layoutResId = layoutResId;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the topic ids rather than positions, so a listener that receives an id gets
        // the TopicItem's own id.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitledViewHolder holder;
        View v = convertView;
        if (convertView == null) {
            holder = new TitledViewHolder();
            holder.binding = DataBindingUtil.inflate(LayoutInflater.from(activity), layoutResId, parent, false);
            v = holder.binding.getRoot();
            v.setTag(holder);
        } else {
            // A recycled row is taken to come from this adapter, since its tag is cast directly to
            // TitledViewHolder.
            holder = (TitledViewHolder) convertView.getTag();
        }
        holder.binding.categoryNameText.setText(items.get(position).getName());
        return v;
    }

    class TitledViewHolder {
        VideoCategoryNameBinding binding;
    }
}
