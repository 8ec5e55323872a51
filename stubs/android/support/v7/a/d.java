/* Stand-in for the support library's activity base, under the obfuscated names the app calls: the framework Activity, its action bar
 * and fragment manager. */
package android.support.v7.a;

import android.app.Activity;
import android.support.v4.b.u;
import android.support.v7.widget.Toolbar;

public class d extends Activity {

    /** The action bar, or null when the window has none. */
    public a f() {
        return getActionBar() == null ? null : new a(getActionBar());
    }

    /** Sets the toolbar as the action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The fragment manager. */
    public u e() {
        return new u(getFragmentManager());
    }

    /** Invalidates the options menu. */
    public void c() {
        invalidateOptionsMenu();
    }

    /** An action mode has started. */
    public void a(android.support.v7.view.b mode) {
    }
}
