/*
 * Holds only code and msg, filled from the answer's JSON; NetworkManager turns a non-zero code
 * into an error that carries msg.
 */
package com.common.theone.https.entity;

/**
 * Answer of the theone services: code 0 is success, any other code a refusal explained by msg.
 */
public class ResultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
