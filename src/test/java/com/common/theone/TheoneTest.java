/*
 * Robolectric tests for the config library: device id choice, token text, the 24-hour new-user
 * flag, and the config request against a local TestBackend. Tests that start the backend keep it
 * in a field so tearDown can stop it even after a failed assertion. request() blocks until one of
 * the two callbacks has fired.
 */
package com.common.theone;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.bun.miitmdid.supplier.IdSupplier;
import com.briderix.master.base.utils.AndroidUtils;
import com.briderix.master.base.utils.SpUtils;
import com.common.theone.constants.SPConstants;
import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.identifier.MiitHelper;

import org.cocos2dx.javascript.TestBackend;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TheoneTest {

    /**
     * Robolectric's application, used to reach the same SharedPreferences files the library
     * writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        if (backend != null) {
            backend.stop();
        }
    }

    @Test
    public void deviceIdsGiveTheFirstNonEmptyIdAndAreStoredOnce() {
        // App start has already stored an id under MIIT_OAID. The test reads it back and checks
        // that getUdid returns the same value.
        SharedPreferences ids = app.getSharedPreferences("theone_device", Context.MODE_PRIVATE);
        String started = ids.getString(SPConstants.MIIT_OAID, "");
        assertFalse(started.isEmpty());
        assertEquals(started, ConfigUtils.getUdid());

        List<String> heard = new ArrayList<>();
        MiitHelper helper = new MiitHelper(heard::add);
        // Each answer gives the first non-empty id in the order oaid, vaid, aaid. That yields
        // oaid-2, then vaid-3 when oaid is empty, then aaid-4. An unsupported device reports ""
        // even though its oaid is oaid-5.
        helper.OnSupport(true, supplier("oaid-2", "vaid-2", ""));
        helper.OnSupport(true, supplier("", "vaid-3", "aaid-3"));
        helper.OnSupport(true, supplier("", "", "aaid-4"));
        helper.OnSupport(false, supplier("oaid-5", "", ""));
        assertEquals(Arrays.asList("oaid-2", "vaid-3", "aaid-4", ""), heard);
        // None of those later answers replaced the stored id, so it is written once.
        assertEquals(started, ids.getString(SPConstants.MIIT_OAID, ""));
    }

    @Test
    public void tokensAreOneRsaBlockOverPlainDigits() {
        // The fixed prefix plus the given number. The no-argument form appends 13 digits, the
        // length of current epoch milliseconds.
        assertEquals("P1001@ddmh@V2001@ddmh@1234567", AndroidUtils.getTokenText(1234567));
        assertTrue(AndroidUtils.getTokenText().matches("P1001@ddmh@V2001@ddmh@\\d{13}"));
        // Both encrypted forms decode from Base64 to exactly 128 bytes, whatever the input number.
        assertEquals(128, Base64.decode(AndroidUtils.getT(), Base64.DEFAULT).length);
        assertEquals(128, Base64.decode(AndroidUtils.getTP(1234567), Base64.DEFAULT).length);
    }

    @Test
    public void newUserForTwentyFourHoursFromTheFirstAsk() {
        // The first ask records the time and answers true.
        assertTrue(SpUtils.getNewCome());
        SharedPreferences game = app.getSharedPreferences("game", Context.MODE_PRIVATE);
        // The stored time is moved back by hand: 23 hours ago is inside the 24-hour window, and 25
        // hours ago is outside it.
        game.edit().putLong("getNewCome", System.currentTimeMillis() - 23 * 3600_000L).commit();
        assertTrue(SpUtils.getNewCome());
        game.edit().putLong("getNewCome", System.currentTimeMillis() - 25 * 3600_000L).commit();
        assertFalse(SpUtils.getNewCome());
    }

    @Test
    public void configAnsweredFillsTheSettingsAndMissingKeysReadOff() throws Exception {
        // The answer sets ad_splash to shown with type 2 and gives one ad info value,
        // csj_splash=887.
        backend = TestBackend.start().answer(TestBackend.CONFIG, TestBackend.config("ad_splash:true:2", "csj_splash=887"));
        assertEquals("success", request());
        // The product id travels in the request line, which means the query string.
        assertTrue(backend.requests.get(0).getRequestLine().contains("productId=P1001"));
        assertTrue(AdConfigs.getInstance().getAdConfigModel("ad_splash").isDisplay());
        assertEquals(2, AdConfigs.getInstance().getAdConfigsType("ad_splash"));
        // A key absent from the answer reads as not displayed rather than failing.
        assertFalse(AdConfigs.getInstance().isAdConfigsDisplay("apply_ad_audit"));
        assertEquals("887", AdInfoVos.getInstance().getAdInfoValue("csj_splash", "1111"));
        // A missing info key gives "" without a default and the given default with one, e.g.
        // "1111".
        assertEquals("", AdInfoVos.getInstance().getAdInfoValue("csj_appId"));
        assertEquals("1111", AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111"));
        assertEquals("http://h5.example/privacy.html", AdConfigRecommends.getInstance().getRecommendModel("index_private_txt").getUrl());
        // A missing recommend key still yields a model whose url is "", so callers need no null
        // check.
        assertEquals("", AdConfigRecommends.getInstance().getRecommendModel("index_agreement_txt").getUrl());
        assertEquals("tk1", ConfigUtils.getUserToken());
    }

    @Test
    public void configRefusedOrUnreachableCallsOnError() throws Exception {
        // Three failure paths: a non-zero code, a body that is not JSON, and no server at all.
        // Each must reach onError instead of leaving request() waiting.
        backend = TestBackend.start().answer(TestBackend.CONFIG, "{\"code\":1,\"msg\":\"unknown productId\"}");
        assertEquals("error", request());
        backend.answer(TestBackend.CONFIG, "not json");
        assertEquals("error", request());
        // The field is nulled after stopping so tearDown does not stop the backend a second time.
        backend.stop();
        backend = null;
        assertEquals("error", request());
    }

    private static String request() {
        // A one-element array because the anonymous callback can only write through an effectively
        // final reference.
        String[] outcome = new String[1];
        ConfigFactory.getInstance().requestData(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                outcome[0] = "success";
            }

            @Override
            public void onError() {
                outcome[0] = "error";
            }
        });
        // Waits on the flag because the callback may come on another thread.
        TestBackend.await(() -> outcome[0] != null);
        return outcome[0];
    }

    /**
     * IdSupplier stub that returns the three ids exactly as given, empty strings included.
     */
    private static IdSupplier supplier(String oaid, String vaid, String aaid) {
        return new IdSupplier() {
            public String getOAID() {
                return oaid;
            }

            public String getVAID() {
                return vaid;
            }

            public String getAAID() {
                return aaid;
            }

            public void shutDown() {
            }
        };
    }
}
