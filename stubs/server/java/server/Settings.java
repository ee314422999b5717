// Stand-in for the app's backend (not the real one): its settings, read from
// resources/server/settings.properties (UTF-8).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Settings {
    final Properties props = new Properties();

    public Settings(String text) throws java.io.IOException {
        props.load(new java.io.StringReader(text));
    }

    public String get(String key, String fallback) {
        return props.getProperty(key, fallback).trim();
    }

    public int getInt(String key, int fallback) {
        try {
            return Integer.parseInt(get(key, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void set(String key, String value) {
        props.setProperty(key, value);
    }

    /** A comma-separated setting as a list. */
    public List<String> list(String key) {
        List<String> out = new ArrayList<>();
        for (String s : get(key, "").split(",")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }
}
