/*
 * Shows a sticker picker whose main frame swaps among five sticker fragments chosen from a drawer
 * list. onCreate loads category names, sticker counts, drawer labels and icons from resources,
 * fills the list through DrawerAdapter, and on a fresh start shows position 0. Each row click goes
 * through selectItem, which builds the fragment for that position with its category name and count
 * as arguments, replaces the frame content, checks the row and sets the title. The two overridden
 * drawer-toggle callbacks pass either currentTitle or originalTitle to actionBar and rebuild the
 * menu, and setTitle keeps currentTitle in step with the selected row.
 */
package com.melbevio.resize.snappic;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melbevio.resize.snappic.adapters.DrawerAdapter;
import com.melbevio.resize.snappic.customviews.DrawerItem;
import com.melbevio.resize.snappic.fragments.StickerCategoryFragment;
import com.melbevio.resize.snappic.fragments.StickerCategoryLogFragment;
import com.melbevio.resize.snappic.fragments.StickerCategoryPlainFragment;
import com.melbevio.resize.snappic.fragments.StickerCategoryUpperLogFragment;
import com.melbevio.resize.snappic.fragments.StickerGridFragment;
import com.melbevio.resize.snappic.utils.Logger;

import java.util.ArrayList;

public class ResizeChooseStickerActivity extends android.support.v7.a.d {

	private DrawerLayout drawerLayout;
	private ListView listView;
	private android.support.v4.b.a drawerToggle;
	private CharSequence originalTitle;
	private CharSequence currentTitle;
	/**
	 * Drawer labels; selectItem also uses navItemNames[position] as the screen title, so this
	 * array must line up index for index with the switch cases.
	 */
	private String[] navItemNames;
	private TypedArray navItemIcons;
	private ArrayList<DrawerItem> navItems;
	private DrawerAdapter navAdapter;
	/**
	 * categoryNames and stickerCounts are read by drawer position, so entry i of each belongs to
	 * the fragment built for case i; both need at least five entries or selectItem throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String[] categoryNames;
	private int[] stickerCounts;
	private android.support.v7.a.a actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sticker_dailog);
		overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
		categoryNames = getResources().getStringArray(R.array.stickers_categories);
		Logger.log("array length : " + categoryNames.length);
		stickerCounts = getResources().getIntArray(R.array.num_of_stickers);
		// Both titles start as the activity title; originalTitle is assigned only here, while
		// setTitle later replaces currentTitle.
		originalTitle = currentTitle = getTitle();
		navItemNames = getResources().getStringArray(R.array.nav_drawer_items);
		navItemIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		listView = (ListView) findViewById(R.id.list);

		navItems = new ArrayList<DrawerItem>();

		// Five rows are built from indexes 0 to 4, matching the five switch cases in selectItem;
		// getResourceId returns -1 for an index that holds no resource.
		navItems.add(new DrawerItem(navItemNames[0], navItemIcons.getResourceId(0, -1), true, "64"));
		navItems.add(new DrawerItem(navItemNames[1], navItemIcons.getResourceId(1, -1), true, "30"));
		navItems.add(new DrawerItem(navItemNames[2], navItemIcons.getResourceId(2, -1), true, "20"));
		navItems.add(new DrawerItem(navItemNames[3], navItemIcons.getResourceId(3, -1), true, "117"));
		navItems.add(new DrawerItem(navItemNames[4], navItemIcons.getResourceId(4, -1), true, "66"));

		// Recycle the typed array
		navItemIcons.recycle();

		// The listener forwards the clicked row position straight to selectItem, so list order
		// decides which fragment each row opens.
		listView.setOnItemClickListener(new DrawerItemClickListener());

		navAdapter = new DrawerAdapter(getApplicationContext(), navItems);
		// Set the adapter for the list view
		listView.setAdapter(navAdapter);

		actionBar = f();

		actionBar.a(new ColorDrawable(getResources().getColor(R.color.primary)));
		actionBar.b(true);
		actionBar.c(true);

		// Each overridden callback sets a title and calls invalidateOptionsMenu, which leads to
		// onPrepareOptionsMenu re-checking the settings item against the drawer state.
		drawerToggle = new android.support.v4.b.a(this, drawerLayout, R.drawable.ic_drawer, R.string.app_name, R.string.app_name) {

			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			@Override
			public void b(View view) {
				// Restores the title of the last selected row, which setTitle stored in
				// currentTitle.
				actionBar.a(currentTitle);
				invalidateOptionsMenu();
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			@Override
			public void a(View drawerView) {
				// Shows originalTitle, the activity's own title captured in onCreate, in place of
				// the row title.
				actionBar.a(originalTitle);
				invalidateOptionsMenu();
			}
		};

		drawerLayout.setDrawerListener(drawerToggle);

		// Only a fresh start picks row 0; after recreation the fragment manager restores the
		// fragment that was in the frame, and replacing it here would discard it.
		if (savedInstanceState == null) {
			selectItem(0);
		}
		drawerLayout.e(Gravity.LEFT);
	}

	@Override
	public void c() {
		super.c();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (drawerToggle.a(item)) {
			return true;
		}
		// Handle your other action bar items...
		switch (item.getItemId()) {
			// The settings item is consumed without doing anything further.
			case R.id.action_settings:
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		boolean drawerOpen = drawerLayout.j(listView);
		// findItem returns null if R.menu.main lacks action_settings, so this line depends on that
		// menu id being present.
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}

	}

	/** Swaps fragments in the main content view */
	private void selectItem(int position) {

		Fragment fragment = null;
		switch (position) {
			case 0:
				fragment = new StickerGridFragment();
				Bundle args = new Bundle();
				// Each case packs the same two keys, category and totalStickers, from the arrays
				// at this position; for position 3, StickerCategoryUpperLogFragment gets
				// categoryNames[3] and stickerCounts[3].
				args.putString("category", categoryNames[position]);
				args.putInt("totalStickers", stickerCounts[position]);
				fragment.setArguments(args);
				break;
			case 1:
				fragment = new StickerCategoryLogFragment();
				Bundle arg = new Bundle();
				arg.putString("category", categoryNames[position]);
				arg.putInt("totalStickers", stickerCounts[position]);
				fragment.setArguments(arg);
				break;
			case 2:
				fragment = new StickerCategoryFragment();
				Bundle bundle = new Bundle();
				bundle.putString("category", categoryNames[position]);
				bundle.putInt("totalStickers", stickerCounts[position]);
				fragment.setArguments(bundle);
				break;
			case 3:
				fragment = new StickerCategoryUpperLogFragment();
				Bundle upperLogArgs = new Bundle();
				upperLogArgs.putString("category", categoryNames[position]);
				upperLogArgs.putInt("totalStickers", stickerCounts[position]);
				fragment.setArguments(upperLogArgs);
				break;
			case 4:
				fragment = new StickerCategoryPlainFragment();
				Bundle plainArgs = new Bundle();
				plainArgs.putString("category", categoryNames[position]);
				plainArgs.putInt("totalStickers", stickerCounts[position]);
				fragment.setArguments(plainArgs);
				break;
		}

		// Positions outside 0 to 4 leave fragment null and only log an error, leaving the frame,
		// checked row and title unchanged.
		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			// replace removes whatever fragment is in frame_container, so one sticker fragment
			// shows at a time; commit schedules the change rather than running it at once.
			fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commit();

			// update selected item and title, then close the drawer
			listView.setItemChecked(position, true);
			listView.setSelection(position);
			// Goes through the overridden setTitle, so currentTitle follows the selected row for
			// the drawer-closed callback.
			setTitle(navItemNames[position]);
			drawerLayout.i(listView);
		} else {
			// error in creating fragment
			Log.e("ResizeCropMainActivity", "Error in creating fragment");
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Storing the title before showing it is what lets the closed-drawer callback put it back
		// later.
		currentTitle = title;
		f().a(currentTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.a();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.a(newConfig);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Uses the reverse pair of the transitions set in onCreate: open_scale with
		// close_translate here against open_translate with close_scale there.
		overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}
}
