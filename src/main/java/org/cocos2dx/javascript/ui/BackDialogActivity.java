package org.cocos2dx.javascript.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import org.cocos2dx.javascript.R;

/**
 * Activity shown as a dialog that closes only through its three buttons, because the back key is
 * ignored.
 */
public class BackDialogActivity extends Activity {

    ImageView backDialogGo;
    ImageView backDialogFinish;
    ImageView backCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_dialog);
        backDialogGo = findViewById(R.id.back_dialog_go);
        backDialogFinish = findViewById(R.id.back_dialog_finish);
        backCancel = findViewById(R.id.icon_back_btn);
    }

    /**
     * All three buttons close the activity. Only back_dialog_go sets RESULT_OK before closing, so a
     * caller tells it from the other two (RESULT_CANCELED); any other view id is ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_dialog_go) {
            setResult(RESULT_OK);
            finish();
        } else if (id == R.id.back_dialog_finish) {
            finish();
        }else if (id == R.id.icon_back_btn) {
            finish();
        }
    }

    // The back key is ignored; the dialog is closed only through its buttons.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
