package org.cocos2dx.javascript.utils;

import com.briderix.master.base.utils.SpUtils;
import com.common.theone.utils.ConfigUtils;
import com.umeng.socialize.UMShareAPI;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.TestBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WxLoginUtilsTest {

    private static final String LOGIN = "user/wxLogin.do";
    private final List<String> calls = new ArrayList<>();
    private final WxLoginUtils.WxCallback callback =
            (code, bean) -> calls.add(code + (bean == null ? "" : " " + bean.getData().getToken()));
    private AppActivity activity;
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Map<String, String> profile = new HashMap<>();
        profile.put("openid", "o1");
        profile.put("unionid", "u1");
        profile.put("city", "杭州");
        UMShareAPI.signInWeixin(profile);
    }

    @After
    public void tearDown() throws Exception {
        UMShareAPI.signOutWeixin();
        ConfigUtils.updateUserToken("");
        backend.stop();
    }

    @Test
    public void answeredLoginSavesTheTokenAndLogoutSignsOut() {
        backend.answer(LOGIN, "{\"code\":0,\"data\":{\"token\":\"wt1\"}}");
        login(1);
        assertEquals("0 wt1", calls.get(0));
        assertTrue(SpUtils.getLogin());
        assertEquals("wt1", SpUtils.getLoginToken());
        assertEquals("wt1", ConfigUtils.getUserToken());
        assertEquals("name=游客&iconUrl=http://images.example/a.jpeg&openId=o1&unionId=u1&gender=男&country=中国&province=北京&city=杭州",
                HttpUrl.get(backend.requests.get(0).getRequestLine().split(" ")[1]).query());
        assertTrue(SpUtils.getWxInfo().contains("\"city\":\"杭州\""));

        new WxLoginUtils().logout(activity, callback);
        TestBackend.await(() -> calls.size() == 2);
        assertEquals("0", calls.get(1));
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedBrokenOrCancelledLoginCallsBackOne() {
        SpUtils.setLogin(true);
        backend.answer(LOGIN, "{\"code\":1,\"msg\":\"unionId refused\"}");
        login(1);
        assertEquals("unionId refused", ShadowToast.getTextOfLatestToast());
        assertFalse(SpUtils.getLogin());

        backend.answer(LOGIN, "not json");
        login(2);
        assertEquals("账号登陆失败", ShadowToast.getTextOfLatestToast());

        UMShareAPI.signOutWeixin();
        login(3);
        assertEquals("用户已取消登录", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1", "1", "1"), calls);
        assertEquals(2, backend.requests.size());
    }

    private void login(int calledBack) {
        new WxLoginUtils().login(activity, callback);
        TestBackend.await(() -> calls.size() == calledBack);
    }
}
