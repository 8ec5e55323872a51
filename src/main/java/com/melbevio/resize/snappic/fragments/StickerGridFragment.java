package com.melbevio.resize.snappic.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.melbevio.resize.snappic.R;
import com.melbevio.resize.snappic.adapters.StickerAdapter;

/**
 * The stickers of one category in a grid. The arguments "category" (the drawable name prefix) and "totalStickers" (how many)
 * choose them; sticker n is drawable "&lt;category&gt;&lt;n&gt;", n from 1.
 *
 * A tap on a sticker returns it to the caller: RESULT_OK, with the sticker's drawable id as the int extra "sticker" of the result
 * intent (the editor reads it with getIntExtra("sticker", 0)), then the activity finishes.
 */
public class StickerGridFragment extends Fragment {

	private static final int COLUMNS = 4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final String category = getArguments().getString("category");
		int totalStickers = getArguments().getInt("totalStickers");

		GridView grid = (GridView) inflater.inflate(R.layout.fragment_sticker_grid, container, false);
		grid.setNumColumns(COLUMNS);
		int cellWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
		grid.setAdapter(new StickerAdapter(getActivity(), cellWidth, category, totalStickers));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Activity activity = getActivity();
				int sticker = getResources().getIdentifier(category + (position + 1), "drawable", activity.getPackageName());
				activity.setResult(Activity.RESULT_OK, new Intent().putExtra("sticker", sticker));
				activity.finish();
			}
		});
		return grid;
	}
}
