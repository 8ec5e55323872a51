package com.melbevio.resize.snappic.filters;

import com.melbevio.resize.snappic.imagefilter.ImageFilter;

/**
 * Change the hue value of every pixel using the HSV color representation,
 * setting it to the hue value you specify
 */
public class HueFilter implements ImageFilter {

	// the hue value to apply
	// Note that it is clamped to the range 0..359
	private float hue;

	/**
	 * Constructs a hue color filter with a given hue value
	 * @param hue The hue value of the color to use
	 */
	public HueFilter(float hue) {
		// Out-of-range values clamp rather than wrap: 400 becomes 359, and -10 becomes 0.
		if (hue < 0.0f) {
			hue = 0.0f;
		} else if (hue >= 359.0f) {
			hue = 359.0f;
		}
		this.hue = hue;
	}

	/**
	 * Apply the hue filter the source image
	 * @param inImage The bitmap image to process
	 * @return Processed bitmap image
	 */
	@Override
	public Image apply(Image inImage) {
		// One HsvColor is reused for every pixel, so the loop allocates nothing per pixel.
		HsvColor hsv = new HsvColor(hue, 0, 0);

		for (int x = 0; x < inImage.getWidth(); x++) {
			for (int y = 0; y < inImage.getHeight(); y++) {
				HsvColor.fromRgb(inImage.getRed(x, y), inImage.getGreen(x, y),
						inImage.getBlue(x, y), hsv);
				// Hue is set after the conversion, replacing the pixel's hue while keeping its
				// other components.
				hsv.hue = hue;
				inImage.setColor(x, y, HsvColor.toColor(hsv));
			}
		}
		return inImage;
	}
}
