/*
 * Starts an OkHttp MockWebServer that serves as the HTTP proxy for the whole JVM, records every
 * request and answers each one by matching the end of its path against the registered answers.
 * start sets the proxy system properties and points ApiHelper.HOST_URL at an http host, so the
 * app's calls travel through this server. stop must follow every start to clear the properties and
 * shut the server down. config builds the JSON body for a config answer, and await pumps the main
 * looper until a condition holds.
 */
package org.cocos2dx.javascript;

import android.os.Looper;

import com.ixmebex.analytics.network.api.ApiHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a local server that the app's fixed http hosts reach as their proxy (the standard
 * proxy properties), answering by the end of the request's path; and waiting for work that ends on
 * the main looper.
 */
public class TestBackend extends Dispatcher {

    /**
     * Path ends of the app's config and log calls, for use as keys to answer.
     */
    public static final String CONFIG = "getConfig.do";
    public static final String ADD_LOG = "addLog.do";

    public final MockWebServer server = new MockWebServer();
    /**
     * Every request in arrival order; the list is copy-on-write because dispatch runs on the
     * server's threads while tests read it from the test thread.
     */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Maps a path end to its JSON body and is safe to change while the server dispatches; its
     * iteration order is not fixed, so if two keys both end a path, either one may match.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    public static TestBackend start() throws IOException {
        TestBackend backend = new TestBackend();
        backend.server.setDispatcher(backend);
        backend.server.start();
        // The JVM's default proxy selector reads these standard properties, so plain http requests
        // to any host reach this server with the full URL in the request line.
        System.setProperty("http.proxyHost", backend.server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(backend.server.getPort()));
        // An http host, so ApiHelper's calls take the proxy route as well.
        ApiHelper.HOST_URL = "http://api.analytics.example/";
        return backend;
    }

    public void stop() throws IOException {
        // The properties are cleared so that later requests do not go to a server that has been
        // shut down.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.shutdown();
    }

    /** Answers requests whose path ends with pathEnd with this JSON; other paths get 404. */
    public TestBackend answer(String pathEnd, String json) {
        // A later answer for the same path end replaces the earlier one; tests use this to change
        // the config between starts.
        answers.put(pathEnd, json);
        return this;
    }

    /** A theone config answer: userToken "tk1", the switches as "key:display:type" and the values as "key=value". */
    public static String config(String... entries) {
        // Each entry is sorted by whether it contains '='. For example "csj_appId=5001121" becomes
        // a value {key, value}, split at the first '=' only, and "ad_splash:true:1" becomes a
        // switch with display true and type 1. Display and type are written unquoted, so they must
        // be JSON literals, and no entry is escaped.
        StringBuilder switches = new StringBuilder();
        StringBuilder values = new StringBuilder();
        for (String entry : entries) {
            if (entry.contains("=")) {
                String[] kv = entry.split("=", 2);
                values.append(values.length() > 0 ? "," : "").append("{\"key\":\"" + kv[0] + "\",\"value\":\"" + kv[1] + "\"}");
            } else {
                String[] s = entry.split(":");
                switches.append(switches.length() > 0 ? "," : "").append("{\"key\":\"" + s[0] + "\",\"display\":" + s[1] + ",\"type\":" + s[2] + "}");
            }
        }
        // Every config answer carries token tk1 and a privacy link under index_private_txt, so
        // tests can check both after any config answer.
        return "{\"code\":0,\"data\":{\"userToken\":\"tk1\",\"adConfigs\":[" + switches + "],\"adInfoVos\":[" + values
                + "],\"adConfigRecommends\":[{\"key\":\"index_private_txt\",\"url\":\"http://h5.example/privacy.html\"}]}}";
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String path = request.getRequestLine().split(" ")[1].split("\\?")[0];
        for (Map.Entry<String, String> answer : answers.entrySet()) {
            if (path.endsWith(answer.getKey())) {
                return new MockResponse().setBody(answer.getValue());
            }
        }
        // Paths with no answer get 404, so a missing answer shows up as an error in the app rather
        // than a hang.
        return new MockResponse().setResponseCode(404);
    }

    /** Lets the main looper run until done holds; fails after 5 s. */
    public static void await(BooleanSupplier done) {
        // Wall-clock deadline; the loop also sleeps so that network threads get time to finish and
        // post their results back.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs only what is due now on the paused main looper; results posted from other
            // threads are picked up on a later pass.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
