/*
 * Runs the app's launch path under Robolectric as a manual probe and prints what ends up on
 * screen. start asks the package manager for the launcher intent and then loops: it resolves the
 * intent's component class, builds and sets up that activity, and lets the main looper run for
 * about three seconds. It then takes the next activity that screen started as the next intent.
 * When a screen starts nothing, the last screen built is printed by walking its decor view through
 * print, and then each dialog that is still showing.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the Android host's part. The application is built from the manifest, the
 * launcher activity is started from the launcher intent, queued work is let run and every activity
 * the screen starts is shown in turn; then it prints the activity shown and the texts of its
 * visible views, dialogs included. Not run by the plain test command: `-Dtest=StartExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = null;
        while (intent != null) {
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(screen, intent).setup().get();
            // Thirty passes of idle with a 100 ms sleep each give about 3 s of wall time, so work
            // that background threads post back reaches the main looper before the next start is
            // read, not only what was already queued.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            // Null when this screen started nothing, which ends the loop; shown keeps the last
            // screen built.
            intent = shadowOf(shown).getNextStartedActivity();
        }
        System.out.println("Screen: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        print(shown.getWindow().getDecorView(), "  ");
        // getShownDialogs keeps every dialog once shown, so the isShowing check filters out the
        // dismissed ones.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog: " + dialog.getClass().getName());
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible hides its whole subtree, so the recursion stops here and none
        // of its children print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their labels print and empty texts are
        // skipped; images print only their content description, in brackets.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        // Children keep the same indent, so the output is a flat list in depth-first layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
