/*
 * Checks NetModel's five calls against TestBackend through the proxy: login, logout, adsense ad,
 * ad load and ad show. callAll fires all five at once with listeners that each add one label to
 * heard. Every test waits for five labels and compares them as a set, because the replies come
 * back in any order. The three tests cover a code-0 success, a refusing code and a dead server,
 * and setUp and tearDown give each test its own backend so the proxy properties never outlive a
 * test.
 */
package org.cocos2dx.javascript.http;

import org.cocos2dx.javascript.TestBackend;
import org.cocos2dx.javascript.entity.LoginWxBean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetModelTest {

    private TestBackend backend;
    /**
     * Copy-on-write because listeners may run on network threads while await reads the size on the
     * test thread.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void answeredCallsReachSuccessWithTheirData() {
        // The keys are matched as path suffixes and none of them ends another; adsense's adType is
        // a number, while load and show send it as a string.
        backend.answer("wxLogin.do", "{\"code\":0,\"data\":{\"token\":\"t1\"}}")
                .answer("logout.do", "{\"code\":0,\"data\":true}")
                .answer("adsense/ad.do", "{\"code\":0,\"data\":{\"adType\":1,\"adId\":\"945\"}}")
                .answer("load.do", "{\"code\":0,\"data\":{\"adType\":\"reward\",\"adId\":\"946\"}}")
                .answer("show.do", "{\"code\":0,\"data\":{\"adType\":\"full\",\"adId\":\"947\"}}");
        callAll();
        TestBackend.await(() -> heard.size() == 5);
        // Sets rather than lists, because the five calls run concurrently and their order is not
        // fixed.
        assertEquals(new HashSet<>(Arrays.asList("wx 0 t1", "logout 0", "adsense 1 945", "load reward 946", "show full 947")),
                new HashSet<>(heard));
        String login = backend.requests.stream().filter(r -> r.getRequestLine().contains("wxLogin")).findFirst().get().getRequestLine();
        // The login arguments travel in the query string in the order of getWxData's parameters.
        assertTrue(login, login.contains("name=Ann&iconUrl=icon&openId=o1&unionId=u1&gender=f&country=cn&province=bj&city=bj"));
        // adShow(true, "full") becomes newCome=true&adScene=full.
        assertTrue(backend.requests.stream().anyMatch(r -> r.getRequestLine().contains("show.do?newCome=true&adScene=full")));
    }

    @Test
    public void refusedCallsFollowEachRule() throws Exception {
        for (String path : new String[]{"wxLogin.do", "logout.do", "adsense/ad.do", "load.do", "show.do"}) {
            // Every call gets code 1 and a message but no data.
            backend.answer(path, "{\"code\":1,\"msg\":\"refused\"}");
        }
        callAll();
        TestBackend.await(() -> heard.size() == 5);
        // the login bean goes to success whatever its code; the others report error
        assertEquals(new HashSet<>(Arrays.asList("wx 1", "logout error", "adsense error", "load error", "show error")), new HashSet<>(heard));
    }

    @Test
    public void transportFailuresReachError() throws Exception {
        // With the server shut down before the calls, each connection through the proxy fails;
        // tearDown still clears the proxy properties.
        backend.server.shutdown();
        callAll();
        TestBackend.await(() -> heard.size() == 5);
        assertEquals(new HashSet<>(Arrays.asList("wx error", "logout error", "adsense error", "load error", "show error")),
                new HashSet<>(heard));
    }

    private void callAll() {
        // getWxData hands success the whole LoginWxBean, and only code 0 carries a token to read.
        NetModel.getWxData("Ann", "icon", "o1", "u1", "f", "cn", "bj", "bj", new NetModel.DataListener() {
            public void success(Object data) {
                LoginWxBean bean = (LoginWxBean) data;
                heard.add("wx " + bean.getCode() + (bean.getCode() == 0 ? " " + bean.getData().getToken() : ""));
            }

            public void error() {
                heard.add("wx error");
            }
        });
        new NetModel().logout(new NetModel.DataListener() {
            public void success(Object data) {
                // The expected label is "logout 0", so data here is the code rather than the
                // body's true.
                heard.add("logout " + data);
            }

            public void error() {
                heard.add("logout error");
            }
        });
        NetModel.adsenseAd(1, "wheel", new NetModel.DataIntegerListener() {
            // This listener takes adType as an int; load and show use DataStringListener.
            public void success(int adType, String adId) {
                heard.add("adsense " + adType + " " + adId);
            }

            public void error() {
                heard.add("adsense error");
            }
        });
        NetModel.adLoad(false, "reward", stringListener("load"));
        NetModel.adShow(true, "full", stringListener("show"));
    }

    /**
     * One listener shape for load and show, told apart by the name prefix of each label.
     */
    private NetModel.DataStringListener stringListener(String name) {
        return new NetModel.DataStringListener() {
            public void success(String adType, String adId) {
                heard.add(name + " " + adType + " " + adId);
            }

            public void error() {
                heard.add(name + " error");
            }
        };
    }
}
