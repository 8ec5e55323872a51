/*
 * Runs the launch screen: it sets up the banner, interstitial and other ad SDKs, counts launches
 * in shared preferences, fills a two-page tutorial pager, and may show a rating or free-apps
 * dialog based on that count. On the first launch it schedules a repeating alarm broadcast to
 * ResizeCropAlarmReceiver, and it requests storage permission when write access isn't granted. The
 * gallery and camera buttons start activities for result with codes 101 and 102; onActivityResult
 * turns either result into an image URI, opens ResizeCropMainActivity with it and shows a StartApp
 * ad when one is ready.
 */
package com.melbevio.resize.snappic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.b.p;
import android.support.v4.b.u;
import android.support.v4.b.y;
import android.support.v4.view.ViewPager;
import android.support.v7.a.c;
import android.support.v7.a.d;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melbevio.resize.snappic.customviews.CirclePageIndicator;
import com.melbevio.resize.snappic.fragments.GalleryPickerFragment;
import com.melbevio.resize.snappic.fragments.ImagePickerFragment;
import com.melbevio.resize.snappic.utils.AdManager;
import com.melbevio.resize.snappic.utils.Logger;
import com.melbevio.resize.snappic.utils.ResizeCropAlarmReceiver;
import com.melbevio.resize.snappic.utils.ViewPagerArrowIndicator;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.Calendar;

public class ResizeCropLauncherActivity extends d implements View.OnClickListener {

	/**
	 * Both permissions go out together under request code 1, the only code
	 * onRequestPermissionsResult handles.
	 */
	private static String[] storagePermissions = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };

	/**
	 * Holds the camera output URI, and is overwritten with the picked image's URI on a gallery
	 * result.
	 */
	private Uri cameraImageUri;

	private AdView adView;
	private InterstitialAd interstitialAd;
	private SharedPreferences prefs;
	private StartAppAd startAppAd = new StartAppAd(this);
	private String lastPath = null;
	/**
	 * Fixed file the camera writes to and onActivityResult reads back for code 102; being static,
	 * it is computed once when the class loads.
	 */
	static final String tempImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "SquarePicResize"
			+ File.separator + "temp" + ".jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		StartAppSDK.init(this, getString(R.string.startapp_app_id), true);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		initAds();
		// The counter defaults to 0, so the first launch stores 1 and each launch adds one before
		// checkRatingPrompt reads it.
		incrementRunCounter();
		setupTutorial();
		checkRatingPrompt();

		// The flag is committed before scheduling, so the alarm is set up once per preferences
		// store rather than on every launch.
		if (!prefs.getBoolean("alarmset", false)) {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("alarmset", true);
			editor.commit();
			scheduleAlarm();
		}
		if (android.support.v4.b.d.a((Context) this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			requestStoragePermission(this);
		}

		findViewById(R.id.setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(ResizeCropLauncherActivity.this, SettingActivity.class));
			}
		});
	}

	private void requestStoragePermission(Activity activity) {

		if (android.support.v4.b.d.a((Context) activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// Code 1 matches the case in onRequestPermissionsResult; the request is skipped when
			// the result already equals PERMISSION_GRANTED.
			android.support.v4.b.d.a(activity, storagePermissions, 1);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1:
				// Only grantResults[0], the READ_EXTERNAL_STORAGE result given its place in
				// storagePermissions, is checked; an empty array also shows the toast, and a grant
				// does nothing.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				} else {
					Toast.makeText(this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
				}
				return;
		}
	}

	@Override
	public boolean isVoiceInteraction() {
		return super.isVoiceInteraction();
	}

	private void incrementRunCounter() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int currentCount = prefs.getInt("appRunCounter", 0);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putInt("appRunCounter", currentCount + 1);
		editor.commit();
		// Logs the value read before the increment: the first launch logs 0 while storing 1.
		Logger.log("app run counter : " + currentCount);
	}

	private void scheduleAlarm() {
		// Construct an intent that will execute the AlarmReceiver
		Intent intent = new Intent(this, ResizeCropAlarmReceiver.class);
		// Create a PendingIntent to be triggered when the alarm goes off
		final PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
		// Setup periodic alarm every 3 days from this point onwards
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The first trigger is today at 21:05 with the current seconds kept; 05 is an octal
		// literal equal to 5. If that time has already passed, the trigger lies in the past and
		// AlarmManager fires it right away.
		calendar.set(Calendar.HOUR_OF_DAY, 21);
		calendar.set(Calendar.MINUTE, 05);
		// 8 hours times 9 is 72 hours, 259,200,000 ms, which still fits in an int.
		int interval = 8 * 60 * 60 * 1000 * 9;
		alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), interval, pIntent);
	}

	private void initAds() {
		StartAppSDK.init(this, getResources().getString(R.string.startapp_dev_id), getResources().getString(R.string.startapp_app_id), true);
		AppLovinSdk.initializeSdk(this);

		AdManager.loadInterstitial(this);

		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		interstitialAd = new InterstitialAd(this);
		// The unit id from R.string.interestial_id has to be set before loadInterstitialAd
		// requests an ad.
		interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));
		loadInterstitialAd();
	}

	public void loadInterstitialAd() {
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	private void showStartAppAd() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Nothing happens unless an ad is already loaded; after showing, a new one is loaded so a
		// later call can succeed, and startAppAdShown is recorded.
		if (startAppAd.isReady()) {
			startAppAd.showAd();
			startAppAd.loadAd();
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("startAppAdShown", true);
			editor.commit();
		}
	}

	/**
	 * Uses the count already incremented this launch. On run 12 the rating dialog shows unless
	 * rated, otherwise the apps dialog unless Never was chosen. Run 8 gives only the apps dialog, and
	 * run 5 gives neither.
	 */
	private void checkRatingPrompt() {
		int appRunCounter = prefs.getInt("appRunCounter", 0);
		// Multiples of 3 take precedence: on run 9 a user who has rated gets no dialog at all,
		// because 9 is not a multiple of 4.
		if (appRunCounter % 3 == 0 && !prefs.getBoolean("rated", false)) {
			showRatingDialog();
		} else if (appRunCounter % 4 == 0 && !prefs.getBoolean("never", false)) {
			showFreeAppsDialog();
		}
	}

	@SuppressLint("NewApi")
	private void showFreeAppsDialog() {
		c.a builder;
		// Builds with AppCompatAlertDialogStyle on Honeycomb and later, otherwise with the default
		// theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			builder = new c.a(this, R.style.AppCompatAlertDialogStyle);
		else
			builder = new c.a(this);
		builder.b("I'm sure, you would love these free apps, Give it a try!");
		builder.a("Let's Try", new DialogInterface.OnClickListener()

		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/apps"));
				startActivity(intent);

			}
		});
		builder.b("Not Now", new DialogInterface.OnClickListener()

		{

			@Override
			public void onClick(DialogInterface dialog, int which) {

			}

		});

		builder.c("Never", new DialogInterface.OnClickListener()

		{

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Setting never here is what stops checkRatingPrompt from reopening this dialog on
				// later multiples of 4.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("never", true);
				editor.commit();
			}

		});
		builder.b().show();

	}

	public void showRatingDialog() {
		try {

			android.support.v7.a.c.a builder = new android.support.v7.a.c.a(this, R.style.AppCompatAlertDialogStyle);
			builder.a(R.drawable.icon);
			builder.a(getResources().getString(R.string.app_name));
			builder.b(
					"We are constantly working to improve this app for you. \nIf you enjoy using " + getString(R.string.app_name)
							+ ", please take a moment to rate it. Thank You!").a(false).b("Later", new DialogInterface.OnClickListener() {

				// Later stores nothing, so the prompt returns on the next launch count divisible
				// by 3.
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
				}
			}).c("Needs Work", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int i) {

					// The message/rfc822 type narrows the chooser to email apps; rated stays false
					// here, so the rating prompt can come back.
					Intent emailIntent = new Intent(Intent.ACTION_SEND);
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@support.example" });
					emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + getResources().getString(R.string.app_name));
					startActivity(Intent.createChooser(emailIntent, "Choose"));

					dialogInterface.cancel();

				}
			}).a("Love it!", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					// Only this button sets rated, which blocks the rating branch in
					// checkRatingPrompt on all later launches.
					SharedPreferences.Editor editor = prefs.edit();
					editor.putBoolean("rated", true);
					editor.commit();

					// Opens the store listing for this app's own package name.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
					dialogInterface.cancel();
				}
			});
			builder.b().show();

		} catch (Exception e) {

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.from_gallery:
				pickFromGallery();
				break;
			case R.id.from_camera:
				captureFromCamera();
			// The camera case has no break, but it only falls into default, which does nothing
			// more.
			default:
				break;
		}
	}

	private void pickFromGallery() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 101 selects the gallery branch in onActivityResult.
		startActivityForResult(photoPickerIntent, 101);
	}

	private void captureFromCamera() {
		try {
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Boolean isSDPresent = android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);

			// When storage isn't mounted the method returns without starting the camera or telling
			// the user.
			if (isSDPresent) {
				File file = new File(tempImagePath);
				File mediaStorageDir = file.getParentFile();

				if (!mediaStorageDir.exists()) {
					mediaStorageDir.mkdirs();
				}

				// Deleting the previous temp.jpg means the file read back for code 102 comes from
				// this capture; its folder is created first if missing.
				if (file.exists()) {
					file.delete();
				}
				cameraImageUri = Uri.fromFile(file);
				// EXTRA_OUTPUT asks the camera app to write the full image to tempImagePath
				// instead of returning it in the result intent, which is why code 102 ignores
				// data.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
				startActivityForResult(cameraIntent, 102);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as no activity able to handle the capture intent, ends in this
			// toast.
			Toast.makeText(getApplicationContext(), "Unable to open camera", Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("check1", "img uri" + requestCode + "  " + RESULT_OK);
		// Any non-OK result, for either request code, ends in this toast, including a cancelled
		// pick or capture.
		if (resultCode != RESULT_OK) {
			Toast.makeText(getApplicationContext(), "Unable to load image", Toast.LENGTH_SHORT).show();
		} else {
			Intent mainIntent = new Intent(this, ResizeCropMainActivity.class);
			switch (requestCode) {
				case 101: {
					// For a gallery pick the image URI comes from the returned intent's data.
					cameraImageUri = data.getData();
					mainIntent.setData(cameraImageUri);
					startActivity(mainIntent);
					showStartAppAd();
					break;
				}
				case 102: {
					mainIntent.setData(Uri.fromFile(new File(tempImagePath)));
					startActivity(mainIntent);
					showStartAppAd();
					break;
				}
			}
		}
	}

	@Override
	public void onPause() {
		// adView is assigned only in initAds, so each lifecycle call checks it for null; pause and
		// resume also go to the StartApp ad.
		if (adView != null) {
			adView.pause();
		}
		startAppAd.onPause();
		super.onPause();
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);

	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		startAppAd.onResume();

	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Setup view pager
	 */
	private void setupTutorial() {
		ViewPager tutorialViewPager = (ViewPager) findViewById(R.id.viewPager);
		CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.activity_tutorial_indicator);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tutorialViewPager.getLayoutParams();
		Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.img_1)).getBitmap();
		// The pager height is set to img_1's bitmap height in pixels; the casts need the pager's
		// parent to be a LinearLayout and the drawable a BitmapDrawable, or a ClassCastException
		// is thrown.
		params.height = bitmap.getHeight();
		tutorialViewPager.setLayoutParams(params);
		ViewPagerArrowIndicator arrowIndicator = (ViewPagerArrowIndicator) findViewById(R.id.viewPagerArrowIndicator);
		tutorialViewPager.setAdapter(new TutorialPagerAdapter(e()));
		// Both indicators attach to the same pager, so they follow its two pages together.
		arrowIndicator.setViewPager(tutorialViewPager);
		circlePageIndicator.setViewPager(tutorialViewPager);
	}

	/**
	 * Pager adapter for tutorial layout
	 */
	@SuppressWarnings("deprecation")
	public class TutorialPagerAdapter extends y {

		public TutorialPagerAdapter(u fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public p a(int position) {
			// Position 0 gives ImagePickerFragment and any other position, here only 1 since
			// getCount returns 2, gives GalleryPickerFragment; each call makes a new instance.
			if (position == 0) {
				return new ImagePickerFragment();
			} else {
				return new GalleryPickerFragment();
			}
		}
	}
}
