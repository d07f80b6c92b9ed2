/*
 * Stand-in for the support library's NavUtils: replaces support-v4 r7's class whole. r7's
 * navigateUpTo starts the given intent again, so an Up arrow that passes its own intent reopened
 * the same screen; the newer library hands on to the framework's Activity.navigateUpTo, as this
 * does. Keeps the getParentActivityIntent members r7's TaskStackBuilder calls, from the manifest's
 * parentActivityName.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class NavUtils {

    public static void navigateUpTo(Activity activity, Intent upIntent) {
        activity.navigateUpTo(upIntent);
    }

    public static Intent getParentActivityIntent(Activity activity) {
        return activity.getParentActivityIntent();
    }

    public static Intent getParentActivityIntent(Context context, Class<?> classe)
            throws PackageManager.NameNotFoundException {
        return getParentActivityIntent(context, new ComponentName(context, classe));
    }

    public static Intent getParentActivityIntent(Context context, ComponentName componente)
            throws PackageManager.NameNotFoundException {
        // Reads only parentActivityName; the library also reads PARENT_ACTIVITY meta-data.
        String pai = context.getPackageManager().getActivityInfo(componente, 0).parentActivityName;
        return pai == null ? null : new Intent().setClassName(componente.getPackageName(), pai);
    }
}
