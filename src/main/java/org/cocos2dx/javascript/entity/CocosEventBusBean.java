/*
 * Mutable holder for an event sent towards the Cocos side. Both fields stay null until they are
 * set.
 */
package org.cocos2dx.javascript.entity;

/** EventBus event for the Cocos side: a type and a message. */
public class CocosEventBusBean {

    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
