/*
 * Loads the photo from the launching Intent's data Uri, scaled to fit a square as wide as the
 * screen, and builds the editing canvas around it. The background, effects and font buttons all
 * fill one shared option list, each with a different adapter. onItemClick tells the cases apart by
 * the adapter's type, so whichever adapter was set last decides what a tap does. Text and sticker
 * views are added on top of the canvas layout, and lastText tracks the newest text so fonts can be
 * applied to it. Save draws that whole layout into a canvasSize square bitmap.
 */
package com.melbevio.resize.snappic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.a.d;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melbevio.resize.snappic.adapters.EffectAdapter;
import com.melbevio.resize.snappic.adapters.FontListAdapter;
import com.melbevio.resize.snappic.adapters.PatternAdapter;
import com.melbevio.resize.snappic.drag.DragHandler;
import com.melbevio.resize.snappic.filters.GaussianBlur;
import com.melbevio.resize.snappic.filters.Image;
import com.melbevio.resize.snappic.imagefilter.ImageFilter;
import com.melbevio.resize.snappic.utils.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The editor: the picked photo on a square canvas with a background, effects, draggable text,
 * fonts and stickers; Save writes the square as a JPEG into SquarePicResize.
 */
public class ResizeCropMainActivity extends d implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Request code for the sticker picker; onActivityResult acts only on results that carry it.
	 */
	private static final int REQUEST_STICKER = 1;

	/**
	 * Side of the square canvas in pixels, taken from the screen width at creation. Photo scaling,
	 * the canvas layout, text dragging and the saved bitmap all use this value.
	 */
	private int canvasSize;
	/**
	 * The photo as loaded and scaled. Every effect and the blurred background are computed from
	 * this bitmap, not from an earlier effect's output, so effects never stack.
	 */
	private Bitmap photo;
	private RelativeLayout canvasLayout;
	private ImageView backgroundView;
	private ImageView photoView;
	private ListView optionList;
	/**
	 * The newest text view, null until the first text is added; font taps are refused while it is
	 * null.
	 */
	private TextView lastText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		canvasSize = getResources().getDisplayMetrics().widthPixels;
		// On a null photo the activity finishes before setContentView and returns, so the view
		// fields are never set or used.
		photo = loadPhoto(getIntent().getData());
		if (photo == null) {
			Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		setContentView(R.layout.activity_main);

		canvasLayout = (RelativeLayout) findViewById(R.id.canvas);
		// These are LinearLayout params, so the canvas's parent is expected to be a LinearLayout;
		// the square matches the bitmap that save draws into.
		canvasLayout.setLayoutParams(new LinearLayout.LayoutParams(canvasSize, canvasSize));
		backgroundView = (ImageView) findViewById(R.id.background);
		photoView = (ImageView) findViewById(R.id.photo);
		photoView.setImageBitmap(photo);
		optionList = (ListView) findViewById(R.id.option_list);
		optionList.setOnItemClickListener(this);

		int[] buttons = { R.id.btn_background, R.id.btn_effects, R.id.btn_text, R.id.btn_font, R.id.btn_sticker, R.id.btn_save };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
	}

	/**
	 * Decodes with the largest power-of-two sample size that keeps the longer side at least the
	 * canvas size, then scales the photo so that it fits whole inside the canvas. Null when the
	 * Uri can't be read as an image.
	 */
	private Bitmap loadPhoto(Uri uri) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream in = getContentResolver().openInputStream(uri);
			BitmapFactory.decodeStream(in, null, options);
			in.close();

			int longSide = Math.max(options.outWidth, options.outHeight);
			options.inSampleSize = 1;
			// Example with a 4000-pixel long side and a 1080 canvas: 4000/2 = 2000 ≥ 1080 raises
			// the sample size to 2, then 4000/4 = 1000 < 1080 stops. The decode is 2000 pixels
			// long, still enough to scale down to 1080.
			while (longSide / (options.inSampleSize * 2) >= canvasSize) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			in = getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
			if (bitmap == null) {
				return null;
			}
			// Example: a 2000x1500 decode with a 1080 canvas gives scale 0.54 and a 1080x810
			// result; Math.max(1, ...) keeps a very thin side from rounding to 0.
			float scale = (float) canvasSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
			return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
					Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_background:
				showOptions(new PatternAdapter(this, getResources().getDisplayMetrics().densityDpi));
				break;
			case R.id.btn_effects:
				showOptions(new EffectAdapter(this));
				break;
			case R.id.btn_text:
				askForText();
				break;
			case R.id.btn_font:
				showOptions(new FontListAdapter(this));
				break;
			case R.id.btn_sticker:
				startActivityForResult(new Intent(this, ResizeChooseStickerActivity.class), REQUEST_STICKER);
				break;
			case R.id.btn_save:
				save();
				break;
		}
	}

	private void showOptions(BaseAdapter adapter) {
		// Swapping the adapter is what changes the meaning of the next onItemClick.
		optionList.setAdapter(adapter);
		optionList.setVisibility(View.VISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object adapter = parent.getAdapter();
		if (adapter instanceof PatternAdapter) {
			setBackground(position, (ImageView) view.findViewById(R.id.itemGalleryImageView));
		} else if (adapter instanceof EffectAdapter) {
			applyEffect((EffectAdapter) adapter, position);
		} else if (lastText == null) {
			Toast.makeText(this, "Add text first", Toast.LENGTH_SHORT).show();
		} else {
			lastText.setTypeface(((TextView) view.findViewById(R.id.fontTextType)).getTypeface());
		}
	}

	/** Item 0 is a strong blur of the photo; the others are the item's pattern, tiled. */
	private void setBackground(int position, ImageView item) {
		if (position == 0) {
			// Blurring a quarter-size copy keeps it quick, and scaling it up blurs it further.
			Bitmap small = Bitmap.createScaledBitmap(photo, Math.max(1, photo.getWidth() / 4), Math.max(1, photo.getHeight() / 4), true);
			backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			backgroundView.setImageBitmap(new GaussianBlur().apply(new Image(small)).toBitmap());
		} else {
			// Tiling is set on a new drawable wrapping the row's bitmap, so the list row's own
			// drawable is left as it was.
			BitmapDrawable tile = new BitmapDrawable(getResources(), ((BitmapDrawable) item.getDrawable()).getBitmap());
			tile.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			// FIT_XY gives the drawable the whole view as its bounds, and the repeat mode fills
			// those bounds with copies of the pattern instead of stretching one copy.
			backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
			backgroundView.setImageDrawable(tile);
		}
	}

	/** Icon 0 is the photo as loaded; any other icon's effect is applied to the loaded photo. */
	private void applyEffect(EffectAdapter adapter, int position) {
		if (position == 0) {
			photoView.setImageBitmap(photo);
		} else {
			ImageFilter filter = (ImageFilter) adapter.getItem(position);
			// The Image constructor copies the photo's pixels, so filters that change their input
			// in place leave photo itself untouched.
			photoView.setImageBitmap(filter.apply(new Image(photo)).toBitmap());
		}
	}

	private void askForText() {
		final EditText input = new EditText(this);
		input.setSingleLine(true);
		new AlertDialog.Builder(this).setTitle("Text").setView(input).setPositiveButton("Add", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				addText(input.getText().toString());
			}
		}).setNegativeButton("Cancel", null).show();
	}

	private void addText(String text) {
		// Blank or whitespace-only input adds no view.
		if (text.trim().isEmpty()) {
			Toast.makeText(this, "Enter some text", Toast.LENGTH_SHORT).show();
			return;
		}
		TextView textView = new TextView(this);
		textView.setText(text);
		textView.setTextSize(32);
		textView.setTextColor(Color.WHITE);
		textView.setShadowLayer(3, 1, 1, Color.BLACK);
		canvasLayout.addView(textView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		new DragHandler(textView, 0, canvasSize).attach();
		// Fonts apply only to this newest text; earlier texts keep whatever typeface they had.
		lastText = textView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_STICKER && resultCode == RESULT_OK) {
			ImageView sticker = new ImageView(this);
			sticker.setImageResource(data.getIntExtra("sticker", 0));
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// Every sticker starts in the centre of the canvas.
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			canvasLayout.addView(sticker, params);
		}
	}

	private void save() {
		Bitmap picture = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888);
		// Drawing the layout rather than the photo captures the background, photo, texts and
		// stickers at their on-screen positions.
		canvasLayout.draw(new Canvas(picture));
		File folder = new File(Environment.getExternalStorageDirectory(), "SquarePicResize");
		// If the folder can't be created, opening the stream throws an IOException and the error
		// toast is shown.
		folder.mkdirs();
		File file = new File(folder, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
			out.close();
		} catch (IOException e) {
			Toast.makeText(this, "Unable to save image", Toast.LENGTH_SHORT).show();
			// A failed write returns before the ad and before the gallery screen opens.
			return;
		}
		Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		// The ad shows only once it has finished loading; either way the gallery opens next.
		if (AdManager.isLoaded()) {
			AdManager.show();
		}
		startActivity(new Intent(this, ResizeCropCameraGallery.class));
	}
}
