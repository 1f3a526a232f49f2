/*
 * The privacy consent dialog. Its two buttons are the only way out: agree, or close the host
 * activity. The caller supplies the activity and the code to run once the player agrees.
 */
package org.cocos2dx.javascript.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.briderix.master.base.utils.SpUtils;

import org.cocos2dx.javascript.R;

/**
 * The privacy dialog shown at first start. Not cancelable: agreeing saves the choice
 * (SpUtils.setPrivacy), closes the dialog and calls the listener; disagreeing closes it and
 * finishes the activity, so the app closes.
 */
public class YSDialog extends Dialog {

    public interface AgreeListener {
        void onAgree();
    }

    private final Activity activity;
    private final AgreeListener agreeListener;

    public YSDialog(Activity activity, AgreeListener agreeListener) {
        super(activity);
        this.activity = activity;
        this.agreeListener = agreeListener;
        // With both switched off, neither Back nor a tap outside can close the dialog, so the user
        // must pick a button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ys);
        findViewById(R.id.ys_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPrivacy is called first, then the dialog closes, then onAgree runs. Code in
                // onAgree therefore runs after the choice has been handed to SpUtils.
                SpUtils.setPrivacy();
                dismiss();
                // A null listener is allowed. Agreeing then only saves the choice and closes the
                // dialog.
                if (agreeListener != null) {
                    agreeListener.onAgree();
                }
            }
        });
        findViewById(R.id.ys_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before its activity finishes, so its window is not left
                // attached to a finishing activity.
                dismiss();
                activity.finish();
            }
        });
    }
}
