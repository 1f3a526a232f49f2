/*
 * Runs the launch screen. It gets privacy consent first, then storage and phone-state permissions,
 * then fetches remote configuration, and after that either plays a splash ad or goes straight to
 * AppActivity. popShow leads to requestPermissions, which reaches getAdConfig directly or through
 * onRequestPermissionsResult, and the config callback chooses between loadSplashAD and
 * jumpAppActivity. Every exit path goes through jumpAppActivity, which checks and clears the
 * shared isJump flag before starting AppActivity. onResume also uses that flag, both to arm it
 * after consent and to replay a jump that is still pending.
 */
package org.cocos2dx.javascript.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.interfaces.common.factory.ConfigFactory;
import com.common.theone.interfaces.common.factory.FactoryCallBack;
import com.common.theone.utils.ConfigUtils;
import com.briderix.master.base.utils.SpUtils;
import com.briderix.master.base.utils.SystemUtils;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecuritySession;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.adutils.CSJADUtlis;
import org.cocos2dx.javascript.adutils.CustomClickListener;
import org.cocos2dx.javascript.adutils.OnAdClickListener;
import org.cocos2dx.javascript.adutils.OnAdDismissedListener;
import org.cocos2dx.javascript.adutils.OnAdSkipListener;
import org.cocos2dx.javascript.utils.CocosUtils;
import org.cocos2dx.javascript.widget.YSDialog;

public class SplashActivity extends RxAppCompatActivity {
    private static final String TAG = "SplashActivity";
    private boolean isExit = false;
    /**
     * Gate for leaving the screen: jumpAppActivity does nothing while it is false. It is set true
     * by onResume once privacy is agreed and by requestPermissions on pre-M devices, and cleared
     * by jumpAppActivity and by each permission result.
     */
    private boolean isJump = false;
    /**
     * Holds this activity, set in onCreate; the ad callbacks check it for null and for finishing
     * before acting.
     */
    private Activity activity;
    private FrameLayout frameLayout;
    private YSDialog ysDialog;
    private LinearLayout lly_skipe;
    private TextView gdt_skip;
    private TextView tv_time;
    private TextView skip_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;

        frameLayout = findViewById(R.id.frameLayout);
        lly_skipe = findViewById(R.id.lly_skipe);
        gdt_skip = findViewById(R.id.gdt_skip);
        tv_time = findViewById(R.id.tv_time);
        skip_view = findViewById(R.id.skip_view);
        // Reset to 0 on each launch; an ad click or dismiss sets it to 1 and the back key resets
        // it to 0.
        SpUtils.setIsExit(0);
        // Consent comes before any permission request or config fetch.
        popShow();

    }

    private void requestPermissions() {
        // Runtime permission checks exist only from API 23; below that, permissions come with the
        // install, so the flow arms isJump itself and goes on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flag_write = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int flag_read = activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int flag_phone = activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (flag_write == PackageManager.PERMISSION_GRANTED &&
                    flag_read == PackageManager.PERMISSION_GRANTED &&
                    flag_phone == PackageManager.PERMISSION_GRANTED) {
                //同意了所有权限，进入主页面
                getAdConfig();
            } else {
                // Request code 100 is matched in onRequestPermissionsResult, which resumes the
                // flow once the user answers.
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE}, 100);
            }
        } else {
            isJump = true;
            getAdConfig();
        }
    }

    private void initSecurityDevice() {
        // Initialisation reports asynchronously. Only code 10000 means success, and only then is a
        // session read.
        SecurityDevice.getInstance().init(SplashActivity.this, "YOUR_SECURITY_DEVICE_APP_KEY", new SecurityInitListener() {
            @Override
            public void onInitFinish(int code) {
                if (10000 != code) {
                    Log.e("SecurityDevice","初始化失败，继续调用getSession获取的结果是无效的");
                } else {
                    Log.i("SecurityDevice","初始化成功");
                    getSession();
                }


            }
        });
    }

    private void getSession() {
        SecuritySession securitySession = SecurityDevice.getInstance().getSession();
        // The session must also report 10000; on success its string is stored through SpUtils as
        // the device token, otherwise nothing is stored.
        if (10000 != securitySession.code) {
            Log.e("SecurityDevice","getSession获取的结果是无效的");

        } else {
            SpUtils.setDeviceToken(securitySession.session);
            Log.i("SecurityDevice","初始化成功"+securitySession.session);
            Log.i("SecurityDevice","getSession获取的结果有效，可以使用securitySession.session进行风险识别结果查询");
        }
    }

    private void getAdConfig() {

        // Device-security setup runs alongside the config request, and neither waits for the
        // other.
        initSecurityDevice();
        ConfigFactory.getInstance().requestData(new FactoryCallBack() {
            @Override
            public void onSuccess() {
                // The token and both document URLs are stored before any branch, so they are saved
                // whichever way the screen exits.
                SpUtils.setLoginToken(ConfigUtils.getUserToken());
                SpUtils.setAgreementUrl(AdConfigRecommends.getInstance().getRecommendModel("index_agreement_txt").getUrl());
                SpUtils.setPrivacyUrl(AdConfigRecommends.getInstance().getRecommendModel("index_private_txt").getUrl());
                // With the audit switch off, the ad is skipped entirely and the user is marked as
                // logged in; with it on, the ad_splash entry decides.
                if (!AdConfigs.getInstance().isAdConfigsDisplay("apply_ad_audit")) {
                    SpUtils.setLogin(true);
                    jumpAppActivity();
                } else {
                    if (AdConfigs.getInstance().getAdConfigModel("ad_splash").isDisplay()) {
                        // The skip areas get listeners here only when isInRandomClick returns
                        // false; otherwise no listener is attached in this method.
                        if (!SystemUtils.isInRandomClick("splash_touchuan_switch")) {
                            Log.d(TAG, "onSuccess: " + AdConfigs.getInstance().isAdConfigsDisplay("splash_touchuan_switch"));
                            lly_skipe.setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick() {
                                    jumpAppActivity();
                                }
                            });
                            skip_view.setOnClickListener(new CustomClickListener() {
                                @Override
                                protected void onSingleClick() {
                                    jumpAppActivity();
                                }
                            });
                        }
                        // Only ad type 0 loads a splash ad here ("1111" is the value used when the
                        // key is absent); any other type goes on to the game.
                        if (AdConfigs.getInstance().getAdConfigsType("ad_splash") == 0) {
                            loadSplashAD(AdInfoVos.getInstance().getAdInfoValue("csj_splash", "1111"));
                        } else {
                            jumpAppActivity();
                        }
                    } else {
                        jumpAppActivity();
                    }
                }
            }

            @Override
            public void onError() {
                // A failed config fetch still lets the user in, marking login the same way as the
                // audit-off path.
                SpUtils.setLogin(true);
                jumpAppActivity();
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // flag records whether any permission was denied; a denied phone-state permission sets
            // readPhoneMsg to "1", and any other denial sets writeMsg to "1".
            boolean flag = false;
            // Cleared on every answer, so a jump can follow only after onResume arms the flag
            // again.
            isJump = false;
            String readPhoneMsg = "", writeMsg = "";
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (permissions[i].equals(Manifest.permission.READ_PHONE_STATE)) {
                            readPhoneMsg = "1";
                        } else {
                            writeMsg = "1";
                        }
                        flag = true;
                    }
                }
            }
            if (flag) {
                boolean flagReadPhoneTip = false;
                boolean flagWrite = false;
                // Rationale flags are collected per permission, but the loop stops at the first
                // permission whose rationale should be shown. With the request order write, read,
                // phone and a rationale for write, it ends after write with flagWrite true and
                // flagReadPhoneTip false.
                for (String permission : permissions) {
                    if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
                        if (activity.shouldShowRequestPermissionRationale(permission)) {
                            flagReadPhoneTip = true;
                        }
                    } else if (activity.shouldShowRequestPermissionRationale(permission)) {
                        flagWrite = true;
                    }
                    brxPermissions = activity.shouldShowRequestPermissionRationale(permission);
                    if (brxPermissions) {
                        break;
                    }
                }
                // Both branches end in getAdConfig, because showPermissionsDialog only forwards to
                // it, so a denial does not block the launch.
                showPermissionsDialog(readPhoneMsg, writeMsg, flagReadPhoneTip, flagWrite);
            } else {
                //同意了所有权限，进入主页面
                getAdConfig();
            }
        }
    }


    private void showPermissionsDialog(final String leftText, String rightText, final boolean flagReadPhoneTip, boolean flagWrite) {
        getAdConfig();
    }

    /**
     * Opens the system app-details settings page, addressed by a package: URI built from this
     * package name.
     */
    public static void gotoAppDetailIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    private void loadSplashAD(String posId) {
        // The generic skip view is hidden while the ad runs; tv_time and lly_skipe are handed to
        // the ad as its skip controls.
        skip_view.setVisibility(View.GONE);
        // The same position id is passed as both primary and standby; the app id falls back to
        // "1111" when its key is absent, as the position id does.
        CSJADUtlis
                .createCSJSplashBuild(this)
                .setAppId(AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111"))
                .setPosId(posId)
                .setStandbyPosId(posId)
                .setFrameLayout(frameLayout)//必要参数
                .setCsjSkipView(tv_time)//跳过按钮
                .setCsjLlSkipView(lly_skipe)//跳过按钮
                .setSkipListener(new OnAdSkipListener() {
                    @Override
                    public void onAdSkip() {
                        // Callbacks can arrive after the activity has started finishing; returning
                        // early keeps a closing screen from starting AppActivity.
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        Log.e(" CSJADUtlis showVideoAD", "loadSplshAD   onAdSkip");
                        jumpAppActivity();
                    }
                })
                .setClickListener(new OnAdClickListener() {
                    @Override
                    public void onAdClick() {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        Log.e("CSJADUtlis showVideoAD", "loadSplshADonAdClick");
                        // Click and dismiss both set the exit value to 1 before leaving, while a
                        // skip does not change it.
                        SpUtils.setIsExit(1);
                        jumpAppActivity();
                    }
                })
                .setListener(new OnAdDismissedListener() {
                    @Override
                    public void onAdDismiss() {
                        if (activity == null || activity.isFinishing()) {
                            return;
                        }
                        Log.e("CSJADUtlis showVideoAD", "loadSplshADonAdDismiss");
                        SpUtils.setIsExit(1);

                        jumpAppActivity();
                    }
                })
                .build()
                .loadAD();
    }


    /**
     * 开屏广告结束后（跳过、点击或关闭），进入首页
     */
    private void jumpAppActivity() {
        // Calls made while isJump is false are ignored. Clearing the flag before starting means
        // duplicate callbacks, such as a skip followed by a dismiss, open AppActivity only once.
        if (!isJump) return;
        Log.d(TAG, "jumpAppActivity: ");
        isJump = false;
        frameLayout.setVisibility(View.GONE);
        lly_skipe.setVisibility(View.GONE);
        startAppActivity();
    }

    /**
     * 弹出隐私政策
     */
    public void popShow() {
        // The consent dialog appears only until privacy is recorded as agreed, and its agree
        // callback continues with the permission step.
        if (!SpUtils.getPrivacy()) {
            ysDialog = new YSDialog(activity, new YSDialog.AgreeListener() {
                @Override
                public void onAgree() {
                    requestPermissions();
                }
            });
            ysDialog.show();
        } else {
            requestPermissions();
        }
    }

    private void startAppActivity() {
        Log.d(TAG, "startAppActivity: ");
        Intent intent = new Intent(activity, AppActivity.class);
        intent.putExtra("splash", 100);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in AppActivity does
        // not return here.
        finish();
    }


    @Override
    public void onBackPressed() {
        SpUtils.setIsExit(0);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Log.d(TAG, "onResume: " + isJump);
        // Replays a jump the flag still holds, for example when the screen comes back to the
        // foreground. This check runs before arming, so the first resume never jumps by itself.
        if (isJump) {
            jumpAppActivity();
        }
        if (SpUtils.getPrivacy()) {//判断是否同意隐私协议
            // Arming happens on resume rather than in onCreate, so the screen must have been
            // resumed once, with consent recorded, before the flag is set.
            isJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes "0" to CocosUtils.ShowCocos whenever the splash is destroyed, whatever path led
        // here.
        CocosUtils.ShowCocos("0");
        if (ysDialog != null) {
            ysDialog.dismiss();
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }

    /**
     * Dismissed and cleared in onDestroy whenever it is set.
     */
    AlertDialog dialog;
    private boolean isPermissionSet;
    private boolean brxPermissions;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back and home are reported as handled, so the superclass key handling is skipped for
            // them; other keys go on to it.
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
