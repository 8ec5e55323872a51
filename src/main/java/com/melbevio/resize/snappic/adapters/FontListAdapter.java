/*
 * Lists the bundled fonts and renders each name in its own typeface, so the list works as a
 * preview. Two parallel arrays drive it: fontNames gives the label and the row count, and
 * fontFiles gives the asset loaded for the same index.
 */
package com.melbevio.resize.snappic.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melbevio.resize.snappic.R;

/**
 * Custom adapter to display the font list of the application
 * 
 */
public class FontListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private final String[] fontNames = {"baby blocks", "batman", "brannbollfet", "calphi", 
										"caviar dreams", "cheri", "chinrg", "floralie", 
										"gisele", "good foot", "hand letter", "hand writing", 
										"hand sean", "i hate cs", "jester", "joshe", 
										"korean calligraphy", "lucky penny", 
										"ott trial", "simple life", "tabitha", "wildflowers n wings"}; 
	/**
	 * This array must keep the same length and order as fontNames. getView reads both at the same
	 * index, so if this array were shorter the last rows would throw. Files are looked up at the
	 * root of the assets folder.
	 */
	private final String[] fontFiles = {"babybloc.ttf", "batmfa.ttf", "brannbollfet.ttf", "calphi.ttf", 
										  "caviardreams.ttf", "cheri.ttf", "chinrg.ttf", "floralie.ttf", 
										  "gisele.ttf", "goodfoot.ttf", "halohandletter.ttf", "hand_writing_mutlu.ttf",
										  "handsean.ttf", "ihatcs.ttf", "jester.ttf", "josheoriginal.ttf", 
										  "korean_calligraphy.ttf", "myluckypenny.ttf",
										  "otttrial.ttf", "simplelife.ttf", "tabitha.ttf", "wildflowers_and_wings.ttf"}; 
	
	public FontListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
		return fontNames.length;
	}

	@Override
	public Object getItem(final int POS) {
		// The item is just the position, which is the index into both font arrays.
		return POS;
	}

	@Override
	public long getItemId(final int POS) {
		return POS;
	}

	@Override
	public View getView(final int POS, View view, final ViewGroup VG) {
		ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.effect_photo_list_item_icon_text, null);
			holder = new ViewHolder();
			
			holder.fontText = (TextView) view.findViewById(R.id.fontTextType);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// A new Typeface is read from assets each time a row is bound, recycled rows included,
		// because nothing here caches it.
		Typeface tf = Typeface.createFromAsset(context.getAssets(), fontFiles[POS]);
		holder.fontText.setTypeface(tf);
		holder.fontText.setText(fontNames[POS]);
		
		return view;
	}
	
	public static final class ViewHolder {
		TextView fontText;
	}
}
