// Stand-in for Firebase Remote Config (no registry here serves Firebase): no network. It serves
// the defaults the app gives it, overlaid with the values of the last fetch; a fetch activates
// the values set with setServerValues (none unless a caller sets them). Its stores and fetch are
// config.ConfigRepository's, the name the app's copies of Firebase's code use; as with Firebase,
// activation completes on the main thread.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import config.ConfigRepository;

import java.util.Map;

import vit.musicplayer.mp3player.imusic.App;

public class FirebaseRemoteConfig extends ConfigRepository {
    private static FirebaseRemoteConfig instance;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Drops the shared instance, so the next getInstance starts from nothing. */
    public static synchronized void reset() {
        instance = null;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Reads a defaults XML of <entry><key/><value/></entry> items. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = App.instance;
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key.trim(), value == null ? "" : value.trim());
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    /** The values the next fetch brings. */
    public void setServerValues(Map<String, String> values) {
        server.clear();
        server.putAll(values);
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
