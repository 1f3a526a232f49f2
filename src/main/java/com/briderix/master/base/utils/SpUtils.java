/*
 * Wraps SharedPreferences for small pieces of app state spread over three files: "monster",
 * "clean" and "game". Every accessor fetches the file afresh from BaseApplication.getInstance(),
 * and nothing is cached in fields. Writers that use apply() return before the disk write finishes,
 * while the commit() ones block until it does. Reads in the same process see either kind of write
 * at once.
 */
package com.briderix.master.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.briderix.master.base.application.BaseApplication;

public class SpUtils {

    /**
     * Only ever stores true under "setPrivacy". This class offers no way to clear it, and
     * getPrivacy reads false until the first call.
     */
    public static void setPrivacy() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("monster", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("setPrivacy", true);
        editor.apply();
    }

    public static boolean getPrivacy() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("monster", Context.MODE_PRIVATE);
        return sp.getBoolean("setPrivacy", false);
    }

    /**
     * Stores an int flag in "monster" under key "setIsExit"; getIsExit yields 0 when nothing was
     * stored.
     */
    public static void setIsExit(int data) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("monster", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("setIsExit", data);
        editor.apply();
    }

    public static int getIsExit() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("monster", Context.MODE_PRIVATE);
        return sp.getInt("setIsExit", 0);
    }

    /**
     * The two URL getters return "" rather than null when the key is absent. Storing null through
     * putString removes the key, so that case also reads as "".
     */
    public static void setPrivacyUrl(String data) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("monster", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("setPrivacyUrl", data);
        editor.apply();
    }

    public static String getPrivacyUrl() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("monster", Context.MODE_PRIVATE);
        return sp.getString("setPrivacyUrl", "");
    }

    public static void setAgreementUrl(String data) {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("monster", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("setAgreementUrl", data);
        editor.apply();
    }

    public static String getAgreementUrl() {
        SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences("monster", Context.MODE_PRIVATE);
        return sp.getString("setAgreementUrl", "");
    }

    /**
     * The login flag is the only value this class keeps in the "clean" file. Its key is "getLogin"
     * for both read and write, with a default of false.
     */
    public static boolean getLogin() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("clean", Context.MODE_PRIVATE);
        return preferences.getBoolean("getLogin", false);
    }

    /**
     * commit() writes synchronously and returns a success flag, which is dropped here.
     */
    public static void setLogin(boolean login) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("clean", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("getLogin", login);
        editor.commit();
    }

    public static void setWxInfo(String wxCode) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("setWxInfo", wxCode);
        editor.apply();
    }

    public static String getWxInfo() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        return preferences.getString("setWxInfo", "");
    }

    /**
     * The token and the device token live in "game", with "" as the default when missing. Both
     * setters commit synchronously.
     */
    public static void setLoginToken(String token) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("setLoginToken", token);
        editor.commit();
    }

    public static String getLoginToken() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        return preferences.getString("setLoginToken", "");
    }

    public static boolean getFirstLogin() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        return preferences.getBoolean("getFirstLogin", false);
    }

    public static void setFirstLogin(boolean login) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("getFirstLogin", login);
        editor.commit();
    }

    /**
     * The first call stamps the current time under "getNewCome" and returns true. Later calls
     * return true while no more than 24 hours (86,400,000 ms, within int range) have passed since
     * that stamp. For example, a stamp at 1,000 ms and a call at 86,401,000 ms give a difference
     * of exactly 86,400,000, which returns true; one millisecond later returns false.
     */
    public static boolean getNewCome() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        long lastTime = preferences.getLong("getNewCome", 0);
        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("getNewCome", lastTime);
            editor.commit();
        }
        // A clock set back before the stamp gives a negative difference, which still counts as
        // inside the window.
        return System.currentTimeMillis() - lastTime <= 24 * 3600 * 1000;

    }

    public static void setDeviceToken(String deviceToken) {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("deviceToken", deviceToken);
        editor.commit();
    }

    public static String getDeviceToken() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("game", Context.MODE_PRIVATE);
        return preferences.getString("deviceToken", "");
    }

}
