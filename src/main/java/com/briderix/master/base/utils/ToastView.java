/*
 * Shows a large centred toast with a custom layout, built from the application context so it needs
 * no activity. Each showSystemText call builds a new Toast, stores it in the public static field
 * and shows it for the given duration.
 */
package com.briderix.master.base.utils;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.briderix.master.base.R;
import com.briderix.master.base.application.BaseApplication;

/**
 * -------------------------------------------------
 *
 * @ 类 名:ToastView
 * @ 模 块:base
 * @ 描 述: 自定义Toast显示
 * ---------------------------------------------------
 */
public class ToastView {

    public static Toast toast;

    /**
     * Created when the class loads; a no-argument Handler is bound to the looper of that thread.
     */
    private static Handler mhandler = new Handler();

    private static Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
            }
        }
    };

    /**
     * The duration is passed straight to setDuration, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showSystemText(String content, int duration) {
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getInstance());
        View view = inflater.inflate(R.layout.big_toast_custom, null);
        TextView displayTv = view.findViewById(R.id.toast_gold_num);
        displayTv.setText(content);

        // Overwrites the static field with a new Toast without cancelling the previous one.
        toast = new Toast(BaseApplication.getInstance());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(duration);

        toast.show();
    }
}
