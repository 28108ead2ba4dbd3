// Stand-in for Firebase Remote Config: the console's values come from remote_config_defaults.properties (class path, else stubs/ under the working directory).
package com.google.firebase.remoteconfig;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final String VALUES_FILE = "remote_config_defaults.properties";

    private static FirebaseRemoteConfig instance;

    private final Properties values = new Properties();

    private FirebaseRemoteConfig() {
        try (InputStream in = openValues()) {
            if (in != null) {
                values.load(in);
            }
        } catch (IOException e) {
            Log.w(TAG, "Unable to read " + VALUES_FILE, e);
        }
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** A key that has no value, or a value other than 1, true, t, yes, y or on, reads as false. */
    public boolean getBoolean(String key) {
        String value = values.getProperty(key, "").trim();
        return value.matches("(?i)1|true|t|yes|y|on");
    }

    private static InputStream openValues() throws IOException {
        InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/" + VALUES_FILE);
        if (in == null) {
            File file = new File("stubs", VALUES_FILE);
            if (file.isFile()) {
                in = new FileInputStream(file);
            }
        }
        return in;
    }
}
