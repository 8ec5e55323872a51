/* Stand-in for the support library's drawer toggle, under the obfuscated name the app calls: the home button opens and closes the drawer. */
package android.support.v4.b;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class a implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int icon;

    public a(Activity activity, DrawerLayout drawerLayout, int icon, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.icon = icon;
    }

    /** The drawer has opened. */
    @Override
    public void a(View drawerView) {
    }

    /** The drawer has closed. */
    @Override
    public void b(View drawerView) {
    }

    /** Toggles the drawer when the item is the home button; true if it was. */
    public boolean a(MenuItem item) {
        if (item == null || item.getItemId() != android.R.id.home) {
            return false;
        }
        View drawer = drawerLayout.getDrawerView();
        if (drawerLayout.j(drawer)) {
            drawerLayout.i(drawer);
        } else {
            drawerLayout.e(Gravity.LEFT);
        }
        return true;
    }

    /** Shows the drawer icon on the action bar's home button. */
    public void a() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(icon);
        }
    }

    public void a(Configuration newConfig) {
        a();
    }
}
