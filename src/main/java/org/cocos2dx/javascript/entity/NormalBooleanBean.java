/*
 * Keeps only the answer's code. The msg and data keys have no field here, so they are not kept.
 */
package org.cocos2dx.javascript.entity;

/** Answer of user/logout.do: {"code", "msg", "data": true}; callers read the code only. */
public class NormalBooleanBean {

    private int code;

    public int getCode() {
        return code;
    }
}
