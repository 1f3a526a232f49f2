/*
 * Sends native ad results back to the Cocos JavaScript side and out to other listeners.
 * cocosCallback schedules a call to window.showRewardedVideoCallJs with the ad type, passing it
 * through runOnGLThread and then the surface view's event queue. addAdTimes reports an ad show to
 * the server through NetModel, sending SpUtils.getNewCome() along with the type. ShowCocos posts a
 * fixed test event bean on the default EventBus.
 */
package org.cocos2dx.javascript.utils;

import com.briderix.master.base.utils.SpUtils;

import org.cocos2dx.javascript.entity.CocosEventBusBean;
import org.cocos2dx.javascript.http.NetModel;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;

public class CocosUtils {


    public static void cocosCallback(final Cocos2dxActivity activity, final String type, final String callbackName) {


        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // The type is spliced into the script without quotes, so it must already
                        // be a JavaScript literal such as a number. A bare word would be read as a
                        // variable name.
                        Cocos2dxJavascriptJavaBridge.evalString("window.showRewardedVideoCallJs("+type+")");
                    }
                });

            }
        });

    }
    public static void addAdTimes(String type) {
        NetModel.adShow(SpUtils.getNewCome(), type, new NetModel.DataStringListener() {
            @Override
            public void success(String adType, String adId) {

            }

            @Override
            public void error() {

            }
        });
    }

    public static void ShowCocos( final String str) {

        CocosEventBusBean cocosEventBusBean = new CocosEventBusBean();
        cocosEventBusBean.setType("test");
        cocosEventBusBean.setMessage("001");
        EventBus.getDefault().post(cocosEventBusBean);
    }

}
