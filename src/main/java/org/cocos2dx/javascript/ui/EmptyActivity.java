/*
 * A blank screen that starts AppActivity and closes itself at once, logging its creation.
 */
package org.cocos2dx.javascript.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;

public class EmptyActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        Log.d("AppActivity", "onCreate:空界面 ");

        // Calling finish() straight after starting AppActivity keeps this screen off the back
        // stack, so back never returns here.
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }

}
