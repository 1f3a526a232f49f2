/*
 * Exercises the ad helpers against the ad SDK as it runs under Robolectric: the splash,
 * reward-video and full-video builders, the detail-ad popup with its two dislike flows, and the
 * single-click listener. Every test works on one plain host activity, and listeners write labels
 * into events for the assertions to compare. splash installs a fresh frame and countdown view and
 * loads a splash ad. idleFor advances the paused main looper by whole seconds of scheduled time,
 * which drives the countdowns and delayed callbacks, and popup turns the activity's next started
 * intent into a running PopGoldDetailActivity.
 */
package org.cocos2dx.javascript.adutils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.entity.CsjNativeBean;
import org.cocos2dx.javascript.ui.PopGoldDetailActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and an empty
     * events list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private FrameLayout frame;
    private TextView time;

    @Test
    public void splashFallsBackToTheStandbyIdOnlyOnTheFirstTryAndDismisses() {
        // adTimes 0 is the first try: the primary id "x" gives no ad, so the standby "900" fills
        // the frame with one view.
        splash("x", "900", 0);
        assertEquals(1, frame.getChildCount());
        // a download-type ad: the click starts a download whose progress dismisses once
        frame.getChildAt(0).performClick();
        idleFor(6);
        assertEquals(Arrays.asList("click", "dismiss"), events);
        events.clear();
        // With adTimes 1 the standby is not tried, and the standbys "y" and "" give no ad either;
        // each case ends in the dismiss listener, never in skip.
        splash("x", "123", 1);
        splash("x", "y", 0);
        splash("x", "", 0);
        assertEquals(Arrays.asList("dismiss", "dismiss", "dismiss"), events);
    }

    @Test
    public void eachSplashCountsDownFromFourThenSkips() {
        for (int round = 0; round < 2; round++) {
            // Each round loads again with a fresh time view; the second round shows that the
            // countdown restarts rather than carrying on from the first.
            splash("123", "", 1);
            for (String shown : new String[]{"3s", "2s", "1s", "0s"}) {
                // One second of looper time per step: "3s" after the first second, down to "0s"
                // after the fourth; only the fifth second fires skip.
                idleFor(1);
                assertEquals(shown, time.getText().toString());
            }
            assertTrue(events.isEmpty());
            idleFor(1);
            assertEquals(Arrays.asList("skip"), events);
            events.clear();
        }
    }

    @Test
    public void videosShowThenDismissAndFailuresReachTheErrorListener() {
        // The primary id fails and the standby "123" shows at adTimes 0, so the show listener
        // hears true and closing the ad dismisses.
        CSJADUtlis.createCSJRewardVideoBuild(activity).setPosId("x").setStandbyPosId("123").setAdTimes(0)
                .setShowListener(p -> events.add("show " + p)).setListener(() -> events.add("dismiss")).build().loadAD();
        idleFor(0);
        // The same ids without setAdTimes are expected to reach the error listener instead of the
        // standby.
        CSJADUtlis.createCSJRewardVideoBuild(activity).setPosId("x").setStandbyPosId("123")
                .setErrorListener(() -> events.add("error")).build().loadAD();
        idleFor(0);
        CSJADUtlis.createCSJFullVideoBuild(activity).setPosId("x").setStandbyPosId("123").setAdTimes(0)
                .setShowListener(p -> events.add("full " + p)).setListener(() -> events.add("closed")).build().loadAD();
        idleFor(0);
        // A full video with the unusable standby "y" ends in its error listener.
        CSJADUtlis.createCSJFullVideoBuild(activity).setPosId("x").setStandbyPosId("y").setAdTimes(0)
                .setErrorListener(() -> events.add("full error")).build().loadAD();
        idleFor(0);
        // Each idleFor(0) flushes one load's callbacks before the next load starts, so events
        // arrive in call order.
        assertEquals(Arrays.asList("show true", "dismiss", "error", "full true", "closed", "full error"), events);
    }

    @Test
    public void detailAdOpensItsPopupWithTheStandbyAdOrWithNoAd() {
        // Once the popup has taken the ad, no sticky CsjNativeBean is left on the default
        // EventBus.
        CSJNativeInfoUtils.detailAd("x", "123", false, activity, "coin");
        FrameLayout container = popup().findViewById(R.id.pop_ad_container);
        assertEquals(1, container.getChildCount());
        assertNull(EventBus.getDefault().getStickyEvent(CsjNativeBean.class));

        // With no ad from either id the popup still opens, flagged noAd, with an empty container
        // and the sound type in its text, and nothing else is started.
        CSJNativeInfoUtils.detailAd("x", "y", false, activity, "coin");
        PopGoldDetailActivity noAd = popup();
        assertTrue(noAd.getIntent().getBooleanExtra("noAd", false));
        assertEquals(0, ((ViewGroup) noAd.findViewById(R.id.pop_ad_container)).getChildCount());
        assertEquals("soundType: coin", ((TextView) noAd.findViewById(R.id.pop_text)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        noAd.findViewById(R.id.pop_close).performClick();
        assertTrue(noAd.isFinishing());
    }

    @Test
    public void aDislikeChoiceRemovesTheAd() {
        CSJNativeInfoUtils.detailAd("123", "", false, activity, "coin");
        FrameLayout container = popup().findViewById(R.id.pop_ad_container);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.dislike_list)).getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, container.getChildCount());

        // the SDK's default dislike dialog
        CSJNativeInfoUtils.detailAd("123", "", false, activity, "coin");
        idleFor(0);
        TTNativeExpressAd ad = EventBus.getDefault().removeStickyEvent(CsjNativeBean.class).getmTTAd();
        container.addView(ad.getExpressAdView());
        // The ad is bound onto a container the test filled itself; the same click now opens an
        // AlertDialog, and picking its item 1 removes the view.
        CSJNativeInfoUtils.bindDislike(ad, false, activity, container);
        ((ViewGroup) container.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void clicksInsideTheIntervalGiveOneAction() throws InterruptedException {
        // A one-element array so that the anonymous listener can count into it.
        int[] actions = new int[1];
        View button = new View(activity);
        button.setOnClickListener(new CustomClickListener() {
            protected void onSingleClick() {
                actions[0]++;
            }
        });
        button.performClick();
        // The second click falls inside the listener's interval and is dropped.
        button.performClick();
        assertEquals(1, actions[0]);
        Thread.sleep(1100); // the listener reads the wall clock
        button.performClick();
        assertEquals(2, actions[0]);
    }

    private PopGoldDetailActivity popup() {
        // Runs the looper so that the start posted by the ad load takes place, then builds the
        // popup from that exact intent so its extras reach it.
        idleFor(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopGoldDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PopGoldDetailActivity.class, intent).setup().get();
    }

    private void splash(String posId, String standby, int adTimes) {
        // Fresh views each time, so counts and texts from an earlier splash do not carry over;
        // time is never attached to a layout and is only read.
        frame = new FrameLayout(activity);
        time = new TextView(activity);
        activity.setContentView(frame);
        CSJADUtlis.createCSJSplashBuild(activity).setPosId(posId).setStandbyPosId(standby).setAdTimes(adTimes)
                .setFrameLayout(frame).setCsjSkipView(time).setCsjLlSkipView(new LinearLayout(activity))
                .setListener(() -> events.add("dismiss")).setSkipListener(() -> events.add("skip"))
                .setClickListener(() -> events.add("click")).build().loadAD();
        idleFor(0);
    }

    private static void idleFor(int seconds) {
        // idleFor moves the paused looper's clock on and runs everything due in that span; 0 runs
        // only what is due now.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
