/*
 * Drives SplashActivity through its start-up paths while TestBackend answers the config request.
 * start builds and sets up a new splash; toTheGame waits, pumping the main looper, until it
 * finishes and then checks that AppActivity was the next screen started. setUp's config turns the
 * ad audit off, and tests replace that answer between starts to reach a shown splash ad, a splash
 * ad that is skipped, and a refused config. One test sets privacy and permissions up front, while
 * the other walks through the privacy dialog and the permission prompt.
 */
package org.cocos2dx.javascript.ui;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briderix.master.base.utils.SpUtils;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.TestBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The order in which the splash requests them; assertArrayEquals compares in this order.
     */
    private static final String[] PERMISSIONS = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, READ_PHONE_STATE};
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start().answer(TestBackend.CONFIG, TestBackend.config("apply_ad_audit:false:0"));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void auditOffSkippedSplashAdAndConfigErrorLeadToTheGame() {
        // Agreeing to privacy and granting the permissions beforehand skips both prompts.
        SpUtils.setPrivacy();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        toTheGame(start());
        // Once the config arrives, the splash is expected to store login, token tk1, the privacy
        // link and a device token.
        assertTrue(SpUtils.getLogin());
        assertEquals("tk1", SpUtils.getLoginToken());
        assertEquals("http://h5.example/privacy.html", SpUtils.getPrivacyUrl());
        assertFalse(SpUtils.getDeviceToken().isEmpty());

        // Login is cleared so that the checks after the skip can show the skipped splash does not
        // set it again.
        SpUtils.setLogin(false);
        // Audit on, splash switch on, with a splash id and an app id: the frame then gets one ad
        // view and the SDK log ends with that app id.
        backend.answer(TestBackend.CONFIG, TestBackend.config("apply_ad_audit:true:0", "ad_splash:true:0", "csj_splash=887", "csj_appId=5001121"));
        SplashActivity splash = start();
        FrameLayout frame = splash.findViewById(R.id.frameLayout);
        TestBackend.await(() -> frame.getChildCount() == 1);
        List<ShadowLog.LogItem> sdkStarts = ShadowLog.getLogsForTag("TTAdSdk");
        assertTrue(sdkStarts.get(sdkStarts.size() - 1).msg.endsWith("app id 5001121"));
        // The separate skip view stays hidden; skipping goes through lly_skipe.
        assertEquals(View.GONE, splash.findViewById(R.id.skip_view).getVisibility());
        // After one second the countdown reads "3s".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3s", ((TextView) splash.findViewById(R.id.tv_time)).getText().toString());
        // Back and home are both swallowed while the ad shows, so the splash does not finish.
        for (int key : new int[]{KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_HOME}) {
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.lly_skipe).performClick();
        toTheGame(splash);
        // The skip path leaves login unset.
        assertFalse(SpUtils.getLogin());

        // Switch type 1 with no ids is expected to go straight on to the game.
        backend.answer(TestBackend.CONFIG, TestBackend.config("apply_ad_audit:true:0", "ad_splash:true:1"));
        toTheGame(start());

        // A refused config still leads to the game and still sets login.
        backend.answer(TestBackend.CONFIG, "{\"code\":1,\"msg\":\"unknown productId\"}");
        toTheGame(start());
        assertTrue(SpUtils.getLogin());
    }

    @Test
    public void privacyIsAskedUntilAgreedThenSkipped() {
        // Without consent the dialog shows; disagreeing finishes the splash and leaves privacy
        // unset.
        SplashActivity refused = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.ys_disagree).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(SpUtils.getPrivacy());

        ActivityController<SplashActivity> agreed = Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ys_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SpUtils.getPrivacy());
        // Agreeing asks for the three permissions in PERMISSIONS order.
        assertArrayEquals(PERMISSIONS, shadowOf(agreed.get()).getLastRequestedPermission().requestedPermissions);
        // the host's permission prompt: pause, answer, resume
        agreed.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // new int[3] holds PERMISSION_GRANTED (0) for each of the three permissions.
        agreed.get().onRequestPermissionsResult(100, PERMISSIONS, new int[3]);
        agreed.resume();
        toTheGame(agreed.get());

        toTheGame(start());
        // Only the two privacy prompts were ever shown; the third start asks nothing.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    private static SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void toTheGame(SplashActivity splash) {
        // await allows up to 5 s, because the config reply comes back from the network.
        TestBackend.await(splash::isFinishing);
        assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
