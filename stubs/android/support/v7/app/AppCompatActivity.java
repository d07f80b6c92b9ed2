/*
 * Stand-in for the support library's AppCompatActivity, which no registry here serves: the
 * support action bar is the framework's own, from the activity's theme.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
