/*
 * Holds app-wide constants: four values read from the manifest's meta-data through MetaDataUtil, a
 * nested Url interface of base service addresses, and a nested vivo interface of request parameter
 * key names. The meta-data fields are not compile-time constants, so all four are evaluated
 * together when Constant is first initialized, calling BaseApplication.getInstance() at that
 * moment.
 */
package com.briderix.master.base;

import com.briderix.master.base.application.BaseApplication;
import com.briderix.master.base.utils.MetaDataUtil;

public interface Constant {

    /*渠道名*/
    String ChannelName = MetaDataUtil.getMetaValueByName(BaseApplication.getInstance(), "UMENG_CHANNEL");

    /*微信AppId */
    String WX_APPID = MetaDataUtil.getMetaValueByName(BaseApplication.getInstance(), "WX_APPID");
    /*微信AppSecret */
    String WX_APPSECRET = MetaDataUtil.getMetaValueByName(BaseApplication.getInstance(), "WX_APPSECRET");

    /*友盟appkey*/
    String UMENG_APPKEY = MetaDataUtil.getMetaValueByName(BaseApplication.getInstance(), "UMENG_APPKEY");

    public interface Url {
        /**
         * baseUrl has no trailing slash while the other four end in one, so paths joined to it
         * must supply their own.
         */
        String baseUrl = "http://com.api.studio-a.example";                        /*官方接口*/
        String serviceUrl = "http://app.manager.studio-b.example/app/";                /*官方H5*/
        String gameUrl = "http://h5.manager.studio-b.example/guessing-words-api/";
        String adUrl = "http://advert.studio-c.example/advert-api/";                   /*广告接口*/
        String commonUrl = "http://stars.api.studio-a.example/eliminate-stars-api/";
    }

    public interface vivo {
        String VERSION = "version";
        String APP_ID_PARAM = "appId";
        String PRODUCT_NAME = "productName";
        String PRODUCT_DESC = "productDesc";
        String CP_ID_PARAM = "cpId";
        String ORDER_NUMBER = "orderNumber";
        String CP_ORDER_NUMBER = "cpOrderNumber";
        String NOTIFY_URL = "notifyUrl";
        String ORDER_AMOUNT = "orderAmount";
        String EXT_INFO = "extInfo";

        String ROLE_NAME = "roleName";
        String VIP = "vip";
        String LEVEL = "level";
        String BALANCE = "balance";
        String SERVER_NAME = "serverName";
        String PARTY = "party";
        String ROLE_ID = "roleId";
    }
}
