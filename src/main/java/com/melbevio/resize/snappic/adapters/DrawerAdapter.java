/*
 * Feeds a list of DrawerItem entries to the side drawer, building each row from the
 * drawer_list_item layout. Each row takes its icon, title and optional counter from the item at
 * that position in the caller's list.
 */
package com.melbevio.resize.snappic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbevio.resize.snappic.R;
import com.melbevio.resize.snappic.customviews.DrawerItem;

import java.util.ArrayList;

/**
 * Custom adapter to manage options on side drawer
 * 
 */
public class DrawerAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list itself rather than a copy, so positions index straight into it and
     * the row count follows its size.
     */
    private ArrayList<DrawerItem> items;

    public DrawerAdapter(final Context CONTEXT, final ArrayList<DrawerItem> ITEMS) {
        this.context = CONTEXT;
        this.items = ITEMS;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int POS) {
        return items.get(POS);
    }

    @Override
    public long getItemId(final int POS) {
        return POS;
    }

    @Override
    public View getView(final int POS, View convertView, final ViewGroup PARENT) {

        // Rows are reused when the list offers one, and only a fresh row is inflated. The three
        // view lookups below still run on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.drawer_list_item, null);
        }

        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView counter = (TextView) convertView.findViewById(R.id.counter);
        icon.setImageResource(items.get(POS).getIcon());
        title.setText(items.get(POS).getTitle());

        // The counter is hidden with GONE rather than left blank, so a recycled row that showed a
        // count does not keep it for an item without one.
        if (items.get(POS).isCounterVisible()) {
            counter.setText(items.get(POS).getCounter());
            counter.setVisibility(View.VISIBLE);
        } else {
            counter.setVisibility(View.GONE);
        }

        return convertView;
    }
}
