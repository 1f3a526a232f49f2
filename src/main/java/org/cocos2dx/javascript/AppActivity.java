/*
 * Routes the game activity's start, lifecycle and Back key by release channel, using a substring
 * test on Constant.ChannelName.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.briderix.master.base.Constant;
import com.briderix.master.base.iprovider.OppoProvider;

import org.cocos2dx.javascript.ui.BackDialogActivity;
import org.cocos2dx.javascript.utils.UnionUtils;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game screen: the Cocos host. On the vivo channel it signs in with vivo at create and
 * forwards resume / pause to the vivo bridge; Back goes to the channel's exit, else to the exit
 * dialog.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * This is a substring match, so any channel name containing "vivo" counts. Every caller tests
     * vivo before oppo, so a name containing both takes the vivo path.
     */
    private static boolean isVivo() {
        return Constant.ChannelName.contains("vivo");
    }

    private static boolean isOppo() {
        return Constant.ChannelName.contains("oppo");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isVivo()) {
            UnionUtils.initVivoCallback(this);
            UnionUtils.loginVivo(this);
        }
    }

    @Override
    protected void onResume() {
        // super runs first, so the Cocos activity resumes before the vivo bridge is told.
        super.onResume();
        if (isVivo()) {
            UnionUtils.activityBridgeonResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isVivo()) {
            UnionUtils.activityBridgeonPause();
        }
    }

    @Override
    public void onBackPressed() {
        if (isVivo()) {
            // The vivo bridge may take the back press itself; otherwise vivo's exit dialog opens.
            if (!UnionUtils.activityBridgeonBackPressed()) {
                UnionUtils.exitVivo(this);
            }
        } else if (isOppo()) {
            // Only oppo's exit callback finishes the activity. If the player stays in the game,
            // nothing else happens.
            UnionUtils.exitOppo(this, new OppoProvider.OppoExitCallbackListener() {
                @Override
                public void exitGame() {
                    finish();
                }
            });
        } else {
            // Other channels never finish here. The dialog activity decides whether the game
            // closes.
            startActivity(new Intent(this, BackDialogActivity.class));
        }
    }
}
