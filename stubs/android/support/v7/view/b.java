/* Stand-in for the support library's action mode, under the obfuscated name the app names. */
package android.support.v7.view;

public abstract class b {
}
