/*
 * Runs WeChat login and logout through the Umeng share SDK, then trades the WeChat profile for an
 * app token from the server. login stores the caller's callback, sets the share config and fetches
 * platform info. The completion handler checks openid and unionid, fills in missing profile
 * fields, saves the profile JSON and hands the fields to getData. getData calls NetModel.getWxData
 * and, on code 0, stores the token and the login flag. Callers get code 0 for success, or 1 with
 * null for failure or cancel. Logout reuses the same callback field through authListener.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.common.theone.utils.ConfigUtils;
import com.briderix.master.base.utils.SpUtils;
import com.briderix.master.base.utils.Toasts;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.cocos2dx.javascript.entity.LoginWxBean;
import org.cocos2dx.javascript.entity.WxDataBean;
import org.cocos2dx.javascript.http.NetModel;
import org.json.JSONObject;

public class WxLoginUtils{
    private final static String TAG = "WxLoginUtils";
    /**
     * Holds the most recent caller's callback. login and logout both overwrite it, so a second
     * call made before the first finishes sends the earlier result to the newer callback.
     */
    private WxCallback callback;

    public void login(Activity activity, WxCallback callback) {

        this.callback = callback;



        UMShareAPI api = UMShareAPI.get(activity);

        // The config is applied before getPlatformInfo runs, so its auth-on-user-info setting
        // covers this request.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);

        // The check only picks the flag value: 1 if WeChat is already authorised, otherwise 0.
        // Both branches then fetch platform info the same way.
        if (api.isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
            loginWx(api, activity, 1);
        } else {
            loginWx(api, activity, 0);
        }
    }
    /**
     * Code 0 means success and 1 means failure or cancel. wxBean is non-null only after a
     * successful server login, and every logout result passes null.
     */
    public interface WxCallback {
        void callback(int code, LoginWxBean wxBean);
    }

    public void logout(Activity activity, WxCallback callback) {

        this.callback = callback;

        // With no existing authorisation there is nothing to revoke. In that case only the toast
        // is shown and the callback is not invoked.
        if (UMShareAPI.get(activity).isAuthorize(activity, SHARE_MEDIA.WEIXIN)) {
            UMShareAPI.get(activity).deleteOauth(
                    activity,
                    SHARE_MEDIA.WEIXIN,
                    authListener);
        }else{
            Toasts.showToast("退出登录成功");
        }
    }

    /**
     * Listener passed to deleteOauth. It reports through whichever callback was stored last, so it
     * depends on logout having set the field first.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            Toasts.showToast("退出登录成功");
            if(callback!=null){
                callback.callback(0,null);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toasts.showToast("退出登录失败：");

            if(callback!=null){
                callback.callback(1,null);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if(callback!=null){
                callback.callback(1,null);
            }
            Toasts.showToast("退出登录取消");
        }
    };

    public void loginWx(UMShareAPI api, Activity activity, int isAuthorized) {

        api.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            /**
             * @desc 授权开始的回调
             * @param platform 平台名称
             */
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d(TAG, "onStart: "+platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d(TAG, "onComplete: ");
                // A result that arrives while the activity is finishing is dropped, and the
                // caller's callback is never invoked.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                // An empty profile and a missing openid or unionid both return after a toast, with
                // no callback, so the caller waits without a result.
                if (data == null || data.size() == 0) {
                    Toasts.showToast("登陆失败，请稍后再试");
                    return;
                }


                if (TextUtils.isEmpty(data.get("openid")) || TextUtils.isEmpty(data.get("unionid"))) {
                    Toasts.showToast("微信账户异常，请稍后重试");
                    return;
                }


                StringBuilder info = new StringBuilder();

                for (String key : data.keySet()) {
                    info.append(key).append(" : ").append(data.get(key)).append("\n");
                }

                // Defaults are written back into the SDK's map, so the saved JSON and the parsed
                // bean both carry them. For example, a profile with an empty city is saved and
                // sent with the default city.
                if (TextUtils.isEmpty(data.get("name"))) {
                    data.put("name", "游客");
                }
                if (TextUtils.isEmpty(data.get("iconurl"))) {
                    data.put("iconurl", "http://images.example/a.jpeg");
                }
                if (TextUtils.isEmpty(data.get("gender"))) {
                    data.put("gender", "男");
                }
                if (TextUtils.isEmpty(data.get("country"))) {
                    data.put("country", "中国");
                }
                if (TextUtils.isEmpty(data.get("province"))) {
                    data.put("province", "北京");
                }
                if (TextUtils.isEmpty(data.get("city"))) {
                    data.put("city", "北京");
                }

                // The JSON text built from the map is both persisted through SpUtils and parsed by
                // fastjson into WxDataBean. The bean's property names must therefore match the SDK
                // keys, such as openid and iconurl.
                JSONObject jsonObject = new JSONObject(data);

                SpUtils.setWxInfo(jsonObject.toString());

                WxDataBean wxDataBean = JSON.parseObject(jsonObject.toString(), WxDataBean.class);

                // Every argument is defaulted again from the bean. A field that parsing left null
                // still reaches the server as a default or an empty string, never as null.
                getData(TextUtils.isEmpty(wxDataBean.getName()) ? "游客" : wxDataBean.getName()
                        , notNullImg(wxDataBean.getIconurl())
                        , notNull(wxDataBean.getOpenid())
                        , notNull(wxDataBean.getUnionid())
                        , notNull(TextUtils.isEmpty(wxDataBean.getGender()) ? "男" : wxDataBean.getGender())
                        , notNull(TextUtils.isEmpty(wxDataBean.getCountry()) ? "中国" : wxDataBean.getCountry())
                        , notNull(TextUtils.isEmpty(wxDataBean.getProvince()) ? "北京" : wxDataBean.getProvince())
                        , notNull(TextUtils.isEmpty(wxDataBean.getCity()) ? "北京" : wxDataBean.getCity())

                );
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d(TAG, "onError: ");
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Unlike the completion path, an error or a cancel reports code 1 to the callback,
                // and the toast follows.
                if(callback!=null){
                    callback.callback(1,null);
                }
                Toasts.showToast("登陆失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d(TAG, "onCancel: ");
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if(callback!=null){
                    callback.callback(1,null);
                }
                Toasts.showToast("用户已取消登录");
            }
        });
    }

    public void getData(String name, String iconUrl, String openId, String unionId, String gender, String country, String province, String city) {

        // The listener's data is cast directly to LoginWxBean, so NetModel must deliver that type,
        // or the cast throws ClassCastException.
        NetModel.getWxData(name, iconUrl, openId, unionId, gender, country, province, city, new NetModel.DataListener() {
            @Override
            public void success(Object data) {
                LoginWxBean loginWxBean = (LoginWxBean) data;
                Log.d(TAG, "success: "+loginWxBean);



                // A server code of 0 is success. The login flag, the stored token and the
                // ConfigUtils token are all updated before the caller is notified, so the callback
                // can rely on them. Success also requires getData() to be non-null, because its
                // token is read twice.
                if (loginWxBean.getCode() == 0) {
                    SpUtils.setLogin(true);
                    SpUtils.setLoginToken(loginWxBean.getData().getToken());
                    ConfigUtils.updateUserToken(loginWxBean.getData().getToken());

                    if(callback!=null){
                        callback.callback(0,loginWxBean);
                    }
                } else {
                    // Any non-zero code clears the login flag and shows the server message, or a
                    // fallback text when the message is null.
                    Toasts.showToast(loginWxBean.getMsg() == null ? "服务器开小差了" : loginWxBean.getMsg());
                    SpUtils.setLogin(false);
                    if(callback!=null){
                        callback.callback(1,null);
                    }
                }

            }

            @Override
            public void error() {
                // A network failure is handled like a server rejection: toast, login flag cleared,
                // code 1.
                Toasts.showToast("账号登陆失败");
                SpUtils.setLogin(false);
                if(callback!=null){
                    callback.callback(1,null);
                }
            }
        });
    }

    public String notNull(String value) {
        // Turns null or empty into an empty string and returns any other value unchanged. Example:
        // null gives "", and "x" gives "x".
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public String notNullImg(String value) {
        // Works like notNull, but substitutes the same default image URL that loginWx writes into
        // the map.
        return TextUtils.isEmpty(value) ? "http://images.example/a.jpeg" : value;
    }





}
