/*
 * Builds a strip of square pattern thumbnails from a fixed list of drawables and sizes each cell
 * by screen density. The constructor converts the sizes to pixels once. getView sizes a cell only
 * when it is first inflated and caches its ImageView in a holder, so later binds only swap the
 * drawable and padding. The chosen position is returned as the item, and the first entry is a blur
 * image rather than a numbered pattern.
 */
package com.melbevio.resize.snappic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melbevio.resize.snappic.R;
import com.melbevio.resize.snappic.utils.DisplayUtils;

/**
 * Public class to manage and to display the list of available patterns
 * 
 */
public class PatternAdapter extends BaseAdapter {

    private Context context;

    /**
     * Density passed in by the caller. getView compares it with 320 to choose between the fixed
     * size and the screen-relative size.
     */
    private final int dpi;

    /**
     * Fixed 60dp size in pixels, used when the density is 320 or more.
     */
    private final int iconSize;

    /**
     * Derived from the screen width divided by six, then converted to pixels. On a screen 360dp
     * wide this gives 60dp icons, six to a row.
     */
    private final int smallIconSize;

    private final int padding;

    /**
     * Forty-two entries: the blur image at position 0, followed by patterns 1 to 41. The row count
     * comes from this array.
     */
    private int[] patternResources = { R.drawable.crop_img_blur3, R.drawable.icon_pattern_bg1, R.drawable.icon_pattern_bg2,
            R.drawable.icon_pattern_bg3, R.drawable.icon_pattern_bg4, R.drawable.icon_pattern_bg5, R.drawable.icon_pattern_bg6,
            R.drawable.icon_pattern_bg7, R.drawable.icon_pattern_bg8, R.drawable.icon_pattern_bg9, R.drawable.icon_pattern_bg10,
            R.drawable.icon_pattern_bg11, R.drawable.icon_pattern_bg12, R.drawable.icon_pattern_bg13, R.drawable.icon_pattern_bg14,
            R.drawable.icon_pattern_bg15, R.drawable.icon_pattern_bg16, R.drawable.icon_pattern_bg17, R.drawable.icon_pattern_bg18,
            R.drawable.icon_pattern_bg19, R.drawable.icon_pattern_bg20, R.drawable.icon_pattern_bg21, R.drawable.icon_pattern_bg22,
            R.drawable.icon_pattern_bg23, R.drawable.icon_pattern_bg24, R.drawable.icon_pattern_bg25, R.drawable.icon_pattern_bg26,
            R.drawable.icon_pattern_bg27, R.drawable.icon_pattern_bg28, R.drawable.icon_pattern_bg29, R.drawable.icon_pattern_bg30,
            R.drawable.icon_pattern_bg31, R.drawable.icon_pattern_bg32, R.drawable.icon_pattern_bg33, R.drawable.icon_pattern_bg34,
            R.drawable.icon_pattern_bg35, R.drawable.icon_pattern_bg36, R.drawable.icon_pattern_bg37, R.drawable.icon_pattern_bg38,
            R.drawable.icon_pattern_bg39, R.drawable.icon_pattern_bg40, R.drawable.icon_pattern_bg41 };

    public PatternAdapter(final Context CONTEXT, final int DPI) {
        this.context = CONTEXT;
        this.dpi = DPI;
        this.iconSize = DisplayUtils.dpToPx(this.context, 60.0f);

        this.padding = DisplayUtils.dpToPx(this.context, 5.0f);

        this.smallIconSize = DisplayUtils.dpToPx(this.context, DisplayUtils.getScreenWidthDp(context) / 6);

    }

    @Override
    public int getCount() {
        return this.patternResources.length;
    }

    @Override
    public Object getItem(final int POS) {
        return POS;
    }

    @Override
    public long getItemId(final int POS) {
        return POS;
    }

    @Override
    public View getView(final int POS, View convertView, final ViewGroup PARENT) {

        ImageView image;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_gallery_layout, PARENT, false);

            image = (ImageView) convertView.findViewById(R.id.itemGalleryImageView);

            // The cast assumes the image's parent in item_gallery_layout is a RelativeLayout. Any
            // other parent type makes it throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();

            // high-density screens use a fixed size, others a share of the screen
            if (this.dpi >= 320) {
                layoutParams.width = this.iconSize;
                layoutParams.height = this.iconSize;
            } else {
                layoutParams.width = this.smallIconSize;
                layoutParams.height = this.smallIconSize;
            }

            // The size is set only at inflation and recycled views keep it. That holds because dpi
            // and both sizes never change after construction.
            image.setLayoutParams(layoutParams);

            ViewHolder holder = new ViewHolder();
            holder.image = image;

            convertView.setTag(holder);

        } else {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            image = holder.image;
        }

        image.setImageResource(this.patternResources[POS]);
        // Padding is applied on the left, top and right but not the bottom, and it is set again on
        // every bind.
        image.setPadding(this.padding, this.padding, this.padding, 0);

        return convertView;
    }

    private static final class ViewHolder {
        ImageView image;
    }
}
