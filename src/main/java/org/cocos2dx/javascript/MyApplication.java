/*
 * Prepares the application process. attachBaseContext installs multidex and calls
 * JLibrary.InitEntry. init then sets up ARouter and at most one channel-specific provider, chosen
 * by a substring of Constant.ChannelName. After that it initialises the Theone, Umeng,
 * social-platform and ad SDKs. Providers are looked up through ARouter, so initARouter must run
 * before the channel branch.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.JLibrary;
import com.common.theone.base.TheoneSDKApplication;
import com.briderix.master.base.Constant;
import com.briderix.master.base.application.BaseApplication;
import com.briderix.master.base.iprovider.MiProvider;
import com.briderix.master.base.iprovider.OppoProvider;
import com.briderix.master.base.iprovider.VivoProvider;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.cocos2dx.javascript.config.TTAdManagerHolder;

public class MyApplication extends BaseApplication {
    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here makes secondary dex files loadable before onCreate and any later class
        // loading.
        MultiDex.install(base);
        JLibrary.InitEntry(base);
    }

    @Override
    protected void init() {
        initARouter();
        // The keys are matched as substrings in this order, so a name containing several keys
        // takes the first matching branch. A name containing none skips provider setup.
        if(Constant.ChannelName.contains("vivo")){
            initVivo();
        }else if(Constant.ChannelName.contains("xiaomi")){
            initMi();
        }else if(Constant.ChannelName.contains("oppo")){
            initOppo();
        }
        initTheone();
        initUmeng();
        // The credentials are registered only when both constants are non-null.
        if (Constant.WX_APPSECRET != null && Constant.WX_APPID != null) {
            PlatformConfig.setWeixin(Constant.WX_APPID, Constant.WX_APPSECRET);
        }
        TTAdManagerHolder.init(this,"");//sdk初始化
    }

    private void initTheone(){
        TheoneSDKApplication.initSdk(MyApplication.getInstance());
    }
    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        // Passes the app key with a null channel and an empty push secret, for a phone device
        // type.
        UMConfigure.init(getApplicationContext(), Constant.UMENG_APPKEY, null, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    private void initARouter() {
        ARouter.init(this);
    }

    private void initVivo() {
        // navigation returns the implementation registered for the interface. Exceptions from its
        // initSDK are caught and printed, so startup continues.
        VivoProvider vivoProvider = ARouter.getInstance().navigation(VivoProvider.class);
        try {
            vivoProvider.initSDK(this,false,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMi() {
        MiProvider miProvider = ARouter.getInstance().navigation(MiProvider.class);

        // Both callback sets only log, and both success paths write the same text, so the log does
        // not show which one completed.
        miProvider.initSDK(this, new MiProvider.MiInitCallbackListener() {
            @Override
            public void onInitCompleted() {
                Log.i(TAG," init completed.");
            }

            @Override
            public void onInitFail(String error) {
                Log.i(TAG," init fail. " + error);
            }
        }, new MiProvider.IMimoSdkCallbackListener() {
            @Override
            public void onSdkInitSuccess() {
                Log.i(TAG," init completed.");
            }

            @Override
            public void onSdkInitFailed() {
                Log.i(TAG," init fail. ");
            }
        });
    }

    private void initOppo() {
        OppoProvider oppoProvider = ARouter.getInstance().navigation(OppoProvider.class);

        oppoProvider.initSDK(this);
    }
}
