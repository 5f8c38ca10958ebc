// Stand-in for androidx PreferenceFragmentCompat (androidx is not on Maven Central): a framework
// PreferenceFragment, so values land in the default SharedPreferences.
package androidx.preference;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

public abstract class PreferenceFragmentCompat extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences(savedInstanceState, null);
    }

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    public void setPreferencesFromResource(int preferencesResId, String key) {
        addPreferencesFromResource(preferencesResId);
        if (key != null) {
            setPreferenceScreen((PreferenceScreen) findPreference(key));
        }
    }
}
