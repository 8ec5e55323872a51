/* Stand-in for the support library's action bar, under the obfuscated names the app calls: wraps the framework ActionBar. */
package android.support.v7.a;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {
    private final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Background. */
    public void a(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }

    /** Title. */
    public void a(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Shows the home icon. */
    public void a(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    /** Shows home as up. */
    public void b(boolean homeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    /** Makes the home button clickable. */
    public void c(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }
}
