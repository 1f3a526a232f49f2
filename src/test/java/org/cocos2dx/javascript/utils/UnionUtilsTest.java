/*
 * Checks UnionUtils' vendor-specific paths on an AppActivity built for each test: which provider
 * starts for the build's channel, the reward-video helpers that must call back to the script on
 * both success and failure, and the two exit dialogs. Results are read from Robolectric's log
 * capture. logs collects the messages for one tag, and the bridge's tag holds the script calls.
 * click presses a button of the latest AlertDialog and checks that the dialog closes.
 */
package org.cocos2dx.javascript.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.briderix.master.base.Constant;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnionUtilsTest {

    private final AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

    @Test
    public void appStartsWithTheProviderOfItsChannel() {
        shadowOf(getMainLooper()).idle();
        // The channel comes from the system property, with a default when it is unset, and must
        // match the build constant.
        String channel = System.getProperty("channel", "xiaomi");
        assertEquals(channel, Constant.ChannelName);
        // Two channels have their own provider start line; every other channel falls back to the
        // application's init log.
        String[] expected = channel.equals("vivo") ? new String[]{"VivoProviderImpl", "initSDK debug=false smega=false"}
                : channel.equals("oppo") ? new String[]{"OppoProviderImpl", "initSDK"}
                : new String[]{"MyApplication", " init completed."};
        assertTrue(logs(expected[0]).contains(expected[1]));
    }

    @Test
    public void miVideoCallsBackWhenDismissedAndWhenItsIdFails() {
        // Scene "3" with id "1001": the show is logged and the script callback fires exactly once.
        UnionUtils.showMiVideoAd(activity, "3", "1001");
        shadowOf(getMainLooper()).idle();
        assertTrue(logs("MimoRewardVideo").contains("show 1001"));
        assertEquals(Collections.singletonList("window.showRewardedVideoCallJs(3)"), logs(Cocos2dxJavascriptJavaBridge.TAG));

        ShadowLog.clear();
        // A failing id still calls back exactly once, with its own scene.
        UnionUtils.showMiVideoAd(activity, "4", "bad");
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("window.showRewardedVideoCallJs(4)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void vivoVideoCallsBackOnCloseAfterCompletionAndOnFailure() {
        UnionUtils.showVivoVideoAd(activity, "5", "2002");
        shadowOf(getMainLooper()).idle();
        assertTrue(logs("VivoProviderImpl").contains("showVivoVideoAd adId=2002 scene=5"));
        assertEquals(Collections.singletonList("window.showRewardedVideoCallJs(5)"), logs(Cocos2dxJavascriptJavaBridge.TAG));

        ShadowLog.clear();
        // An empty id takes the failure path, and it too gives exactly one callback.
        UnionUtils.showVivoVideoAd(activity, "6", "");
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.singletonList("window.showRewardedVideoCallJs(6)"), logs(Cocos2dxJavascriptJavaBridge.TAG));
    }

    @Test
    public void exitDialogsActOnlyOnConfirm() {
        // Negative keeps the activity; only positive finishes it.
        UnionUtils.exitVivo(activity);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        UnionUtils.exitVivo(activity);
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        List<String> heard = new ArrayList<>();
        // exitOppo runs the given callback instead, and only on positive.
        UnionUtils.exitOppo(activity, () -> heard.add("exit"));
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(heard.isEmpty());
        UnionUtils.exitOppo(activity, () -> heard.add("exit"));
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("exit"), heard);
    }

    private static void click(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        // Lets any posted dismissal run before isShowing is checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static List<String> logs(String tag) {
        // Copies out the messages so that assertions compare plain strings.
        List<String> messages = new ArrayList<>();
        ShadowLog.getLogsForTag(tag).forEach(item -> messages.add(item.msg));
        return messages;
    }
}
