/*
 * Shows a square grid of stickers whose drawables are found by name at run time. The caller gives
 * a name prefix and a count, and position n loads the drawable named by the prefix plus n+1.
 * Images load through the shared Universal Image Loader with memory and disk caching, which is
 * initialised here if no earlier code has done so. Items have no object or distinct id, so callers
 * work from the clicked position.
 */
package com.melbevio.resize.snappic.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbevio.resize.snappic.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Custom adapter to manage stickers
 * 
 */
public class StickerAdapter extends BaseAdapter {

    private int count;
    private String namePrefix;
    private Context context;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    int width, height;

    public StickerAdapter(final Context CONTEXT, final int WIDTH, final String NAME_PREFIX, final int COUNT) {
        // The cast makes an Activity context a precondition. getView casts again to get the
        // Activity's layout inflater.
        this.context = (Activity) CONTEXT;
        this.width = WIDTH;
        // Height copies the width, so every cell is square.
        this.height = WIDTH;
        this.namePrefix = NAME_PREFIX;
        this.count = COUNT;

        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        displayOptions = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.icon)
        .showImageOnFail(R.drawable.icon)
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();
    }

    @Override
    public View getView(final int POS, View convertView, final ViewGroup PARENT) {
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(R.layout.item_grid_stickers, null);

            RelativeLayout rowRelativeLayout = (RelativeLayout) convertView.findViewById(R.id.sticker_row);
            // These parameters are applied to the row's root, so the grid cell takes the requested
            // width and height whatever size the layout declares.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(this.width, this.height);
            rowRelativeLayout.setLayoutParams(params);

            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            // FIT_XY stretches each sticker to fill the square cell without keeping its aspect
            // ratio.
            holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, prefix "sticker" at position 0 gives "sticker1", so names run from 1 up to
        // count.
        String name = this.namePrefix + (POS + 1);
        

        final String imageUri = "drawable://" + context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        imageLoader.displayImage(imageUri, holder.image, displayOptions);

        return convertView;
    }

    @Override
    public int getCount() {

        return count;
    }

    @Override
    public Object getItem(final int POS) {

        return null;
    }

    @Override
    public long getItemId(final int POS) {

        return 0;
    }

    private class ViewHolder {
        ImageView image;
    }
}
