/*
 * Shows a grid of pictures taken from file paths. Each load is handed to the shared Universal
 * Image Loader, which caches images in memory and on disk. The constructor initialises that loader
 * if no earlier code has done so and builds one set of display options. getView then turns each
 * path into a file URI for the loader.
 */
package com.melbevio.resize.snappic.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.melbevio.resize.snappic.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

/**
 * Custom adapter to display images from local file paths
 * 
 */
public class LocalImageAdapter extends BaseAdapter {
	
	private Activity activity;
	/**
	 * This field is static, so every instance shares it, and it is replaced each time an instance
	 * is constructed.
	 */
	private static LayoutInflater inflater = null;
	
	private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    
    private String paths[];
	
	public LocalImageAdapter(final Activity activity, final String[] path) {
		this.activity = activity;
		this.paths = path;
		
		inflater = (LayoutInflater) this.activity.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			// The default configuration is applied only when nothing has initialised the singleton
			// yet, so an existing configuration is kept.
			imageLoader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
		}
		// RGB_565 stores two bytes per pixel, half of ARGB_8888, at the cost of transparency. The
		// app icon is shown while an image loads and if it fails.
		displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.icon)
			.showImageOnFail(R.drawable.icon)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	}
	
	@Override
	public int getCount() {
		// A null path array gives an empty grid rather than a crash.
		return this.paths != null ? this.paths.length : 0;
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
	    if (convertView == null) {
	        convertView = inflater.inflate(R.layout.grid_pipcamera, null);
	    }

		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		
		BitmapFactory.decodeFile(this.paths[POS]);
		String imgPath = this.paths[POS]; 
		
		imageLoader.displayImage(Uri.fromFile(new File(imgPath)).toString(), image, displayOptions);
			
		return convertView;
	}
}
