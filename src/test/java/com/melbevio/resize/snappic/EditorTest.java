/*
 * Drives the photo editor and its gallery end to end under Robolectric with native graphics, so
 * views really render and the pixel checks read actual drawing. Before each test, open writes a
 * bordered PNG and starts a fresh editor on it. Each test then acts through the helpers pick, text
 * and sticker, renders the canvas with shot, and compares pixels, child views or toasts. After
 * every action, idle advances the main looper 50 ms so that work the activity posts has run before
 * any assertion. The save and gallery tests both use the SquarePicResize directory on external
 * storage, which open mounts.
 */
package com.melbevio.resize.snappic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.*;

import com.melbevio.resize.snappic.adapters.EffectAdapter;
import com.melbevio.resize.snappic.filters.Image;
import com.melbevio.resize.snappic.imagefilter.ImageFilter;
import com.melbevio.resize.snappic.utils.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The editor's jobs and the gallery it opens, through the real activities. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The editor under test; JUnit builds a new test instance per test, so each test gets the one
     * that open starts.
     */
    ResizeCropMainActivity a;
    /**
     * The square editing area; shot renders it, and added text and stickers appear as its
     * children.
     */
    RelativeLayout canvas;

    /**
     * setup drives create, start and resume, and the idle then runs what those posted; the gallery
     * tests pass a null intent.
     */
    static Activity start(Class<? extends Activity> c, Intent i) {
        Activity a = Robolectric.buildActivity(c, i).setup().get();
        idle();
        return a;
    }

    /**
     * Runs main-looper tasks due within the next 50 ms of the simulated clock, advancing it;
     * anything scheduled further out stays pending.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Opens a 200x100 red photo with a 4px blue border. */
    @Before
    public void open() throws Exception {
        // Set before the activity starts, so its storage checks see a mounted card;
        // galleryWithoutStorageSaysSo overrides this afterwards.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Blue fill, then a red rectangle from (4,4) to (196,96), which leaves a 4 px blue frame
        // on every side.
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        new Canvas(b).drawRect(4, 4, 196, 96, paint(Color.RED));
        // PNG keeps the colours exact, so the pixel checks can use assertEquals rather than near.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        a = (ResizeCropMainActivity) start(ResizeCropMainActivity.class, new Intent().setData(Uri.fromFile(f)));
        canvas = a.findViewById(R.id.canvas);
    }

    static Paint paint(int c) {
        Paint p = new Paint();
        p.setColor(c);
        return p;
    }

    /**
     * The bitmap takes the canvas's laid-out size, so it is empty-sized if called before layout.
     */
    Bitmap shot() {
        Bitmap b = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(b));
        return b;
    }

    /**
     * getView is given a null convertView, so the row returned is a freshly built copy, not the
     * one on screen; callers read its thumbnail or typeface, and the pos is also passed as the
     * item id.
     */
    View pick(int button, int pos) {
        a.findViewById(button).performClick();
        ListView l = a.findViewById(R.id.option_list);
        View v = l.getAdapter().getView(pos, null, l);
        l.performItemClick(v, pos, pos);
        idle();
        return v;
    }

    void text(String s) {
        a.findViewById(R.id.btn_text).performClick();
        // The dialog's custom view is expected to be the EditText itself; the cast fails
        // otherwise.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(d).getView()).setText(s);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Checks that the editor launched the chooser for a result, then feeds back what
     * StickerGridFragment returns on a tap: RESULT_OK with the drawable id heart1 under "sticker".
     */
    void sticker() {
        a.findViewById(R.id.btn_sticker).performClick();
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ResizeChooseStickerActivity.class.getName(), i.getComponent().getClassName());
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("sticker", R.drawable.heart1));
        idle();
    }

    /**
     * Throws ClassCastException if the ImageView holds anything but a BitmapDrawable.
     */
    static Bitmap shown(int id, View v) {
        return ((BitmapDrawable) ((ImageView) v.findViewById(id)).getDrawable()).getBitmap();
    }

    /**
     * Down and event times are both 0 and meta state is 0; x and y are taken in the view's own
     * coordinates.
     */
    static void touch(View v, int action, int x, int y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Sums the red, green and blue differences and ignores alpha; for example, 0xFF102030 against
     * 0xFF1A2030 differs by 10 in red only, so the two are near.
     */
    static boolean near(int p, int q) {
        return Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q)) + Math.abs(Color.blue(p) - Color.blue(q)) < 30;
    }

    @Test
    public void photoFitsWholeInSquareCanvas() {
        Bitmap s = shot();
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, s.getHeight());
        assertEquals(s.getWidth(), s.getHeight());
        // 200x100 fits as 320x160 at y 80
        assertEquals(Color.BLUE, s.getPixel(1, 81));
        assertEquals(Color.BLUE, s.getPixel(318, 238));
        assertEquals(Color.RED, s.getPixel(160, 160));
        assertEquals(0, s.getPixel(160, 40));
    }

    @Test
    public void unreadableImageIsRefused() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "t.png");
        new FileOutputStream(text).close();
        // One empty file and one path that does not exist; each gets its own editor, and the
        // latest toast is read again on each pass.
        for (File f : new File[] { text, new File("/none.png") }) {
            Activity b = start(ResizeCropMainActivity.class, new Intent().setData(Uri.fromFile(f)));
            assertEquals("Unable to load image", ShadowToast.getTextOfLatestToast());
            assertTrue(b.isFinishing());
        }
    }

    @Test
    public void backgroundBlurThenPattern() {
        pick(R.id.btn_background, 0);
        // With the blur background chosen, the band above the photo is no longer transparent and
        // leans red, because the blurred red photo dominates.
        int p = shot().getPixel(160, 40);
        assertTrue(Color.red(p) > Color.blue(p));
        // t is the pattern's own thumbnail from the option row; the check expects the pattern
        // tiled from the canvas origin, so canvas pixel (165,40) matches t at (165 mod width, 40
        // mod height).
        Bitmap t = shown(R.id.itemGalleryImageView, pick(R.id.btn_background, 1));
        assertEquals(t.getPixel(165 % t.getWidth(), 40 % t.getHeight()), shot().getPixel(165, 40));
    }

    @Test
    public void effectsStartFromLoadedPhoto() {
        // Captured before any effect, as the reference that later effects start from.
        Bitmap loaded = shown(R.id.photo, a.getWindow().getDecorView());
        pick(R.id.btn_effects, 12);
        pick(R.id.btn_effects, 13);
        // Effect 13 is applied to the loaded photo, not to the result of effect 12, so matching
        // proves that effects replace each other rather than stack.
        Image want = ((ImageFilter) new EffectAdapter(a).getItem(13)).apply(new Image(loaded));
        assertTrue(want.toBitmap().sameAs(shown(R.id.photo, canvas)));
        pick(R.id.btn_effects, 0);
        // Effect 0 must give back the exact original bitmap.
        assertTrue(loaded.sameAs(shown(R.id.photo, canvas)));
    }

    @Test
    public void textIsAddedDraggedAndGetsFont() {
        pick(R.id.btn_font, 0);
        // A font chosen before any text exists is refused with a toast.
        assertEquals("Add text first", ShadowToast.getTextOfLatestToast());
        int n = canvas.getChildCount();
        // A blank string is rejected, and the child count check proves no view was added.
        text(" ");
        assertEquals("Enter some text", ShadowToast.getTextOfLatestToast());
        assertEquals(n, canvas.getChildCount());
        text("Hi");
        TextView t = (TextView) canvas.getChildAt(n);
        assertEquals("Hi", t.getText().toString());
        // The move is 990 px right and 20 px down; the large x overshoot checks that the drag
        // stops the text at the canvas's right edge.
        touch(t, MotionEvent.ACTION_DOWN, 10, 10);
        touch(t, MotionEvent.ACTION_MOVE, 1000, 30);
        idle();
        assertEquals(canvas.getWidth(), t.getRight());
        assertEquals(20, t.getTop());
        // The typeface on font row 5's own view must be the very object set on the text, not an
        // equal copy.
        TextView row = (TextView) pick(R.id.btn_font, 5);
        assertSame(row.getTypeface(), t.getTypeface());
    }

    @Test
    public void stickerGoesCentred() {
        sticker();
        View s = canvas.getChildAt(canvas.getChildCount() - 1);
        // Left plus right equal to the width, and top plus bottom equal to the height, means the
        // sticker is centred on both axes.
        assertEquals(canvas.getWidth(), s.getLeft() + s.getRight());
        assertEquals(canvas.getHeight(), s.getTop() + s.getBottom());
        Bitmap heart = BitmapFactory.decodeResource(a.getResources(), R.drawable.heart1);
        // The heart's pixel at (32,32) must appear at the canvas centre (160,160).
        assertEquals(heart.getPixel(32, 32), shot().getPixel(160, 160));
    }

    @Test
    public void saveWritesJpegOfCanvasAndOpensGallery() throws Exception {
        // An ad is loaded first, so the isLoaded check after saving shows that the save used it
        // up.
        AdManager.loadInterstitial(a);
        pick(R.id.btn_background, 1);
        text("Hi");
        sticker();
        Bitmap want = shot();
        a.findViewById(R.id.btn_save).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertFalse(AdManager.isLoaded());
        File[] files = new File(Environment.getExternalStorageDirectory(), "SquarePicResize").listFiles();
        assertEquals(1, files.length);
        // Only one file, named all digits with a .jpg suffix.
        assertTrue(files[0].getName().matches("\\d+\\.jpg"));
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap got = BitmapFactory.decodeFile(files[0].getPath(), o);
        assertEquals("image/jpeg", o.outMimeType);
        // every 8x8 block of the JPEG is close to the canvas
        for (int bx = 0; bx < 320; bx += 8) {
            for (int by = 0; by < 320; by += 8) {
                // d adds up 64 pixels times 3 colour channels, that is 192 differences per 8x8
                // block.
                int d = 0;
                for (int i = 0; i < 64; i++) {
                    int p = got.getPixel(bx + i % 8, by + i / 8), q = want.getPixel(bx + i % 8, by + i / 8);
                    // Shifts 0, 8 and 16 pick blue, green and red; alpha at 24 is never read.
                    for (int s = 0; s < 24; s += 8) {
                        d += Math.abs((p >> s & 255) - (q >> s & 255));
                    }
                }
                // d / 192 is the mean difference per channel in the block; for example, a block
                // off by 10 in every channel gives d = 1920 and a mean of 10, which passes, while
                // a mean of 30 or more fails and reports the block's corner.
                assertTrue(bx + "," + by + ": " + d / 192, d / 192 < 30);
            }
        }
        // The intent the save started is replayed to open the gallery, which must list the single
        // saved file.
        Activity g = start(ResizeCropCameraGallery.class, shadowOf(a).getNextStartedActivity());
        assertEquals(1, ((GridView) g.findViewById(R.id.gridview)).getCount());
    }

    @Test
    public void galleryShowsAndSharesFiles() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "SquarePicResize");
        dir.mkdirs();
        for (int c : new int[] { Color.GREEN, Color.BLUE }) {
            Bitmap b = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            b.eraseColor(c);
            // Files are named by the colour's int value, so the two never collide.
            try (FileOutputStream out = new FileOutputStream(new File(dir, c + ".jpg"))) {
                b.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
        }
        File[] files = dir.listFiles();
        Activity g = start(ResizeCropCameraGallery.class, null);
        GridView grid = g.findViewById(R.id.gridview);
        assertEquals(2, grid.getCount());
        // The check expects grid position 1 to show files[1] in the order listFiles returned; px
        // starts at 0 so the loop runs at least once.
        int want = BitmapFactory.decodeFile(files[1].getPath()).getPixel(5, 5), px = 0;
        // The thumbnail arrives later, so this polls up to 200 times with a 20 ms real sleep plus
        // an idle, about 4 s in all.
        for (int i = 0; i < 200 && !near(want, px); i++) {
            Thread.sleep(20);
            idle();
            px = shown(R.id.image, grid.getChildAt(1)).getPixel(5, 5);
        }
        assertTrue(near(want, px));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The tap starts a chooser whose EXTRA_INTENT is the share, and its stream must be the
        // tapped file's Uri.
        Intent share = shadowOf(g).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(files[1]), share.getParcelableExtra(Intent.EXTRA_STREAM));
        shadowOf(g).clickMenuItem(android.R.id.home);
        assertTrue(g.isFinishing());
    }

    @Test
    public void galleryWithoutStorageSaysSo() {
        // Overrides the mounted state from open before the gallery starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Activity g = start(ResizeCropCameraGallery.class, null);
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((GridView) g.findViewById(R.id.gridview)).getCount());
    }
}
