/*
 * Empty Serializable parameter passed between activities.
 */
package org.cocos2dx.javascript.entity;

import java.io.Serializable;

/** The wheel popup's parameter, passed through as the Intent extra "param". */
public class BigWheelBean implements Serializable {
    /**
     * Fixed so that an instance serialized by one build still reads back.
     */
    private static final long serialVersionUID = 1L;
}
