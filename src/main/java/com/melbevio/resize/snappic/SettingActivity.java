package com.melbevio.resize.snappic;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.a.d;
import android.view.View;

/**
 * Settings: "My Creations" opens the saved images, "Rate Us" marks the app as rated, as the rating
 * dialog's "Love it!" does, and opens its store page.
 */
public class SettingActivity extends d {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		findViewById(R.id.my_creations).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(SettingActivity.this, ResizeCropCameraGallery.class));
			}
		});
		findViewById(R.id.rate_us).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(SettingActivity.this).edit();
				editor.putBoolean("rated", true);
				editor.commit();
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
			}
		});
	}
}
