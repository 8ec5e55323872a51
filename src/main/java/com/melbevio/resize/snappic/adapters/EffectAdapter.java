/*
 * Supplies the grid of effect previews and maps a chosen grid position to an image filter through
 * getItem. Each cell shows a drawable from a fixed icon table. The icon table has one more entry
 * than the filter list because position 0 is the no-effect choice, so positions 1 and up map to
 * filters shifted down by one. Both tables are written in the same order, so adding, removing or
 * moving an effect means editing both in step.
 */
package com.melbevio.resize.snappic.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melbevio.resize.snappic.R;
import com.melbevio.resize.snappic.imagefilter.ImageFilter;
import com.melbevio.resize.snappic.filters.BrightnessContrastFilter;
import com.melbevio.resize.snappic.filters.ColorOverlayFilter;
import com.melbevio.resize.snappic.filters.CompositeFilter;
import com.melbevio.resize.snappic.filters.EdgeFilter;
import com.melbevio.resize.snappic.filters.EmbossFilter;
import com.melbevio.resize.snappic.filters.FunnyFilter;
import com.melbevio.resize.snappic.filters.GlowFilter;
import com.melbevio.resize.snappic.filters.GraceFilter;
import com.melbevio.resize.snappic.filters.GrayscaleFilter;
import com.melbevio.resize.snappic.filters.GridFilter;
import com.melbevio.resize.snappic.filters.HueFilter;
import com.melbevio.resize.snappic.filters.IntList;
import com.melbevio.resize.snappic.filters.KaleidoscopeFilter;
import com.melbevio.resize.snappic.filters.LookupFilter;
import com.melbevio.resize.snappic.filters.PencilFilter;
import com.melbevio.resize.snappic.filters.PosterizeFilter;
import com.melbevio.resize.snappic.filters.ScreenBlendFilter;
import com.melbevio.resize.snappic.filters.SharpenFilter;
import com.melbevio.resize.snappic.filters.SketchFilter;
import com.melbevio.resize.snappic.filters.ThresholdFilter;
import com.melbevio.resize.snappic.filters.VignetteColorFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter listing the available effects with their preview icons
 * 
 */
public class EffectAdapter extends BaseAdapter {

    private Context context;
    /**
     * There are twenty-one icons. The first stands for no effect, and the other twenty line up in
     * order with the twenty effects added in the constructor.
     */
    private static final int[] effectIcons = { R.drawable.love_none, R.drawable.love_rosy, R.drawable.love_cute, R.drawable.love_grace,
            R.drawable.love_old, R.drawable.love_paper, R.drawable.love_elegant, R.drawable.love_cool, R.drawable.love_fresh,
            R.drawable.love_mirror, R.drawable.love_dazzing, R.drawable.love_cutetexture, R.drawable.love_frozen, R.drawable.love_black_white,
            R.drawable.love_cartoon, R.drawable.love_beauty, R.drawable.love_colorful, R.drawable.love_glow, R.drawable.love_bokeh,
            R.drawable.love_romantic, R.drawable.love_funny };

    /**
     * Filled once by the constructor. The order of additions is the mapping from grid position to
     * filter, so the nth effect added is returned for position n.
     */
    private List<Effect> effects = new ArrayList<Effect>();

    public EffectAdapter(final Context CONTEXT) {
        this.context = CONTEXT;

        // add effects
        effects.add(new Effect(new SketchFilter(), "Rosy"));
        effects.add(new Effect(new PencilFilter(), "cute"));
        effects.add(new Effect(new GraceFilter(), "Grace"));
        effects.add(new Effect(new ThresholdFilter(), "old"));
        effects.add(new Effect(new EdgeFilter(), "paper"));
        effects.add(new Effect(new VignetteColorFilter(0xff0000), "Elegant"));
        effects.add(new Effect(new ColorOverlayFilter(5.0f, IntList.createDefault()), "cool"));
        effects.add(new Effect(new SharpenFilter(), "Fresh"));
        effects.add(new Effect(new KaleidoscopeFilter(3), "Mirror"));
        effects.add(new Effect(new ScreenBlendFilter(10, 0.1f, 0.1f), "Dazzing"));
        effects.add(new Effect(new GridFilter(16, 100), "cuteTexture"));
        effects.add(new Effect(new HueFilter(20.0f), "Frozen"));
        effects.add(new Effect(new GrayscaleFilter(), "Black & white"));
        effects.add(new Effect(new EmbossFilter(), "cartoon"));
        effects.add(new Effect(new BrightnessContrastFilter(), "Beauty"));
        effects.add(new Effect(new PosterizeFilter(), "Colorfull"));
        effects.add(new Effect(new GlowFilter(), "Glow"));
        effects.add(new Effect(new CompositeFilter(), "Bokeh"));
        effects.add(new Effect(new LookupFilter(), "Romantic"));
        effects.add(new Effect(new FunnyFilter(), "Funny"));
    }

    @Override
    public int getCount() {
        // The count comes from the icon table, not the filter list, which gives the grid one extra
        // cell for the no-effect choice at position 0.
        return effectIcons.length;
    }

    @Override
    public Object getItem(final int POS) {
        // For example, POS 0 gives null for no effect, POS 1 gives the sketch filter at effects
        // index 0, and POS 20 gives the last filter. Positions outside that range also return null
        // instead of throwing.
        return POS > 0 && POS <= effects.size() ? effects.get(POS - 1).filter : null;
    }

    @Override
    public long getItemId(final int POS) {
        return POS;
    }

    @Override
    public View getView(final int POS, View convertView, final ViewGroup PARENT) {
        ViewHolder holder = null;

        if (convertView == null) {
            // The stored context must be an Activity, because the constructor accepts any Context
            // but this cast fails for other kinds.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            // Inflating against the parent without attaching keeps the layout's own size
            // parameters, and the grid attaches the cell itself.
            convertView = inflater.inflate(R.layout.item_gallery_image_layout, PARENT, false);

            holder = new ViewHolder();
            holder.preview = (ImageView) convertView.findViewById(R.id.gallery_image_preview_item);

            // The holder is kept on the view so that a recycled cell skips the findViewById lookup
            // on later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Icons are indexed by the raw position, while filters are offset by one in getItem, so
        // icon n sits beside filter n-1.
        holder.preview.setImageResource(effectIcons[POS]);

        return convertView;
    }

    private class ViewHolder {
        private ImageView preview;
    }

    /**
     * Pairs a filter instance with its display name. Each filter is built once in the constructor,
     * and the same instance is returned on every getItem call for that position.
     */
    private class Effect {
        public ImageFilter filter;
        public String label;

        public Effect(final ImageFilter FILTER, final String NAME) {
            this.filter = FILTER;
            this.label = NAME;
        }
    }
}
