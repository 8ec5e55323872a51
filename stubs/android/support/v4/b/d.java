/* Stand-in for the support library's permission helper, under the obfuscated name the app calls: hands on to the framework. */
package android.support.v4.b;

import android.app.Activity;
import android.content.Context;

public class d {

    /** Checks a permission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Requests permissions; the answer comes to activity.onRequestPermissionsResult. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
