/*
 * Builds small bitmaps from pixel arrays and runs them through single filters, or through every
 * effect the adapter lists, then checks the results pixel by pixel. The helpers build flat,
 * hand-set or varied images, read a pixel as a packed RGB value and compare two images while
 * ignoring alpha. Several tests pin exact channel values, so changing a filter's arithmetic or
 * rounding shows up here.
 */
package com.melbevio.resize.snappic.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.melbevio.resize.snappic.adapters.EffectAdapter;
import com.melbevio.resize.snappic.imagefilter.ImageFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * NATIVE graphics mode runs real Android bitmap code, so pixels written into a Bitmap read back as
 * written.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FiltersTest {

    private static Image image(int width, int height, int... colors) {
        // The colors are ARGB ints in row-major order, so the array needs at least width × height
        // entries.
        return new Image(Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888));
    }

    private static Image flat(int size, int color) {
        int[] colors = new int[size * size];
        Arrays.fill(colors, color);
        return image(size, size, colors);
    }

    private static Image varied() {
        int[] colors = new int[40 * 30];
        for (int i = 0; i < colors.length; i++) {
            int x = i % 40, y = i / 40;
            // Red depends only on x (0 to 234) and green only on y (0 to 232), so the image has
            // gradients along both axes. Blue mixes x and y modulo 256, so it varies irregularly.
            colors[i] = 0xFF000000 | x * 6 << 16 | y * 8 << 8 | (x * y * 7 + x * x) % 256;
        }
        return image(40, 30, colors);
    }

    private static int rgb(Image image, int x, int y) {
        // Alpha is dropped, so results compare with 0xRRGGBB constants such as 0xC80096.
        return image.getRed(x, y) << 16 | image.getGreen(x, y) << 8 | image.getBlue(x, y);
    }

    private static boolean same(Image a, Image b) {
        // Walks only a's size, so both images must be the same size.
        for (int x = 0; x < a.getWidth(); x++)
            for (int y = 0; y < a.getHeight(); y++)
                if (rgb(a, x, y) != rgb(b, x, y))
                    return false;
        return true;
    }

    @Test
    public void everyEffectChangesTheImageAndKeepsItsSize() {
        EffectAdapter adapter = new EffectAdapter(RuntimeEnvironment.getApplication());
        Image input = varied();
        // Position 0 holds no filter; the effects start at 1.
        assertNull(adapter.getItem(0));
        assertTrue(adapter.getItem(1) instanceof SketchFilter);
        for (int i = 1; i <= 20; i++) {
            // copy() gives each effect fresh pixels, so a filter that writes in place cannot
            // change what the next effect sees.
            Image out = ((ImageFilter) adapter.getItem(i)).apply(input.copy());
            assertEquals(40, out.getWidth());
            assertEquals(30, out.getHeight());
            // "Romantic" (19) is the bare LookupFilter, whose table is the identity.
            assertEquals("effect " + i, i != 19, !same(input, out));
        }
    }

    @Test
    public void blurKeepsFlatImagesFlatAndSpreadsAPixelAsFarAsItsStrength() {
        BlurKernel kernel = new BlurKernel();
        kernel.weights = IntList.create();
        kernel.strength = 3;
        Image flat = flat(11, 0xFF336699);
        // BlurKernel writes into its argument and returns it, and a flat image must come through
        // unchanged.
        assertSame(flat, kernel.apply(flat));
        assertTrue(same(flat(11, 0xFF336699), flat));

        Image dot = flat(11, 0xFF000000);
        dot.setRgb(5, 5, 255, 255, 255);
        kernel.apply(dot);
        // 1 4 6 4 1 over offsets -3..3: spans -3, -2..-1, 0, 1..2, 3; the centre keeps 6/16 of
        // each pass, offset 3 gets 1/16.
        assertEquals(36, dot.getRed(5, 5));
        // First pass: 255 × 6/16 ≈ 96 at the centre. Second pass: 96 × 6/16 ≈ 36. Offset 1 gets
        // 255 × 2/16 × 6/16 ≈ 12.
        assertEquals(12, dot.getRed(4, 5));
        assertEquals(6, dot.getRed(8, 5));
        assertEquals(6, dot.getBlue(5, 2));
        // Offset 4 lies beyond strength 3, so it stays black.
        assertEquals(0, dot.getRed(9, 5));
        assertEquals(0, dot.getGreen(5, 1));
    }

    @Test
    public void gaussianBlurReturnsANewImageAndLeavesItsInput() {
        Image input = varied();
        Image out = new GaussianBlur().apply(input);
        // Compares against a fresh varied() image, because the input and its original are
        // otherwise not distinguishable.
        assertTrue(same(varied(), input));
        assertTrue(!same(input, out));
    }

    @Test
    public void compositorModesMixByOpacity() {
        Compositor.BlendMode[] modes = {Compositor.BlendMode.MULTIPLY, Compositor.BlendMode.SCREEN,
                Compositor.BlendMode.OVERLAY};
        // Base 100, 200, 30 under layer 200, 50, 128; each mode at opacity 1, then 0.5.
        int[] expected = {0x4E270F, 0x597817, 0xDED38F, 0xA1CE57, 0x9CA71E, 0x80B81E};
        // Red under MULTIPLY: 100 × 200 / 255 ≈ 78 = 0x4E. At opacity 0.5 the result goes halfway
        // back to the base: (100 + 78) / 2 = 89 = 0x59.
        for (int i = 0; i < 6; i++) {
            Compositor compositor = new Compositor();
            compositor.mode = modes[i / 2];
            compositor.opacity = i % 2 == 0 ? 1f : 0.5f;
            Image base = image(1, 1, 0xFF64C81E);
            // blend writes the mix into base and returns that same image.
            assertSame(base, compositor.blend(base, image(1, 1, 0xFFC83280)));
            assertEquals(compositor.mode + " " + compositor.opacity,
                    Integer.toHexString(expected[i]), Integer.toHexString(rgb(base, 0, 0)));
        }
    }

    @Test
    public void hsvRoundTripsRgb() {
        HsvColor hsv = new HsvColor(0, 0, 0);
        HsvColor.fromRgb(255, 128, 0, hsv);
        // Hue for 255, 128, 0 is 60 × 128/255 ≈ 30.1.
        assertEquals(30.1f, hsv.hue, 0.1f);
        assertEquals(1f, hsv.saturation, 0f);
        assertEquals(1f, hsv.value, 0f);
        for (int c : new int[] {0xFF8000, 0x80FF00, 0x00FF80, 0x1E3CC8, 0x8000FF, 0xFF0080, 0x808080}) {
            // c >> 16 needs no mask, since every constant has a zero top byte.
            HsvColor.fromRgb(c >> 16, c >> 8 & 0xFF, c & 0xFF, hsv);
            // toColor returns an opaque ARGB int, hence the 0xFF000000 on the expected side.
            assertEquals(Integer.toHexString(0xFF000000 | c), Integer.toHexString(HsvColor.toColor(hsv)));
        }
    }

    @Test
    public void tintWarmsWithPositiveAmountAndCoolsWithNegative() {
        TintFilter tint = new TintFilter();
        tint.amount = 0.5f;
        Image warm = tint.apply(flat(1, 0xFF646464));
        assertTrue(warm.getRed(0, 0) > 100 && warm.getBlue(0, 0) < 100);
        tint.amount = -0.6f;
        Image cool = tint.apply(flat(1, 0xFF646464));
        assertTrue(cool.getRed(0, 0) < 100 && cool.getBlue(0, 0) > 100);
        // A negative amount must leave green alone.
        assertEquals(100, cool.getGreen(0, 0));
    }

    @Test
    public void dilationTakesEachChannelsMaximumOverTheSquare() {
        Image image = flat(7, 0xFF000000);
        image.setRgb(1, 1, 200, 0, 0);
        image.setRgb(5, 5, 0, 0, 150);
        Dilation dilation = new Dilation();
        dilation.radius = 2;
        dilation.apply(image);
        // (3,3) lies within two of both dots, so it takes red 200 and blue 150.
        assertEquals(0xC80096, rgb(image, 3, 3));
        assertEquals(0xC80000, rgb(image, 3, 0));
        assertEquals(0x000096, rgb(image, 6, 6));
        // (4,1) is three columns from the red dot and four rows from the blue one, so it stays
        // black.
        assertEquals(0, rgb(image, 4, 1));
        // Squares are clipped at the image edge, so the corner still reaches the red dot.
        assertEquals(0xC80000, rgb(image, 0, 0));
    }

    @Test
    public void grayscaleWeighsGreenMostAndVignetteKeepsBrightFadedChannels() {
        Image gray = new GrayscaleFilter().apply(image(2, 1, 0xFF0000FF, 0xFF00FF00));
        // 28/255 and 150/255 match weights of about 0.11 for blue and 0.59 for green.
        assertEquals(0x1C1C1C, rgb(gray, 0, 0));
        assertEquals(0x969696, rgb(gray, 1, 0));

        // 21 x 21: (0, 9) lies just inside the fade ring, where white fades to 249; the corner goes black.
        Image faded = new VignetteFilter().apply(flat(21, 0xFFFFFFFF));
        assertEquals(0xF9F9F9, rgb(faded, 0, 9));
        assertEquals(0, rgb(faded, 0, 0));
    }
}
