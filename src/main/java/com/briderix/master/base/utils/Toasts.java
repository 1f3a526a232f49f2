/*
 * Shows short text messages through one shared Toast, created on first use and afterwards only
 * given new text.
 */
package com.briderix.master.base.utils;

import android.widget.Toast;

import com.briderix.master.base.application.BaseApplication;

public class Toasts {
    public static Toast toast;

    public static void showToast(String text) {
        // Reusing one Toast makes a new message replace the current one.
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }
}
