/*
 * Lists every file in the SquarePicResize folder on external storage, shows the paths in a grid,
 * and opens a share chooser for the tapped file. onCreate must call loadImages before building
 * LocalImageAdapter, since the adapter and shareImage both index the same imagePaths array, which
 * keeps grid position and file aligned.
 */
package com.melbevio.resize.snappic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.a.d;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melbevio.resize.snappic.adapters.LocalImageAdapter;

import java.io.File;

public class ResizeCropCameraGallery extends d {
	/**
	 * Filled by loadImages in listFiles order; it stays null when storage isn't mounted or the
	 * folder isn't a directory.
	 */
	private String[] imagePaths;
	private String[] imageNames;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pip_camera_gallery);
		loadImages();
		setupToolbar();
		setupAds();

		GridView gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(new LocalImageAdapter(this, imagePaths));

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				shareImage(position);
			}
		});
	}

	private void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		a(toolbar);
		f().b(true);
		f().a(true);
	}

	public void shareImage(int position) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		shareIntent.setType("*/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths[position])));
		String string = "- Share Via " + getString(R.string.app_name) + "http://links.example/share";
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using " + getString(R.string.app_name));
		shareIntent.putExtra(Intent.EXTRA_TEXT, string);
		startActivity(Intent.createChooser(shareIntent, "Choose"));
	}

	private void setupAds() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, whatever its id, closes this screen.
		finish();
		return true;
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
	}

	@Override
	public void a(android.support.v7.view.b mode) {
		super.a(mode);
	}

	private void loadImages() {
		File f = null;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
		else {
			f = new File(Environment.getExternalStorageDirectory() + File.separator + "SquarePicResize");
			// The mkdirs result is ignored; the isDirectory check below decides whether anything
			// gets listed.
			f.mkdirs();

		}
		if (f != null && f.isDirectory()) {
			File[] files = f.listFiles();
			imagePaths = new String[files.length];
			imageNames = new String[files.length];

			for (int i = 0; i < files.length; i++) {
				imagePaths[i] = files[i].getAbsolutePath();
				imageNames[i] = files[i].getName();
			}
		}
	}

}
