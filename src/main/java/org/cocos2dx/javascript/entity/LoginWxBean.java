/*
 * Answer of the WeChat login request. The code and message sit at the top level and the session
 * token sits inside data.
 */
package org.cocos2dx.javascript.entity;

/** Answer of user/wxLogin.do: {"code", "msg", "data": {"token"}}. */
public class LoginWxBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "LoginWxBean{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }

    /**
     * When an answer has no data key, getData() returns null, so check it before calling
     * getToken().
     */
    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }

        @Override
        public String toString() {
            return "{token=" + token + "}";
        }
    }
}
