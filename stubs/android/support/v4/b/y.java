/* Stand-in for the support library's fragment pager adapter, under the obfuscated name the app calls. */
package android.support.v4.b;

import android.view.ViewGroup;

public abstract class y {
    private final u fragments;

    public y(u fragments) {
        this.fragments = fragments;
    }

    public abstract int getCount();

    /** The page's fragment. */
    public abstract p a(int position);

    /** Puts the page's fragment into the pager, in place of the page shown before. */
    public void instantiateItem(ViewGroup container, int position) {
        fragments.manager.beginTransaction().replace(container.getId(), a(position)).commitNowAllowingStateLoss();
    }
}
