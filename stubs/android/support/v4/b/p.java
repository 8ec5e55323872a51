/* Stand-in for the support library's Fragment, under the obfuscated name the app calls: the framework Fragment. */
package android.support.v4.b;

public class p extends android.app.Fragment {
}
