package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * The default SharedPreferences, the ones the settings screens write, telling each listener of
 * every changed key. SharedPreferences keeps its change listeners only weakly; this store is that
 * listener, so it lives as long as its owner holds it.
 */
public final class PreferenceStore implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final SharedPreferences preferences;
    private final ArrayList<PreferenceListener> listeners = new ArrayList<>();

    PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public void addListener(PreferenceListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        for (PreferenceListener listener : new ArrayList<>(listeners)) {
            listener.onSettingChanged(key);
        }
    }

    public interface PreferenceListener {
        void onSettingChanged(String key);
    }
}
