// Stand-in for androidx AppCompatActivity (androidx is not on Maven Central): a plain framework Activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

public class AppCompatActivity extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
