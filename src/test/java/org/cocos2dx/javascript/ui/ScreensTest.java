/*
 * Covers the screens around the game: the empty launcher hand-off, the back and exit dialogs, the
 * script bridge with its EventBus post and ad-show report, and the manifest's answer activities
 * for each vendor package. It also covers the toast helpers and their config-driven tips. The test
 * object subscribes itself to the default EventBus only around ShowCocos and keeps the last
 * CocosEventBusBean in posted. started checks and returns the intent an activity launched, and
 * text reads a toast's custom view.
 */
package org.cocos2dx.javascript.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.briderix.master.base.Constant;
import com.briderix.master.base.utils.ToastAd;
import com.briderix.master.base.utils.ToastView;
import com.briderix.master.base.utils.Toasts;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.TestBackend;
import org.cocos2dx.javascript.entity.CocosEventBusBean;
import org.cocos2dx.javascript.utils.CocosUtils;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Set by onCocos, which EventBus calls on the posting thread by default, so it is filled
     * before ShowCocos returns.
     */
    private CocosEventBusBean posted;

    @Subscribe
    public void onCocos(CocosEventBusBean event) {
        posted = event;
    }

    @Test
    public void emptyOpensTheGameWhoseBackOpensTheExitDialogClosedOnlyByItsButtons() {
        EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        // EmptyActivity only forwards: it finishes during setup after starting AppActivity.
        assertTrue(empty.isFinishing());
        AppActivity game = Robolectric.buildActivity(AppActivity.class, started(empty, AppActivity.class)).setup().get();
        // Back never finishes the game directly; it opens an exit prompt that depends on the
        // channel.
        game.onBackPressed();
        assertFalse(game.isFinishing());
        if (Constant.ChannelName.equals("xiaomi")) {
            // For this channel the prompt is BackDialogActivity, and started fails if anything
            // else was launched.
            started(game, BackDialogActivity.class);
        } else {
            assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the vendor's exit dialog
        }
        for (int button : new int[]{R.id.back_dialog_go, R.id.back_dialog_finish, R.id.icon_back_btn}) {
            // A fresh dialog for each button, because each click finishes it.
            BackDialogActivity dialog = Robolectric.buildActivity(BackDialogActivity.class).setup().get();
            // Back down and up and a touch outside must all be ignored; only the three buttons
            // close it.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
            assertFalse(dialog.isFinishing());
            assertNotNull(((ImageView) dialog.findViewById(button)).getDrawable()); // its word
            dialog.findViewById(button).performClick();
            assertTrue(dialog.isFinishing());
            // Only back_dialog_go returns RESULT_OK; the finish button and the back icon return
            // RESULT_CANCELED.
            assertEquals(button == R.id.back_dialog_go ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
        }
    }

    @Test
    public void cocosBridgeAnswersTheScriptPostsTheEventAndReportsAdShows() throws Exception {
        AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        // cocosCallback posts its script call to the main thread, and the bridge logs the script
        // it evaluates under its TAG, which is read here.
        CocosUtils.cocosCallback(game, "2", "reward");
        shadowOf(Looper.getMainLooper()).idle();
        // Scene "2" with type "reward" gives showRewardedVideoCallJs(2).
        assertEquals("window.showRewardedVideoCallJs(2)", ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0).msg);

        EventBus.getDefault().register(this);
        // Registered only around this call, so the subscriber hears no posts from elsewhere.
        CocosUtils.ShowCocos("0");
        EventBus.getDefault().unregister(this);
        assertEquals("test 001", posted.getType() + " " + posted.getMessage());

        // The backend starts only for this report and stops in finally, so a failed assert does
        // not leave the proxy set.
        TestBackend backend = TestBackend.start().answer("show.do", "{\"code\":0,\"data\":{}}");
        try {
            CocosUtils.addAdTimes("video");
            TestBackend.await(() -> backend.requests.size() == 1);
            // addAdTimes reports the show with newCome=true and its type as adScene.
            assertTrue(backend.requests.get(0).getRequestLine().contains("/scene/ad/show.do?newCome=true&adScene=video"));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void weChatAnswerScreensAreRegisteredForEachVendorPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The empty suffix is the base package; each vendor package must declare an exported
        // answer activity that extends WXCallbackActivity.
        for (String vendor : new String[]{"", ".mi", ".vivo", ".nearme.gamecenter"}) {
            String name = "com.briderix.master.cleaner" + vendor + ".wxapi.WXEntryActivity";
            assertTrue(app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0).exported);
            assertTrue(WXCallbackActivity.class.isAssignableFrom(Class.forName(name)));
        }
    }

    @Test
    public void toastsShowTheirTextAndTheConfiguredAdTips() throws Exception {
        Toasts.showToast("a");
        Toasts.showToast("b");
        // Only the second call's text is expected as the latest toast.
        assertEquals("b", ShadowToast.getTextOfLatestToast());
        ToastView.showSystemText("+100", Toast.LENGTH_LONG);
        // showSystemText shows a custom view, so its text is read from that view through text.
        assertEquals("+100", text(ShadowToast.getLatestToast()));

        // Two switches on and a tip text value; showAdToast is expected to show that configured
        // text.
        TestBackend backend = TestBackend.start().answer(TestBackend.CONFIG, TestBackend.config(
                "ad_full_show_tip:true:0", "ad_full_finish_tip:true:0", "ad_full_show_tip_tx=看完领金币"));
        // Built before the config request and used as the host for the toasts.
        Activity game = Robolectric.buildActivity(AppActivity.class).setup().get();
        boolean[] done = new boolean[1];
        try {
            ConfigFactory.getInstance().requestData(new FactoryCallBack() {
                public void onSuccess() {
                    done[0] = true;
                }

                public void onError() {
                }
            });
            // The tips read the config, so it must have arrived before showAdToast.
            TestBackend.await(() -> done[0]);
            ToastAd.showAdToast(game, 0, "", 0);
            // Awaited rather than asserted because the tip toast appears only after main-looper
            // work.
            TestBackend.await(() -> "看完领金币".equals(text(ShadowToast.getLatestToast())));
            ToastAd.showTextTip(game, "", 0);
            // showTextTip is expected to show its fixed text even with an empty argument.
            assertEquals("视频观看未结束，未获得奖励", text(ShadowToast.getLatestToast()));
        } finally {
            // Cancelled in finally so that a tip still scheduled does not show during later tests.
            ToastAd.cancelToast();
            backend.stop();
        }
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Toast toast) {
        // Null when the toast has no custom view; otherwise that view must be a TextView.
        return toast.getView() == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}
