/*
 * Keeps device ids in two places: a private SharedPreferences file and a Properties file in the
 * app's files directory. Saving writes to both; checking reads the preferences first and restores
 * them from the file. Both need TheoneSDKApplication.initSdk to have run, because getApplication()
 * supplies the context.
 */
package com.common.theone.utils.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.common.theone.base.TheoneSDKApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Device ids kept in the SDK's preferences and, as a copy that outlives cleared preferences, in a
 * file of the app.
 */
public class DeviceUtil {

    private static final String SP_NAME = "theone_device";
    private static final String FILE_NAME = "theone_device_ids";

    /**
     * Whether a non-empty id is stored under key. An id found only in the file is put back into the
     * preferences.
     */
    public static boolean getSpAndSpId(String key) {
        SharedPreferences sp = preferences();
        // An empty stored string counts as absent, just like a missing key.
        if (!TextUtils.isEmpty(sp.getString(key, ""))) {
            return true;
        }
        // The whole file is read on every call; a missing or unreadable file gives an empty set,
        // so the answer is false.
        String saved = readFile().getProperty(key, "");
        if (saved.isEmpty()) {
            return false;
        }
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // value for later reads.
        sp.edit().putString(key, saved).apply();
        return true;
    }

    public static void saveIdToSpAndFile(String key, String value) {
        // null is stored as "", which getSpAndSpId treats as no id.
        String id = value == null ? "" : value;
        preferences().edit().putString(key, id).apply();
        // The file is read first so that ids stored under other keys survive the rewrite.
        Properties ids = readFile();
        ids.setProperty(key, id);
        // FileOutputStream truncates the file and store then writes every entry. A failure here is
        // only printed, and the copy in the preferences stays.
        try (OutputStream out = new FileOutputStream(file())) {
            ids.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static SharedPreferences preferences() {
        return TheoneSDKApplication.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static File file() {
        return new File(TheoneSDKApplication.getApplication().getFilesDir(), FILE_NAME);
    }

    private static Properties readFile() {
        Properties ids = new Properties();
        if (file().exists()) {
            try (InputStream in = new FileInputStream(file())) {
                ids.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return ids;
    }
}
