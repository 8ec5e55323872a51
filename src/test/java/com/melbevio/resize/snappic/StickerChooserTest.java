/*
 * Builds the sticker chooser directly for each test and drives its category drawer, the grid
 * fragment each category loads into frame_container, and the sticker a tap returns to the caller.
 * grid idles the looper before reading the container, so the fragment swap has committed;
 * settingsShown rebuilds and prepares the options menu each time it reads the settings item.
 */
package com.melbevio.resize.snappic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The sticker chooser: its drawer of categories, their grids, and the sticker it returns. */
@RunWith(RobolectricTestRunner.class)
public class StickerChooserTest {

    /**
     * Field initializers run per test instance, so every test starts a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(ResizeChooseStickerActivity.class).setup().get();
    private final DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
    private final ListView list = activity.findViewById(R.id.list);

    private GridView grid() {
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's GridView is the container's only child.
        return (GridView) ((ViewGroup) activity.findViewById(R.id.frame_container)).getChildAt(0);
    }

    private boolean settingsShown() {
        // A fresh menu each call, so the visibility read reflects the current drawer state.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(R.id.action_settings).isVisible();
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnFirstCategoryWithDrawerOpen() {
        assertTrue(drawer.j(list));
        assertEquals(5, list.getChildCount());
        assertEquals("Hearts", text(0, R.id.title));
        // The counter row shows each category's sticker count.
        assertEquals("64", text(0, R.id.counter));
        assertEquals("Party", text(4, R.id.title));
        assertEquals("66", text(4, R.id.counter));
        assertEquals(R.drawable.ic_nav_word, shadowOf(((ImageView) list.getChildAt(3).findViewById(R.id.icon))
                .getDrawable()).getCreatedFromResId());
        GridView grid = grid();
        assertEquals(64, grid.getAdapter().getCount());
        // Matches StickerGridFragment's cellWidth, widthPixels / COLUMNS with COLUMNS 4, used as
        // the cell height.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 4, grid.getChildAt(0).getHeight());
    }

    @Test
    public void choosingCategorySwapsGridAndHomeTogglesDrawer() {
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(30, grid().getAdapter().getCount());
        // Still one child, so choosing a category replaces the grid rather than stacking another.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.frame_container)).getChildCount());
        assertEquals("Smileys", activity.getActionBar().getTitle());
        assertFalse(drawer.j(list));
        // The settings item shows once the drawer is closed, and hides again when home opens the
        // drawer.
        assertTrue(settingsShown());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(drawer.j(list));
        assertFalse(settingsShown());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertFalse(drawer.j(list));
    }

    @Test
    public void choosingStickerReturnsItsDrawable() {
        list.performItemClick(list.getChildAt(2), 2, 2);
        GridView grid = grid();
        // onItemClick builds the name from category + (position + 1), so position 4 gives sticker
        // 5 of the third category, star5; the id argument 0 is ignored.
        grid.performItemClick(grid.getChildAt(4), 4, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.drawable.star5, shadowOf(activity).getResultIntent().getIntExtra("sticker", 0));
    }
}
