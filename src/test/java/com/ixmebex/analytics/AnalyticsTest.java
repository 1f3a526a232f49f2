/*
 * Robolectric tests for the analytics library against a local TestBackend. They cover sending and
 * signing an event, storing refused events and resending them at init, the logging interceptor,
 * and splitting of long log lines. setUp empties the stored log table first, so every count starts
 * from zero.
 */
package com.ixmebex.analytics;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmebex.analytics.db.DBOperate;
import com.ixmebex.analytics.db.entity.TableLog;
import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.network.OKHttpHelper;
import com.ixmebex.analytics.tools.TheoneLogUtil;
import com.ixmebex.libs.netlib.utils.LogUtils;

import org.cocos2dx.javascript.TestBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    /**
     * Code 0 counts as accepted. A non-zero code, as in REFUSED, leaves the event stored.
     */
    private static final String ACCEPTED = "{\"code\":0,\"msg\":\"success\"}";
    private static final String REFUSED = "{\"code\":1,\"msg\":\"sign error\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private TestBackend backend;
    private DBOperate db;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        db = TheoneConfigure.getDbOperate();
        for (TableLog log : db.queryAllLog()) {
            db.deleteLog(log);
        }
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void eventIsSentWithItsParametersAndSign() throws Exception {
        backend.answer(TestBackend.ADD_LOG, ACCEPTED);
        TheoneEvent ext = new TheoneEvent();
        ext.put("level", "3");
        TheoneclickAgent.onEvent(app, "level_up", ext);
        TestBackend.await(() -> backend.requests.size() == 1);

        // The request body is JSON that carries the event name and its ext parameters as given.
        JsonObject body = JsonParser.parseString(backend.requests.get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("level_up", body.get("event").getAsString());
        assertEquals("3", body.getAsJsonObject("ext").get("level").getAsString());
        String cipherTxt = body.get("cipherTxt").getAsString();
        // cipherTxt must decode to 256 bytes. sign is the MD5 hex of cipherTxt followed by the
        // salt text, so changing either one changes the sign.
        assertEquals(256, ByteString.decodeBase64(cipherTxt).size());
        assertEquals(ByteString.encodeUtf8(cipherTxt + "theone-example-salt").md5().hex(), body.get("sign").getAsString());
    }

    @Test
    public void refusedEventsAreStoredAndTheNextInitResendsThem() {
        backend.answer(TestBackend.ADD_LOG, REFUSED);
        TheoneclickAgent.onEvent(app, "first");
        TheoneclickAgent.onEvent(app, "second");
        // Both refused events are kept as stored rows, each holding its JSON with the event name.
        TestBackend.await(() -> db.queryAllLog().size() == 2);
        String stored = db.queryAllLog().get(0).getLog() + db.queryAllLog().get(1).getLog();
        assertTrue(stored.contains("\"event\":\"first\"") && stored.contains("\"event\":\"second\""));

        // init resends both stored events, taking the request count from 2 to 4. Because the
        // backend still refuses, the two rows stay.
        TheoneConfigure.init(app);
        TestBackend.await(() -> backend.requests.size() == 4);
        assertEquals(2, db.queryAllLog().size());

        // Once the backend accepts, the next init resends both again, taking the count from 4 to
        // 6, and deletes the rows.
        backend.answer(TestBackend.ADD_LOG, ACCEPTED);
        TheoneConfigure.init(app);
        TestBackend.await(() -> db.queryAllLog().isEmpty());
        assertEquals(6, backend.requests.size());
    }

    @Test
    public void logInterceptorLogsBothWaysAndLeavesTheBodyReadable() throws Exception {
        backend.answer("/echo", "{\"a\":1}");
        Request request = new Request.Builder().url("http://any.example/echo")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"q\":2}")).build();
        try (Response response = new OKHttpHelper().createOKHttpClient(app).newCall(request).execute()) {
            // The answer body is still readable after the interceptor has logged it.
            assertEquals("{\"a\":1}", response.body().string());
        }
        String logged = ShadowLog.getLogsForTag("MyLogInterceptor").toString();
        // The request is logged as sent. The answer appears pretty-printed, hence "a": 1 with a
        // space.
        assertTrue(logged, logged.contains("{\"q\":2}") && logged.contains("\"a\": 1"));
    }

    @Test
    public void longMessagesAreLoggedInPieces() {
        // 3072 x, 3072 y and one z make 6145 characters. In pieces of 3072 that gives three log
        // lines: all x, all y, then "z".
        String message = "x".repeat(3072) + "y".repeat(3072) + "z";
        TheoneLogUtil.LogE("theone", message);
        LogUtils.LogD("netlib", message);
        for (String tag : new String[]{"theone", "netlib"}) {
            List<ShadowLog.LogItem> pieces = ShadowLog.getLogsForTag(tag);
            assertEquals(3, pieces.size());
            // Each full piece ends with its 3072-character chunk after a space, while the last
            // piece is the bare remainder.
            assertTrue(pieces.get(0).msg.endsWith(" " + "x".repeat(3072)));
            assertTrue(pieces.get(1).msg.endsWith(" " + "y".repeat(3072)));
            assertEquals("z", pieces.get(2).msg);
        }
    }
}
