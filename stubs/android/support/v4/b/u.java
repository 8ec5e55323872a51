/* Stand-in for the support library's fragment manager, under the obfuscated name the app calls: wraps the framework's. */
package android.support.v4.b;

import android.app.FragmentManager;

public class u {
    final FragmentManager manager;

    public u(FragmentManager manager) {
        this.manager = manager;
    }
}
