/*
 * Fixed string keys, one for each kind of device id, for use as storage keys.
 */
package com.common.theone.constants;

/**
 * Keys under which the device ids are stored.
 */
public class SPConstants {
    public static final String MIIT_OAID = "miit_oaid";
    public static final String MIIT_VAID = "miit_vaid";
    public static final String MIIT_AAID = "miit_aaid";
}
